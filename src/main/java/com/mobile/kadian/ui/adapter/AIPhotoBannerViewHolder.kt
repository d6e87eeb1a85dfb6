/*
 * Banner page holder that loads each AIFaceTemplateBean's thumbimage into banner_image. A null
 * item loads nothing, and position and pageSize are not used.
 */
package com.mobile.kadian.ui.adapter

import android.view.View
import android.widget.ImageView
import app.files.ImageLoader
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.zhpan.bannerview.BaseViewHolder

class AIPhotoBannerViewHolder(view: View) :
    BaseViewHolder<AIFaceTemplateBean>(view) {
    fun bindData(data: AIFaceTemplateBean?, position: Int, pageSize: Int) {
        val imageView: ImageView = itemView.findViewById(R.id.banner_image)

        if (data != null) {

            ImageLoader.loadImageSimple(data.thumbimage, imageView)
        }

    }
}
