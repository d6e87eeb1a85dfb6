/*
 * Draws a ring with a progress arc over it. The constructor sets up stroke paints 6 dp wide.
 * onSizeChanged fits a square rect in the view, inset by half the stroke, and onDraw sweeps 360 *
 * progress / progressMax degrees starting at -90, which is twelve o'clock. Setters clamp or
 * validate their value and then invalidate.
 */
package com.mobile.kadian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular bar: a background ring and a progress arc from the top, progress 0 to progressMax
 * (100 by default).
 */
public class CircularProgressBar extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private float progressMax = 100f;
    private float barWidth;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barWidth = 6 * context.getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(barWidth);
        backgroundPaint.setColor(0x33FFFFFF);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(barWidth);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);
        foregroundPaint.setColor(Color.WHITE);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamped against the max in force now; setProgressMax does not re-clamp a progress
        // already stored.
        this.progress = Math.max(0f, Math.min(progressMax, progress));
        invalidate();
    }

    public float getProgressMax() {
        return progressMax;
    }

    public void setProgressMax(float progressMax) {
        // Zero or negative falls back to 100, which keeps the division in onDraw away from zero.
        this.progressMax = progressMax > 0 ? progressMax : 100f;
        invalidate();
    }

    public void setProgressBarColor(int color) {
        foregroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting by half the stroke keeps the ring inside the view: at density 2 the bar is 12
        // px, and a 200 x 100 view gives rect (56, 6, 144, 94).
        float half = barWidth / 2f;
        float size = Math.min(w, h);
        float left = (w - size) / 2f;
        float top = (h - size) / 2f;
        rect.set(left + half, top + half, left + size - half, top + size - half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(rect, backgroundPaint);
        // Progress 25 of 100 sweeps 90 degrees, from twelve to three o'clock.
        canvas.drawArc(rect, -90f, 360f * progress / progressMax, false, foregroundPaint);
    }
}
