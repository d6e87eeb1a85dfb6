// Stand-in for BannerViewPager's DrawableIndicator (io.github.zhpanvip:bannerviewpager), which no
// registry here serves: one drawable per page, the checked drawable (and size) for the current one.
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.zhpan.indicator.base.BaseIndicatorView;

public class DrawableIndicator extends BaseIndicatorView {
    private Drawable normalDrawable;
    private Drawable checkedDrawable;
    private int normalWidth, normalHeight, checkedWidth, checkedHeight;
    private int gap;

    public DrawableIndicator(Context context) {
        super(context, null);
    }

    public DrawableIndicator setIndicatorGap(int gap) {
        this.gap = gap;
        return this;
    }

    public DrawableIndicator setIndicatorDrawable(int normalDrawable, int checkedDrawable) {
        this.normalDrawable = ContextCompat.getDrawable(getContext(), normalDrawable);
        this.checkedDrawable = ContextCompat.getDrawable(getContext(), checkedDrawable);
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorSize(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
        this.normalWidth = normalWidth;
        this.normalHeight = normalHeight;
        this.checkedWidth = checkedWidth;
        this.checkedHeight = checkedHeight;
        requestLayout();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes stay 0 until setIndicatorSize is called, so the indicator then measures to nothing
        // and draws nothing. BannerViewPager instead falls back to the drawables' own sizes.
        int width = pageSize == 0 ? 0 : normalWidth * (pageSize - 1) + checkedWidth + gap * (pageSize - 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(Math.max(normalHeight, checkedHeight), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x = 0;
        int height = getMeasuredHeight();
        for (int i = 0; i < pageSize; i++) {
            boolean checked = i == currentPosition;
            Drawable d = checked ? checkedDrawable : normalDrawable;
            int w = checked ? checkedWidth : normalWidth;
            int h = checked ? checkedHeight : normalHeight;
            if (d != null) {
                int top = (height - h) / 2;
                d.setBounds(x, top, x + w, top + h);
                d.draw(canvas);
            }
            x += w + gap;
        }
    }
}
