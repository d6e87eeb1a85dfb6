/*
 * Gives a staggered grid equal gaps between columns and at both sides, a top gap for the first
 * spanCount items and a gap below every item. The interval is converted from dp to pixels once.
 * spanCount comes from the caller, not from the layout manager, and is raised to at least 1.
 */
package com.mobile.kadian.view.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gap of interval dp between the columns and rows of a staggered grid of spanCount columns, and
 * at its outer edges.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int interval;
    private final int spanCount;

    public StaggeredDividerItemDecoration(Context context, float interval, int spanCount) {
        this.interval = Math.round(interval * context.getResources().getDisplayMetrics().density);
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        // Position modulo spanCount is only a fallback; a staggered item's real column is its span
        // index, which need not follow its position.
        int column = position % spanCount;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // With an interval of 12 px and 2 columns, left/right are 12/6 and 6/12, so the middle gap
        // is 12 like the edges.
        outRect.left = interval - column * interval / spanCount;
        outRect.right = (column + 1) * interval / spanCount;
        outRect.top = position < spanCount ? interval : 0;
        outRect.bottom = interval;
    }
}
