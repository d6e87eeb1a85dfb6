/*
 * Shows generated album photos as grid cells in one of three states taken from each bean. A
 * successful item shows its picture at its own aspect ratio with a selection checkbox. A failed
 * item shows a square placeholder with the reason text, and any other item shows a square
 * placeholder with a loading label. Selection lives in each bean's select flag. The checkbox is a
 * child click view for the host, and selectAll and unSelectAll change the flags and then redraw
 * everything. The query methods count an item as done only when it succeeded and has a non-empty
 * res_img.
 */
package com.mobile.kadian.ui.adapter

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.files.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.R as MaterialR
import com.google.android.material.card.MaterialCardView
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.PhotoAlbumSaveBean
import com.chad.library.adapter.base.module.LoadMoreModule
import app.files.ScreenUtils

class PhotoAlbumSaveAdapter :
    BaseQuickAdapter<PhotoAlbumSaveBean, BaseViewHolder>(R.layout.item_photo_album_save), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.cb_select)
    }

    /**
     * Column width is computed once, when the adapter is created: the screen width minus three
     * 10dp gaps, halved. A 1080px screen at 30px per 10dp gives (1080 - 90) / 2 = 495.
     */
    private var itemWidth: Float = ((ScreenUtils.screenWidth() - ScreenUtils.dp2px(10f) * 3) / 2).toFloat()

    override fun convert(holder: BaseViewHolder, item: PhotoAlbumSaveBean) {
        val tvPhotoAlbumContent = holder.getView<AppCompatImageView>(R.id.tv_photo_album_content)
        val clContainer= holder.getView<MaterialCardView>(MaterialR.id.container)
        val cbSelect = holder.getView<AppCompatCheckBox>(R.id.cb_select)
        val isFail = item.isFail()
        val isSuccess = item.isSuccess()
        // The checked state is set for every state because holders are reused, even though the
        // checkbox is visible only for successful items.
        cbSelect.isVisible = isSuccess
        cbSelect.isChecked = item.select
        if (isSuccess) {
            holder.setGone(R.id.tv_loading, true)
            holder.setGone(R.id.tv_reason, true)
            // If anything in the sizing throws, the catch still loads the image and leaves the
            // view's height as it was.
            try {
                val coverW = item.cover_w.toFloat()
                val coverH = item.cover_h.toFloat()
                // A zero width or height falls back to 600 by 800, so the height never comes from
                // a division by zero.
                val w = if (coverW==0.0f || coverH==0.0f){
                    600f
                }else{
                    coverW
                }
                val h = if (coverW==0.0f || coverH==0.0f){
                    800f
                }else{
                    coverH
                }
                // The height keeps the cover's aspect ratio at column width. With itemWidth 495, a
                // 600 by 800 cover gives 495 / 0.75 = 660px.
                val itemHeight =
                    itemWidth / (w / h)
                val layoutParams =
                    tvPhotoAlbumContent.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                layoutParams.height = itemHeight.toInt()
                tvPhotoAlbumContent.layoutParams = layoutParams
                ImageLoader.loadImageWithPlaceholders(
                    context,
                    item.res_img,
                    tvPhotoAlbumContent
                )
            } catch (e: Exception) {
                ImageLoader.loadImageWithPlaceholders(
                    context,
                    item.res_img,
                    tvPhotoAlbumContent
                )
            }
        } else if (isFail) {
            holder.setGone(R.id.tv_loading, true)
            holder.setGone(R.id.tv_reason, false)
            val layoutParams =
                tvPhotoAlbumContent.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            // Cells that are not successful are forced square at itemWidth by itemWidth, and the
            // placeholder drawable is loaded at that same size.
            layoutParams.height = itemWidth.toInt()
            tvPhotoAlbumContent.layoutParams = layoutParams
            ImageLoader.loadResImageWithSize(
                R.drawable.bg_placeholder,
                tvPhotoAlbumContent,
                itemWidth.toInt(),
                itemWidth.toInt(),
            )
        } else {
            // Any status that is neither success nor failure is treated as in progress and shows
            // tv_loading.
            holder.setGone(R.id.tv_loading, false)
            holder.setGone(R.id.tv_reason, true)
            val layoutParams =
                tvPhotoAlbumContent.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = itemWidth.toInt()
            tvPhotoAlbumContent.layoutParams = layoutParams
            ImageLoader.loadResImageWithSize(
                R.drawable.bg_placeholder,
                tvPhotoAlbumContent,
                itemWidth.toInt(),
                itemWidth.toInt(),
            )
        }
    }

    /**
     * True when at least one item is done, meaning it is successful and has a non-empty res_img.
     */
    fun isHasSuccess(): Boolean {
        return data.any { it.isSuccess() && !TextUtils.isEmpty(it.res_img) }
    }

    fun isHasMaking():Boolean{
        // An empty list gives false.
        return data.any { it.isLoading() }
    }

    /**
     * Compares how many items are done with how many done items are selected. An empty list gives
     * false, but a non-empty list with no done items gives true, because 0 equals 0.
     */
    fun isAllSelect(): Boolean {
        if (data.isEmpty()) {
            return false
        }
        val doneItems=data.filter { it.isSuccess()&&!TextUtils.isEmpty(it.res_img) }
        val selectedDoneItems=data.filter { it.isSuccess()&&!TextUtils.isEmpty(it.res_img)&&it.select }
        return doneItems.size==selectedDoneItems.size
    }

    /**
     * True only when every item is done. An empty list gives false.
     */
    fun isAllSuccess(): Boolean {
        if (data.isEmpty()) {
            return false
        }
        val doneItems=data.filter { it.isSuccess()&&!TextUtils.isEmpty(it.res_img) }
        return doneItems.size==data.size
    }

    /**
     * Selects every successful item, including ones with an empty res_img, which isAllSelect
     * leaves out of its count. The whole list redraws even when no flag changed.
     */
    fun selectAll() {
        if (data.isNotEmpty()) {
            data.forEach {
                if (!it.select&&it.isSuccess()) {
                    it.select=true
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Only successful items are cleared, so a select flag set on any other item stays set.
     */
    fun unSelectAll() {
        if (data.isNotEmpty()) {
            data.forEach {
                if (it.select&&it.isSuccess()) {
                    it.select=false
                }
            }
            notifyDataSetChanged()
        }
    }
}
