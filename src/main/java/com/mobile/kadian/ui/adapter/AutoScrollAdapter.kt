/*
 * Feeds an endlessly scrolling strip of image URLs by reporting Integer.MAX_VALUE items and
 * wrapping every position onto the real list with a modulo.
 */
package com.mobile.kadian.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import app.files.TemplateHelper
import app.files.ImageLoader

class AutoScrollAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_change_face_scroll, data){

    val centerCrop = CenterCrop()

    override fun getItemViewType(position: Int): Int {
        // dataCount is at least 1, so this modulo never divides by zero; position 7 with three
        // items and no header maps to 1.
        return super.getItemViewType(position % dataCount())
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val ivIcon = holder.getView<ImageView>(R.id.iv_scroll_image)
        ImageLoader.loadImageWithPlaceholders(context, TemplateHelper.passThrough(item), ivIcon)
    }

    override fun getItem(position: Int): String {
        // Needs a non-empty list: with zero items this modulo throws.
        return data[position % data.size]
    }

    private fun dataCount(): Int {
        val count = headerLayoutCount + data.size
        return if (count > 0) count else 1
    }

    override fun getItemCount(): Int {
        return Integer.MAX_VALUE
    }

}
