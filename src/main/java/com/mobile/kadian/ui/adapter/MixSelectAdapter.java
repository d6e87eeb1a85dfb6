/*
 * Displays selectable media entries by their path in a paged list. It supports the list library's
 * load-more and reports taps on each row's edit view through the adapter's child-click listener.
 */
package com.mobile.kadian.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.kadian.R;
import com.mobile.kadian.util.mediaSelect.CursorData;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import com.chad.library.adapter.base.module.LoadMoreModule;

import com.bumptech.glide.request.RequestOptions;

public class MixSelectAdapter extends BaseQuickAdapter<CursorData, BaseViewHolder> implements LoadMoreModule {

    public MixSelectAdapter(@Nullable List<CursorData> data) {
        super(R.layout.item_mix_select, data);
        // Registers the edit view so the base adapter sends its clicks to the child-click listener
        // that the owner sets.
        addChildClickViewIds(R.id.tv_edit);
    }

    @Override
    protected void convert(BaseViewHolder holder, CursorData data) {
        AppCompatTextView appCompatTextView=holder.findView(R.id.tv_edit);
        RequestOptions options=RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_empty_bgd).error(R.mipmap.icon_empty_bgd);
        // Loads the entry's path through Glide with full disk caching. The same empty background
        // is used while loading and on failure.
        com.bumptech.glide.Glide.with(getContext()).load(data.getPath()).apply(options).into((ImageView) holder.getView(R.id.iv_cover));
    }
}
