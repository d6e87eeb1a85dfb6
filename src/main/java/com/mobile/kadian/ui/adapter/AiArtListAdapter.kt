/*
 * Shows AI art task results in cells sized for two columns, with paging support from
 * LoadMoreModule. A finished task gets an image view sized to the task's own aspect ratio, and a
 * failed task gets a square llDoing block. itemWidth is computed once at construction from the
 * screen width, and it drives both sizes. Both branches hide ivDelete, although it is registered
 * as a child-click target.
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
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.load.resource.bitmap.FitCenter
import widget.CenterCropDrawable
import com.bumptech.glide.request.RequestOptions

class AiArtListAdapter(data: MutableList<AiArtTaskResult>) :
    BaseQuickAdapter<AiArtTaskResult, BaseViewHolder>(com.mobile.kadian.R.layout.item_ai_art, data) ,
    LoadMoreModule {
    /**
     * This is the cell width in pixels: the screen width minus three 10dp gaps, then halved. For
     * example, a 1080px screen at 3x density gives (1080 - 90) / 2 = 495.
     */
    var itemWidth: Float
    override fun convert(holder: BaseViewHolder, item: AiArtTaskResult) {
        val ivThumbnail = holder.getView<AppCompatImageView>(R.id.ivThumbnail)
        val llDoing: LinearLayout = holder.getView<LinearLayout>(R.id.llDoing)
        if (item.isSuccess()) {
            holder.setGone(R.id.ivDelete, true)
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
                // radio is width divided by height, so the view height is itemWidth / radio. For
                // example, a 495px cell showing a 1024x1536 image gives a radio of about 0.667 and
                // a height of 742px.
                val radio = img_w.toFloat() / img_h.toFloat()
                img_item_height = (itemWidth / radio).toInt()
                val lp = ivThumbnail.layoutParams
                // -1 is LayoutParams.MATCH_PARENT, so the image fills the cell's width while its
                // height follows the ratio.
                lp.width = -1
                lp.height = img_item_height
                ivThumbnail.layoutParams = lp
                ImageLoader.loadImage(context, TemplateHelper.passThrough(item.imageUrl), ivThumbnail)
            } catch (e: Exception) {
                // If any step of the sizing throws, the image still loads, using whatever layout
                // params the view already had.
                ImageLoader.loadImage(context, TemplateHelper.passThrough(item.imageUrl), ivThumbnail)
            }
        } else if (item.isFail()) {
            // A failed task hides the thumbnail and ivDelete, and shows llDoing as a square whose
            // sides equal itemWidth.
            holder.setGone(R.id.llDoing, false)
            holder.setGone(R.id.ivThumbnail, true)
            holder.setGone(R.id.ivDelete, true)
            var lp = llDoing.layoutParams
            lp.width = -1
            lp.height = this.itemWidth.toInt()
            llDoing.layoutParams = lp
        }
    }

    init {
        addChildClickViewIds(com.mobile.kadian.R.id.ivDelete)
        // Assigned here because the property has no initializer. The init block runs during
        // construction, before any convert call reads the value.
        itemWidth = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(10F) * 3) / 2).toFloat()
    }

}
