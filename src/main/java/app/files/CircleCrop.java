/*
 * Glide bitmap transformation that first crops the image to a circle with Glide's
 * TransformationUtils, then redraws that result into an ARGB_8888 bitmap clipped to a rounded
 * rectangle. The corner radius is turned from dp to pixels once, in the constructor, and kept per
 * instance; transform passes the circle to cropCircle, which does the drawing.
 */
package app.files;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;

public class CircleCrop extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    /**
     * Per instance, so each transformation keeps its own radius.
     */
    private float radius = 0.0f;
    public CircleCrop(int radius) {
        // Scales by display density, e.g. radius 8 at density 2.75 gives 22 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        final Bitmap toReuse = com.bumptech.glide.load.resource.bitmap.TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        return cropCircle(pool, toReuse);
    }

    private Bitmap cropCircle(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // 新建一个空的Bitmap作为画布
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Falls back to a new bitmap of the source size when the pool hands back none.
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // 抗锯齿
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The shader maps source pixels one to one over the full bounds, so only pixels inside the
        // rounded rectangle are painted.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }
}
