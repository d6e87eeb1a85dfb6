/*
 * Keeps a local history of AI dance tasks in the ai_dance_task table, with request_id as the
 * lookup key. addData is the only write path. It asks hasData whether the id exists, then calls
 * update or insert, and both of these stamp create_time with the current clock. getList reads all
 * rows newest-first and converts each one through formatData. Each instance opens its own writable
 * connection through a new TasksManagerDBOpenHelper and releases it in close.
 */
package com.mobile.kadian.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mobile.kadian.App;
import com.mobile.kadian.bean.AiTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class AiDanceDBManager {
    private final SQLiteDatabase db;
    /**
     * These constants serve as ContentValues keys and cursor column lookups.
     * TasksManagerDBOpenHelper builds the table from the same constants, so renaming one also
     * renames the schema column.
     */
    public static final String CREATE_TIME = "create_time";
    public static final String REQUEST_ID = "request_id";
    public static final String STATUS = "status";
    public static final String RESULT = "result";
    public static final String MESSAGE = "msg";
    public static final String THUMB = "thumb";
    public static final String STYLE = "style";
    public static final String FACE_URL = "face_url";
    public static final String SOURCE_VIDEO = "source_video";
    public static final String TABLE_NAME ="ai_dance_task";

    public AiDanceDBManager(){
        // The first open of the database file can run onCreate or onUpgrade of the helper, so
        // constructing a manager may build or migrate tables.
        db = new TasksManagerDBOpenHelper(App.instance).getWritableDatabase();
    }

    /**
     * 获取列表
     */
    public List<AiTaskInfo> getList() {
        Cursor cursor = null;
        List<AiTaskInfo> taskInfos = new ArrayList<>();
        try {
            // A null projection returns every column. Sorting on create_time desc puts the latest
            // write first: rows stamped 1000 and 2000 come back as 2000, then 1000.
            cursor = db.query(TABLE_NAME, null, null, null, null, null, CREATE_TIME+" desc");
            if(cursor.moveToFirst()){
                do{
                    AiTaskInfo taskInfo = formatData(cursor);
                    taskInfos.add(taskInfo);
                }while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed even when the query or a conversion throws. Unlike in hasData,
            // the exception still reaches the caller.
            if (cursor != null) {
                cursor.close();
            }
        }
        return taskInfos;
    }

    /**
     * Acts as an upsert by request_id. If hasData's query throws, it returns null, so a failed
     * lookup ends in insert.
     */
    public void addData(AiTaskInfo bean){
        if(hasData(bean) != null){
            update(bean);
        }else {
            insert(bean);
        }
    }

    private void insert (AiTaskInfo bean){
        if(bean != null){
            ContentValues values = new ContentValues();
            values.put(CREATE_TIME,System.currentTimeMillis());
            values.put(REQUEST_ID, bean.requestId);
            values.put(STATUS, bean.status);
            values.put(RESULT, bean.result);
            values.put(MESSAGE, bean.info);
            values.put(THUMB, bean.head);
            values.put(STYLE,bean.style);
            values.put(FACE_URL,bean.faceUrl);
            values.put(SOURCE_VIDEO,bean.sourceFile);
            db.insert(TABLE_NAME, null, values);
        }
    }

    private void update(AiTaskInfo bean){
        if(bean != null){
            ContentValues values = new ContentValues();
            // create_time is reset to now on update too. An older task that gets updated therefore
            // moves to the top of getList.
            values.put(CREATE_TIME,System.currentTimeMillis());
            values.put(REQUEST_ID, bean.requestId);
            values.put(STATUS, bean.status);
            values.put(RESULT, bean.result);
            values.put(MESSAGE, bean.info);
            values.put(THUMB, bean.head);
            values.put(STYLE,bean.style);
            values.put(FACE_URL,bean.faceUrl);
            values.put(SOURCE_VIDEO,bean.sourceFile);
            // Updates every row whose request_id matches. The key written back is the same value,
            // so rows keep their id.
            db.update(TABLE_NAME,values,REQUEST_ID + " =? ",new String[]{bean.requestId});
        }
    }

    /**
     * 删除
     */
    public boolean delete(AiTaskInfo bean){
        if(bean != null){
            // Returns true only when exactly one row was removed. No match gives false. Two rows
            // sharing the id are both deleted, yet the result is also false.
            return db.delete(TABLE_NAME, REQUEST_ID + " =? ", new String[]{bean.requestId}) == 1;
        }
        return false;
    }

    /**
     * Returns the first matching row as an AiTaskInfo. It returns null for a null bean, when
     * nothing matches, or when the query throws (the exception is printed).
     */
    private AiTaskInfo hasData(AiTaskInfo bean){
        Cursor cursor = null;
        AiTaskInfo taskInfo = null;
        if(bean != null){
            try{
                cursor =db.query(TABLE_NAME,null,REQUEST_ID + " =? ",new String[]{bean.requestId},null,null,null);
                if(cursor.moveToFirst()){
                    taskInfo = formatData(cursor);
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                if(cursor != null){
                    cursor.close();
                }
            }
        }
        return taskInfo;
    }

    private AiTaskInfo formatData(Cursor cursor) {
        if(cursor == null || cursor.isClosed()){
            return null;
        }
        AiTaskInfo taskInfo = new AiTaskInfo();
        int requestIdIndex = cursor.getColumnIndex(REQUEST_ID);
        // A column that is absent from the cursor is skipped and its field keeps the AiTaskInfo
        // default. This covers a table created before that column existed, because onUpgrade only
        // runs CREATE TABLE IF NOT EXISTS and never alters an existing table.
        if(requestIdIndex != -1){
            taskInfo.requestId = cursor.getString(requestIdIndex);
        }

        int statusIndex = cursor.getColumnIndex(STATUS);
        if(statusIndex != -1){
            taskInfo.status = cursor.getInt(statusIndex);
        }

        int resultIndex = cursor.getColumnIndex(RESULT);
        if(resultIndex != -1){
            taskInfo.result = cursor.getString(resultIndex);
        }

        int msgIndex = cursor.getColumnIndex(MESSAGE);
        if(msgIndex != -1){
            taskInfo.info = cursor.getString(msgIndex);
        }

        int thumbIndex = cursor.getColumnIndex(THUMB);
        if(thumbIndex != -1){
            taskInfo.head = cursor.getString(thumbIndex);
        }

        int createIndex = cursor.getColumnIndex(CREATE_TIME);
        if(createIndex != -1){
            taskInfo.create = cursor.getLong(createIndex);
        }

        int styleIndex = cursor.getColumnIndex(STYLE);
        if(styleIndex != -1){
            taskInfo.style = cursor.getString(styleIndex);
        }

        int faceUrlIndex = cursor.getColumnIndex(FACE_URL);
        if(faceUrlIndex != -1){
            taskInfo.faceUrl = cursor.getString(faceUrlIndex);
        }

        int sourceVideoIndex = cursor.getColumnIndex(SOURCE_VIDEO);
        if(sourceVideoIndex != -1){
            taskInfo.sourceFile = cursor.getString(sourceVideoIndex);
        }
        return taskInfo;
    }


    /**
     * Any exception here is discarded. A pending transaction is ended before db.close().
     */
    public void close(){
        try{
            if(db!=null){
                if(db.inTransaction()){
                    db.endTransaction();
                }
                db.close();
            }
        }catch (Exception e){
        }
    }
}
