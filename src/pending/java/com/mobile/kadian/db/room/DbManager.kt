/*
 * Holds the one Room database for the app, built lazily the first time it is accessed. It logs
 * when the database file is first created and upgrades a version 1 database by adding the
 * local_image table.
 */
package com.mobile.kadian.db.room

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.mobile.kadian.App
import com.orhanobut.logger.Logger

object DbManager {

    private const val dbName = "hello_face_ai"

    /**
     * lazy makes every caller share one instance. allowMainThreadQueries lets the blocking DAO
     * methods run on the main thread.
     */
    val db: FaceRoomDB by lazy {
        Room.databaseBuilder(
            App.instance,
            FaceRoomDB::class.java, dbName,
        )
            .allowMainThreadQueries()
            .addCallback(DbCreateCallback)
            .addMigrations(DbMigration1_2)
            .build()
    }

    private object DbCreateCallback : RoomDatabase.Callback() {
        /**
         * Room calls this only when the database file is first created, not on each later open.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            Logger.wtf("first onCreate db version: ${db.version}")
        }
    }

    private object DbMigration1_2 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            Logger.e("执行数据库升级: ")
            // The column names, types and NOT NULL flags must match MaterialImageEntity, or Room's
            // schema check fails when the database opens after this upgrade.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS local_image (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                        " timestamp INTEGER NOT NULL," +
                        " localPath TEXT NOT NULL," +
                        " urlPath TEXT NOT NULL," +
                        " urlTempPath TEXT NOT NULL)"
            )
        }
    }

}
