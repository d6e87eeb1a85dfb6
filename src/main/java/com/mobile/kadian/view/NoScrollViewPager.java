/*
 * Turns off swiping by returning false from both touch hooks, so the pager never intercepts and
 * never consumes a touch, while the views on its pages still receive them.
 */
package com.mobile.kadian.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * View pager that ignores swipes: pages change only through setCurrentItem, without the slide.
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this one-argument form is forced to jump; setCurrentItem(int, boolean) is inherited
        // unchanged.
        super.setCurrentItem(item, false);
    }
}
