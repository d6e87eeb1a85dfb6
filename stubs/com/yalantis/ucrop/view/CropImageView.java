// Stand-in for uCrop, PictureSelector's fork (io.github.lucksiege:ucrop), which no registry here
// serves: keeps the image covering the crop rectangle (zoom limited to maxScaleMultiplier times the
// covering scale; the snap back is immediate) and crops the part under the rectangle into the
// output Uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.IOException;
import java.io.OutputStream;

public class CropImageView extends TransformImageView {
    public static final int DEFAULT_MAX_BITMAP_SIZE = 0;
    public static final int DEFAULT_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION = 500;
    public static final float DEFAULT_MAX_SCALE_MULTIPLIER = 10.0f;
    public static final float SOURCE_IMAGE_ASPECT_RATIO = 0f;

    private final RectF cropRect = new RectF();
    private float targetAspectRatio = SOURCE_IMAGE_ASPECT_RATIO;
    private float maxScaleMultiplier = DEFAULT_MAX_SCALE_MULTIPLIER;
    private long imageToWrapCropBoundsAnimDuration = DEFAULT_IMAGE_TO_CROP_BOUNDS_ANIM_DURATION;
    private int maxResultImageSizeX, maxResultImageSizeY;
    CropBoundsChangeListener cropBoundsChangeListener;

    interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float cropRatio);
    }

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        if (bitmap != null && targetAspectRatio == SOURCE_IMAGE_ASPECT_RATIO) {
            targetAspectRatio = bitmap.getWidth() / (float) bitmap.getHeight();
        }
        this.targetAspectRatio = targetAspectRatio;
        if (cropBoundsChangeListener != null && targetAspectRatio > 0) {
            cropBoundsChangeListener.onCropAspectRatioChanged(targetAspectRatio);
        }
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        this.imageToWrapCropBoundsAnimDuration = duration;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    /** The crop rectangle in view coordinates (from the overlay). */
    void setCropRect(RectF rect) {
        cropRect.set(rect);
        setImageToWrapCropBounds();
    }

    @Override
    protected void onImageLaidOut() {
        if (bitmap == null) return;
        if (cropRect.isEmpty()) {
            setTargetAspectRatio(targetAspectRatio);
            if (cropRect.isEmpty()) cropRect.set(0, 0, getWidth(), getHeight());
        }
        currentImageMatrix.reset();
        setImageToWrapCropBounds();
    }

    private float minScale() {
        return Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
    }

    /** Scales the image up to cover the crop rectangle (and down to the zoom limit) and moves it over it. */
    public void setImageToWrapCropBounds() {
        if (bitmap == null || cropRect.isEmpty()) return;
        float min = minScale();
        float scale = getCurrentScale();
        if (scale < min) postScale(min / scale, cropRect.centerX(), cropRect.centerY());
        else if (scale > min * maxScaleMultiplier) postScale(min * maxScaleMultiplier / scale, cropRect.centerX(), cropRect.centerY());
        RectF image = imageRect();
        float dx = image.left > cropRect.left ? cropRect.left - image.left
                : image.right < cropRect.right ? cropRect.right - image.right : 0;
        float dy = image.top > cropRect.top ? cropRect.top - image.top
                : image.bottom < cropRect.bottom ? cropRect.bottom - image.bottom : 0;
        postTranslate(dx, dy);
        setImageMatrix(currentImageMatrix);
    }

    protected RectF imageRect() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        currentImageMatrix.mapRect(rect);
        return rect;
    }

    protected float maxScale() {
        return bitmap == null ? Float.MAX_VALUE : minScale() * maxScaleMultiplier;
    }

    public void cropAndSaveImage(Bitmap.CompressFormat compressFormat, int compressQuality, BitmapCropCallback callback) {
        if (bitmap == null) {
            callback.onCropFailure(new IllegalStateException("The image is not loaded yet"));
            return;
        }
        setImageToWrapCropBounds();
        Matrix inverse = new Matrix();
        currentImageMatrix.invert(inverse);
        RectF source = new RectF(cropRect);
        inverse.mapRect(source);
        Bitmap image = bitmap;
        Uri output = getImageOutputUri();
        EXECUTOR.execute(() -> {
            try {
                int x = Math.max(0, Math.round(source.left));
                int y = Math.max(0, Math.round(source.top));
                int w = Math.min(image.getWidth() - x, Math.round(source.width()));
                int h = Math.min(image.getHeight() - y, Math.round(source.height()));
                Bitmap cropped = Bitmap.createBitmap(image, x, y, w, h);
                if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0
                        && (w > maxResultImageSizeX || h > maxResultImageSizeY)) {
                    float s = Math.min(maxResultImageSizeX / (float) w, maxResultImageSizeY / (float) h);
                    cropped = Bitmap.createScaledBitmap(cropped, Math.round(w * s), Math.round(h * s), true);
                }
                try (OutputStream out = getContext().getContentResolver().openOutputStream(output)) {
                    if (out == null) throw new IOException("Cannot write " + output);
                    cropped.compress(compressFormat, compressQuality, out);
                }
                int width = cropped.getWidth(), height = cropped.getHeight();
                MAIN.post(() -> callback.onBitmapCropped(output, x, y, width, height));
            } catch (IOException | RuntimeException e) {
                MAIN.post(() -> callback.onCropFailure(e));
            }
        });
    }
}
