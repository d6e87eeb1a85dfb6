/*
 * Supplies the membership screen's banner pages. Each page loads an image URL string into
 * iv_banner with Glide, using rounded corners, centre-crop and full disk caching.
 */
package com.mobile.kadian.ui.adapter

import android.widget.ImageView
import app.files.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.mobile.kadian.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class MemberBannerAdapter :
    BaseBannerAdapter<String>() {

    /**
     * One CenterCrop instance is shared by every bind and by the WebP transformation wrapper.
     */
    val centerCrop = CenterCrop()

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.member_banner_item
    }

    override fun bindData(
        holder: BaseViewHolder<String>?,
        data: String?,
        position: Int,
        pageSize: Int,
    ) {
        // If the holder or the view is missing, nothing is loaded.
        val view = holder?.findViewById<ImageView>(R.id.iv_banner)
        if (view != null) {
            // The corner radius is 4 dp converted to pixels. The WebpDrawable transform wraps the
            // same centre-crop so that WebP drawables are cropped too. DiskCacheStrategy.ALL keeps
            // both the source data and the transformed result on disk.
            Glide.with(view)
                .load(data)
                .transform(
                    RoundedCorners(ScreenUtils.dpToPx(4f))
                )
                .optionalTransform(centerCrop)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(centerCrop))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view)
        }
    }
}
