/*
 * Saves a video file, a bitmap or an image file into the shared DCIM album, under a folder named
 * after the app's package. Below Android Q it writes a real file under the public DCIM directory
 * and asks MediaScannerConnection to index it. On Q and later it inserts a MediaStore row marked
 * pending, streams the content into it, then clears the pending flag. Each public method returns
 * whether the save worked and calls SaveCallback before returning.
 */
package app.files;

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

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.UriUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public abstract class MediaSaver {

    /**
     * The error message is never null: an exception without a message is passed on as an empty
     * string.
     */
    public interface SaveCallback {
        void onSaved(String path);

        void onError(String msg);
    }

    public static boolean saveVideoFromPath(Context context, String videoFile, SaveCallback callback) {
        new StringBuilder().append("saveVideoToAlbum() videoFile = [").append(videoFile).append("]");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return saveVideoToFile(context, videoFile, callback);
        } else {

            return saveVideoToMediaStore(context, videoFile, callback);
        }
    }

    public static boolean saveImage(Context context, Bitmap bitmap, SaveCallback callback) {
        // A null bitmap returns false without calling the callback.
        if (bitmap == null) return false;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return saveImageToFile(context, bitmap, callback);
        } else {
            return saveImageToMediaStore(context, bitmap, callback);
        }
    }

    public static boolean saveImageFromPath(Context context, String imageFile, SaveCallback callback) {
        new StringBuilder().append("saveImgToAlbum() imageFile = [").append(imageFile).append("]");
        try {
            // decodeFile returns null for a missing or undecodable file, which saveImage turns
            // into false with no callback. The catch only covers exceptions thrown during decoding
            // or saving.
            Bitmap decodeFile = BitmapFactory.decodeFile(imageFile);
            return saveImage(context, decodeFile, callback);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static synchronized boolean saveImageToMediaStore(Context context, Bitmap bitmap, SaveCallback callback) {
        // Uses the external images collection when shared storage is mounted, otherwise the
        // internal one.
        boolean isExternalStorageExit = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        Uri external;
        if (isExternalStorageExit) {
            external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            external = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }
        ContentValues contentValues = imageValues(context);
        // imageValues marks the row pending, so other apps do not see it until the update below
        // clears the flag. A null URI from insert returns false without a callback.
        Uri uri = context.getContentResolver().insert(external, contentValues);
        if (uri == null) return false;
        OutputStream outputStream = null;
        try {
            outputStream = context.getContentResolver().openOutputStream(uri);
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

            contentValues.clear();
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
            ContentResolver resolver = context.getContentResolver();
            resolver.update(uri, contentValues, null, null);
            callback.onSaved(UriUtils.uri2File(uri).getPath());
            return true;
        } catch (Exception e) {
            // On any failure, the inserted row is deleted so no empty entry remains in the album.
            context.getContentResolver().delete(uri, null, null);
            e.printStackTrace();
            callback.onError(TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private static synchronized boolean saveImageToFile(Context context, Bitmap bitmap, SaveCallback callback) {
        File pictureDir;
        pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The name is the current time in milliseconds plus .png, inside DCIM/<package name>.
        File appFile = new File(pictureDir, context.getPackageName() + File.separator + System.currentTimeMillis() + ".png");
        OutputStream outputStream = null;
        boolean success = false;
        try {
            // Missing parent folders are created first. An existing file is kept and overwritten
            // by the stream below.
            if (!appFile.exists()) {
                appFile.getParentFile().mkdirs();
                appFile.createNewFile();
            }

            outputStream = new BufferedOutputStream(new FileOutputStream(appFile));
            // success mirrors the compress result, and only an IOException reaches the error
            // callback.
            success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            callback.onSaved(appFile.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError(TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
        } finally {
            try {
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The scan registers the file with the media provider so gallery apps can list it. Its
        // result is only passed to logImageSaved.
        MediaScannerConnection.scanFile(context, new String[]{appFile.getAbsolutePath()}, new String[]{"image/*"}, (imgPath, uri) -> {
            logImageSaved(imgPath, uri);
        });
        return success;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static boolean saveVideoToMediaStore(Context context, String videoFile, SaveCallback callback) {
        try {
            ContentResolver resolver = context.getContentResolver();
            File file = new File(videoFile);
            // Every timestamp in the row shares this single now value.
            ContentValues values = videoValues(context, file, System.currentTimeMillis());
            Uri insert = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // Streams the source into the new row. copyToMediaStore writes nothing when the target
            // SDK is below Q.
            copyToMediaStore(context, resolver, file, insert);
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            ContentResolver resolver2 = context.getContentResolver();
            resolver2.update(insert, values, null, null);
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", insert);
            context.sendBroadcast(intent);
            callback.onSaved(UriUtils.uri2File(insert).getPath());
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
            callback.onError(TextUtils.isEmpty(e2.getMessage()) ? "" : e2.getMessage());
            return false;
        }
    }

    private static boolean saveVideoToFile(Context context, String videoFile, SaveCallback callback) {
        File movieDir;
        movieDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File sourceFile = new File(videoFile);
        // The copy keeps the source file's name, so saving the same file again overwrites the
        // earlier copy.
        File appFile = new File(movieDir, context.getPackageName() + File.separator + sourceFile.getName());
        BufferedOutputStream bufferedOutputStream = null;
        FileInputStream fileInputStream = null;
        boolean success = true;
        try {
            if (!appFile.exists()) {
                appFile.getParentFile().mkdirs();
                appFile.createNewFile();
            }
            fileInputStream = new FileInputStream(sourceFile);
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(appFile));
            byte[] buffer = new byte[1024];
            int read;
            // Copies in 1024-byte chunks. read returns -1 at the end of the file, which ends the
            // loop.
            while ((read = fileInputStream.read(buffer)) > 0) {
                bufferedOutputStream.write(buffer, 0, read);
            }

            MediaScannerConnection.scanFile(context, new String[]{appFile.getAbsolutePath()}, new String[]{"video/*"}, (path, uri) -> {
                logVideoSaved(path, uri);
            });
            callback.onSaved(appFile.getPath());
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
            callback.onError(TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
        } finally {
            try {
                if (fileInputStream != null) fileInputStream.close();
                if (bufferedOutputStream != null) bufferedOutputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }


    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static void copyToMediaStore(Context context, ContentResolver resolver, File videoFile, Uri uri) throws IOException {
        // Returns normally without writing when the device or the app's targetSdkVersion is below
        // Q, so the caller carries on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.Q) {
            return;
        }
        OutputStream os = resolver.openOutputStream(uri);
        Files.copy(videoFile.toPath(), os);
        os.close();
    }

    @NonNull
    private static ContentValues imageValues(Context context) {
        ContentValues contentValues = new ContentValues();
        // The display name and each timestamp read the clock separately, so their values can
        // differ slightly.
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".png");
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        // A pending row stays hidden from other apps until IS_PENDING is set back to 0.
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis());
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
        return contentValues;
    }

    @NonNull
    private static ContentValues videoValues(Context context, File file, long now) {
        ContentValues values = new ContentValues();
        // RELATIVE_PATH is only set from Q, which puts the video in DCIM/<package name>.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        }
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        // The MIME type is always video/mp4, whatever the file's format. SIZE is file.length(),
        // which is 0 for a missing file.
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, now);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, now);
        values.put(MediaStore.Video.Media.DATE_ADDED, now);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }


    private static void logImageSaved(String path, Uri uri) {
        new StringBuilder().append("saveImgToAlbum: ").append(path).append(" ").append(uri);
    }

    private static void logVideoSaved(String path, Uri uri) {
        new StringBuilder().append("saveVideoToAlbum: ").append(path).append(" ").append(uri);
    }
}
