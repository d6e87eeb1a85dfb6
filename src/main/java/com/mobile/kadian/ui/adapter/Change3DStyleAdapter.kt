/*
 * Lists 3D avatar styles with image and name, keeping one selection: selectItem flags a single
 * style, and convert shows iv_select only on the flagged one.
 */
package com.mobile.kadian.ui.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.AiAvatar3DBean
import app.files.TemplateHelper
import app.files.ImageLoader

/**
 * 智换风格
 */
class Change3DStyleAdapter(data: MutableList<AiAvatar3DBean>) :
    BaseQuickAdapter<AiAvatar3DBean, BaseViewHolder>(R.layout.item_change_3d_style, data){

    /**
     * 选中
     */
    fun selectItem(position: Int) {
        // Clears all flags then sets position, so at most one item stays selected; an out-of-range
        // position throws before the redraw.
        for (style in data) {
            style.select = false
        }
        data[position].select = true
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: AiAvatar3DBean) {
        val ivImg = holder.getView<AppCompatImageView>(R.id.iv_img)
        val ivSelect = holder.getView<AppCompatImageView>(R.id.iv_select)
        // The image URL passes through TemplateHelper.passThrough before loading, as in the other
        // style lists.
        ImageLoader.loadImageWithPlaceholders(context,TemplateHelper.passThrough(item.image),ivImg)
        ivSelect.visibility = if (item.select) View.VISIBLE else View.GONE
        holder.setText(R.id.tv_name,item.name)
    }

}
