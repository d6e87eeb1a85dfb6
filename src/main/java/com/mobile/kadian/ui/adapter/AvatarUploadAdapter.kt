/*
 * Shows a grid of picked LocalMedia photos for upload. An item with an empty path acts as the add
 * slot, and a filled item shows its image with a delete button whose clicks are forwarded to the
 * child-click listener.
 */
package com.mobile.kadian.ui.adapter

import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.mobile.kadian.R

class AvatarUploadAdapter(mData: MutableList<LocalMedia>) :
    BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_avatar_upload, mData) {

    init {
        addChildClickViewIds(R.id.iv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        val mediaPlayerHeadImage = holder.getView<AppCompatImageView>(R.id.iv_img)
        val path = item.availablePath
        when {
            // Empty path: only the add icon is visible, so the caller can keep a blank item as the
            // add tile.
            TextUtils.isEmpty(path) -> {
                holder.setVisible(R.id.iv_delete,false)
                holder.setVisible(R.id.iv_img,false)
                holder.setVisible(R.id.iv_add,true)
            }
            else -> {
                holder.setVisible(R.id.iv_delete,true)
                holder.setVisible(R.id.iv_img,true)
                holder.setVisible(R.id.iv_add,false)
                // Content URIs that were neither cropped nor compressed are parsed into a Uri; any
                // other path is passed to Glide as a string. Caching uses ALL and animation is
                // off.
                Glide.with(context)
                    .load(
                        if (PictureMimeType.isContent(path) && !item.isCut && !item.isCompressed
                        ) Uri.parse(path) else path
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(mediaPlayerHeadImage)
            }
        }
    }

    fun selectItem(position: Int) {

    }

}
