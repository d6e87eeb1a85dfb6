/*
 * Draws a splash animation where two discs slide from the view's ends toward its center and, once
 * they overlap, are blended with PorterDuff modes and gradients. start() runs an ObjectAnimator
 * that moves progress from 0 to 1 through setProgress, each call redrawing the view, and onDraw
 * places both circles from progress and the current size. The AnimatorListener hears of the finish
 * 200 ms after the end, or at once on cancel.
 */
package com.mobile.kadian.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.files.ScreenUtils;

public class SplashAnimationView extends View implements Animator.AnimatorListener {
    private final long DURATION = 800;
    private Paint mPaint;
    private final int defaultColor = 0xff46e9ff;
    private float progress = 0;
    private AnimatorListener listener;
    private LinearGradient centerGradient;
    private LinearGradient ringGradient;
    private Xfermode srcOutXFermode;
    private Xfermode dstInXFermode;

    public void setListener(AnimatorListener listener) {
        this.listener = listener;
    }

    public interface AnimatorListener {
        void onAnimationEnd();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * ObjectAnimator in start() finds this setter through the property name "progress", so the
     * name and public access must stay.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public SplashAnimationView(Context context) {
        this(context, null);
    }

    public SplashAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SplashAnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(defaultColor);
        mPaint.setStrokeWidth(ScreenUtils.dp2px(2.0f));
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
    }

    public void start() {
        progress = 0;
        setVisibility(VISIBLE);
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(this, "progress", 0f, 1f);
        objectAnimator.setDuration(DURATION);
        objectAnimator.addListener(this);
        objectAnimator.start();

        srcOutXFermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        dstInXFermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            int h = getHeight();
            int w = getWidth();
            // 随着 progress 从 0 到 1，左右两个圆从两端向中间靠拢
            float circleDistance = (w / 2 - 2 * h / 3);
            // Example for w 300, h 60: circleDistance is 150 - 40 = 110 with integer division, so
            // the centers go from 30 and 270 at progress 0 to 140 and 160 at progress 1.
            float moveWidget = circleDistance * progress;

            float leftCircleCenter = moveWidget + h / 2f;
            float rightCircleCenter = w - moveWidget - h / 2f;
            //绘制两个圆
            mPaint.setShader(null);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(leftCircleCenter, h / 2f, h / 2f, mPaint);
            // The discs overlap once the center gap drops under h; in the example 240 - 220 ×
            // progress < 60, from about progress 0.82.
            if (rightCircleCenter - leftCircleCenter < h) {
                //显示中间区域
                mPaint.setXfermode(srcOutXFermode);
                // SRC_OUT keeps the source only where the destination is transparent, so this
                // inset disc clears the pixels the left disc already covers; the next step
                // repaints that disc.
                canvas.drawCircle(rightCircleCenter, h / 2f, h / 2f - mPaint.getStrokeWidth(), mPaint);

                mPaint.setXfermode(null);
                canvas.drawCircle(leftCircleCenter, h / 2f, h / 2f, mPaint);
                // Each gradient is built on the first overlapping frame from the size at that
                // moment and then reused.
                if (centerGradient == null) {
                    int color = setAlpha(defaultColor, 0);
                    centerGradient = new LinearGradient(w / 2f - h / 3f, h / 2f,
                            w / 2f + h / 3f, h / 2f, new int[]{color, defaultColor}, null, Shader.TileMode.CLAMP);
                }
                // DST_IN scales existing pixels by the source alpha, so inside the right circle
                // the content fades from transparent at w/2 - h/3 to full color at w/2 + h/3.
                mPaint.setXfermode(dstInXFermode);
                mPaint.setShader(centerGradient);
                canvas.drawCircle(rightCircleCenter, h / 2f, h / 2f, mPaint);

                mPaint.setXfermode(null);
                if (ringGradient == null) {
                    int color = setAlpha(defaultColor, 0);
                    ringGradient = new LinearGradient(w / 2f, h / 2f,
                            w / 2f + h / 2f, h / 2f, new int[]{color, defaultColor}, null, Shader.TileMode.CLAMP);
                }
                // This shader stays set for the outline below; the shader is cleared at the top of
                // each frame, so before any overlap the outline is solid.
                mPaint.setShader(ringGradient);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(rightCircleCenter, h / 2f, h / 2f - mPaint.getStrokeWidth(), mPaint);
        } catch (Exception e) {
            //保护代码
        }
    }
    public int setAlpha(int color,int alpha){
        //设置透明度的值要在0和255之间  alpha 的取值范围为0~255
        if (alpha < 0 || alpha >255){
           Log.e("TAG", "alpha must be between 0 and 255."+alpha );
           return color;
        }
        // Replaces the top byte: 0xff46e9ff with alpha 0 gives 0x0046e9ff, the same color fully
        // transparent; out-of-range alpha is logged and the color returned unchanged.
        return (color & 0x00ffffff) | (alpha << 24);
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        //结束时多停留一会
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        }, 200);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
