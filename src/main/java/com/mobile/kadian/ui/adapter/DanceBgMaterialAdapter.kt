/*
 * Adapter for background material thumbnails, where an item with a negative id shows the camera
 * tile instead of an image. selectIndex clears every select flag, sets the flag at an index below
 * the list size, and redraws all rows.
 */
package com.mobile.kadian.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.ImageItem
import app.files.ImageLoader.loadImage

class DanceBgMaterialAdapter : BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.recycler_camera_face_dance_item) {

    fun selectIndex(index:Int){
        if (data.isEmpty() || index < 0) return
        for(item in data){
            item.select = false
        }
        data[index].select = true
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ImageItem) {
        holder.setVisible(R.id.ivCamera,item.id < 0)
        holder.setVisible(R.id.ivItem,item.id >= 0)
        // The indicator needs both the select flag and a non-negative id, so a selected camera
        // tile shows none.
        holder.setVisible(R.id.imIndicator,item.select && item.id >= 0)
        loadImage(context,item.thumbimage, holder.getView(R.id.ivItem))
    }

}
