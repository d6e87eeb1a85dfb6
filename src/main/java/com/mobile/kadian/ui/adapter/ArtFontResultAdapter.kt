/*
 * Shows art-font generation results in two columns, each card in one of three states. Success
 * loads res_link at the image's aspect ratio. Failure shows the error icon over a square
 * placeholder, and anything else shows the loading overlay over the same square. The column width
 * is computed once from the screen. Read-only properties summarise the list: whether every item
 * succeeded with a link, whether any is still loading, and whether any succeeded with a link; each
 * is false on an empty list.
 */
package com.mobile.kadian.ui.adapter

import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.R as MaterialR
import com.google.android.material.card.MaterialCardView
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.ArtFontBean
import app.files.ImageLoader
import com.chad.library.adapter.base.module.LoadMoreModule
import app.files.ScreenUtils

class ArtFontResultAdapter : BaseQuickAdapter<ArtFontBean, BaseViewHolder>(R.layout.item_art_font_result),LoadMoreModule {

    /**
     * Same two-column width as the other result grids: screen width minus three 10dp gaps, halved,
     * evaluated once when the adapter is built.
     */
    private val itemWidth = ((ScreenUtils.screenWidth() - ScreenUtils.dp2px(10f) * 3) / 2).toFloat()

    //是否是全部成功或其他
    val isAllSuccess: Boolean
        get() = if (data.isNotEmpty()) {
           // Counts items that succeeded and have a non-empty res_link; the list is all-success
           // only when that count equals its size, so one item with an empty link makes it false.
           var data = data.filter { it.isSuccess && !TextUtils.isEmpty(it.res_link) }
           data.size == this.data.size
        } else false
    //是否存在等待中
    val isHasMaking: Boolean
        get() = if (data.isNotEmpty()) data.any { it.isLoading } else false
    //是否存在成功
    val isHasSuccess: Boolean
        get() = if (data.isNotEmpty()) data.any { it.isSuccess && !TextUtils.isEmpty(it.res_link) } else false

    override fun convert(holder: BaseViewHolder, item: ArtFontBean) {
        val imgStroke = holder.getView<AppCompatImageView>(R.id.iv_img)
        val clView = holder.getView<MaterialCardView>(MaterialR.id.container)
        if (item.isSuccess) {
            // Every branch sets both overlays because rows are recycled.
            holder.setGone(R.id.swap_img_loading, true)
            holder.setGone(R.id.iv_error, true)
            try {
                val ivWidth = item.width.toFloat()
                val ivHeight = item.height.toFloat()
                var ivHeightSafe = ivHeight
                var ivWidthSafe = ivWidth
                // A zero width or height falls back to 768 by 768, a square; otherwise 512 wide by
                // 1024 high gives ratio 0.5 and a card twice as tall as it is wide.
                if (ivWidthSafe !=0f && ivHeightSafe!=0f){
                    ivWidthSafe = ivWidth
                    ivHeightSafe = ivHeight
                }else{
                    ivWidthSafe = 768f
                    ivHeightSafe = 768f
                }
                val aspectRatio = ivWidthSafe / ivHeightSafe
                val itemHeight = (itemWidth / aspectRatio).toInt()

                // The cast needs the image view's parent to be a ConstraintLayout; if it throws,
                // the catch below ends the bind without loading the image.
                val ivLayoutParams = imgStroke.layoutParams as ConstraintLayout.LayoutParams
                ivLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                ivLayoutParams.height = itemHeight
                imgStroke.layoutParams = ivLayoutParams

                ImageLoader.loadImageWithPlaceholders(context, item.res_link, imgStroke)
            } catch (e: Exception) {
            }
        }else if (item.isFail){
            holder.setGone(R.id.swap_img_loading, true)
            holder.setGone(R.id.iv_error, false)
            //默认宽高比例
            val aspectRatio = 1f
            val itemHeight = (itemWidth / aspectRatio).toInt()

            val layoutParams = imgStroke.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = itemHeight
            imgStroke.layoutParams = layoutParams
            ImageLoader.loadImageWithPlaceholders(context, R.mipmap.generate_failed,imgStroke)
        }else{
            holder.setGone(R.id.swap_img_loading, false)
            holder.setGone(R.id.iv_error, true)
            //默认宽高比例
            val aspectRatio = 1f
            val itemHeight = (itemWidth / aspectRatio).toInt()

            val layoutParams = imgStroke.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = itemHeight
            imgStroke.layoutParams = layoutParams
            ImageLoader.loadImageWithPlaceholders(context, R.mipmap.generate_failed, imgStroke)
        }
    }
}
