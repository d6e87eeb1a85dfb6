/*
 * Records face image paths in the aiFace table so callers can tell whether a path was stored
 * before. checkHasFacePath looks a path up and insert adds it. Both use the writable connection
 * opened in the constructor.
 */
package com.mobile.kadian.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mobile.kadian.App;

public class AiFaceDBManager {
    private final SQLiteDatabase db;
    public static final String TABLE_NAME ="aiFace";
    public static final String PATH = "path";

    public AiFaceDBManager(){
        db =  new TasksManagerDBOpenHelper(App.instance).getWritableDatabase();
    }


    public boolean checkHasFacePath(String path){
        Cursor cursor = null;
        boolean hasData = false;
        try{
            cursor =db.query(TABLE_NAME,null,PATH + " =? ",new String[]{path},null,null,null);
            // Returns true when at least one row matches. A query exception is printed and leaves
            // the result false.
            hasData = cursor.moveToFirst();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return hasData;
    }

    public boolean insert (String path){
        ContentValues values = new ContentValues();
        values.put(PATH, path);
        // There is no duplicate check here, so inserting the same path twice stores two rows.
        // db.insert returns -1 on failure, which gives false.
        long result = db.insert(TABLE_NAME, null, values);
        return result != -1;
    }


    public void close(){
        try{
            if(db!=null){
                if(db.inTransaction()) db.endTransaction();
                db.close();
            }
        }catch (Exception e){
        }
    }


}
