/*
 * Saves a bitmap as a full-quality JPEG into DCIM/<package name> and makes it visible in the
 * gallery. saveBitmap picks the MediaStore route on API 29 and later and the direct-file route
 * below that. Both report failure by throwing an unchecked RuntimeException, which callers must
 * catch.
 */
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

public final class ImageSaver {
    public static final ImageSaver instance = new ImageSaver();

    private ImageSaver() {
    }

    private final void saveToExternalDirectory(Context context, Bitmap bitmap, String title) {
        File dir = new File(Environment.getExternalStoragePublicDirectory("DCIM"), context.getPackageName());
        if (!dir.exists()) {
            dir.mkdir();
        }
        // Saving again with the same title overwrites the earlier file.
        String fileName = title + ".jpg";
        File imageFile = new File(dir, fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Registering the file path and broadcasting a media scan make the new file show up in
            // the gallery.
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", imageFile.getAbsolutePath());
            contentValues.put("mime_type", "image/jpeg");
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imageFile)));
        } catch (IOException e) {
            e.printStackTrace();
            // IO failures are wrapped unchecked, as in the MediaStore route.
            throw new RuntimeException(e);
        }
    }

    private final void saveToMediaStore(Context context, Bitmap bitmap, String title) {
        String packageName = context.getPackageName();
        ContentValues contentValues = new ContentValues();
        // The display name is the bare title, and the MIME type marks the entry as a JPEG.
        contentValues.put("_display_name", title);
        contentValues.put("mime_type", "image/jpeg");
        contentValues.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + packageName);
        // The record is inserted as pending so other apps do not see a half-written image; it is
        // set back to 0 only after the bytes are written.
        contentValues.put("is_pending", 1);
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (uri != null) {
            try {
                OutputStream outputStream = contentResolver.openOutputStream(uri);
                if (outputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.close();
                    contentValues.clear();
                    contentValues.put("is_pending", 0);
                    contentResolver.update(uri, contentValues, null, null);
                    return;
                }
                throw new RuntimeException("Failed to open output stream.");
            } catch (IOException e) {
                // A failed write deletes the pending record so no empty entry stays behind, then
                // rethrows.
                contentResolver.delete(uri, null, null);
                throw new RuntimeException(e);
            }
        } else {
            throw new RuntimeException("Failed to create new MediaStore record.");
        }
    }

    public final void saveBitmap(Context context, Bitmap bitmap, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(title, "title");
        // relative_path and is_pending exist in MediaStore from API 29 on.
        if (Build.VERSION.SDK_INT >= 29) {
            saveToMediaStore(context, bitmap, title);
        } else {
            saveToExternalDirectory(context, bitmap, title);
        }
    }
}
