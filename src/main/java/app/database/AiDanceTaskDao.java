/*
 * Stores AI dance task records in the ai_dance_task table, keyed by request_id, through a writable
 * database opened when the object is created. saveTask is an upsert: findTask looks up the request
 * id, then updateTask or insertTask writes all nine columns and resets create_time to the current
 * time. queryAllTasks returns every row newest-saved first, and deleteTask removes rows by request
 * id. closeDatabase closes this instance's handle, so it must be the last call made on the
 * instance.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mobile.kadian.App;
import com.mobile.kadian.bean.AiTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class AiDanceTaskDao {
    /**
     * Opened eagerly from App.instance, so the application object must exist before a DAO is
     * constructed; each DAO instance gets its own handle.
     */
    private final SQLiteDatabase database = new TaskDatabaseHelper(App.instance).getWritableDatabase();

    /**
     * Maps the current cursor row to a task by column name. A column absent from the result (index
     * -1) leaves that field at its default, and a null or closed cursor yields null. msg is read
     * into info, thumb into head and source_video into sourceFile.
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
        int sourceVIdx = cursor.getColumnIndex("source_video");
        if (sourceVIdx != -1) {
            aiTaskInfo.sourceFile = cursor.getString(sourceVIdx);
        }
        return aiTaskInfo;
    }

    /**
     * Returns the first row with the same request id, or null when none matches or the query
     * throws; the finally block closes the cursor on every path.
     */
    private AiTaskInfo findTask(AiTaskInfo aiTaskInfo) {
        AiTaskInfo foundTask = null;
        if (aiTaskInfo == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            try {
                cursor = this.database.query("ai_dance_task", null, "request_id =? ", new String[]{aiTaskInfo.requestId}, null, null, null);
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
        // The clock value is written on every save, so queryAllTasks orders tasks by their last
        // save rather than their creation.
        contentValues.put("create_time", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("request_id", aiTaskInfo.requestId);
        contentValues.put("status", Integer.valueOf(aiTaskInfo.status));
        contentValues.put("result", aiTaskInfo.result);
        contentValues.put("msg", aiTaskInfo.info);
        contentValues.put("thumb", aiTaskInfo.head);
        contentValues.put("style", aiTaskInfo.style);
        contentValues.put("face_url", aiTaskInfo.faceUrl);
        contentValues.put("source_video", aiTaskInfo.sourceFile);
        this.database.insert("ai_dance_task", null, contentValues);
    }

    private void updateTask(AiTaskInfo aiTaskInfo) {
        if (aiTaskInfo == null) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        // An update also refreshes create_time, so a task that is saved again moves to the top of
        // queryAllTasks.
        contentValues.put("create_time", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("request_id", aiTaskInfo.requestId);
        contentValues.put("status", Integer.valueOf(aiTaskInfo.status));
        contentValues.put("result", aiTaskInfo.result);
        contentValues.put("msg", aiTaskInfo.info);
        contentValues.put("thumb", aiTaskInfo.head);
        contentValues.put("style", aiTaskInfo.style);
        contentValues.put("face_url", aiTaskInfo.faceUrl);
        contentValues.put("source_video", aiTaskInfo.sourceFile);
        this.database.update("ai_dance_task", contentValues, "request_id =? ", new String[]{aiTaskInfo.requestId});
    }

    /**
     * A null task finds nothing and falls through to insertTask, which returns at once, so nothing
     * is written.
     */
    public void saveTask(AiTaskInfo aiTaskInfo) {
        if (findTask(aiTaskInfo) != null) {
            updateTask(aiTaskInfo);
        } else {
            insertTask(aiTaskInfo);
        }
    }

    /**
     * An open transaction is ended before closing; because no success mark is set here, any
     * pending changes in that transaction are rolled back. All exceptions are swallowed.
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
     * True only when exactly one row was deleted; no match, or several rows sharing the id, both
     * give false.
     */
    public boolean deleteTask(AiTaskInfo aiTaskInfo) {
        if (aiTaskInfo == null) {
            return false;
        }
        return this.database.delete("ai_dance_task", "request_id =? ", new String[]{aiTaskInfo.requestId}) == 1;
    }

    /**
     * Builds each task while the cursor is still open and closes the cursor afterwards; an empty
     * table gives an empty list.
     */
    public List<AiTaskInfo> queryAllTasks() {
        Cursor query = this.database.query("ai_dance_task", null, null, null, null, null, "create_time desc");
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
