/*
 * Shows AI avatar task results in cells sized for two columns. A successful task shows its image
 * at the task's own aspect ratio. Every other task shows the llDoing block instead, sized as a
 * square. itemWidth is computed once at construction and sets both heights.
 */
package com.mobile.kadian.ui.adapter

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.files.ImageLoader
import app.files.ScreenUtils
import app.files.TemplateHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.FitCenter
import widget.CenterCropDrawable
import com.bumptech.glide.request.RequestOptions

class AiAvatarListAdapter(data: MutableList<AiArtTaskResult>) :
    BaseQuickAdapter<AiArtTaskResult, BaseViewHolder>(com.mobile.kadian.R.layout.item_ai_avatar, data) {
    /**
     * This is the cell width in pixels: the screen width minus three 10dp gaps, halved. For
     * example, a 720px screen at 2x density gives (720 - 60) / 2 = 330.
     */
    var itemWidth: Float
    override fun convert(holder: BaseViewHolder, item: AiArtTaskResult) {
        val ivThumbnail = holder.getView<AppCompatImageView>(R.id.ivThumbnail)
        val llDoing: LinearLayout = holder.getView<LinearLayout>(R.id.llDoing)
        if (item.isSuccess()) {
            holder.setGone(R.id.llDoing, true)
            holder.setGone(R.id.ivThumbnail, false)

            val options = RequestOptions.bitmapTransform(MultiTransformation(FitCenter()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(
                    CenterCropDrawable(
                        context.resources,
                        com.mobile.kadian.R.mipmap.default_place_filed
                    )
                )
                .error(
                    CenterCropDrawable(
                        context.resources,
                        R.mipmap.default_place_filed
                    )
                )
            //生成的结果宽高比跟itemView的宽高比一致
            try {
                val img_item_height: Int
                val img_w = item.image_w
                val img_h = item.image_h
                // The height is derived as itemWidth divided by the width-to-height ratio. For
                // example, a 330px cell with a 512x512 image has ratio 1 and gets a 330px tall
                // view.
                val radio = img_w.toFloat() / img_h.toFloat()
                img_item_height = (itemWidth / radio).toInt()
                val lp = ivThumbnail.layoutParams
                // -1 is MATCH_PARENT, so the width follows the cell while the computed height
                // keeps the image's proportions.
                lp.width = -1
                lp.height = img_item_height
                ivThumbnail.layoutParams = lp
                ImageLoader.loadImage(context, TemplateHelper.passThrough(item.imageUrl), ivThumbnail)
            } catch (e: Exception) {
                // If sizing throws, the image is still loaded into the view with its current
                // layout params.
                ImageLoader.loadImage(context, TemplateHelper.passThrough(item.imageUrl), ivThumbnail)
            }
        } else {
            // Any status other than success, including pending and failed, takes this branch: the
            // thumbnail is hidden and llDoing is shown at itemWidth by itemWidth.
            holder.setGone(R.id.llDoing, false)
            holder.setGone(R.id.ivThumbnail, true)
            var lp = llDoing.layoutParams
            lp.width = -1
            lp.height = this.itemWidth.toInt()
            llDoing.layoutParams = lp
        }
    }

    init {
        // Runs during construction, so itemWidth is set before the first convert.
        itemWidth = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(10F) * 3) / 2).toFloat()
    }
}
