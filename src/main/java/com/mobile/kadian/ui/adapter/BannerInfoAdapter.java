/*
 * Binds banner items to item_banner_sg, loading each item's image into iv_banner through
 * ImageLoader. The same center-cropped loading drawable is used as both the placeholder and the
 * error image.
 */
package com.mobile.kadian.ui.adapter;

import widget.CenterCropDrawable;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.BannerInfoBean;

import java.util.List;

import app.files.ImageLoader;

public class BannerInfoAdapter extends BaseQuickAdapter<BannerInfoBean,BaseViewHolder> {
    public BannerInfoAdapter(@Nullable List<BannerInfoBean> data) {
        super(R.layout.item_banner_sg);
        // The data is set through setNewInstance after the super call, not passed to the super
        // constructor.
        setNewInstance(data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BannerInfoBean bannerInfoBean) {
        ImageView ivBanner = holder.getView(R.id.iv_banner);

        // Two new CenterCropDrawable instances are created on every bind, one for the placeholder
        // and one for the error image.
        ImageLoader.loadImageWithPlaceholders(getContext(),
                bannerInfoBean.getImage(),
                ivBanner,
                new CenterCropDrawable(getContext().getResources(),R.mipmap.seamless_ic_square_loading),
                new CenterCropDrawable(getContext().getResources(),R.mipmap.seamless_ic_square_loading));
    }
}
