/*
 * Pads only the two ends of the frame strip: the first position gets space on its left and
 * position thumbCount - 1 gets space on its right, while every other frame touches its neighbours.
 * The last frame is found from thumbCount, not from the adapter's count.
 */
package com.mobile.kadian.view.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * For the frame strip of a trimmer: space before the first frame and after the last one (of
 * thumbCount), so the strip can scroll its ends under the range handles.
 */
public class TrimSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int thumbCount;

    public TrimSpaceItemDecoration(int space, int thumbCount) {
        this.space = space;
        this.thumbCount = thumbCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Cleared first so frames in the middle get no offset; with thumbCount 1 the single frame
        // gets space on both sides.
        outRect.set(0, 0, 0, 0);
        if (position == 0) {
            outRect.left = space;
        }
        if (position == thumbCount - 1) {
            outRect.right = space;
        }
    }
}
