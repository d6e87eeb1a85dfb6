/*
 * Shows picked local media as a grid. Loading each item's path is delegated to the ImageEngine
 * passed in at construction, so the caller decides how thumbnails are loaded.
 */
package com.mobile.kadian.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.mobile.kadian.R

class MediaAdapter(private val imageEngine: ImageEngine) :
    BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_media) {
    override fun convert(holder: BaseViewHolder, item: LocalMedia) {

        imageEngine.loadGridImage(context, item.path, holder.getView(R.id.iv_img))

    }
}
