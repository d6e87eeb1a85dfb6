/*
 * Supplies the pages of a preview banner. It inflates item_ai_photo_preview_banner for every view
 * type and loads each ExtThumb's org_img into ivBanner with a corner radius of 4. thumb may be
 * null, and in that case org_img is passed on as null.
 */
package com.mobile.kadian.ui.adapter

import android.content.Context
import app.files.ImageLoader
import com.mobile.kadian.databinding.ItemAiPhotoPreviewBannerBinding
import com.mobile.kadian.http.bean.ExtThumb
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class AiPhotoPreviewBannerAdapter(private val mContext: Context) :
    BaseBannerAdapter<ExtThumb>() {

    override fun getLayoutId(viewType: Int): Int {
        return com.mobile.kadian.R.layout.item_ai_photo_preview_banner
    }

    override fun bindData(
        holder: BaseViewHolder<ExtThumb>,
        thumb: ExtThumb?,
        position: Int,
        size: Int
    ) {
        // The layout is bound through view binding on each call instead of being cached in the
        // holder.
        val binding = ItemAiPhotoPreviewBannerBinding.bind(holder.itemView)
        ImageLoader.loadRoundedImage(
            mContext,
            thumb?.org_img,
            binding.ivBanner,
            4f
        )
    }
}
