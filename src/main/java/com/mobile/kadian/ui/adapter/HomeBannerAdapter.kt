/*
 * Supplies the home screen's banner pages: each page binds banner_item_ai_photo and loads the
 * item's recommend_img into bannerImg.
 */
package com.mobile.kadian.ui.adapter

import app.files.ImageLoader
import com.mobile.kadian.R
import com.mobile.kadian.databinding.BannerItemAiPhotoBinding
import com.mobile.kadian.http.bean.ImageItem
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeBannerAdapter : BaseBannerAdapter<ImageItem>() {

    override fun bindData(
        holder: BaseViewHolder<ImageItem>?,
        data: ImageItem?,
        position: Int,
        pageSize: Int,
    ) {
        // holder and data are both asserted non-null with !!, so a null passed by the banner
        // library throws here.
        val binding = BannerItemAiPhotoBinding.bind(holder!!.itemView)
        val baseImage = data!!.recommend_img
        ImageLoader.loadImageSimple(baseImage,binding.bannerImg)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.banner_item_ai_photo
    }
}
