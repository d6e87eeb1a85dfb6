/*
 * Renders a mixed feed of BannerInfoBean rows, each drawn with the layout registered for its item
 * type, and convert then fills only the views that layout has. Type 1 shows picture, types 2 and 3
 * show image with text, and types 4 and 5 show only the name. LoadMoreModule adds the library's
 * paging footer.
 */
package com.mobile.kadian.ui.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import app.files.ImageLoader
import app.files.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.bean.BannerInfoBean

class PlayListAdapter(
    data: MutableList<BannerInfoBean>
) : BaseMultiItemQuickAdapter<BannerInfoBean, BaseViewHolder>(data), LoadMoreModule {

    init {
        // The type comes from each bean's itemType, so only the types 1 to 5 registered here have
        // a layout.
        addItemType(4, R.layout.item_type_category)
        addItemType(1, R.layout.item_type_default)
        addItemType(2, R.layout.item_type_large)
        addItemType(3, R.layout.item_type_small)
        addItemType(5, R.layout.item_type_header)
    }

    /**
     * Screen width less four 10 dp gaps, split three ways: a 1080 px screen with 30 px per 10 dp
     * gives (1080 − 120) / 3 = 320.
     */
    val itemWidth: Float = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(10f) * 4) / 3).toFloat()

    override fun convert(holder: BaseViewHolder, item: BannerInfoBean) {
        when (holder.itemViewType) {
            1 -> {
                ImageLoader.loadImageWithPlaceholders(
                    context,
                    item.picture,
                    holder.getView(R.id.image)
                )
            }

            2 -> {
                holder.setText(R.id.title, item.name)

                // Passes itemWidth for both width and height, so the load is square.
                ImageLoader.loadImageWithSize(
                    context,
                    item.image,
                    holder.getView(R.id.cover),
                    itemWidth.toInt(),
                    itemWidth.toInt()
                )
            }

            3 -> {
                holder.setText(R.id.name, item.name)
                holder.setText(R.id.desc, item.desc)
                ImageLoader.loadImageWithPlaceholders(
                    context,
                    item.image,
                    holder.getView(R.id.cover)
                )
            }

            4 -> {
                holder.setText(R.id.title, item.name)
            }

            5 -> {
                holder.setText(R.id.name, item.name)
            }
        }

    }


}
