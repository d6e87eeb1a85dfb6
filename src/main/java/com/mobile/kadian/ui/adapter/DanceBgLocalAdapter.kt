/*
 * Adapter for a background picker whose first two rows are fixed tiles and whose later rows are
 * local images. convert chooses the look by layout position. Rows 0 and 1 show only an icon on a
 * dark card with a 6dp radius. Later rows show the item's path image on a transparent card with a
 * 4dp radius, plus a selection indicator and, in edit mode, the lyous overlay, whose taps arrive
 * as child clicks. Selection is kept in each CameraFaceBean's isSelected flag, set by selectIndex
 * and read by getSelectItem.
 */
package com.mobile.kadian.ui.adapter

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.mobile.kadian.R
import com.mobile.kadian.bean.CameraFaceBean
import com.blankj.utilcode.util.SizeUtils
import app.files.ImageLoader.loadImage

/**
 *
 * 跳舞背景适配器 本地图
 *
 */
class DanceBgLocalAdapter: BaseQuickAdapter<CameraFaceBean, BaseViewHolder>(R.layout.recycler_camera_face_dance_item) {


    init {
        addChildClickViewIds(R.id.lyous)
    }

    /**
     * Scans from the end, so when several items are flagged the one with the highest index is
     * returned. Returns null when the list is empty or no item is flagged.
     */
    fun getSelectItem() : CameraFaceBean? {
        if (data.isEmpty()) return null
        for(item in data.reversed()){
            if (item.isSelected) return item
        }
        return null
    }

    /**
     * index must be below the list size, since data[index] is read after only the empty and
     * negative checks. All flags are cleared before one is set, so afterwards exactly one item is
     * selected.
     */
    fun selectIndex(index:Int){
        if (data.isEmpty() || index < 0) return
        for(item in data){
            item.isSelected = false
        }
        data[index].isSelected = true
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: CameraFaceBean) {
        val cvItem = holder.getView<MaterialCardView>(R.id.cvItem)
        val ivCamera = holder.getView<AppCompatImageView>(R.id.ivCamera)
        val ivItem = holder.getView<AppCompatImageView>(R.id.ivItem)
        val lyous = holder.getView<AppCompatImageView>(R.id.lyous)
        val imIndicator = holder.getView<View>(R.id.imIndicator)
        // Rows 0 and 1 ignore the item's own fields, so whatever beans sit at those positions only
        // hold their places.
        when(holder.layoutPosition){
            0 -> {
                cvItem.setCardBackgroundColor(Color.parseColor("#35343B"))
                cvItem.radius = SizeUtils.dp2px(6f).toFloat()
                ivCamera.setImageResource(R.mipmap.id_ic_choice_photo)
                // Every branch sets the visibility of all four views, because recycled holders
                // keep whatever the last bound row left.
                ivCamera.visibility = View.VISIBLE
                ivItem.visibility = View.GONE
                imIndicator.visibility = View.GONE
                lyous.visibility = View.GONE
            }
            1 -> {
                cvItem.setCardBackgroundColor(Color.parseColor("#35343B"))
                cvItem.radius = SizeUtils.dp2px(6f).toFloat()
                ivCamera.setImageResource(R.mipmap.id_ic_camera_brewing)
                ivCamera.visibility = View.VISIBLE
                ivItem.visibility = View.GONE
                imIndicator.visibility = View.GONE
                lyous.visibility = View.GONE
            }
            else -> {
                cvItem.setCardBackgroundColor(Color.parseColor("#00000000"))
                cvItem.radius = SizeUtils.dp2px(4f).toFloat()
                ivCamera.visibility = View.GONE
                ivItem.visibility = View.VISIBLE
                imIndicator.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                lyous.visibility = if (item.editMode) View.VISIBLE else View.GONE
                loadImage(context,item.path,ivItem)
            }
        }
    }

}
