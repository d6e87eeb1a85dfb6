/*
 * Feeds a banner view with one page per image URL string, using the same layout for every view
 * type. bindData wraps each page's itemView in its binding and loads the URL into ivBanner with no
 * placeholders.
 */
package com.mobile.kadian.ui.adapter

import android.content.Context
import app.files.ImageLoader
import com.mobile.kadian.R
import com.mobile.kadian.databinding.ItemAiPhotoPreviewBannerBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class MyAIPhotoWorkPreviewAdapter(private val mContext: Context) :
    BaseBannerAdapter<String>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_ai_photo_preview_banner
    }

    override fun bindData(
        holder: BaseViewHolder<String>,
        data: String,
        position: Int,
        pageSize: Int
    ) {
        holder.apply {
            val binding = ItemAiPhotoPreviewBannerBinding.bind(itemView)
            binding.ivBanner.apply {
                ImageLoader.loadImageSimple(data, this)
            }
        }
    }
}
