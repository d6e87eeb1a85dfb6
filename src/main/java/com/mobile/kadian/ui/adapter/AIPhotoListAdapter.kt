/*
 * Multi-type BannerInfoBean list in which each item's type picks a layout registered in the
 * constructor, and convert fills that layout. Type 1 loads a banner picture. Type 2 shows a name
 * over a square image sized to one grid column. Type 3 shows name, description and image. Types 4
 * and 5 are title rows that show only the name.
 */
package com.mobile.kadian.ui.adapter

import app.files.ImageLoader
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.bean.BannerInfoBean
import com.chad.library.adapter.base.module.LoadMoreModule
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

class AIPhotoListAdapter : BaseMultiItemQuickAdapter<BannerInfoBean, BaseViewHolder>,
    LoadMoreModule {

    /**
     * Half the screen width after three 10dp gaps. It is computed once when the adapter is built,
     * so later screen size changes are not reflected.
     */
    val itemWidth: Float =
        ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10.0f) * 3) / 2).toFloat()


    /**
     * Each numeric item type is tied to its layout here, and convert switches on the same numbers.
     */
    constructor(data: MutableList<BannerInfoBean>) : super(data) {
        addItemType(4, R.layout.item_anime_title)
        addItemType(1, R.layout.item_banner)
        addItemType(2, R.layout.ai_photo_real_item_layout)
        addItemType(3, R.layout.item_anime_photo_real)
        addItemType(5, R.layout.item_ai_makeup_title)
    }

    override fun convert(holder: BaseViewHolder, item: BannerInfoBean) {
        when (holder.itemViewType) {
            1 -> ImageLoader.loadImageWithPlaceholders(
                context,
                item.picture,
                holder.getView(R.id.iv_banner)
            )
            2 -> {
                holder.setText(R.id.title, item.name)
                // The same column width is passed for both sides, so type 2 images are requested
                // as squares.
                ImageLoader.loadImageWithSize(
                    context, item.image, holder.getView(R.id.iv_image),
                    itemWidth.toInt(), itemWidth.toInt()
                )
            }
            4 -> {
                holder.setText(R.id.title, item.name)
            }
            3 -> {
                holder.setText(R.id.textView, item.name)
                holder.setText(R.id.des, item.desc)
                ImageLoader.loadImageWithPlaceholders(context, item.image, holder.getView(R.id.iv_image))
            }
            5 -> {
                holder.setText(R.id.textView, item.name)
            }
        }
    }


}
