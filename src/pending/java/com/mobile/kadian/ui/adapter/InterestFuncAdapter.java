package com.mobile.kadian.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.http.bean.FuncMenuBean;

import transform.CombinedTransformation;

import cache.CacheStrategy;

import java.util.List;

import app.files.ScreenUtils;

import bitmap.CenterCropTransform;

import bitmap.RoundedCornersTransform;

import request.GlideRequestOptions;

/**
 * List of function menu entries, each showing a cover, a name and a description.
 */
public class InterestFuncAdapter extends BaseQuickAdapter<FuncMenuBean, com.chad.library.adapter.base.viewholder.BaseViewHolder> {
    public InterestFuncAdapter(@Nullable List<FuncMenuBean> data) {
        super(R.layout.item_interest_func, data);
    }

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, FuncMenuBean data) {
        AppCompatImageView imageView=holder.getView(2131362780);

        // The cover is center-cropped and given 20dp rounded corners in one combined
        // transformation.
        CombinedTransformation multiTransformation=new CombinedTransformation(new CenterCropTransform(),new RoundedCornersTransform(ScreenUtils.dpToPx(20.0F)));

        GlideRequestOptions options= GlideRequestOptions.ofTransform(multiTransformation).cacheStrategy(CacheStrategy.ALL).placeholder(2131755065).error(R.mipmap.defaultnet);
        // Loading with the application context means the request does not follow the hosting
        // screen's lifecycle.
        com.bumptech.glide.Glide.with(App.instance).load(data.getCover()).apply(options).into(imageView);
        holder.setText(R.id.tv_name,data.getName());
        holder.setText(R.id.tv_content,data.getDesc());

    }
}
