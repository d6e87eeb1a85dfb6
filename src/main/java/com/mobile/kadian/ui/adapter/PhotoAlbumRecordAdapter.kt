/*
 * Lists album records with a cover, a creation time and a numbered title, supports paging, and
 * exposes the download view as a child click target.
 */
package com.mobile.kadian.ui.adapter

import androidx.appcompat.widget.AppCompatTextView
import app.files.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.PhotoAlbumRecordBean
import com.chad.library.adapter.base.module.LoadMoreModule

class PhotoAlbumRecordAdapter :
    BaseQuickAdapter<PhotoAlbumRecordBean, BaseViewHolder>(R.layout.item_photo_album_record),
    LoadMoreModule {

    /**
     * Set this before rows bind, because the titles count down from it.
     */
    var count: Int = 0

    init {
        addChildClickViewIds(R.id.ivDownload)
    }

    override fun convert(holder: BaseViewHolder, item: PhotoAlbumRecordBean) {
        val ivDownload = holder.getView<AppCompatTextView>(R.id.ivDownload)
        holder.setText(R.id.tvTime, item.created)
        ImageLoader.loadImageWithPlaceholders(
            context,
            item.head_img,
            holder.getView(R.id.ivCover)
        )
        // Titles number the rows in reverse. With count = 5, position 0 shows memory 5 and
        // position 4 shows memory 1. layoutPosition also counts any header rows.
        holder.setText(R.id.tvTitle, context.getString(R.string.memory) + " " + (count -
                holder.layoutPosition))
    }

}
