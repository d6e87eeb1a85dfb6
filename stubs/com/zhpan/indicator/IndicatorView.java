// Stand-in for ViewPagerIndicator (io.github.zhpanvip:viewpagerindicator), which no registry here
// serves: draws one mark per page (circles for style 0, rounded bars otherwise), the current one in
// the checked colour and width.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zhpan.indicator.base.BaseIndicatorView;

public class IndicatorView extends BaseIndicatorView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int normalColor = 0xFF8C18FF;
    private int checkedColor = 0xFF8C6C6C;
    private float normalWidth;
    private float checkedWidth;
    private float sliderHeight;
    private float sliderGap;
    private int style;
    private int slideMode;
    private int orientation;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        normalWidth = checkedWidth = sliderHeight = sliderGap = 8 * dp;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    public void setSliderWidth(float sliderWidth) {
        setSliderWidth(sliderWidth, sliderWidth);
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
    }

    public void setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
    }

    public void setSliderGap(float sliderGap) {
        this.sliderGap = sliderGap;
    }

    /**
     * The slide mode is stored but never read, so the checked mark jumps straight to the new page;
     * in ViewPagerIndicator the mode sets how the mark moves between pages while they scroll.
     */
    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public void setIndicatorStyle(int style) {
        this.style = style;
    }

    /** Only the horizontal orientation (0), the one callers set, is drawn. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize == 0 ? 0
                : (int) Math.ceil(normalWidth * (pageSize - 1) + checkedWidth + sliderGap * (pageSize - 1));
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(sliderHeight) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < pageSize; i++) {
            boolean checked = i == currentPosition;
            float width = checked ? checkedWidth : normalWidth;
            paint.setColor(checked ? checkedColor : normalColor);
            rect.set(x, top, x + width, top + sliderHeight);
            if (style == 0) {
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(width, sliderHeight) / 2, paint);
            } else {
                canvas.drawRoundRect(rect, sliderHeight / 2, sliderHeight / 2, paint);
            }
            x += width + sliderGap;
        }
    }
}
