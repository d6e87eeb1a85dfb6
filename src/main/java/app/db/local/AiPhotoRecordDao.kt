/*
 * Declares the blocking reads and writes of AI photo task records, which AiPhotoRecordDao_Impl
 * carries out in SQL. getRecord and getRecordsByUser give the same results as findRecord and
 * findAllByUser. deleteByRequestId removes every row with that request_id, while deleteRecord
 * matches on the row id.
 */
package app.db.local

import data.entity.AIPhotoRecordEntity

/**
 * Room DAO of the ai_photo_record table: one row per AI photo task, keyed by the server's task id
 * (request_id). Calls block; callers run them on Dispatchers.IO.
 */
interface AiPhotoRecordDao {
    fun insert(entity: AIPhotoRecordEntity)

    fun update(entity: AIPhotoRecordEntity)

    /**
     * The record of this server task id (request_id).
     */
    fun findRecord(requestId: Int): AIPhotoRecordEntity

    fun getRecord(taskId: Int): AIPhotoRecordEntity

    /**
     * The user's task still in the making (status AIPhotoTaskEvent.DOING), or null.
     */
    fun findDoingByUser(userId: Int): AIPhotoRecordEntity?

    /**
     * The user's records, newest first.
     */
    fun findAllByUser(userId: Int): List<AIPhotoRecordEntity>

    fun getRecordsByUser(userId: Int): List<AIPhotoRecordEntity>

    fun deleteRecord(entity: AIPhotoRecordEntity)

    fun deleteByRequestId(requestId: Int)
}
