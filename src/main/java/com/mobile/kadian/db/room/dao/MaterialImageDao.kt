/*
 * Room queries for the local_image table, which maps local image paths to remote URLs. Old rows
 * are pruned by timestamp, or by path.
 */
package com.mobile.kadian.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mobile.kadian.db.room.entity.MaterialImageEntity

@Dao
interface MaterialImageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE) //覆盖
    fun insert(bean: MaterialImageEntity)

    /**
     * The bound is inclusive, so rows stamped exactly at timestamp are deleted too.
     */
    @Query("delete from local_image where timestamp<=:timestamp")
    fun deleteOldImage(timestamp: Long)

    @Query("delete from local_image where localPath=:localPath")
    fun deleteLocalImage(localPath: String)

    /**
     * Returns null when no row has this path.
     */
    @Query("select * from local_image where localPath = :localPath")
    fun queryMaterialImage(localPath: String): MaterialImageEntity?

    @Query("delete from local_image")
    fun deleteAllLocalImage()
}
