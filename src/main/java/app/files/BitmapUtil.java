/*
 * Static Bitmap helpers: decoding from files or Base64 with optional downsampling and EXIF
 * rotation, JPEG compression toward a byte budget, scaling and fitting, rounded corners, PNG
 * saving and recycling. The file decoders check the path with FileUtils2.isPathExists, get degrees
 * from readExifRotation, and rotate with a Matrix only when those degrees are nonzero. Many
 * methods catch exceptions and return null, or the input bitmap, rather than throw. The methods
 * from isBitmapEnable onward only forward to the earlier methods under other names.
 */
package app.files;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.util.Base64;

import com.mobile.kadian.view.bean.BgRectF;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BitmapUtil {
    /**
     * Malformed Base64 throws inside the try and yields null. Bytes that do not form an image also
     * give null, from decodeByteArray.
     */
    public static Bitmap decodeBase64Bitmap(String basse64Str) {
        try {
            byte[] bytes = Base64.decode(basse64Str, 0);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Doubles the sample size while both halved dimensions, divided by it, still reach their
     * limits. Example: 4000x3000 with 1000x1000 halves to 2000x1500; factor 1 passes both tests,
     * and at factor 2, 750 < 1000 stops the loop, so 2 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int sampleSize = 1;
        if (width > maxWidth || height > maxHeight) {
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            while (halfWidth / sampleSize >= maxWidth && halfHeight / sampleSize >= maxHeight) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    /**
     * Encodes JPEG from quality 100 down in steps of 10 until the size is at most 80% of
     * targetMaxSize or quality reaches 0, then decodes the last encode into a new Bitmap. Example:
     * targetMaxSize 100000 sets an 80000-byte goal, and the lowest quality tried is 10.
     */
    public static Bitmap compressToSize(Bitmap bitmap, long targetMaxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        long targetSize = (long) (targetMaxSize * 0.8f);

        do {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        } while (baos.size() > targetSize && quality > 0);

        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bais, null, options);
        
        // The re-encoded JPEG has the source's own width and height, and those are also the limits
        // here, so this evaluates to 1 and the decode keeps full size.
        options.inSampleSize = calculateInSampleSize(options, bitmap.getWidth(), bitmap.getHeight());
        options.inJustDecodeBounds = false;
        
        // Rewinds the in-memory stream to its start, so the full decode reads the same bytes the
        // bounds pass consumed.
        bais.reset();
        return BitmapFactory.decodeStream(bais, null, options);
    }

    /**
     * Encodes at quality 100, then re-encodes 10 lower at a time while the output exceeds 80% of
     * targetMaxSize. The bitmap is recycled only after the final encode. DEFAULT flags put line
     * breaks in the Base64 text, and any exception returns null.
     */
    public static String bitmapToBase64(Bitmap bitmap, long targetMaxSize, boolean recycle) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            
            long targetSize = (long) (targetMaxSize * 0.8f);
            while (baos.toByteArray().length > targetSize) {
                baos.reset();
                quality -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                // Tested after the encode, so quality 10 is the last one tried, and the result may
                // still be over the goal.
                if (quality <= 10) break;
            }

            if (recycle) recycleBitmap(bitmap);
            return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Both sides use the same factor and are truncated; a factor that truncates a side to 0 makes
     * createScaledBitmap throw. The source is recycled only when asked, when a different object
     * came back, and when it is not already recycled.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale, boolean recycle) {
        int scaledWidth = (int)(bitmap.getWidth() * scale);
        int scaledHeight = (int)(bitmap.getHeight() * scale);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        if (recycle && scaledBitmap != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return scaledBitmap;
    }

    /**
     * Landscape sources take targetMaxWidth as their width; portrait and square ones take
     * targetMaxHeight as their height. The other side keeps the aspect ratio and is not compared
     * with its own limit. Example: 4000x3000 with 1080x1920 gives 1080x810. Smaller sources are
     * scaled up.
     */
    public static Bitmap scaleBitmapFit(Bitmap bitmap, int targetMaxWidth, int targetMaxHeight, boolean recycle) {
        int targetWidth, targetHeight;
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        
        if (originalWidth > originalHeight) {
            targetWidth = targetMaxWidth;
            targetHeight = (int)(originalHeight * (targetMaxWidth * 1.0f/originalWidth));
        } else {
            targetHeight = targetMaxHeight;
            targetWidth = (int)(originalWidth * (targetMaxHeight * 1.0f/originalHeight));
        }
        
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        if (recycle && scaledBitmap != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return scaledBitmap;
    }

    /**
     * A missing path gives null. Otherwise the file is decoded at full size; a nonzero EXIF
     * rotation returns a rotated copy and recycles the first decode. A failed decode makes
     * createBitmap throw, which is caught and returns null.
     */
    public static Bitmap decodeFileRotated(String filePath) {
        try {
            if (!FileUtils2.isPathExists(filePath)) return null;
            
            int orientation = readExifRotation(filePath);
            if (orientation == 0) {
                return BitmapFactory.decodeFile(filePath);
            }
            
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            Matrix matrix = new Matrix();
            matrix.preRotate(orientation);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            recycleBitmap(bitmap);
            return rotatedBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same flow as decodeFileRotated, but decoding goes through decodeFileScaled, with the int
     * limits widened to float. A null from that decode ends as null either way.
     */
    public static Bitmap decodeFileRotatedScaled(String filePath, int maxWidth, int maxHeight) {
        try {
            if (!FileUtils2.isPathExists(filePath)) return null;
            
            int orientation = readExifRotation(filePath);
            if (orientation == 0) {
                return decodeFileScaled(filePath, maxWidth, maxHeight);
            }
            
            Bitmap bitmap = decodeFileScaled(filePath, maxWidth, maxHeight);
            Matrix matrix = new Matrix();
            matrix.preRotate(orientation);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            recycleBitmap(bitmap);
            return rotatedBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Samples only when the pixel count exceeds targetWidth*targetHeight. Both sides are divided
     * by the larger target side, and the larger quotient is rounded up to give inSampleSize.
     * Example: 4000x3000 with 1080x1920: 12,000,000 > 2,073,600; 4000/1920 is about 2.08 and
     * 3000/1920 about 1.56, so the sample size is 3.
     */
    public static Bitmap decodeFileScaled(String filePath, float targetWidth, float targetHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            
            if (options.outWidth * options.outHeight > targetWidth * targetHeight) {
                float scaleX = options.outWidth / Math.max(targetWidth, targetHeight);
                float scaleY = options.outHeight / Math.max(targetWidth, targetHeight);
                float scale = Math.max(scaleX, scaleY);
                options.inJustDecodeBounds = false;
                // (int) drops the fraction; when a fraction was dropped the value is bumped by
                // one, so this is a ceiling.
                options.inSampleSize = (int) (scale > (int) scale ? (int) (scale + 1) : scale);
                return BitmapFactory.decodeFile(filePath, options);
            }
            // The image fits, so inSampleSize keeps its default and the decode is full size.
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads only the header dimensions and returns them as a BgRectF from (0,0) to
     * (outWidth,outHeight); a missing path gives null.
     */
    public static BgRectF getBitmapBounds(String filePath) {
        try {
            if (!FileUtils2.isPathExists(filePath)) return null;
            
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            return new BgRectF(0, 0, options.outWidth, options.outHeight);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Center-crops the largest square from source, stretches it onto a new width x height
     * ARGB_8888 bitmap, and clips to a rounded rectangle so the corners stay transparent. Example:
     * an 800x600 source crops (100,0)-(700,600). The source is not recycled.
     */
    public static Bitmap createRoundedBitmap(Bitmap source, int width, int height, float cornerRadius) {
        if (source == null) return null;
        
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int sourceSize = Math.min(source.getWidth(), source.getHeight());
        
        Rect srcRect = new Rect(
            source.getWidth() / 2 - sourceSize / 2,
            source.getHeight() / 2 - sourceSize / 2,
            source.getWidth() / 2 + sourceSize / 2,
            source.getHeight() / 2 + sourceSize / 2
        );
        RectF dstRect = new RectF(0, 0, output.getWidth(), output.getHeight());
        
        Canvas canvas = new Canvas(output);
        Path path = new Path();
        path.addRoundRect(dstRect, cornerRadius, cornerRadius, Path.Direction.CCW);
        canvas.clipPath(path);
        canvas.drawBitmap(source, srcRect, dstRect, new Paint());
        return output;
    }

    /**
     * Returns degrees, not the raw tag. A missing file, a read error or an absent tag (defaulting
     * to normal) all give 0, which callers treat as no rotation.
     */
    private static int readExifRotation(String path) {
        try {
            if (!FileUtils2.isPathExists(path)) {
                return 0;
            }
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            return exifOrientationToDegrees(orientation);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * EXIF orientation 6, 3 and 8 map to 90, 180 and 270 degrees; every other value gives 0.
     */
    private static int exifOrientationToDegrees(int orientation) {
        if (orientation == 6) {
            return 90;
        }
        if (orientation == 3) {
            return 180;
        }
        return orientation == 8 ? 270 : 0;
    }
    /**
     * Paints an opaque rounded rectangle with radius dp2px(8) on a transparent canvas the size of
     * the bitmap, then draws the bitmap so its pixels survive only inside that shape. Any
     * exception returns the original bitmap instead of a copy.
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap) {
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final Rect rect2 = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(rect2);

            final float roundPx = ScreenUtils.dp2px(8.0F);

            paint.setAntiAlias(true);
            // Clearing to fully transparent keeps everything outside the rounded shape clear in
            // the output.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.BLACK);

            // 按照指定的圆角半径绘制
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            // Must be set after the shape is drawn: SRC_IN keeps source pixels only where the
            // destination already has alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            // 绘制原图
            canvas.drawBitmap(bitmap, rect2, rect, paint);

            return output;
        } catch (Exception e) {
            return bitmap;
        }
    }

    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Returns true only when this call did the recycling; null or already recycled input gives
     * false.
     */
    public static boolean recycleBitmap(Bitmap bitmap) {
        try {
            if (isValid(bitmap)) {
                bitmap.recycle();
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Creates or overwrites the file at path. PNG is lossless, so the quality value 100 has no
     * effect. A null bitmap or an exception while opening or writing returns false; a failure
     * while closing is only printed and still returns true.
     */
    public static boolean saveBitmapPng(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * From here on each method is an alias that passes its arguments unchanged to one of the
     * methods above.
     */
    public static boolean isBitmapEnable(Bitmap bitmap) {
        return isValid(bitmap);
    }

    public static Bitmap decodeBitmapCorrectOri(String filePath) {
        return decodeFileRotated(filePath);
    }

    public static Bitmap decodeAbsSizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight, boolean recycle) {
        return scaleBitmapFit(bitmap, maxWidth, maxHeight, recycle);
    }

    public static String compressToBase64(Bitmap bitmap, long targetMaxSize, boolean recycle) {
        return bitmapToBase64(bitmap, targetMaxSize, recycle);
    }

    public static Bitmap compressBitmap(Bitmap bitmap, long targetMaxSize) {
        return compressToSize(bitmap, targetMaxSize);
    }

    public static Bitmap base64ToBitmap(String base64) {
        return decodeBase64Bitmap(base64);
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return saveBitmapPng(bitmap, path);
    }

    public static BgRectF decodeResSize(String filePath) {
        return getBitmapBounds(filePath);
    }

    public static Bitmap loadBitmap(String filePath) {
        return decodeFileRotated(filePath);
    }

    public static String compressToString(Bitmap bitmap, long targetMaxSize, boolean recycle) {
        return bitmapToBase64(bitmap, targetMaxSize, recycle);
    }

    /**
     * Overloaded by arity: four arguments fit to limits through scaleBitmapFit, and three
     * arguments scale by a factor.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight, boolean recycle) {
        return scaleBitmapFit(bitmap, maxWidth, maxHeight, recycle);
    }

    public static Bitmap decodeFile(String filePath) {
        return decodeFileRotated(filePath);
    }

    public static String compress(Bitmap bitmap, long targetMaxSize, boolean recycle) {
        return bitmapToBase64(bitmap, targetMaxSize, recycle);
    }

    public static Bitmap scale(Bitmap bitmap, int maxWidth, int maxHeight, boolean recycle) {
        return scaleBitmapFit(bitmap, maxWidth, maxHeight, recycle);
    }
}
