/*
 * Pairs a vertical LinearLayoutManager with a PagerSnapHelper so each fling settles on one item.
 * Every route to a settled page (the scroll going idle, the first layout with children,
 * scrollToPosition) ends in selectSnappedPage. That method finds the snapped view, skips it if it
 * is already currentPosition, tells the adapter and then checks whether to request more items.
 */
package com.mobile.kadian.view.scrollvideoplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list that pages one item at a time (like a video feed). When a page settles, its
 * VideoPlayAdapter hears onPageSelected; near the end of the list the load-more listener is
 * called once per list length, unless setLoadMore(false) says there is no more.
 */
public class VideoPlayRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMore = true;
    /**
     * Last page reported to the adapter; NO_POSITION means the next settled page is reported even
     * if it was shown before.
     */
    private int currentPosition = NO_POSITION;
    /**
     * Item count at the moment load-more last fired, so the listener is called once per list
     * length.
     */
    private int requestedAtCount = -1;

    public VideoPlayRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, VERTICAL, false);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    selectSnappedPage();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /** false once there is nothing more to load; true to allow loading again */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Reset so the target page is reported even if it equals the previous one; the check is
        // posted because the jump is laid out on a later pass.
        currentPosition = NO_POSITION;
        post(this::selectSnappedPage);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reports the first page once items are laid out; the call is posted so the snap helper
        // sees the finished layout.
        if (currentPosition == NO_POSITION && getChildCount() > 0) {
            post(this::selectSnappedPage);
        }
    }

    private void selectSnappedPage() {
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) return;
        int position = getChildAdapterPosition(snapView);
        if (position == NO_POSITION || position == currentPosition) return;
        currentPosition = position;
        Adapter<?> adapter = getAdapter();
        if (adapter instanceof VideoPlayAdapter) {
            ((VideoPlayAdapter<?, ?>) adapter).onPageSelected(position, snapView);
        }
        // Fires when the settled page is one of the last two, such as page 8 or 9 of 10, and not
        // again until the count changes from 10.
        if (adapter != null && loadMore && onLoadMoreListener != null && position >= adapter.getItemCount() - 2
                && requestedAtCount != adapter.getItemCount()) {
            requestedAtCount = adapter.getItemCount();
            onLoadMoreListener.onLoadMore();
        }
    }
}
