/*
 * Settles nested scrolling in dispatchTouchEvent, before any interception happens. On down it
 * blocks the parent from intercepting. On each move it keeps or releases that block by comparing
 * the finger's total travel from the down point on both axes, and on up or cancel it releases the
 * block.
 */
package com.mobile.kadian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler view nested in another scrolling list: while a drag runs along this list's own
 * direction, the parent may not take the gesture.
 */
public class InnerRecyclerView extends RecyclerView {
    private float startX;
    private float startY;

    public InnerRecyclerView(Context context) {
        super(context);
    }

    public InnerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                LayoutManager lm = getLayoutManager();
                boolean horizontal = lm != null && lm.canScrollHorizontally();
                // Ties go to this list. For a horizontal list, dx 30 and dy 10 keeps the gesture,
                // while dx 5 and dy 20 lets the parent intercept. Without a layout manager the
                // list counts as vertical.
                boolean own = horizontal ? dx >= dy : dy >= dx;
                getParent().requestDisallowInterceptTouchEvent(own);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
