package com.mobile.kadian.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R

// Endless list: positions wrap around the data.
class MemberVillageAdapter(data: MutableList<String>?):
    BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_member_village, data) {

    override fun getItemViewType(position: Int): Int {
        val i = headerLayoutCount + data.size
        // Wraps the position like getItem; a zero total is forced to 1 so the modulo never divides
        // by zero.
        return super.getItemViewType(position % if (i <= 0) 1 else i)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_name, item)
    }

    override fun getItem(position: Int): String {
        val i = position % data.size
        return data[i]
    }

    /**
     * Reports the largest count when there is data, so scrolling never reaches an end.
     */
    override fun getItemCount(): Int {
        return if (data.isEmpty()) super.getItemCount() else Int.MAX_VALUE
    }
}
