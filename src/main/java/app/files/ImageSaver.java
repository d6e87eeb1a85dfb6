package app.files;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * Saves a bitmap as a full-quality JPEG under DCIM/<package name> and makes it visible in the
 * gallery.
 */
public final class ImageSaver {
    public static final ImageSaver instance = new ImageSaver();

    private ImageSaver() {
    }

    private final void saveToExternalDirectory(Context context, Bitmap bitmap, String str) {
        File file = new File(Environment.getExternalStoragePublicDirectory("DCIM"), context.getPackageName());
        if (!file.exists()) {
            file.mkdir();
        }
        String str2 = str + ".jpg";
        // Only this path appends ".jpg"; an existing file with the same name is overwritten.
        File file2 = new File(file, str2);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            ContentValues contentValues = new ContentValues();
            // Registering the absolute path and broadcasting a scan make the file appear in the
            // gallery on older releases.
            contentValues.put("_data", file2.getAbsolutePath());
            contentValues.put("mime_type", "image/jpeg");
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private final void saveToMediaStore(Context context, Bitmap bitmap, String str) {
        String packageName = context.getPackageName();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", str);
        contentValues.put("mime_type", "image/jpeg");
        contentValues.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + packageName);
        // The row stays pending, hidden from other apps, until the JPEG is fully written.
        contentValues.put("is_pending", 1);
        ContentResolver contentResolver = context.getContentResolver();
        Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (insert != null) {
            try {
                OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                if (openOutputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, openOutputStream);
                    openOutputStream.close();
                    contentValues.clear();
                    contentValues.put("is_pending", 0);
                    // Clearing the pending flag publishes the finished image.
                    contentResolver.update(insert, contentValues, null, null);
                    return;
                }
                throw new RuntimeException("Failed to open output stream.");
            } catch (IOException e) {
                // Drop the half-written row so no broken entry stays visible.
                contentResolver.delete(insert, null, null);
                throw new RuntimeException(e);
            }
        } else {
            throw new RuntimeException("Failed to create new MediaStore record.");
        }
    }

    public final void saveBitmap(Context context, Bitmap bitmap, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(str, "title");
        // From API 29 the image goes through MediaStore with a relative path; older releases write
        // the file directly.
        if (Build.VERSION.SDK_INT >= 29) {
            saveToMediaStore(context, bitmap, str);
        } else {
            saveToExternalDirectory(context, bitmap, str);
        }
    }
}
