/*
 * Passes RecyclerView's onScrolled hook, which runs after each scroll by dx and dy pixels, on to a
 * single listener. With it goes a flag that is true only while the scroll state is dragging, so a
 * fling or a scroll started from code reports false. ScrollListener lets callers implement the
 * renamed callback, with its default method adapting the original one.
 */
package com.mobile.kadian.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler view that reports every scroll step to one listener, with whether the user is
 * dragging it.
 */
public class ObserveRecycler extends RecyclerView {

    public interface OnScrollListener {
        void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy, boolean isFinish);
    }

    /** The same report under other names: state is the horizontal step, speed the vertical one. */
    public interface ScrollListener extends OnScrollListener {
        void onScrollChanged(RecyclerView rv, int state, int speed, boolean userScrolling);

        @Override
        default void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy, boolean isFinish) {
            onScrollChanged(recyclerView, dx, dy, isFinish);
        }
    }

    private OnScrollListener scrollListener;

    public ObserveRecycler(@NonNull Context context) {
        super(context);
    }

    public ObserveRecycler(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserveRecycler(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any earlier listener; null stops the reports.
     */
    public void setScrollListener(@Nullable OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, dx, dy, getScrollState() == SCROLL_STATE_DRAGGING);
        }
    }
}
