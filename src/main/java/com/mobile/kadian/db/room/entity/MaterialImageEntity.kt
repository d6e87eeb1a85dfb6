/*
 * Room row for local_image that pairs a local file path with its remote URL paths and a timestamp
 * used for pruning.
 */
package com.mobile.kadian.db.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "local_image")
data class MaterialImageEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val timestamp: Long,
    val localPath: String,
    val urlPath: String,
    val urlTempPath: String,
)
