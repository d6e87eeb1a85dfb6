/*
 * Owns the schema of tasksmanager.db at version 12 and creates the image-check, AI dance and AI
 * paint tables from their managers' column constants. Each manager opens its connection through
 * this helper. The first open on a device runs onCreate, and an open after the version number
 * rises runs onUpgrade. All three statements use CREATE TABLE IF NOT EXISTS, which lets onUpgrade
 * call onCreate again without touching tables already present.
 */
package com.mobile.kadian.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mobile.kadian.util.sp.SPUtil;
import com.orhanobut.logger.Logger;

import java.text.MessageFormat;

public class TasksManagerDBOpenHelper extends SQLiteOpenHelper {


    private final static String DATABASE_NAME = "tasksmanager.db";
    /**
     * Raising this number makes the next open call onUpgrade with the stored version and this one.
     */
    private final static int DATABASE_VERSION = 12;

    TasksManagerDBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // If a statement throws, the error is logged and setTransactionSuccessful is skipped, so
        // endTransaction rolls back the tables created so far.
        db.beginTransaction();
        Logger.wtf( "创建表单");
        try{
            //创建图片审核状态表单
            String checkTable = "CREATE TABLE IF NOT EXISTS " + ImageCheckDBManager.TABLE_NAME + String.format("(%s INTEGER PRIMARY KEY, %s LONGTEXT, %s INTEGER, %s LONGTEXT, %s LONGTEXT" + " )", "id", ImageCheckDBManager.PATH, ImageCheckDBManager.CHECK,ImageCheckDBManager.MESSAGE,ImageCheckDBManager.FILEMD5);
            db.execSQL(checkTable);
            //创建AI舞蹈历史表单
            String taskTable = "CREATE TABLE IF NOT EXISTS " + AiDanceDBManager.TABLE_NAME + String.format("(%s INTEGER PRIMARY KEY, %s LONG, %s LONGTEXT, %s INTEGER, %s LONGTEXT, %s LONGTEXT, %s LONGTEXT, %s LONGTEXT, %s LONGTEXT, %s LONGTEXT" + " )",
                    "id",AiDanceDBManager.CREATE_TIME,AiDanceDBManager.REQUEST_ID,AiDanceDBManager.STATUS,AiDanceDBManager.RESULT,AiDanceDBManager.MESSAGE,AiDanceDBManager.THUMB,AiDanceDBManager.STYLE,AiDanceDBManager.FACE_URL,AiDanceDBManager.SOURCE_VIDEO);
            db.execSQL(taskTable);
            
            //创建AI绘画历史表单
            String aiPaintTable = "CREATE TABLE IF NOT EXISTS " + AiPaintDBManager.TABLE_NAME + String.format("(%s INTEGER PRIMARY KEY, %s LONG, %s LONGTEXT, %s INTEGER, %s LONGTEXT, %s LONGTEXT, %s LONGTEXT, %s LONGTEXT, %s LONGTEXT" + " )",
                    "id",AiPaintDBManager.CREATE_TIME,AiPaintDBManager.REQUEST_ID,AiPaintDBManager.STATUS,AiPaintDBManager.RESULT,AiPaintDBManager.MESSAGE,AiPaintDBManager.THUMB,AiPaintDBManager.STYLE,AiPaintDBManager.FACE_URL);
            db.execSQL(aiPaintTable);
            db.setTransactionSuccessful();
            Logger.wtf( "创建表单完成");
        }catch (Exception e){
            Logger.wtf( "创建表单失败:" + e.getMessage());
        }finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // newVersion here is DATABASE_VERSION, so at 12 this branch runs on every upgrade. It
        // drops only the table named tasksmanger, and the three manager tables keep their rows.
        if (newVersion > 2) {
            db.beginTransaction();
            try{
                Logger.wtf( "升级表单开始:");
                String sql = MessageFormat.format("DROP TABLE IF EXISTS {0}", "tasksmanger");
                db.execSQL(sql);
                onCreate(db);
                db.setTransactionSuccessful();
                Logger.wtf( "升级表单完成:");
            }catch (Exception e){
                Logger.wtf( "升级表单失败:" + e.getMessage());
            }finally {
                db.endTransaction();
                //重置提词器默认标记
                SPUtil.getInstance().getAppPreferences().put("teleprompter_default",false);
            }
        }
        // An upgrade from 11 to 12 passes both checks, so onCreate runs a second time. IF NOT
        // EXISTS leaves existing tables unchanged on that second run.
        if (newVersion > oldVersion) {
            onCreate(db);
        }
    }
}
