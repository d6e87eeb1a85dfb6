/*
 * Binds ImageItem entries into item_ai_photo_list cells in a two-column grid. Each image slot's
 * height is set from the item's cover aspect ratio, and then the thumbnail and name are loaded.
 * Cover sizes written as "0.00" are replaced with a 512x768 default before sizing.
 */
package com.mobile.kadian.ui.adapter

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.files.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.ImageItem
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

class AIPhotoListItemAdapter : BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.item_ai_photo_list) {

    override fun convert(holder: BaseViewHolder, data: ImageItem) {
        // Fall back to a 512x768 cover size when none is given
        if (data.cover_w == "0.00" || data.cover_h == "0.00") {
            // The default is written back into the item itself, so later binds of the same item
            // see 512 and 768.
            data.cover_w = "512"
            data.cover_h = "768"
        }
        try {
            // A null cover size throws here, and a non-numeric one throws on toFloat. Both are
            // caught below, and the cell is left without an image or a name.
            val w = data.cover_w!!.toFloat()
            val h = data.cover_h!!.toFloat()
            val width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10.0f) * 3) / 2
            // Example: 512x768 in a 495px column gives ratio about 0.667 and a height of about
            // 742.
            val height = (width / (w / h))
            val imageView = holder.getView<AppCompatImageView>(R.id.item_video_pic)
            val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = height.toInt()
            imageView.layoutParams = layoutParams
            ImageLoader.loadImageWithPlaceholders(
                context,
                data.thumbimage,
                imageView
            )
            holder.setText(R.id.item_video_name, data.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
