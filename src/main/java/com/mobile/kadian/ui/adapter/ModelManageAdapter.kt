/*
 * Shows each AiModel as its cover image and registers the remove icon as a child click view, so
 * the host's child click listener handles removals.
 */
package com.mobile.kadian.ui.adapter

import app.files.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.AiModel

class ModelManageAdapter(datas: ArrayList<AiModel>) :
    BaseQuickAdapter<AiModel, BaseViewHolder>(R.layout.item_select_model2, datas) {

    init {
        addChildClickViewIds(R.id.ivRemove)
    }

    override fun convert(holder: BaseViewHolder, item: AiModel) {
        ImageLoader.loadImage(context, item.cover, holder.getView(R.id.ivAvatar))
    }
}
