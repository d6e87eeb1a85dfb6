/*
 * Base for the pages of VideoPlayRecyclerView: a BaseQuickAdapter bound to one item layout, plus
 * onPageSelected, which that list calls with the settled position and its item view.
 */
package com.mobile.kadian.view.scrollvideoplay;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Adapter for a VideoPlayRecyclerView: one full-screen page per item; the list calls
 * onPageSelected with the page that has settled, so the adapter can play it.
 */
public abstract class VideoPlayAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public VideoPlayAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public abstract void onPageSelected(int position, View itemView);
}
