/*
 * Has two drawing modes, chosen by spinning. While spinning, onDraw advances a quarter-circle arc
 * by elapsed time and requests the next animation frame, so the wheel runs off its own redraws
 * with no timer. Otherwise it draws a still arc of progress * 360 degrees from the top. spin() and
 * setProgress switch between the modes, and a rim ring is drawn under both.
 */
package com.mobile.kadian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Material-style progress wheel: spin() turns an arc endlessly, setProgress(0..1) draws that part
 * of the circle instead.
 */
public class ProgressWheel extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private final float barWidth;
    private boolean spinning;
    private float progress;
    private float spinAngle;
    private long lastTime;
    /** degrees per second while spinning */
    private final float spinSpeed = 230f;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barWidth = 4 * context.getResources().getDisplayMetrics().density;
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setColor(Color.WHITE);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(0x33FFFFFF);
    }

    public void spin() {
        spinning = true;
        // Resetting the clock keeps the first frame from adding the time spent stopped to the
        // angle.
        lastTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        invalidate();
    }

    public boolean isSpinning() {
        return spinning;
    }

    /** progress from 0 to 1; stops spinning */
    public void setProgress(float progress) {
        spinning = false;
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        // -1 marks spinning, since progress has no meaning then.
        return spinning ? -1 : progress;
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2f;
        // Bounds sit a whole bar width inside the padded square; a 100 x 100 view without padding
        // and an 8 px bar gives (8, 8, 92, 92).
        circleBounds.set(left + barWidth, top + barWidth, left + size - barWidth, top + size - barWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
        if (spinning) {
            long now = SystemClock.uptimeMillis();
            // The angle grows by elapsed ms times 230 / 1000, so a 16 ms frame adds 3.68 degrees,
            // and it wraps at 360 so the float stays small.
            spinAngle = (spinAngle + (now - lastTime) * spinSpeed / 1000f) % 360;
            lastTime = now;
            canvas.drawArc(circleBounds, spinAngle - 90, 90, false, barPaint);
            // Schedules the next frame; the chain ends once spinning is false, because the else
            // branch posts nothing.
            postInvalidateOnAnimation();
        } else {
            // setProgress(0.25f) draws 90 degrees clockwise from twelve o'clock.
            canvas.drawArc(circleBounds, -90, progress * 360, false, barPaint);
        }
    }
}
