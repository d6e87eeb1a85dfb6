/*
 * Declares the app's Room database over five entity tables and exposes one DAO per abstract
 * accessor. Room generates the concrete database and DAO implementations at build time, and
 * string-list columns pass through the registered converters.
 */
package com.mobile.kadian.db.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.db.local.AiPhotoRecordDao
import app.db.local.LocalDaoProvider
import app.db.local.LocalImageDao
import app.db.local.PhotoRecordDao
import app.db.local.TemplateTaskDao
import com.mobile.kadian.db.room.converter.Converters
import data.entity.AIPhotoRecordEntity
import data.entity.DiyTemplateRecordEntity
import data.entity.LocalDiyTemplateEntity
import data.entity.MaterialImageEntity
import data.entity.TemplateUnlockEntity

/**
 * Room checks the stored schema against this version when the database opens, so any entity column
 * change needs a version bump. exportSchema false means no schema file is written.
 */
@Database(
    entities = [
        TemplateUnlockEntity::class,
        MaterialImageEntity::class,
        LocalDiyTemplateEntity::class,
        DiyTemplateRecordEntity::class,
        AIPhotoRecordEntity::class,
    ],
    version = 4,
    exportSchema = false,
)
@TypeConverters(Converters::class)
abstract class FaceRoomDB : RoomDatabase() {
    abstract fun templateUnlockDao(): LocalDaoProvider
    abstract fun materialImageDao(): LocalImageDao
    abstract fun diyLocalTemplateDao(): TemplateTaskDao
    abstract fun diyTemplateRecordDao(): PhotoRecordDao
    abstract fun aiPhotoRecordDao(): AiPhotoRecordDao
}
