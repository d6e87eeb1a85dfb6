/*
 * Opens the tasksmanager.db SQLite database and creates three tables: image check records and two
 * task tables that share id, creation time, request id, status, result, message, thumbnail, style
 * and face URL columns, with the dance table adding a source video column. onCreate runs all three
 * creates in one transaction. onUpgrade calls onCreate again, and the IF NOT EXISTS clauses make a
 * repeat call leave existing tables untouched.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.MessageFormat;

import cache2.CacheManager;
import logging.Logger;

public class TaskDatabaseHelper extends SQLiteOpenHelper {

    TaskDatabaseHelper(Context context) {
        // Version 12 is the schema version; opening a database stored with a lower version makes
        // the framework call onUpgrade.
        super(context, "tasksmanager.db", null, 12);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.beginTransaction();
        Logger.log("创建表单");
        //创建任务数据表
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS imagecheck" +
                    String.format("(%s INTEGER PRIMARY KEY, %s LONGTEXT, %s INTEGER, %s LONGTEXT, %s LONGTEXT )",
                    "id", "path", "state", "message", "filemd5"));

            db.execSQL("CREATE TABLE IF NOT EXISTS ai_dance_task" +
                    String.format("(%s INTEGER PRIMARY KEY, %s LONG, %s LONGTEXT, %s INTEGER, %s LONGTEXT, %s LONGTEXT, %s LONGTEXT, %s LONGTEXT, %s LONGTEXT, %s LONGTEXT )",
                    "id", "create_time", "request_id", "status", "result", "msg", "thumb", "style", "face_url", "source_video"));

            db.execSQL("CREATE TABLE IF NOT EXISTS ai_paint_task" +
                    String.format("(%s INTEGER PRIMARY KEY, %s LONG, %s LONGTEXT, %s INTEGER, %s LONGTEXT, %s LONGTEXT, %s LONGTEXT, %s LONGTEXT, %s LONGTEXT )",
                    "id", "create_time", "request_id", "status", "result", "msg", "thumb", "style", "face_url"));

            // Reached only if all three statements succeed; on an exception the success mark is
            // skipped, so endTransaction rolls back, and the error is only logged, not rethrown.
            db.setTransactionSuccessful();
            Logger.log("创建表单完成");
        }catch (Exception e){
            Logger.log("创建表单失败:"+e.getMessage());
        }finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading from 11 to 12: 12 > 2 runs this block, then 12 > 11 calls onCreate a second
        // time, which creates nothing new.
        if(newVersion > 2) {
            db.beginTransaction();
            try {
                Logger.log("升级表单开始:");
                db.execSQL(MessageFormat.format("DROP TABLE IF EXISTS {0}", "tasksmanger"));
                onCreate(db);
                db.setTransactionSuccessful();
                Logger.log("升级表单完成:");
            }catch (Exception e){
                Logger.log("升级表单失败:"+e.getMessage());
            }finally {
                db.endTransaction();
                // Set in finally, so the flag becomes false whether or not the upgrade succeeded.
                CacheManager.getInstance().getAppCache().putBoolean("teleprompter_default", false);
            }
        }

        if (newVersion > oldVersion) {
            onCreate(db);
        }
    }

}
