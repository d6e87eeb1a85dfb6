/*
 * Shows AiModel covers with a single-selection mask and an edit mode that reveals a remove icon on
 * each item. Selection and edit state live on the AiModel objects. selectPos and setEditEnable
 * change those flags across data and redraw everything, and convert reads them back.
 * getSelectModel and getSelectPos report the first selected item, or null and -1 when there is
 * none.
 */
package com.mobile.kadian.ui.adapter

import android.view.View
import app.files.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.AiModel

class ModelSelectAdapter(datas: ArrayList<AiModel>) :
    BaseQuickAdapter<AiModel, BaseViewHolder>(R.layout.item_select_model, datas) {

    init {
        addChildClickViewIds(R.id.ivRemove)
    }

    fun getSelectModel(): AiModel? {
        if (data.isEmpty()) {
            return null
        }
        return data.find { it.select }
    }

    fun getSelectPos(): Int {
        if (data.isEmpty()) {
            return -1
        }
        data.forEach {
            if (it.select) {
                return data.indexOf(it)
            }
        }
        return -1
    }

    fun selectPos(pos: Int) {
        // A position outside data is ignored, leaving the current selection and the views
        // untouched.
        if (pos in 0..<data.size) {
            data.forEach {
                it.select = false
            }
            data[pos].select = true
            notifyDataSetChanged()
        }
    }

    fun setEditEnable(editable: Boolean) {
        if (data.isEmpty()) {
            return
        }
        data.forEach {
            it.edit = editable
        }
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: AiModel) {
        ImageLoader.loadImage(context, item.cover, holder.getView(R.id.ivAvatar))
        // setVisible leaves the hidden remove icon taking up space, while the mask below is taken
        // out of the layout with GONE.
        holder.setVisible(R.id.ivRemove, item.edit)
        holder.getView<View>(R.id.ivSelectMask).visibility =
            if (item.select) View.VISIBLE else View.GONE
    }
}
