/*
 * Copies images and videos into the shared album folder DCIM/<package name>. Below Android Q (API
 * 29) it writes a file directly; from Q on it inserts a MediaStore row. Images come in as a file
 * path or a Bitmap and are re-encoded as PNG, while videos are copied byte for byte under their
 * source file name. Besides a boolean result, the save methods report through SaveFileCallback:
 * getSavePath gets the resulting path, and getSaveError gets the exception message, or an empty
 * string when it has none. On Q and later, image rows are inserted with IS_PENDING set to 1,
 * written through the returned Uri, then switched to 0.
 */
package com.mobile.kadian.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.UriUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**保存视频，图片到相册，兼容分区存储
 */
public class SaveUtils {

    private static final String TAG = "SaveUtils";

    /**
     * 保存图片到相册
     **/
    public static boolean saveImgFileToAlbum(Context context, String imageFile, SaveFileCallback saveFileCallback) {
        Log.d(TAG, "saveImgToAlbum() imageFile = [" + imageFile + "]");
        try {
            // BitmapFactory.decodeFile returns null for a missing or undecodable file.
            // saveBitmapToAlbum then returns false without calling either callback method, so
            // callers must also check the return value.
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile);
            return saveBitmapToAlbum(context, bitmap, saveFileCallback);
        } catch (Exception e) {
            // Exceptions here are only printed; the callback is not told.
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 保存图片到相册
     **/
    public static boolean saveBitmapToAlbum(Context context, Bitmap bitmap, SaveFileCallback saveFileCallback) {
        // A null bitmap yields false and no callback, which is also what a failed decode in
        // saveImgFileToAlbum leads to.
        if (bitmap == null) {return false;}

        // Below API 29 the PNG is written to a file path and scanned; from API 29 it goes through
        // a MediaStore content Uri.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? saveBitmapToAlbumBeforeQ(context, bitmap, saveFileCallback) : saveBitmapToAlbumAfterQ(context, bitmap, saveFileCallback);

    }

    /**
     * 分区存储
     */
    private synchronized static boolean saveBitmapToAlbumAfterQ(Context context, Bitmap bitmap, SaveFileCallback saveFileCallback) {
        // Writes to the external images collection while shared storage is mounted, otherwise to
        // the internal one.
        Uri collection = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI;

        ContentValues contentValues = getImageContentValues(context);
        Uri uri = context.getContentResolver().insert(collection, contentValues);
        // A null Uri from insert means no row was created; the method returns false and no
        // callback method runs.
        if (uri == null) {
            return false;
        }
        OutputStream os = null;
        try {
            os = context.getContentResolver().openOutputStream(uri);
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            // Clearing first makes the update touch only IS_PENDING, and setting it to 0 makes the
            // finished image visible to other apps.
            contentValues.clear();
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
            context.getContentResolver().update(uri, contentValues, null, null);
            // UriUtils.uri2File maps the content Uri back to a file path for the callback.
            String filePath = UriUtils.uri2File(uri).getPath();

            saveFileCallback.getSavePath(filePath);
            return true;
        } catch (Exception e) {
            //保存失败，删除插入的数据库无效数据
            context.getContentResolver().delete(uri, null, null);
            e.printStackTrace();
            saveFileCallback.getSaveError(TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
        } finally {
            // The stream is closed on both success and failure; a close error is only printed.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after the catch block ran.
        return false;
    }


    /**
     * 小于安卓Q的方式保存图片
     * */
    private synchronized static boolean saveBitmapToAlbumBeforeQ(Context context, Bitmap bitmap, SaveFileCallback saveFileCallback) {
        // The target is DCIM/<package name>/<current millis>.png on shared external storage.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File file = new File(dir, context.getPackageName() + File.separator + System.currentTimeMillis() + ".png");
        OutputStream os = null;
        boolean isSuccess = false;
        try {
            // Parent folders and an empty file are created only when the file is absent; an
            // existing file of the same name is overwritten by the stream below.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            os = new BufferedOutputStream(new FileOutputStream(file));
            // The returned boolean is compress's own result, and the path is passed to getSavePath
            // once compress returns, whatever that result.
            isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            saveFileCallback.getSavePath(file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught here; other exceptions propagate to the caller.
            saveFileCallback.getSaveError(TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }

        // Runs after the stream has been closed in the finally block, so the scanner reads the
        // complete file; the listener only logs the scanned path and Uri.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/*"}, (path, uri) -> Log.d(TAG, "saveImgToAlbum: " + path + " " + uri));
        return isSuccess;
    }


    /**
     * 保存图片ContentValues
     **/
    public static ContentValues getImageContentValues(Context paramContext) {
        // The display name is <current millis>.png and RELATIVE_PATH puts the item under
        // DCIM/<package name>. IS_PENDING=1 keeps it hidden from other apps until the caller sets
        // it to 0.
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".png");
        localContentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        String DIRECTORY_DCIM = Environment.DIRECTORY_DCIM;
        localContentValues.put(MediaStore.Images.Media.RELATIVE_PATH, DIRECTORY_DCIM + File.separator + paramContext.getPackageName());
        localContentValues.put(MediaStore.Video.Media.IS_PENDING, 1);
        localContentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        localContentValues.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis());
        localContentValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
        return localContentValues;
    }

    /**
     * 保存视频到相册
     */
    public static boolean saveVideoToAlbum(Context context, String videoFile, SaveFileCallback saveFileCallback) {
        Log.d(TAG, "saveVideoToAlbum() videoFile = [" + videoFile + "]");

        // Same API 29 split as the image path.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? saveVideoToAlbumBeforeQ(context, videoFile, saveFileCallback) : saveVideoToAlbumAfterQ(context, videoFile, saveFileCallback);
    }

    /**
     * Inserts a video row, fills it from the source file, sets IS_PENDING to 0, broadcasts a scan
     * and reports the path. Any Exception along the way goes to getSaveError and the method
     * returns false.
     */
    private static boolean saveVideoToAlbumAfterQ(Context context, String videoFile, SaveFileCallback saveFileCallback) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            File file = new File(videoFile);
            // One timestamp fills all three date columns, and SIZE comes from the source file's
            // length.
            ContentValues contentValues = getVideoContentValues(context, file, System.currentTimeMillis());
            Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            // Nothing is copied unless both the device and the app's targetSdkVersion are at least
            // API 29.
            copyFileAfterQ(context, contentResolver, file, uri);

            contentValues.clear();
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
            context.getContentResolver().update(uri, contentValues, null, null);
            // The scan broadcast carries the content Uri rather than a file path.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            String filePath = UriUtils.uri2File(uri).getPath();
            saveFileCallback.getSavePath(filePath);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            saveFileCallback.getSaveError(TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
            return false;
        }
    }


    /**
     * Copies the source into DCIM/<package name>/ under the source file's own name, replacing an
     * existing file of that name.
     */
    private static boolean saveVideoToAlbumBeforeQ(Context context, String videoFile, SaveFileCallback saveFileCallback) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File videoFile1 = new File(videoFile);
        File file = new File(dir, context.getPackageName() + File.separator + videoFile1.getName());
        FileInputStream is = null;
        BufferedOutputStream os = null;
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            is = new FileInputStream(videoFile1);
            os = new BufferedOutputStream(new FileOutputStream(file));
            // Copies in 1024-byte chunks; read returns -1 at end of file, which ends the loop.
            byte[] bytes = new byte[1024];
            int len;
            while ((len = is.read(bytes)) > 0) {
                os.write(bytes, 0, len);
            }

            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"video/*"}, (path, uri) -> Log.d(TAG, "saveVideoToAlbum: " + path + " " + uri));
            saveFileCallback.getSavePath(file.getPath());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            saveFileCallback.getSaveError(TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an exception was caught.
        return false;
    }

    /**
     * Writes the file's bytes to the content Uri through the resolver's output stream. Both the
     * device API level and the app's targetSdkVersion must be at least Q (29); otherwise it
     * returns without writing or throwing. Files.copy(Path, OutputStream) needs API 26, which the
     * Q check already ensures.
     */
    private static void copyFileAfterQ(Context context, ContentResolver contentResolver, File src, Uri dst) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
                OutputStream dstStream = contentResolver.openOutputStream(dst);
                Files.copy(src.toPath(), dstStream);
                dstStream.close();
            }
        }
    }

    /**
     * Builds MediaStore video metadata from the file. Title and display name are its name, the
     * MIME type is fixed to video/mp4, the three date columns take paramLong, and SIZE is
     * File.length(), which is 0 for a missing file. RELATIVE_PATH is set only from API 29, where
     * that column exists.
     */
    public static ContentValues getVideoContentValues(Context paramContext, File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String DIRECTORY_DCIM = Environment.DIRECTORY_DCIM;
            localContentValues.put(MediaStore.Video.Media.RELATIVE_PATH, DIRECTORY_DCIM + File.separator + paramContext.getPackageName());
        }
        localContentValues.put(MediaStore.Video.Media.TITLE, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        localContentValues.put(MediaStore.Video.Media.DATE_TAKEN, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATE_MODIFIED, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATE_ADDED, paramLong);
        localContentValues.put(MediaStore.Video.Media.SIZE, paramFile.length());
        return localContentValues;
    }


    /**
     * Receives the outcome of a save: either the stored file's path or a failure message.
     */
    public interface SaveFileCallback {
        /**
         * Called with the path of the written file; on API 29 and later that path is derived from
         * the content Uri.
         */
        void getSavePath(String path);

        /**
         * Receives the exception message, or an empty string when the message is null or empty.
         */
        void getSaveError(String errorMsg);
    }

}
