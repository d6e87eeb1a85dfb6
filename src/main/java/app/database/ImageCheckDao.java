/*
 * Caches image-check results in the imagecheck table, keyed by file path. saveImageCheck validates
 * its input and uses findImageCheck to choose between an update and an insert; each writer stores
 * the path, state, message and the file's MD5 from FileUtils2, and logs whether the write
 * succeeded. findImageCheck returns only the state and message of the first row for a path, or
 * null. closeDatabase ends any open transaction and closes the handle.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mobile.kadian.App;
import com.mobile.kadian.bean.ImageAtionBean;

import app.files.FileUtils2;

import logging.Logger;

public class ImageCheckDao {
    private final SQLiteDatabase database = new TaskDatabaseHelper(App.instance).getWritableDatabase();

    /**
     * Reads back only state, into check, and message; path and filemd5 are stored but never copied
     * into the bean.
     */
    private ImageAtionBean cursorToImageCheck(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        ImageAtionBean imageAtionBean = new ImageAtionBean();

        int stateIdx = cursor.getColumnIndex("state");
        if (stateIdx != -1) {
            imageAtionBean.setCheck(cursor.getInt(stateIdx));
        }
        int msgIdx = cursor.getColumnIndex("message");
        if (msgIdx != -1) {
            imageAtionBean.setMessage(cursor.getString(msgIdx));
        }
        return imageAtionBean;
    }

    /**
     * The MD5 is computed from the file at save time, so the row records the content as it was
     * then. insert returns -1 on failure, so any other row id counts as success.
     */
    private boolean insertImageCheck(String path, ImageAtionBean imageAtionBean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("path", path);
        contentValues.put("state", Integer.valueOf(imageAtionBean.getCheck()));
        contentValues.put("message", imageAtionBean.getMessage());
        contentValues.put("filemd5", FileUtils2.getFileMd5ByPath(path));
        long insert = this.database.insert("imagecheck", null, contentValues);
        StringBuilder sb = new StringBuilder();
        sb.append("图片审核-插入数据到本地数据库");
        sb.append(insert != -1);
        Logger.log(sb.toString());
        return insert != -1;
    }

    /**
     * Matches every row with this path; success means at least one row changed.
     */
    private boolean updateImageCheck(String path, ImageAtionBean imageAtionBean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("path", path);
        contentValues.put("state", Integer.valueOf(imageAtionBean.getCheck()));
        contentValues.put("message", imageAtionBean.getMessage());
        contentValues.put("filemd5", FileUtils2.getFileMd5ByPath(path));
        int update = this.database.update("imagecheck", contentValues, "path=?", new String[]{path});
        StringBuilder sb = new StringBuilder();
        sb.append("图片审核-更新数据到本地数据库");
        sb.append(update > 0);
        Logger.log(sb.toString());
        return update > 0;
    }

    /**
     * A null or empty path, or a null bean, returns false without touching the database.
     */
    public boolean saveImageCheck(String path, ImageAtionBean imageAtionBean) {
        if (TextUtils.isEmpty(path) || imageAtionBean == null) {
            return false;
        }
        if (findImageCheck(path) != null) {
            return updateImageCheck(path, imageAtionBean);
        }
        return insertImageCheck(path, imageAtionBean);
    }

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
     * A null or empty path gives null. Otherwise a query error is logged and null is returned, and
     * the cursor is closed in finally on every path.
     */
    public ImageAtionBean findImageCheck(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Cursor cursor = null;
        ImageAtionBean imageAtionBean = null;
        try {
            try {
                cursor = this.database.query("imagecheck", null, "path =? ", new String[]{path}, null, null, null);
                if (cursor.moveToFirst()) {
                    imageAtionBean = cursorToImageCheck(cursor);
                }
                return imageAtionBean;
            } catch (Exception e) {
                e.printStackTrace();
                return imageAtionBean;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
