/*
 * Lays out result images in two columns, sizing each preview's height from the image's own width
 * and height so its aspect ratio is kept, then loading image m into it.
 */
package com.mobile.kadian.ui.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.ResImage
import app.files.ImageLoader
import com.chad.library.adapter.base.module.LoadMoreModule
import app.files.ScreenUtils
import java.util.ArrayList

class AiPhotoResultAdapter(datas: ArrayList<ResImage>) :
    BaseQuickAdapter<ResImage, BaseViewHolder>(R.layout.item_bg_result, datas), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, data: ResImage) {
        val ivItemVideoPreview = holder.getView<AppCompatImageView>(R.id.iv_item_video_preview)
        try {
            val ivWidth = data.w.toFloat()
            val ivHeight = data.h.toFloat()
            // Column width is the screen minus three 10dp gaps, halved; on a 1080px screen where
            // 10dp is 30px that is (1080 - 90) / 2 = 495.
            val imgWidth = (ScreenUtils.screenWidth() - ScreenUtils.dp2px(10f) * 3) / 2
            // Height is column width divided by w/h; a 512x768 image gives 495 / 0.667, about 742.
            val itemHeight = (imgWidth / (ivWidth / ivHeight)).toInt()
            val ivLayoutParams = ivItemVideoPreview.layoutParams as FrameLayout.LayoutParams
            ivLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            ivLayoutParams.height = itemHeight
            ivItemVideoPreview.layoutParams = ivLayoutParams
            ImageLoader.loadImageWithPlaceholders(context, data.m, ivItemVideoPreview)
        } catch (e: Exception) {
            e.printStackTrace()
            ImageLoader.loadImageWithPlaceholders(context, data.m, ivItemVideoPreview)
        }
    }

}
