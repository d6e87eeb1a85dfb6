/*
 * Displays example images for AI avatar models in a plain list, one image per AiAvatarModel, with
 * no text and no click views registered here.
 */
package com.mobile.kadian.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.AiAvatarModel
import app.files.TemplateHelper
import app.files.ImageLoader

/**
 *  示例图
 */
class AvatarExamplesAdapter(mData: MutableList<AiAvatarModel>) :
    BaseQuickAdapter<AiAvatarModel, BaseViewHolder>(R.layout.item_avatar_examples, mData) {

    /**
     * Binds only the example image, passed through TemplateHelper.passThrough first, as the style
     * adapters do.
     */
    override fun convert(holder: BaseViewHolder, item: AiAvatarModel) {
        val ivImg = holder.getView<AppCompatImageView>(R.id.iv_img)
        ImageLoader.loadImageWithPlaceholders(context,TemplateHelper.passThrough(item.image),ivImg)
    }

    fun selectItem(position: Int) {

    }

}
