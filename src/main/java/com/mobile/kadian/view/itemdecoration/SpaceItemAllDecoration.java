/*
 * Gives every item the same side insets and stacks rows so that each has verticalSpace below it,
 * plus one extra gap above the very first item. Only adapter position 0 gets the top gap, so an
 * unbound item (NO_POSITION) gets none.
 */
package com.mobile.kadian.view.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing on every side of every item of a list: horizontalSpace left and right of each item,
 * verticalSpace above the first item and below each item.
 */
public class SpaceItemAllDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;

    public SpaceItemAllDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = horizontalSpace;
        // Both sides get the full space, so two items side by side would be twice horizontalSpace
        // apart.
        outRect.right = horizontalSpace;
        outRect.top = position == 0 ? verticalSpace : 0;
        outRect.bottom = verticalSpace;
    }
}
