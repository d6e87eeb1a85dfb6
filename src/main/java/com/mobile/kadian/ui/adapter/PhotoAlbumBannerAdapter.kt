/*
 * Feeds a banner view with one page per image URL, using a single layout for all view types. Each
 * bind wraps the page's itemView in its generated binding and loads the URL into bannerImage
 * through the context given to the constructor.
 */
package com.mobile.kadian.ui.adapter

import android.content.Context
import app.files.ImageLoader
import com.mobile.kadian.R
import com.mobile.kadian.databinding.ItemPhotoAlbumBannerBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import widget.CenterCropDrawable

class PhotoAlbumBannerAdapter(private val mContext: Context) :
    BaseBannerAdapter<String>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_photo_album_banner
    }

    override fun bindData(
        holder: BaseViewHolder<String>,
        data: String,
        position: Int,
        pageSize: Int
    ) {
        holder.apply {
            val binding = ItemPhotoAlbumBannerBinding.bind(itemView)
            binding.bannerImage.apply {
                // The bg_placeholder resource is wrapped in two separate CenterCropDrawable
                // instances, one for each placeholder argument of loadImageWithPlaceholders.
                ImageLoader.loadImageWithPlaceholders(
                    mContext,
                    data,
                    this,
                    CenterCropDrawable(
                        mContext.resources, R.drawable.bg_placeholder
                    ),
                    CenterCropDrawable(
                        mContext.resources, R.drawable.bg_placeholder
                    )
                )
            }
        }
    }
}
