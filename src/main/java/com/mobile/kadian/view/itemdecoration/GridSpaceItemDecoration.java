/*
 * Splits spacing across the columns so every cell loses the same width. With includeEdge the outer
 * edges also get the full spacing; otherwise only the gaps between cells do. Column and full-span
 * state come from the GridLayoutManager span lookup or the staggered layout params, and other
 * managers count as one column. Positions are shifted by startFromSize, so the first row is judged
 * after the skipped leading items.
 */
package com.mobile.kadian.view.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Equal spacing between the cells of a grid (GridLayoutManager or StaggeredGridLayoutManager),
 * and around it too when includeEdge. setNoShowSpace(start, end) leaves the first start and the
 * last end items (headers, footers) without spacing.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;
    private int startFromSize;
    private int endFromSize;

    public GridSpaceItemDecoration(int spacing) {
        this(spacing, true);
    }

    public GridSpaceItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /** The last endFromSize items get no spacing. */
    public GridSpaceItemDecoration setEndFromSize(int endFromSize) {
        this.endFromSize = endFromSize;
        return this;
    }

    /**
     * Both bounds are item counts, not positions. For example, (1, 2) leaves the first item and
     * the last two items without spacing.
     */
    public GridSpaceItemDecoration setNoShowSpace(int startFromSize, int endFromSize) {
        this.startFromSize = startFromSize;
        this.endFromSize = endFromSize;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Skipped leading and trailing items, and items without a position, get no offset at all.
        if (position == RecyclerView.NO_POSITION || position < startFromSize || position >= count - endFromSize) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = 1;
        int column = 0;
        boolean fullSpan = false;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            spanCount = glm.getSpanCount();
            column = glm.getSpanSizeLookup().getSpanIndex(position, spanCount);
            fullSpan = glm.getSpanSizeLookup().getSpanSize(position) == spanCount;
        } else if (lm instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            column = lp.getSpanIndex();
            fullSpan = lp.isFullSpan();
        }
        int itemPosition = position - startFromSize;
        if (fullSpan) {
            // A full-span item has no neighbours in its row, so it gets either the full edge
            // spacing on both sides or none.
            outRect.left = includeEdge ? spacing : 0;
            outRect.right = includeEdge ? spacing : 0;
        } else if (includeEdge) {
            // With spacing 30 and 3 columns, left/right are 30/10, 20/20 and 10/30, so every gap
            // is 30 and every cell loses 40.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // The same 30 over 3 columns gives 0/20, 10/10 and 20/0, so the inner gaps are 30 and
            // the outer edges stay flush.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        // An item is in the first row only when every item before it also sits in that row, that
        // is, when its shifted position equals its column. A full-span item qualifies only at
        // shifted position 0.
        boolean firstRow = itemPosition < spanCount && (fullSpan ? itemPosition == 0 : itemPosition == column);
        // With edges, each row owns its bottom gap and the first row also owns a top gap; without
        // edges, each row after the first owns the gap above it.
        if (includeEdge) {
            outRect.top = firstRow ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            outRect.top = firstRow ? 0 : spacing;
            outRect.bottom = 0;
        }
    }
}
