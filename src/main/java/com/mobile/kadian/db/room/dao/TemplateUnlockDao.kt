/*
 * Room access to the template_unlock table, where each row records that a template is unlocked for
 * a mid. Insert and query calls are suspend functions for coroutines. The other calls block.
 * queryAllUnlockTemplate returns an RxJava Observable, which Room re-emits whenever the table
 * changes.
 */
package com.mobile.kadian.db.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.mobile.kadian.db.room.entity.TemplateUnlockEntity

import io.reactivex.rxjava3.core.Observable

@Dao
interface TemplateUnlockDao {
    @Insert
    suspend fun addUser(vararg bean: TemplateUnlockEntity)

    @Insert
    fun addBatchUser(list: List<TemplateUnlockEntity>)

    @Update
    fun updateUser(vararg bean: TemplateUnlockEntity)

    @Delete
    fun deleteSingle(vararg bean: TemplateUnlockEntity)

    @Query("delete from template_unlock")
    fun deleteAllUser()

    /**
     * Passing a null mid or templateId binds SQL NULL, and "= NULL" matches no row, so the result
     * is null.
     */
    @Query("select * from template_unlock where mid=:mid and template_id =:templateId")
    suspend fun queryUnlockTemplate(mid: Int?, templateId: Int?):TemplateUnlockEntity?

    @Query("select * from template_unlock")
    fun queryAllUnlockTemplate(): Observable<List<TemplateUnlockEntity>>
}
