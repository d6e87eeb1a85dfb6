/*
 * Produces JPEG bytes from an image file, aiming for a longer side of at most maxSize and a size
 * within maxBytes. compressFileToBytes reads the bounds, downsamples by a power of two from
 * calculateSampleSizeByMax, scales exactly with scaleDownBitmap, then re-encodes at falling
 * quality.
 */
package app.files;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public final class ImageCompressor {
    public static final ImageCompressor instance = new ImageCompressor();

    private ImageCompressor() {

    }

    /**
     * Returns the first power of two at which either halved side, divided by it, drops below
     * maxSize. Example: 4000x3000 with 1024 halves to 2000x1500; factor 1 keeps both at or above
     * 1024, and at factor 2, 1000 < 1024 stops the loop, so the decode is 2000x1500.
     */
    private final int calculateSampleSizeByMax(BitmapFactory.Options options, int maxSize) {
        int current;
        int width = options.outWidth;
        int height = options.outHeight;
        int sampleSize = 1;
        if (width > maxSize || height > maxSize) {
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            int next = 1;
            while (true) {
                current = next;
                if (halfWidth / next < maxSize || halfHeight / next < maxSize) {
                    break;
                }
                next = current * 2;
            }
            sampleSize = current;
        }
        return sampleSize;
    }

    /**
     * Scales the longer side to exactly targetMaxSize and keeps the aspect ratio; an image already
     * within it is returned as is. Example: 2000x1500 with 1024 gives a scale of 1.953125 and
     * 1024x768.
     */
    private final Bitmap scaleDownBitmap(Bitmap bitmap, int targetMaxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int max = kotlin.ranges.RangesKt.coerceAtLeast(width, height);
        float scale = (float) max / (float) targetMaxSize;
        if (scale <= 1.0d) {
            return bitmap;
        }
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (((float) width) / scale), (int) (((float) height) / scale), true);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createScaledBitmap, "createScaledBitmap(bitma…idth, scaledHeight, true)");
        return createScaledBitmap;
    }

    /**
     * Downsamples, scales to maxSize, then lowers JPEG quality until within maxBytes. The returned
     * bytes are those of the last size-checked encode.
     */
    public final byte[] compressFileToBytes(String filePath, int maxSize, int maxBytes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filePath, "filePath");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateSampleSizeByMax(options, maxSize);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // A file the decoder cannot read returns null and fails here.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        Bitmap bitmapScaled = scaleDownBitmap(bitmap, maxSize);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmapScaled.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

        int quality = 100;
        // When the limit is never met, the loop goes down to quality 0, and that last encode is
        // returned even if it is still over maxBytes.
        while (byteArrayOutputStream.toByteArray().length > maxBytes && quality > 0) {
            quality -= 10;

            // A new stream on each pass holds only the latest encode; reusing the old one would
            // append encodes together.
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmapScaled.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
        }
        return byteArrayOutputStream.toByteArray();
    }
}
