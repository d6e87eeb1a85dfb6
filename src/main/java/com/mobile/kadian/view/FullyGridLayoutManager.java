/*
 * The grid reports no vertical scrolling, so vertical drags pass on to the enclosing scroll view,
 * and it keeps auto-measure on so the RecyclerView can size itself by laying out its children.
 */
package com.mobile.kadian.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager for a list inside a scrolling parent: it lays out all rows at full height
 * and leaves the scrolling to the parent.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
