/*
 * Draws the images of one AI photo record in the nested horizontal list. The parent record's
 * status is fixed for the whole adapter, so every image gets the same treatment. Status 0 shows
 * the image under a shadow with the generating label, and status 1 shows the plain image. Any
 * other status hides the image and shows the failure view, without loading the image.
 */
package com.mobile.kadian.ui.adapter

import android.widget.ImageView
import app.files.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import java.util.ArrayList

class AIPhotoWorkSubAdapter(val status: Int, dataList: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(com.mobile.kadian.R.layout.ai_photo_work_sub_item, dataList) {
    init {
        // Makes ivResult a child-click target. AIPhotoWorkAdapter listens for these clicks to open
        // the preview of finished records.
        addChildClickViewIds(com.mobile.kadian.R.id.ivResult)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // Every branch sets all four views explicitly, so a recycled holder never keeps the
        // visibility it had from an earlier item.
        when (status) {
            0 -> {
                // 执行中
                holder.setVisible(R.id.txtGenerate, true)
                holder.setVisible(R.id.ivResult, true)
                holder.setVisible(R.id.txtShadow, true)
                holder.setVisible(R.id.ivRecordFail, false)
                ImageLoader.displayImage(
                    item,
                    holder.getView<ImageView>(R.id.ivResult)
                )
            }
            1 -> {
                // 成功
                holder.setVisible(R.id.txtGenerate, false)
                holder.setVisible(R.id.ivResult, true)
                holder.setVisible(R.id.txtShadow, false)
                holder.setVisible(R.id.ivRecordFail, false)
                ImageLoader.displayImage(
                    item,
                    holder.getView<ImageView>(R.id.ivResult)
                )
            }
            else -> {
                // 失败
                holder.setVisible(R.id.txtGenerate, false)
                holder.setVisible(R.id.ivResult, false)
                holder.setVisible(R.id.txtShadow, false)
                holder.setVisible(R.id.ivRecordFail, true)
            }
        }
    }
}
