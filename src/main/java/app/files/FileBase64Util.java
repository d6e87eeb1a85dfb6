/*
 * Converts between Base64 text and binary data: Base64 text into a decoded Bitmap, and a file's
 * bytes into Base64 text with default flags. Both methods print the exceptions they catch and
 * return null in those cases.
 */
package app.files;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;

public abstract class FileBase64Util {

    /**
     * Only malformed Base64, which throws IllegalArgumentException, is caught here. Bytes that do
     * not form an image give null from the decoder.
     */
    public static Bitmap decodeBase64ToBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null or empty path gives null at once. The buffer is sized from available() and filled by
     * a single read() call. Any exception leaves base64Data null, and that null is returned.
     */
    public static String encodeFileToBase64(String videoPath) {
        if (TextUtils.isEmpty(videoPath)){
            return null;
        }
        FileInputStream fis = null;
        String base64Data = null;
        try {
            // 第一步：读取文件为字节数组
            fis = new FileInputStream(videoPath);
            int length = fis.available();
            byte[] buffer = new byte[length];
            fis.read(buffer);
            // 第二步：将字节数组转换为Base64编码
            base64Data = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64Data;
    }
}
