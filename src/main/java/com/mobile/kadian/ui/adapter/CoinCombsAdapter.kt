/*
 * Binds priced combo items into layout_item_coins rows and keeps one selection through each bean's
 * isSelected flag. select clears every flag, sets the one at the given index and redraws the whole
 * list. getSelectItem then returns the first flagged item, or null when none is flagged or the
 * list is empty.
 */
package com.mobile.kadian.ui.adapter

import android.widget.ImageView
import app.files.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.ComboBeans

class CoinCombsAdapter : BaseQuickAdapter<ComboBeans.ComboBean, BaseViewHolder>(R.layout.layout_item_coins) {

    fun getSelectItem(): ComboBeans.ComboBean? {
        if (data.size > 0) {
            for (i in 0 until data.size) {
                if (data[i].isSelected) {
                    return data[i]
                }
            }
        }
        return null
    }

    /**
     * An index outside 0 until size is ignored, so the old selection and the display stay as they
     * were.
     */
    fun select(select: Int) {
        if (select < data.size && select >= 0) {
            for (i in 0 until data.size) {
                data[i].isSelected = false
            }
            data[select].isSelected = true
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder, item: ComboBeans.ComboBean) {
        // The reward label shows only for a positive give_gold, though its "+n" text is set either
        // way; with give_gold 0 it is hidden.
        holder.setVisible(R.id.tv_coin_reward, item.give_gold > 0)
        holder.setText(R.id.tv_coin_num, item.title)
        holder.setText(R.id.tv_price, item.price)

        holder.setText(R.id.tv_coin_reward, "+${item.give_gold}")
        if (item.isSelected) {
            holder.setBackgroundResource(R.id.ll_content, R.mipmap.icon_coin_item_select)
        } else {
            holder.setBackgroundResource(R.id.ll_content, R.mipmap.icon_coin_item_unselect)
        }
        ImageLoader.loadImageWithPlaceholder(
            context, item.corner, holder.getView<ImageView>(
                R.id.iv_reward_tab
            )
        )
    }
}
