/*
 * Displays membership combos as selectable cards. The selected item gets one background drawable
 * and the visible check icon, while the others get a different background. The select methods move
 * the single isSelected flag and redraw the whole list.
 */
package com.mobile.kadian.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.ComboBeans

class MemberFourItemAdapter(data:MutableList<ComboBeans.ComboBean>) : BaseQuickAdapter<ComboBeans.ComboBean,BaseViewHolder>(R.layout.item_member_four_item_adapter,data) {
    override fun convert(holder: BaseViewHolder, item: ComboBeans.ComboBean) {
        // The card background is set on the view whose id is container.
        val foreGroundView = holder.getView<ConstraintLayout>(com.google.android.material.R.id.container)
        if (item.isSelected){
            foreGroundView.setBackgroundResource(R.drawable.bg_white_r64_fr215)
        } else {
            foreGroundView.setBackgroundResource(R.drawable.bg_127_r64_fr215)
        }

        holder.setVisible(R.id.iv_choose,item.isSelected)

        holder.setText(R.id.tv_item_price,item.price)
        holder.setText(R.id.tv_magic_num,item.title)
        holder.setText(R.id.tv_give_gold,context.getString(R.string.give_gold,item.give_gold.toString()))
    }

    /**
     * position must be inside the list: otherwise the index throws after all flags have already
     * been cleared.
     */
    fun selectItem(position:Int){
        data.forEach {
            it.isSelected = false
        }
        data[position].isSelected = true
        notifyDataSetChanged()
    }

    /**
     * Clears every flag so no combo is selected, then redraws.
     */
    fun selectNone(){
        data.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
    }
    /**
     * Flags the first combo whose id equals combId; if none matches, nothing stays selected. A
     * non-numeric combId throws from toInt, and the catch falls back to flagging position 0. That
     * fallback can only be reached with a non-empty list.
     */
    fun selectItem(combId: String) {
        try {
            if (data.size > 0) {
                repeat(data.size) { i -> data[i].isSelected = false }
                for (i in 0 until data.size) {
                    if (data[i].id == combId.toInt()) {
                        data[i].isSelected = true
                        break
                    }
                }
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            selectItem(0)
        }
    }
}
