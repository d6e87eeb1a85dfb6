/*
 * Shows a list of strings in a quick-adapter list, writing each string into the titleTv text view
 * of free_use_item.
 */
package com.mobile.kadian.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R

class FreeUseAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.free_use_item, data.toMutableList()) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.titleTv, item)
    }
}
