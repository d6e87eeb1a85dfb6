/*
 * Binds collection items to item_compilation_sg. Each item's image reference goes through
 * TemplateHelper.passThrough and is then loaded with ImageLoader into iv_compilation, with the
 * center-cropped loading drawable used as both placeholder and error image. The item's name is
 * shown in tv_collection_name.
 */
package com.mobile.kadian.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.BannerInfoBean;

import com.bumptech.glide.load.MultiTransformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import app.files.ImageLoader;
import app.files.TemplateHelper;

import widget.CenterCropDrawable;

import com.bumptech.glide.request.RequestOptions;

public class CompilationListAdapter extends BaseQuickAdapter<BannerInfoBean, BaseViewHolder> {
    public CompilationListAdapter(@Nullable List<BannerInfoBean> data) {
        super(R.layout.item_compilation_sg, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BannerInfoBean bannerInfoBean) {
        RequestOptions requestOptions = RequestOptions.bitmapTransform
                (new MultiTransformation(
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop()
                )).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(new CenterCropDrawable(this.getContext()
                        .getResources(), R.mipmap.seamless_ic_square_loading))
                .error(new CenterCropDrawable(this.getContext()
                        .getResources(), R.mipmap.seamless_ic_square_loading));
        ImageView ivImage = holder.getView(R.id.iv_compilation);

        // The image reference is passed through TemplateHelper.passThrough before loading. A new
        // placeholder drawable and a new error drawable are created on every bind.
        ImageLoader.loadImageWithPlaceholders(getContext(),
                TemplateHelper.INSTANCE.passThrough(bannerInfoBean.getImage()),
                ivImage,
                new CenterCropDrawable(this.getContext()
                        .getResources(), R.mipmap.seamless_ic_square_loading),
                new CenterCropDrawable(this.getContext()
                        .getResources(), R.mipmap.seamless_ic_square_loading));

        // The name is set after the image load has started.
        holder.setText(R.id.tv_collection_name, bannerInfoBean.getName());

    }
}
