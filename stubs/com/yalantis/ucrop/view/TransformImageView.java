// Stand-in for uCrop, PictureSelector's fork (io.github.lucksiege:ucrop), which no registry here
// serves: an ImageView that loads its image from a Uri (decoded in the background, down-sampled to
// maxBitmapSize) and shows it through a matrix that can be scaled and moved.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TransformImageView extends AppCompatImageView {
    protected static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final Matrix currentImageMatrix = new Matrix();
    protected TransformImageListener transformImageListener;
    protected Bitmap bitmap;
    private int maxBitmapSize;
    private Uri imageInputUri;
    private Uri imageOutputUri;

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        /**
         * Never called by this stub, which has no rotation at all; uCrop's TransformImageView
         * calls it from postRotate with the image matrix's new angle.
         */
        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        this.transformImageListener = listener;
    }

    public int getMaxBitmapSize() {
        if (maxBitmapSize <= 0) {
            DisplayMetrics m = getResources().getDisplayMetrics();
            maxBitmapSize = (int) Math.sqrt(Math.pow(m.widthPixels, 2) + Math.pow(m.heightPixels, 2));
        }
        return maxBitmapSize;
    }

    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    public Uri getImageInputUri() {
        return imageInputUri;
    }

    public Uri getImageOutputUri() {
        return imageOutputUri;
    }

    public void setImageUri(Uri imageUri, Uri outputUri, boolean isUseCustomLoaderBitmap) {
        this.imageInputUri = imageUri;
        this.imageOutputUri = outputUri;
        int maxSize = getMaxBitmapSize();
        EXECUTOR.execute(() -> {
            try {
                Bitmap decoded = decode(imageUri, maxSize);
                MAIN.post(() -> {
                    bitmap = decoded;
                    setImageBitmap(decoded);
                    if (getWidth() > 0) onImageLaidOut(); else post(this::onImageLaidOut);
                    if (transformImageListener != null) transformImageListener.onLoadComplete();
                });
            } catch (IOException | RuntimeException e) {
                MAIN.post(() -> {
                    if (transformImageListener != null) transformImageListener.onLoadFailure(e);
                });
            }
        });
    }

    /**
     * The EXIF orientation is never read, so a photo stored sideways shows as stored; uCrop's
     * loader rotates or mirrors the decoded bitmap to match its EXIF tag.
     */
    private Bitmap decode(Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (options.outWidth / options.inSampleSize > maxSize || options.outHeight / options.inSampleSize > maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            if (decoded == null) throw new IOException("Cannot decode " + uri);
            return decoded;
        }
    }

    /** Called once the image is set and the view has its size. */
    protected void onImageLaidOut() {
    }

    public float getCurrentScale() {
        float[] values = new float[9];
        currentImageMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale == 0) return;
        currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
        setImageMatrix(currentImageMatrix);
        if (transformImageListener != null) transformImageListener.onScale(getCurrentScale());
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX == 0 && deltaY == 0) return;
        currentImageMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(currentImageMatrix);
    }
}
