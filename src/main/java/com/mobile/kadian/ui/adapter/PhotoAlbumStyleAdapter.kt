/*
 * Lists album styles with a picture, a name and a checkbox that mirrors each bean's isSelect flag.
 * The checkbox is registered as a child click view, so the host's listener must update isSelect
 * and refresh the row for a toggle to survive rebinding.
 */
package com.mobile.kadian.ui.adapter

import app.files.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.checkbox.MaterialCheckBox
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.PhotoAlbumStyleBean

class PhotoAlbumStyleAdapter :
    BaseQuickAdapter<PhotoAlbumStyleBean, BaseViewHolder>(R.layout.item_photo_album_style) {

    init {
        addChildClickViewIds(R.id.cb_select)
    }

    override fun convert(holder: BaseViewHolder, item: PhotoAlbumStyleBean) {
        holder.getView<MaterialCheckBox>(R.id.cb_select)
            .isChecked = item.isSelect
        ImageLoader.loadImageWithPlaceholders(
            context,
            item.real_img,
            holder.getView(R.id.tv_photo_album_content)
        )
        holder.setText(R.id.tv_name, item.real_name)
    }
}
