/*
 * Drawable that draws a bitmap at its own pixel size, centered in the canvas. It does this by
 * cancelling the canvas's current scale and translation. Its minimum width and height are the
 * bitmap's dimensions, which are read once in the constructor.
 */
package widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class CenterCropDrawable extends Drawable {

    private final Bitmap bitmap;
    private final int width;
    private final int height;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] matrixValues = new float[9];

    public CenterCropDrawable(Resources resources, int resourceId) {
        this(BitmapFactory.decodeResource(resources, resourceId));
    }

    public CenterCropDrawable(Bitmap bitmap) {
        height = bitmap.getHeight();
        width = bitmap.getWidth();
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        // drawBitmap combines this matrix with the canvas matrix. Inverting the scale and
        // offsetting the translation therefore give screen x = x + (canvasWidth - width) / 2. For
        // example, with canvas 1080, bitmap 800, scale 2 and translate 100, the new translate is
        // 20, so screen x = x + 2*20 + 100 = x + 140.
        Matrix matrix = canvas.getMatrix();
        matrix.getValues(matrixValues);
        // The subtraction and halving use integer division, so an odd size difference rounds
        // toward zero. The skew entries keep their values from the canvas matrix.
        matrixValues[Matrix.MTRANS_X] = ((canvas.getWidth() - width) / 2 - matrixValues[2]) / matrixValues[0];
        matrixValues[Matrix.MTRANS_Y] = ((canvas.getHeight() - height) / 2 - matrixValues[5]) / matrixValues[4];
        matrixValues[Matrix.MSCALE_X] = 1f / matrixValues[0];
        matrixValues[Matrix.MSCALE_Y] = 1f / matrixValues[4];
        matrix.setValues(matrixValues);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public int getMinimumHeight() {
        return height;
    }

    @Override
    public int getMinimumWidth() {
        return width;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
