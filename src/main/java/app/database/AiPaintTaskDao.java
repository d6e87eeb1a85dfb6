/*
 * Stores AI paint task records in the ai_paint_task table, keyed by request_id, using the same
 * upsert scheme as the dance tasks but with eight columns and no source video. saveTask calls
 * findTask and then either updateTask or insertTask, and both stamp create_time with the current
 * time. queryAllTasks lists every row newest-saved first, deleteTask removes by request id, and
 * closeDatabase closes the handle this instance opened at construction.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mobile.kadian.App;
import com.mobile.kadian.bean.AiTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class AiPaintTaskDao {
    /**
     * Opened from App.instance when the DAO is constructed; every method on this instance shares
     * the handle until closeDatabase is called.
     */
    private final SQLiteDatabase database = new TaskDatabaseHelper(App.instance).getWritableDatabase();

    /**
     * Reads the columns by name and skips any that are missing. There is no source_video column
     * here, so sourceFile stays at its default on paint tasks.
     */
    private AiTaskInfo cursorToTask(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        AiTaskInfo aiTaskInfo = new AiTaskInfo();

        int requestIdIdx = cursor.getColumnIndex("request_id");
        if (requestIdIdx != -1) {
            aiTaskInfo.requestId = cursor.getString(requestIdIdx);
        }
        int statusIdx = cursor.getColumnIndex("status");
        if (statusIdx != -1) {
            aiTaskInfo.status = cursor.getInt(statusIdx);
        }
        int resultIdx = cursor.getColumnIndex("result");
        if (resultIdx != -1) {
            aiTaskInfo.result = cursor.getString(resultIdx);
        }
        int msgIdx = cursor.getColumnIndex("msg");
        if (msgIdx != -1) {
            aiTaskInfo.info = cursor.getString(msgIdx);
        }
        int thumbIdx = cursor.getColumnIndex("thumb");
        if (thumbIdx != -1) {
            aiTaskInfo.head = cursor.getString(thumbIdx);
        }
        int createIdx = cursor.getColumnIndex("create_time");
        if (createIdx != -1) {
            aiTaskInfo.create = cursor.getLong(createIdx);
        }
        int styleIdx = cursor.getColumnIndex("style");
        if (styleIdx != -1) {
            aiTaskInfo.style = cursor.getString(styleIdx);
        }
        int faceUrlIdx = cursor.getColumnIndex("face_url");
        if (faceUrlIdx != -1) {
            aiTaskInfo.faceUrl = cursor.getString(faceUrlIdx);
        }
        return aiTaskInfo;
    }

    /**
     * Looks up the first row with the request id and closes the cursor in finally; a failed query
     * is logged and treated as not found, which sends saveTask down the insert path.
     */
    private AiTaskInfo findTask(AiTaskInfo aiTaskInfo) {
        AiTaskInfo foundTask = null;
        if (aiTaskInfo == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            try {
                cursor = this.database.query("ai_paint_task", null, "request_id =? ", new String[]{aiTaskInfo.requestId}, null, null, null);
                if (cursor.moveToFirst()) {
                    foundTask = cursorToTask(cursor);
                }
                return foundTask;
            } catch (Exception e) {
                e.printStackTrace();
                return foundTask;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void insertTask(AiTaskInfo aiTaskInfo) {
        if (aiTaskInfo == null) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        // The current time is stored, not any value carried on the task, so the create field read
        // back later reflects when the task was saved.
        contentValues.put("create_time", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("request_id", aiTaskInfo.requestId);
        contentValues.put("status", Integer.valueOf(aiTaskInfo.status));
        contentValues.put("result", aiTaskInfo.result);
        contentValues.put("msg", aiTaskInfo.info);
        contentValues.put("thumb", aiTaskInfo.head);
        contentValues.put("style", aiTaskInfo.style);
        contentValues.put("face_url", aiTaskInfo.faceUrl);
        this.database.insert("ai_paint_task", null, contentValues);
    }

    private void updateTask(AiTaskInfo aiTaskInfo) {
        if (aiTaskInfo == null) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        // Updating refreshes create_time, so a re-saved task moves to the front of queryAllTasks.
        contentValues.put("create_time", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("request_id", aiTaskInfo.requestId);
        contentValues.put("status", Integer.valueOf(aiTaskInfo.status));
        contentValues.put("result", aiTaskInfo.result);
        contentValues.put("msg", aiTaskInfo.info);
        contentValues.put("thumb", aiTaskInfo.head);
        contentValues.put("style", aiTaskInfo.style);
        contentValues.put("face_url", aiTaskInfo.faceUrl);
        this.database.update("ai_paint_task", contentValues, "request_id =? ", new String[]{aiTaskInfo.requestId});
    }

    /**
     * Upsert by request id: update when a row exists, otherwise insert; a null task writes nothing
     * on either path.
     */
    public void saveTask(AiTaskInfo aiTaskInfo) {
        if (findTask(aiTaskInfo) != null) {
            updateTask(aiTaskInfo);
        } else {
            insertTask(aiTaskInfo);
        }
    }

    /**
     * Ends any open transaction without a success mark, which rolls it back, then closes the
     * handle; failures are ignored.
     */
    public void closeDatabase() {
        try {
            if (this.database != null) {
                if (this.database.inTransaction()) {
                    this.database.endTransaction();
                }
                this.database.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when exactly one row with the request id was removed.
     */
    public boolean deleteTask(AiTaskInfo aiTaskInfo) {
        if (aiTaskInfo == null) {
            return false;
        }
        return this.database.delete("ai_paint_task", "request_id =? ", new String[]{aiTaskInfo.requestId}) == 1;
    }

    /**
     * Returns an untyped list whose elements are AiTaskInfo objects, ordered by create_time with
     * the newest first; it is empty when the table has no rows.
     */
    public List queryAllTasks() {
        Cursor query = this.database.query("ai_paint_task", null, null, null, null, null, "create_time desc");
        ArrayList arrayList = new ArrayList();
        try {
            if (query.moveToFirst()) {
                do {
                    arrayList.add(cursorToTask(query));
                } while (query.moveToNext());
            }
            return arrayList;
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }
}
