/*
 * Declares blocking access to local_image rows, each mapping a local picture path to its uploaded
 * url. get, findByLocalPath and findByPath run the same localPath lookup. deleteBefore and
 * deleteOldImage delete exactly as deleteOlderThan does.
 */
package app.db.local

import com.mobile.kadian.bean.CameraFaceBean
import data.entity.MaterialImageEntity

/**
 * Room DAO of the local_image table: images already uploaded, keyed by their local path, so a
 * second use of the same picture reuses its COS url. Calls block; FaceRoomDB allows main-thread
 * queries.
 */
interface LocalImageDao {
    /**
     * REPLACE overwrites a row with the same id; id 0 inserts a new row.
     */
    fun insert(entity: MaterialImageEntity)

    /**
     * The row stored for this local path, or null.
     */
    fun get(localPath: String): MaterialImageEntity?

    fun findByLocalPath(localPath: String): MaterialImageEntity?

    fun findByPath(path: String): MaterialImageEntity?

    /**
     * The row whose uploaded url is this one, or null.
     */
    fun findByUrl(url: String): MaterialImageEntity?

    /**
     * Local paths of the stored face images, newest first.
     */
    fun findAllCameraFaces(): List<CameraFaceBean>

    /**
     * Inclusive: rows stamped exactly at timestamp are deleted too.
     */
    fun deleteOlderThan(timestamp: Long)

    /**
     * Same inclusive cutoff as deleteOlderThan.
     */
    fun deleteBefore(timestamp: Long)

    fun deleteOldImage(timestamp: Long)

    /**
     * Removes every row with this path.
     */
    fun deleteByLocalPath(localPath: String)

    /**
     * Empties the whole table.
     */
    fun deleteAll()
}
