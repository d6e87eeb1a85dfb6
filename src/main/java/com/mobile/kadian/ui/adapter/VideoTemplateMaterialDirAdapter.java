/*
 * Binds each folder row to its cover thumbnail, folder name and item count. The cover uses Glide
 * with full disk caching and falls back to a default cover while loading or on error. The last row
 * hides its vertical divider line.
 */
package com.mobile.kadian.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.DirInfo;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class VideoTemplateMaterialDirAdapter extends BaseQuickAdapter<DirInfo, BaseViewHolder> {


    public VideoTemplateMaterialDirAdapter(@Nullable List<DirInfo> data) {
        super(R.layout.item_material_dir, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DirInfo item) {
        // ALL caches both the original and the transformed image on disk, so scrolling back to a
        // folder does not reload its cover from source.
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default)
                .error(R.drawable.cover_default);
        Glide.with(getContext()).load(item.getThumb())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_dir_name,item.getDirName());
        helper.setText(R.id.tv_dir_num,item.getSize()+"");
        // getItemPosition finds the item in the data list; only the final row (index size - 1)
        // hides the divider.
        if (getItemPosition(item) == getData().size()-1) {
            helper.setVisible(R.id.view_vertical_line,false);
        }
    }
}
