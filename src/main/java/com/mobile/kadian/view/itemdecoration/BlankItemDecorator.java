/*
 * Adds the same gap after each item except the last, as a right offset in horizontal lists and a
 * bottom offset otherwise, so no space trails the list. The dp value is turned into pixels once,
 * in the constructor.
 */
package com.mobile.kadian.view.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Blank gap between the items of a linear list: after every item but the last, below it
 * (VERTICAL) or to its right (HORIZONTAL). The gap is ATTRS10 or ATTRS15 dp (10 by default).
 */
public class BlankItemDecorator extends RecyclerView.ItemDecoration {
    /**
     * Gap sizes in dp for the gapDp argument, not pixels.
     */
    public static final int ATTRS10 = 10;
    public static final int ATTRS15 = 15;

    private final int orientation;
    private final int gap;

    public BlankItemDecorator(Context context, int orientation) {
        this(context, orientation, ATTRS10);
    }

    public BlankItemDecorator(Context context, int orientation, int gapDp) {
        this.orientation = orientation;
        // For example, 15 dp at density 3 gives 45 px.
        this.gap = Math.round(gapDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Items without an adapter position and the last item get no gap. Any orientation other
        // than HORIZONTAL is treated as vertical.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, gap, 0);
        } else {
            outRect.set(0, 0, 0, gap);
        }
    }
}
