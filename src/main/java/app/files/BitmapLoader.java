/*
 * Loads an image from a content or file Uri as a downsampled Bitmap, turns it upright from its
 * EXIF orientation and returns a horizontally mirrored copy. decodeUriScaled drives the path: a
 * bounds-only decode feeds calculateSampleSize, a second stream does the real decode, the EXIF tag
 * comes from the file path or from a third stream, then fixOrientation and flipHorizontal run in
 * that order. The Uri may be opened up to three times, so its content must be the same on each
 * open. Checked IOExceptions leave decodeUriScaled unchecked through sneakyThrow.
 */
package app.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoader {
    /**
     * Single shared instance; the private constructor keeps other code from creating more.
     */
    public static final BitmapLoader instance = new BitmapLoader();
    private BitmapLoader() {

    }

    /**
     * Starts from the smaller of the rounded height and width ratios, then raises it until the
     * decoded pixel count is at most twice reqWidth*reqHeight. Example: 4000x3000 against
     * 1024x1024 gives ratios 3 and 4, so it starts at 3; 12,000,000/9 is about 1,333,333, under
     * 2,097,152, so 3 is returned. An image within both limits gets 1.
     */
    private final int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int sampleSize = 1;
        if (outHeight > reqHeight || outWidth > reqWidth) {
            float height = outHeight;
            float width = outWidth;
            int heightRatio = Math.round(height / reqHeight);
            int widthRatio = Math.round(width / reqWidth);
            if (heightRatio < widthRatio) {
                widthRatio = heightRatio;
            }
            float totalPixels = width * height;
            float maxPixels = reqWidth * reqHeight * 2.0F;
            // A ratio that rounded to 0 makes the quotient infinite, so the loop lifts it to at
            // least 1. Example: 1030x10 gives ratios 0 and 1, and the loop returns 1.
            while (totalPixels / (widthRatio * widthRatio) > maxPixels) {
                widthRatio++;
            }
            sampleSize = widthRatio;
        }
        return sampleSize;
    }

    /**
     * Returns a filtered, rotated copy and recycles the input, so callers must not use img after
     * this call.
     */
    private final Bitmap rotateBitmap(Bitmap img, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float) degrees);
        Bitmap createBitmap = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(img, 0, 0, …img.height, matrix, true)");
        img.recycle();
        return createBitmap;
    }

    /**
     * Used for file and scheme-less Uris, where getPath names a readable file; a missing
     * Orientation tag counts as 1, which means no rotation.
     */
    private final Bitmap fixOrientation(Bitmap img, Uri imguri) throws IOException {
        Object bitsPerSampleRgb = ExifInterface.BITS_PER_SAMPLE_RGB;
        String path = imguri.getPath();
        // A Uri with no path fails here before ExifInterface is built.
        kotlin.jvm.internal.Intrinsics.checkNotNull(path);
        return fixOrientation(img, new ExifInterface(path).getAttributeInt("Orientation", 1));
    }

    /**
     * Maps EXIF orientation 3, 6 and 8 to rotations of 180, 90 and 270 degrees; any other value
     * returns img itself, not recycled.
     */
    private final Bitmap fixOrientation(Bitmap img, int orientation) {
        switch (orientation) {
            case 3:
                return rotateBitmap(img, 180);
            case 6:
                return rotateBitmap(img, 90);
            case 8:
                return rotateBitmap(img, 270);
            default:
                return img;
        }
    }

    /**
     * Scaling x by -1 mirrors left to right. Unlike rotateBitmap, the source is not recycled, so
     * the caller still owns bmp.
     */
    public final Bitmap flipHorizontal(Bitmap bmp) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bmp, "bmp");
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(-1.0f, 1.0f);
        Bitmap createBitmap = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(bmp, 0, 0, w, h, matrix, true)");
        return createBitmap;
    }

    public final Bitmap decodeUriScaled(Context context, Uri uri) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            BitmapFactory.Options options = new BitmapFactory.Options();

            // The bounds pass fills outWidth and outHeight without allocating pixels, so the
            // sample size is chosen before any real decode.
            options.inJustDecodeBounds = true;

            kotlin.jvm.internal.Intrinsics.checkNotNull(uri);
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            kotlin.jvm.internal.Intrinsics.checkNotNull(openInputStream);
            BitmapFactory.decodeStream(openInputStream, null, options);
            openInputStream.close();

            // 自动计算最优采样率
            options.inSampleSize = calculateSampleSize(options, 1024, 1024);
            // Must be cleared, or the second decode would again return only bounds and no bitmap.
            options.inJustDecodeBounds = false;

            // 重新获取输入流解码
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            kotlin.jvm.internal.Intrinsics.checkNotNull(inputStream);

            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            } finally {
                inputStream.close();
            }
            // A stream the decoder cannot read yields null and fails here.
            kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap);

            Bitmap fixed;
            // Content Uris have no file path to read EXIF from, so a third stream is opened for
            // them instead.
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                fixed = fixOrientation(bitmap, uri);
            } else {
                InputStream exifStream = context.getContentResolver().openInputStream(uri);
                kotlin.jvm.internal.Intrinsics.checkNotNull(exifStream);
                try {
                    fixed = fixOrientation(bitmap, new ExifInterface(exifStream).getAttributeInt("Orientation", 1));
                } finally {
                    exifStream.close();
                }
            }

            kotlin.jvm.internal.Intrinsics.checkNotNull(fixed);
            // Mirroring is the last step. When no rotation was needed, fixed is the same object as
            // the decoded bitmap.
            Bitmap flipped = flipHorizontal(fixed);

            return flipped;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is not checked at runtime, so thrown propagates with its own type; the
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
