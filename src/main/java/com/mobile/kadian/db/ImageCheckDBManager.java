/*
 * Caches image-review outcomes in the imagecheck table, keyed by file path. addData checks for an
 * existing row with getByPath and then updates or inserts, storing the review state, the message
 * and an MD5 obtained from FileUtil for that path. Reading back through formatImageAtionBean fills
 * only the state and message, so the stored path and MD5 are never returned to callers.
 */
package com.mobile.kadian.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mobile.kadian.App;
import com.mobile.kadian.bean.ImageAtionBean;
import com.mobile.kadian.util.FileUtil;
import com.orhanobut.logger.Logger;

public class ImageCheckDBManager {
    private final SQLiteDatabase db;
    public static final String TABLE_NAME = "imagecheck";
    public static final String PATH = "path";
    public static final String MESSAGE = "message";
    public static final String CHECK = "state";
    public static final String FILEMD5 = "filemd5";

    public ImageCheckDBManager() {
        db = new TasksManagerDBOpenHelper(App.instance).getWritableDatabase();
    }

    public ImageAtionBean getByPath(String filePath) {
        // A null or empty path returns null without querying. No match, or a query exception, also
        // returns null.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        Cursor cursor = null;
        ImageAtionBean bean = null;
        try {
            cursor = db.query(TABLE_NAME, null, PATH + " =? ", new String[]{filePath},
                    null, null, null);
            if (cursor.moveToFirst()) {
                bean = formatImageAtionBean(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bean;
    }


    public boolean addData(String path, ImageAtionBean bean) {
        boolean result = false;
        // Nothing is written for an empty path or a null bean, and the method returns false.
        if (!TextUtils.isEmpty(path) && bean != null) {
            // getByPath returns null when its query throws, so a failed lookup leads to insert.
            if (getByPath(path) != null) {
                result = update(path, bean);
            } else {
                result = insert(path, bean);
            }
        }
        return result;
    }

    private boolean insert(String path, ImageAtionBean bean) {
        ContentValues values = new ContentValues();
        values.put(PATH, path);
        values.put(CHECK, bean.getCheck());
        values.put(MESSAGE, bean.getMessage());
        //文件md5
        values.put(FILEMD5, FileUtil.getFileMD5Value(path));
        long result = db.insert(TABLE_NAME, null, values);
        Logger.wtf("图片审核-插入数据到本地数据库" + (result != -1));
        return result != -1;
    }

    private boolean update(String path, ImageAtionBean bean) {
        ContentValues values = new ContentValues();
        values.put(PATH, path);
        values.put(CHECK, bean.getCheck());
        values.put(MESSAGE, bean.getMessage());
        //文件md5
        values.put(FILEMD5, FileUtil.getFileMD5Value(path));
        // Matches every row with this path. The method returns true when at least one row changed.
        int result = db.update(TABLE_NAME, values, PATH + "=?", new String[]{path});
        Logger.wtf("图片审核-更新数据到本地数据库" + (result > 0));
        return result > 0;
    }


    private ImageAtionBean formatImageAtionBean(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        ImageAtionBean bean = new ImageAtionBean();
        // A column missing from the cursor leaves the bean's default for that field.
        int checkIndex = cursor.getColumnIndex(CHECK);
        if (checkIndex != -1) {
            bean.setCheck(cursor.getInt(checkIndex));
        }
        int messageIndex = cursor.getColumnIndex(MESSAGE);
        if (messageIndex != -1) {
            bean.setMessage(cursor.getString(messageIndex));
        }
        return bean;
    }

    /**
     * Exceptions are discarded. A pending transaction is ended before db.close().
     */
    public void close() {
        try {
            if (db != null) {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
                db.close();
            }
        } catch (Exception e) {
        }
    }
}
