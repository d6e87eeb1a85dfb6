/*
 * Keeps a local history of AI painting tasks in ai_paint_task, following the same pattern as the
 * dance history but without a source video column. Callers write through addData, which looks up
 * request_id with hasData and then updates or inserts. getList returns every row newest-first,
 * each converted by formatData. The manager holds one writable connection from its own helper
 * until close is called.
 */
package com.mobile.kadian.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mobile.kadian.App;
import com.mobile.kadian.bean.AiTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class AiPaintDBManager {
    private final SQLiteDatabase db;
    public static final String CREATE_TIME = "create_time";
    public static final String REQUEST_ID = "request_id";
    public static final String STATUS = "status";
    public static final String RESULT = "result";
    public static final String MESSAGE = "msg";
    public static final String THUMB = "thumb";
    public static final String STYLE = "style";
    public static final String FACE_URL = "face_url";
    /**
     * This table has no source_video column, so AiTaskInfo.sourceFile is never written or read
     * here.
     */
    public static final String TABLE_NAME ="ai_paint_task";

    public AiPaintDBManager(){
        db = new TasksManagerDBOpenHelper(App.instance).getWritableDatabase();
    }

    /**
     * 获取列表
     */
    public List<AiTaskInfo> getList() {
        Cursor cursor = null;
        List<AiTaskInfo> taskInfos = new ArrayList<>();
        try {
            // Ordering by create_time desc returns the most recently inserted or updated task
            // first.
            cursor = db.query(TABLE_NAME, null, null, null, null, null, CREATE_TIME+" desc");
            if(cursor.moveToFirst()){
                do{
                    AiTaskInfo taskInfo = formatData(cursor);
                    taskInfos.add(taskInfo);
                }while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed whether or not reading succeeds, and any exception still
            // propagates to the caller.
            if (cursor != null) {
                cursor.close();
            }
        }
        return taskInfos;
    }

    /**
     * If the lookup throws, hasData returns null, so the bean is inserted as a new row.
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
            db.insert(TABLE_NAME, null, values);
        }
    }

    private void update(AiTaskInfo bean){
        if(bean != null){
            ContentValues values = new ContentValues();
            // Every update restamps create_time, which moves the task to the head of getList.
            values.put(CREATE_TIME,System.currentTimeMillis());
            values.put(REQUEST_ID, bean.requestId);
            values.put(STATUS, bean.status);
            values.put(RESULT, bean.result);
            values.put(MESSAGE, bean.info);
            values.put(THUMB, bean.head);
            values.put(STYLE,bean.style);
            values.put(FACE_URL,bean.faceUrl);
            // The WHERE clause matches on request_id, so all rows with that id receive the same
            // values.
            db.update(TABLE_NAME,values,REQUEST_ID + " =? ",new String[]{bean.requestId});
        }
    }

    /**
     * 删除
     */
    public boolean delete(AiTaskInfo bean){
        if(bean != null){
            // Returns true only if exactly one row matched and was deleted. Zero rows or several
            // rows both give false.
            return db.delete(TABLE_NAME, REQUEST_ID + " =? ", new String[]{bean.requestId}) == 1;
        }
        return false;
    }

    /**
     * Returns null for a null bean, when no row matches, or when the query fails. Otherwise it
     * returns the first matching row.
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
        // A null or closed cursor gives null. Callers here always pass an open cursor positioned
        // on a row.
        if(cursor == null || cursor.isClosed()){
            return null;
        }
        AiTaskInfo taskInfo = new AiTaskInfo();
        int requestIdIndex = cursor.getColumnIndex(REQUEST_ID);
        // Each field is filled only when its column is found, so missing columns leave the
        // AiTaskInfo default.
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
        return taskInfo;
    }


    /**
     * All exceptions are discarded. A pending transaction is ended before db.close().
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
