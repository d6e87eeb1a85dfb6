/*
 * Shows anime styles as a single-selection list; selectItem flags one style, and convert reflects
 * the flag by showing the check and icon and hiding the name.
 */
package com.mobile.kadian.ui.adapter

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.Style
import app.files.TemplateHelper
import app.files.ImageLoader

class AnimeStyleAdapter(data: MutableList<Style>) :
    BaseQuickAdapter<Style, BaseViewHolder>(R.layout.item_anime_style, data){

    /**
     * 选中
     */
    fun selectItem(position: Int) {
        // All flags are cleared first so only position stays selected; notifyDataSetChanged
        // rebinds every row, including the one losing the selection.
        for (style in data) {
            style.select = false
        }
        data[position].select = true
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: Style) {
        val ivImg = holder.getView<AppCompatImageView>(R.id.iv_img)
        val ivSelect = holder.getView<AppCompatImageView>(R.id.iv_select)
        val ivIcon = holder.getView<AppCompatImageView>(R.id.iv_icon)
        // A style with an empty image gets the built-in style_more drawable instead of a network
        // load.
        if (TextUtils.isEmpty(item.image)){
            ivImg.setImageResource(R.drawable.style_more)
        }else{
            ImageLoader.loadImageWithPlaceholders(
                context,
                TemplateHelper.passThrough(item.image),
                ivImg
            )
        }
        ivSelect.visibility = if (item.select) View.VISIBLE else View.GONE
        ivIcon.visibility = if (item.select) View.VISIBLE else View.GONE
        // setVisible hides with INVISIBLE, so the name keeps its space under the selected item.
        holder.setVisible(R.id.tv_name,!item.select)
        holder.setText(R.id.tv_name,item.name)
    }

}
