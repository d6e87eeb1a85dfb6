/*
 * Binds image URLs into grid cells whose height is fixed from the screen width, and supports
 * paging through LoadMoreModule.
 */
package com.mobile.kadian.ui.adapter

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.files.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.chad.library.adapter.base.module.LoadMoreModule
import app.files.ScreenUtils

class MyAIPhotoWorkDetailAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ai_photo_work_detail), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: String) {
        val ivImage = holder.getView<AppCompatImageView>(R.id.ivImage)

        try {
            val spacing = ScreenUtils.dp2px(10f)
            // The width is the screen minus three 10dp gaps, split into two columns. On a 1080px
            // screen where 10dp is 30px, the width is (1080 - 90) / 2 = 495px and the height is
            // 495 / 0.7952381 ≈ 622px.
            val itemWidth = (ScreenUtils.screenWidth() - spacing * 3) / 2
            val itemHeight = (itemWidth / 0.7952381f).toFloat()

            val layoutParams = ivImage.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = itemHeight.toInt()
            // Only the last item gets the 100dp bottom margin. The else branch resets it, because
            // a reused holder may still carry the margin from an earlier last position.
            if (holder.layoutPosition == data.lastIndex) {
                layoutParams.bottomMargin = ScreenUtils.dp2px(100f)
            } else {
                layoutParams.bottomMargin = 0
            }
            ivImage.layoutParams = layoutParams
            ImageLoader.loadImageWithRadius(context, item, ivImage, 8f)
        } catch (e: Exception) {
            e.printStackTrace()
            ImageLoader.loadImageWithRadius(context, item, ivImage, 8f)
        }
    }
}
