/*
 * Lists AIPhotoType names, drawing the single selected row with white text and a visible check
 * icon and all other rows grey with the icon hidden.
 */
package com.mobile.kadian.view

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.AIPhotoType
import kotlin.properties.Delegates

class SourceMaterialTypeAdapter :
    BaseQuickAdapter<AIPhotoType, BaseViewHolder>(R.layout.rv_material_type) {
    /**
     * Rebinds both the old and the new row on each change, so the previous highlight is cleared;
     * setting the same index rebinds that row twice.
     */
    private var selectPosition: Int by Delegates.observable(0) { _, oldValue, newValue ->
        notifyItemChanged(oldValue)
        notifyItemChanged(newValue)
    }

    fun setSelectIndex(index: Int) {
        selectPosition = index
    }

    override fun convert(holder: BaseViewHolder, item: AIPhotoType) {
        holder.setText(R.id.tv_type, item.name)
        holder.setTextColor(
            R.id.tv_type,
            Color.parseColor(if (holder.layoutPosition == selectPosition) "#FFFFFF" else "#989AA8")
        )
        holder.getView<ImageView>(R.id.iv_check).visibility =
            if (holder.layoutPosition == selectPosition) View.VISIBLE else View.GONE
    }
}
