/*
 * Lists function-menu entries as cards. Each card shows a cover image center-cropped and rounded
 * at 20dp, plus the entry's name and description.
 */
package com.mobile.kadian.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.http.bean.FuncMenuBean;

import com.bumptech.glide.load.MultiTransformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import app.files.ScreenUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.RequestOptions;

public class InterestFuncAdapter extends BaseQuickAdapter<FuncMenuBean, com.chad.library.adapter.base.viewholder.BaseViewHolder> {
    public InterestFuncAdapter(@Nullable List<FuncMenuBean> data) {
        super(R.layout.item_interest_func, data);
    }

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, FuncMenuBean data) {
        // A new MultiTransformation and RequestOptions are built on each bind. CenterCrop comes
        // first so the corners are rounded on the cropped bitmap, not the source.
        AppCompatImageView imageView=holder.getView(R.id.mIvThumb);

        MultiTransformation<android.graphics.Bitmap> multiTransformation=new MultiTransformation<>(new CenterCrop(),new RoundedCorners(ScreenUtils.dpToPx(20.0F)));

        RequestOptions options= RequestOptions.bitmapTransform(multiTransformation).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_place_holder_template).error(R.mipmap.defaultnet);
        // Glide is bound to the application instance, so the load follows the app's lifecycle
        // rather than the hosting screen's. The disk cache keeps both the source and the
        // transformed results.
        com.bumptech.glide.Glide.with(App.instance).load(data.getCover()).apply(options).into(imageView);
        holder.setText(R.id.tv_name,data.getName());
        holder.setText(R.id.tv_content,data.getDesc());

    }
}
