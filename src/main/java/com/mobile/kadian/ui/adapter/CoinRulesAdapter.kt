/*
 * Draws a table of gold rules, one GoldConfBean per row, with two dark row colours that alternate
 * by layout position. Row 0 acts as a header and shows fixed column titles from string resources
 * instead of the bean's values. Other rows show the type's display name and two counts: vip_num in
 * the SVIP column and num in the VIP column. A zero count reads as the coin_not string. The last
 * row swaps its line background for a bottom drawable chosen by its parity.
 */
package com.mobile.kadian.ui.adapter

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.GoldConfBean
import com.mobile.kadian.http.bean.GoldConfType

class CoinRulesAdapter : BaseQuickAdapter<GoldConfBean, BaseViewHolder>(R.layout.layout_item_coins_rule) {
    override fun convert(holder: BaseViewHolder, item: GoldConfBean) {
        // Parity and the header and footer checks all use layoutPosition, so a row's look follows
        // where it sits, not which bean it holds.
        val pos = holder.layoutPosition
        // This mapping has no entry for AI_PHOTO_SING or CUSTOM_SWAP_LONG. Those types, like any
        // unknown code, get an empty title.
        val str = when (item.type) {
            GoldConfType.PURCHASE_COIN.type -> GoldConfType.PURCHASE_COIN.typeName
            GoldConfType.PURCHASE_VIP_COIN.type -> GoldConfType.PURCHASE_VIP_COIN.typeName
            GoldConfType.PURCHASE_COIN_ADD.type -> GoldConfType.PURCHASE_COIN_ADD.typeName
            GoldConfType.AD.type -> GoldConfType.AD.typeName
            GoldConfType.AI_PHOTO.type -> GoldConfType.AI_PHOTO.typeName
            GoldConfType.CUSTOM_SWAP.type -> GoldConfType.CUSTOM_SWAP.typeName
            GoldConfType.AI_COLLECTION_NINE.type -> GoldConfType.AI_COLLECTION_NINE.typeName
            GoldConfType.ANIME_VIDEO.type -> GoldConfType.ANIME_VIDEO.typeName
            GoldConfType.FACE_SWAP.type -> GoldConfType.FACE_SWAP.typeName
            GoldConfType.AGE_CHANGE.type -> GoldConfType.AGE_CHANGE.typeName
            GoldConfType.AI_COLLECTION_TWENTY.type -> GoldConfType.AI_COLLECTION_TWENTY.typeName
            GoldConfType.AI_COLLECTION_FIFTY.type -> GoldConfType.AI_COLLECTION_FIFTY.typeName
            GoldConfType.AI_COLLECTION_ONE_CLICK.type -> GoldConfType.AI_COLLECTION_ONE_CLICK.typeName
            GoldConfType.AI_COLLECTION_QUICKLY.type -> GoldConfType.AI_COLLECTION_QUICKLY.typeName
            GoldConfType.AI_PHOTO_DANCE.type -> GoldConfType.AI_PHOTO_DANCE.typeName
            GoldConfType.AI_PAINTING.type -> GoldConfType.AI_PAINTING.typeName
            else -> ""
        }
        if (pos % 2 == 0) holder.setBackgroundColor(
            R.id.ll_content, Color.parseColor("#35373D")
        )
        else holder.setBackgroundColor(
            R.id.ll_content, Color.parseColor("#24262C")
        )

        // Every path below sets view_line's background, either to the header drawable, to a parity
        // colour, or to the footer drawable. A reused row therefore never keeps the previous row's
        // band.
        val tvSVip = holder.getView<TextView>(R.id.tv_number_svip)
        val viewLine = holder.getView<LinearLayout>(R.id.view_line)
        val tvVip = holder.getView<TextView>(R.id.tv_number_vip)

        // With a single item, row 0 is both header and last row, so the footer block below
        // replaces the header drawable.
        if (pos == 0) {
            // 是第一个
            viewLine.setBackgroundResource(R.drawable.shape_bg_gift_title)
            holder.setText(R.id.tv_gold_title, context.getString(R.string.coin_coins_or_not))
            holder.setText(R.id.tv_number_svip, context.getString(R.string.svip_member))
            holder.setText(R.id.tv_number_vip, context.getString(R.string.vip_member))
        } else {
            if (pos % 2 == 0) viewLine.setBackgroundColor(
                Color.parseColor("#363434")
            )
            else viewLine.setBackgroundColor(Color.parseColor("#323030"))
            holder.setText(R.id.tv_gold_title, str)
            // A zero count shows the coin_not text. A count such as 3 shows "3" with the good icon
            // on the trailing side.
            if (item.vip_num == 0) {
                tvSVip.text = context.getString(R.string.coin_not)
            } else {
                tvSVip.text = item.vip_num.toString()
                tvSVip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.mipmap.ic_gift_tab_good, 0
                )
            }
            if (item.num == 0) {
                tvVip.text = context.getString(R.string.coin_not)
            } else {
                tvVip.text = item.num.toString()
                tvVip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.mipmap.ic_gift_tab_good, 0
                )
            }
        }
        // With 5 rows the last has pos 4, which is even, so it takes shape_bg_f2_bottom_rule. With
        // 4 rows the last has pos 3 and takes shape_bg_33_bottom_rule.
        if (pos == data.lastIndex) {
            //最后一个
            if (pos % 2 == 0) viewLine.setBackgroundResource(R.drawable.shape_bg_f2_bottom_rule)
            else viewLine.setBackgroundResource(R.drawable.shape_bg_33_bottom_rule)
        }
    }
}
