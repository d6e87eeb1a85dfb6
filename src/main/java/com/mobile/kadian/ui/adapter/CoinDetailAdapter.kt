/*
 * Binds gold ledger entries into rows showing a time, a signed amount and a label for the entry
 * type. The created field is scaled by 1000 before TimeFormatter.formatMillis formats it. The
 * amount gets a leading plus only when positive. The type is matched against GoldConfType entries
 * to pick the label's text.
 */
package com.mobile.kadian.ui.adapter

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.http.bean.GoldListBean
import app.task.TimeFormatter

class CoinDetailAdapter : BaseQuickAdapter<GoldListBean, BaseViewHolder>(R.layout.layout_item_coins_details) {
    /**
     * The lint suppression covers the string templates assigned straight to text below.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GoldListBean) {
        val tvGoldType = holder.getView<AppCompatTextView>(R.id.tv_gold_type)
        val tvGoldUse = holder.getView<AppCompatTextView>(R.id.tv_gold_use)
        // created is multiplied by 1000 and the product turned into a Long, so a created of 90
        // becomes 90000 ms.
        holder.setText(R.id.tv_gold_time, TimeFormatter.formatMillis((item.created * 1000).toLong()))
        // Zero and negative amounts are written as they are: 5 shows "+5", 0 shows "0", and -3
        // shows "-3", since the minus comes from the number itself.
        if (item.gold > 0) {
            tvGoldType.text = "+${item.gold}"
        } else {
            tvGoldType.text = "${item.gold}"
        }

        // Types missing from this list fall to an empty label. Besides unknown codes, this covers
        // NO_AD, HD_TEMPLATE and UNLIMITED_SWAP_FACE, which the SVIP rules adapter does map.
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
            GoldConfType.AI_PHOTO_SING.type -> GoldConfType.AI_PHOTO_SING.typeName
            GoldConfType.AI_PAINTING.type -> GoldConfType.AI_PAINTING.typeName
            GoldConfType.CUSTOM_SWAP_LONG.type -> GoldConfType.CUSTOM_SWAP_LONG.typeName
            else -> ""
        }
        tvGoldUse.text = str
    }
}
