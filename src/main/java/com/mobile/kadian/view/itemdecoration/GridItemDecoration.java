/*
 * Computes per-cell offsets so that every column ends up the same width, the gaps between columns
 * equal horizontalSpacing and the outer gaps equal edgeSpacing. Column and span count come from a
 * GridLayoutManager's span lookup or a staggered item's span index. Any other layout manager is
 * treated as a single column.
 */
package com.mobile.kadian.view.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing for a grid: horizontalSpacing between columns, verticalSpacing between rows and
 * edgeSpacing around the whole grid. Without arguments, 2 dp between cells and no edge.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int edgeSpacing;
    private final boolean useDefault;

    public GridItemDecoration() {
        this.horizontalSpacing = 0;
        this.verticalSpacing = 0;
        this.edgeSpacing = 0;
        this.useDefault = true;
    }

    public GridItemDecoration(int horizontalSpacing, int verticalSpacing, int edgeSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.edgeSpacing = edgeSpacing;
        this.useDefault = false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int hSpace = horizontalSpacing;
        int vSpace = verticalSpacing;
        if (useDefault) {
            // No Context is held, so the 2 dp default is converted on every call; edgeSpacing
            // stays 0.
            hSpace = vSpace = Math.round(2 * parent.getResources().getDisplayMetrics().density);
        }
        int spanCount = 1;
        int column = 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            spanCount = glm.getSpanCount();
            column = glm.getSpanSizeLookup().getSpanIndex(position, spanCount);
        } else if (lm instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        int count = state.getItemCount();
        int rows = (count + spanCount - 1) / spanCount;
        // Rows are counted as if every item took one span.
        int row = position / spanCount;
        // every cell gives up the same width: (2 * edge + (spanCount - 1) * spacing) / spanCount
        int share = (2 * edgeSpacing + (spanCount - 1) * hSpace) / spanCount;
        // With 3 columns, edge 10 and spacing 5, share is 10, giving left/right of 10/0, 5/5 and
        // 0/10. The inner gaps are then 0+5 and 5+0 = 5, and each cell loses 10.
        outRect.left = edgeSpacing + column * (hSpace - share);
        outRect.right = share - outRect.left;
        // Only the first row gets edgeSpacing on top and only the last row gets it at the bottom;
        // every other row is separated by vSpace above it.
        outRect.top = row == 0 ? edgeSpacing : vSpace;
        outRect.bottom = row == rows - 1 ? edgeSpacing : 0;
    }
}
