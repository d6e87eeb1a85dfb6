/*
 * Shows keyword choices with an image and name and keeps a single selection: selectItem marks one
 * item, and convert shows the check mark only on the item whose select flag is set.
 */
package com.mobile.kadian.ui.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.Keyword
import app.files.TemplateHelper
import app.files.ImageLoader

class AnimeKeywordsAdapter(data: MutableList<Keyword>) :
    BaseQuickAdapter<Keyword, BaseViewHolder>(R.layout.item_anime_keywords, data){

    /**
     * 选中
     */
    fun selectItem(position: Int) {
        // Clears every flag before setting the chosen one so at most one stays selected; a
        // position outside data throws, and the whole list is redrawn.
        for (style in data) {
            style.select = false
        }
        data[position].select = true
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: Keyword) {
        val ivImg = holder.getView<AppCompatImageView>(R.id.iv_img)
        val ivSelect = holder.getView<AppCompatImageView>(R.id.iv_select)
        ImageLoader.loadImageWithPlaceholders(context, TemplateHelper.passThrough(item.image), ivImg)
        ivSelect.visibility = if (item.select) View.VISIBLE else View.GONE
        holder.setText(R.id.tv_name,item.name)
    }

}
