/*
 * Shows a grid of candidate face images and marks a single selection by making the "selected" view
 * visible. selectPos moves the selection, and getSelect and getSelectPos read it back from the
 * items' isSelected flags.
 */
package com.mobile.kadian.ui.adapter

import android.view.View
import app.files.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.bean.CameraFaceBean

class FaceSelectAdapter(datas: ArrayList<CameraFaceBean>) :
    BaseQuickAdapter<CameraFaceBean, BaseViewHolder>(R.layout.item_face_select, datas) {


    /**
     * Scans the whole list, so if several items are flagged the path of the last one wins. Returns
     * an empty string when nothing is selected.
     */
    fun getSelect(): String {
        var path = ""
        data.forEach {
            if (it.isSelected) {
                path = it.path
            }
        }
        return path
    }

    /**
     * Returns the index of the first flagged item, found through indexOf, or -1 for an empty list
     * or when nothing is selected.
     */
    fun getSelectPos(): Int {
        if (data.isEmpty()){
            return -1
        }
        data.forEach {
            if (it.isSelected) {
                return data.indexOf(it)
            }
        }
        return -1
    }

    /**
     * Out-of-range positions are ignored. Otherwise every flag is cleared first, so exactly one
     * item ends up selected, and then the whole list is redrawn.
     */
    fun selectPos(position:Int){
        if (position >= 0 && position < data.size){
            data.forEach {
                it.isSelected = false
            }
            data[position].isSelected = true
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder, item: CameraFaceBean) {
        ImageLoader.loadImage(context, item.path, holder.getView(R.id.iv))
        holder.getView<View>(R.id.selected).visibility =
            if (item.isSelected) View.VISIBLE else View.GONE
    }


}
