/*
 * Binds each banner page to a face template. The page shows the template name in the banner text
 * view and its thumbnail, loaded through ImageLoader. Every view type uses the same slide layout.
 */
package com.mobile.kadian.ui.adapter;

import android.content.Context;

import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.databinding.ItemMysterySlideBinding;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import app.files.ImageLoader;

public class ViewBindingSampleAdapter extends BaseBannerAdapter<AIFaceTemplateBean> {

    private Context mContext;


    public ViewBindingSampleAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    protected void bindData(BaseViewHolder<AIFaceTemplateBean> holder, AIFaceTemplateBean item, int position, int pageSize) {
        // The binding is created again from the holder's item view on every bind, only to reach
        // the banner image view.
        ItemMysterySlideBinding viewBinding = ItemMysterySlideBinding.bind(holder.itemView);
        holder.setText(R.id.banner_tv,item.getName()) ;
        ImageLoader.loadImageSimple(item.getThumbimage(),viewBinding.bannerImage);
    }

    @Override
    public int getLayoutId(int viewType) {
        // The viewType is ignored, so all pages share one layout.
        return R.layout.item_mystery_slide;
    }
}
