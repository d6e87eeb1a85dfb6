/*
 * Converts images to and from Base64 text using Android's Base64 with DEFAULT flags, whose output
 * contains line breaks. One method encodes an image file's raw bytes, another encodes a Bitmap as
 * JPEG, and a third decodes Base64 back into a Bitmap. An empty path, an I/O failure or malformed
 * Base64 produces null rather than an exception.
 */
package com.mobile.kadian.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageBase64Util {
    //图片转成64字符串
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }else{
            FileInputStream inputStream = null;
            try {
                // 读取图片字节数组
                inputStream = new FileInputStream(path);
                // The file bytes are encoded untouched rather than decoded as an image, so the
                // file's own format survives in the Base64 text.
                byte[] data = new byte[inputStream.available()];
                inputStream.read(data);
                // 对字节数组Base64编码
                return Base64.encodeToString(data, Base64.DEFAULT);
            }catch (Exception e) {
                e.printStackTrace();
            }finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    //将转base64的字符串生成图片
    public static Bitmap base64ToFile(String base64Str) {
        byte[] decoded;
        try {
            decoded = Base64.decode(base64Str, Base64.DEFAULT);
            // decodeByteArray gives null for bytes that are not a supported image, so null here
            // can mean either bad Base64 or a non-image payload.
            return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        // Stays null when the bitmap is null.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // 100 is the highest JPEG quality; JPEG has no alpha channel, so transparent areas
                // are lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // compressed bytes.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
