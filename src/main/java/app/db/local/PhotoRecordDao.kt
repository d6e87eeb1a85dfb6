/*
 * Declares suspending insert, lookup, update and delete of DiyTemplateRecordEntity rows, callable
 * only from coroutines. findByUserAndTimestamp's nullable result allows for no matching row.
 */
package app.db.local

import data.entity.DiyTemplateRecordEntity

/**
 * Room DAO of the diy_template_record table; TemplateRecordDaoImpl implements it.
 */
interface PhotoRecordDao {
    suspend fun insert(data: DiyTemplateRecordEntity)

    /**
     * Records stamped at or before the given time (the argument is a timestamp, not an id).
     */
    suspend fun findById(id: Long): List<DiyTemplateRecordEntity>

    suspend fun findByUserAndTimestamp(rid: Int, timestamp: Long): DiyTemplateRecordEntity?

    suspend fun update(data: DiyTemplateRecordEntity)

    suspend fun deleteOlderThan(timestamp: Long)
}
