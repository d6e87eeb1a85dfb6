/*
 * Lists the local album folders in the picker dialog, showing each folder's cover, name and item
 * count.
 */
package com.mobile.kadian.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMediaFolder
import com.mobile.kadian.R

/**
 * des:相册目录适配器
 */
class AlbumFolderAdapter(private val imageEngine: ImageEngine) :
    BaseQuickAdapter<LocalMediaFolder, BaseViewHolder>(R.layout.picture_item_dialog_select_album,
        null) {

    override fun convert(holder: BaseViewHolder, item: LocalMediaFolder) {
        // The cover is drawn through the ImageEngine passed in, not ImageLoader, so it renders
        // with whatever engine the caller supplies.
        imageEngine.loadAlbumCover(context, item.firstImagePath, holder.getView(R.id.iv_first_image))
        val title = item.folderName
        val imageNum = item.folderTotalNum
        holder.setText(R.id.tv_folder_name, title)
        holder.setText(R.id.tv_image_num, imageNum.toString())
    }
}
