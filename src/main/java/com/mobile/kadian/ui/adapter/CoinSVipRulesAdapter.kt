/*
 * Draws the SVIP and VIP rules table from GoldConfBean rows, with two light row tints that
 * alternate by layout position. Row 0 is a header with dark bold text and a leading SVIP icon; it
 * also puts the svip_member title in the VIP column. Later rows reset typefaces to normal and show
 * the type name plus two counts. permanent_vip_num feeds the SVIP column and vip_num feeds the VIP
 * column; each shows a number with a trailing icon, or only a leading icon when it is zero. The
 * last row gets a bottom drawable chosen by parity.
 */
package com.mobile.kadian.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.GoldConfBean
import com.mobile.kadian.http.bean.GoldConfType

class CoinSVipRulesAdapter : BaseQuickAdapter<GoldConfBean, BaseViewHolder>(R.layout.item_coin_svip_rules) {
    override fun convert(holder: BaseViewHolder, item: GoldConfBean) {
        val pos = holder.layoutPosition
        // This mapping adds NO_AD, HD_TEMPLATE and UNLIMITED_SWAP_FACE to the types the other rule
        // adapters list. It also includes CUSTOM_SWAP_LONG but not AI_PHOTO_SING. Any unmatched
        // code leaves the title empty.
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
            GoldConfType.CUSTOM_SWAP_LONG.type -> GoldConfType.CUSTOM_SWAP_LONG.typeName
            GoldConfType.NO_AD.type -> GoldConfType.NO_AD.typeName
            GoldConfType.HD_TEMPLATE.type -> GoldConfType.HD_TEMPLATE.typeName
            GoldConfType.UNLIMITED_SWAP_FACE.type -> GoldConfType.UNLIMITED_SWAP_FACE.typeName
            else -> ""
        }
        // The even tint is an eight-digit colour that includes an alpha component, so it blends
        // with whatever lies behind it. Odd rows are opaque white.
        if (pos % 2 == 0) holder.setBackgroundColor(
            R.id.ll_content, Color.parseColor("#26DEC5AD")
        )
        else holder.setBackgroundColor(
            R.id.ll_content, Color.parseColor("#FFFFFF")
        )

        val tvVipSvip = holder.getView<TextView>(R.id.tv_gold_title)
        val tvSVip = holder.getView<TextView>(R.id.tv_number_svip)
        val viewLine = holder.getView<LinearLayout>(R.id.view_line)
        val tvVip = holder.getView<TextView>(R.id.tv_number_vip)

        // The header sets no text on tv_number_svip and gives it only the leading SVIP icon. The
        // svip_member string goes into tv_number_vip instead.
        if (pos == 0) {
            // 是第一个
            viewLine.setBackgroundResource(R.drawable.bg_rules_title)
            holder.setText(R.id.tv_gold_title, context.getString(R.string.coin_coins_or_not))
            holder.setTextColor(R.id.tv_gold_title,Color.parseColor("#211D33"))
            tvVipSvip.setTypeface(null, Typeface.BOLD)
            tvVip.setTypeface(null, Typeface.BOLD)
            tvSVip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.icon_set_coupons_svip, 0, 0, 0
            )
            holder.setText(R.id.tv_number_vip, context.getString(R.string.svip_member))
            holder.setTextColor(R.id.tv_number_vip,Color.parseColor("#211D33"))
        } else {
            // Typefaces are reset on every non-header row because the header makes them bold and
            // row views are reused. The header path never sets tv_number_svip bold, yet this
            // branch still resets it.
            tvVipSvip.setTypeface(null, Typeface.NORMAL)
            tvVip.setTypeface(null, Typeface.NORMAL)
            tvSVip.setTypeface(null, Typeface.NORMAL)
            if (pos % 2 == 0) viewLine.setBackgroundColor(
                Color.parseColor("#DEC5AD")
            )
            else viewLine.setBackgroundColor(Color.parseColor("#FFE6C1"))
            holder.setText(R.id.tv_gold_title, str)
            // A zero count clears the text and adds the leading "not" icon. A
            // nonzero count writes the number and moves the icon to the trailing side.
            if (item.permanent_vip_num == 0) {
                tvSVip.text = ""
                tvSVip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.icon_not_rules, 0, 0, 0
                )
            } else {
                tvSVip.text = item.permanent_vip_num.toString()
                tvSVip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.mipmap.ic_gift_tab_good, 0
                )
            }
            // A zero in the VIP column shows icon_black_gou as its leading icon, not the
            // icon_not_rules used by the SVIP column.
            if (item.vip_num == 0) {
                tvVip.text = ""
                tvVip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.icon_black_gou, 0, 0, 0
                )
            } else {
                tvVip.text = item.vip_num.toString()
                tvVip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.mipmap.ic_gift_tab_good, 0
                )
            }
        }
        // With 6 rows the last has pos 5, which is odd, so it takes bg_rules_bottom_ffe6c1. With 5
        // rows the last has pos 4 and takes bg_rules_bottom_deb5ad.
        if (pos == data.lastIndex) {
            //最后一个
            if (pos % 2 == 0) viewLine.setBackgroundResource(R.drawable.bg_rules_bottom_deb5ad)
            else viewLine.setBackgroundResource(R.drawable.bg_rules_bottom_ffe6c1)
        }
    }
}
