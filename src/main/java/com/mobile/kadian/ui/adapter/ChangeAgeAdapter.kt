/*
 * Lists age choices with a local thumbnail and the age number, keeping a single selection through
 * selectItem.
 */
package com.mobile.kadian.ui.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.bean.AgeBean

class ChangeAgeAdapter(data: MutableList<AgeBean>) :
    BaseQuickAdapter<AgeBean, BaseViewHolder>(R.layout.item_change_age, data){


    /**
     * 选中
     */
    fun selectItem(position: Int) {
        // Resets every flag before marking position, then redraws all rows so the old check mark
        // disappears.
        for (style in data) {
            style.select = false
        }
        data[position].select = true
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: AgeBean) {
        val ivImg = holder.getView<AppCompatImageView>(R.id.iv_img)
        val ivSelect = holder.getView<AppCompatImageView>(R.id.iv_select)
        // thumb is used directly as a drawable resource id, and the age is shown as plain text, so
        // 30 becomes "30".
        ivImg.setImageResource(item.thumb)
        ivSelect.visibility = if (item.select) View.VISIBLE else View.GONE
        holder.setText(R.id.tv_name,item.age.toString())
    }

}
