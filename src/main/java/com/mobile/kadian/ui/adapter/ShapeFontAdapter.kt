/*
 * Binds each MaterialBean to a font row, showing a progress bar only while isDownLoading is true
 * and loading its thumbimage through GlideUtils.
 */
package com.mobile.kadian.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.custom.data.MaterialBean
import com.mobile.kadian.util.GlideUtils

class ShapeFontAdapter(data: MutableList<MaterialBean>) : BaseQuickAdapter<MaterialBean, BaseViewHolder>(R.layout.item_photo_edit_shape_font,data) {
    override fun convert(helper: BaseViewHolder, item: MaterialBean) {
        val font_progress = helper.getView<ProgressBar>(R.id.font_progress)
        // Both branches set visibility, so a recycled row never keeps a stale spinner.
        if(item.isDownLoading){
            font_progress.visibility=View.VISIBLE
        }else{
            font_progress.visibility=View.GONE
        }
        val img = helper.getView<ImageView>(R.id.img)
        GlideUtils.loadNormal(context,item.thumbimage,img)
    }
}
