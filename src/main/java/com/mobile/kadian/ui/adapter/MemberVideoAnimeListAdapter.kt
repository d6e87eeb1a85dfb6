/*
 * Shows purchasable video-anime combos as price cards with a single highlighted selection. convert
 * picks each card's content from the bean's is10SVideoAnime, is30SVideoAnime and is60SVideoAnime
 * flags, checked in that order, with every other item in a final branch. It uses
 * checkVideoAnimeBean and UserSession to decide whether the tv_show_top_price label appears.
 * selectItem moves the isSelected flag and redraws the list, and convert then switches the
 * fl_shadow_price background to match.
 */
package com.mobile.kadian.ui.adapter

import android.graphics.Paint
import android.widget.TextView
import app.core.UserSession
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.CheckVideoAnimeBean
import com.mobile.kadian.http.bean.ComboBeans

class MemberVideoAnimeListAdapter(data: MutableList<ComboBeans.ComboBean>?) :
    BaseQuickAdapter<ComboBeans.ComboBean, BaseViewHolder>(R.layout.item_member_video_anime_list, data) {

    /**
     * Set by the host. Rows read it only when they bind, so a new value shows only after the list
     * is refreshed.
     */
    var checkVideoAnimeBean: CheckVideoAnimeBean? = null

    /**
     * Keeps a single selection by clearing every flag and then setting the one at index. The index
     * must lie inside data, because it is used without a range check.
     */
    fun selectItem(index: Int) {
        data.forEach {
            it.isSelected = false
        }
        data[index].isSelected = true
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ComboBeans.ComboBean) {
        holder.setText(R.id.tvTitle, item.title)
        val tvPreviousPrice = holder.getView<TextView>(R.id.tv_previous_price)
        tvPreviousPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        if (item.is10SVideoAnime) {
            holder.setText(R.id.tv_price, context.getString(R.string.free))
            if (UserSession.isSupported()) {
                holder.setGone(R.id.tv_show_top_price, true)
            } else {
                holder.setGone(R.id.tv_show_top_price, false)
            }
        } else if (item.is30SVideoAnime) {
            // The Elvis result is what gets compared, so a null bean or count becomes 0 and the
            // top-price label shows. A count of 1 or more hides the label.
            if (checkVideoAnimeBean?.thirtySNum?:0 > 0) {
                holder.setGone(R.id.tv_show_top_price, true)
            }else{
                holder.setGone(R.id.tv_show_top_price, false)
            }
            holder.setText(R.id.tv_price, context.getString(R.string.video_anime_content))
            // The first $ is a literal character, so a dollar_price of 4.99 renders as $4.99.
            holder.setText(R.id.tv_dollar_price, "$${item.dollar_price}")
            tvPreviousPrice.text = "$${item.original_price}"
        } else if (item.is60SVideoAnime) {
            if (checkVideoAnimeBean?.sixtySNum?:0 > 0) {
                holder.setGone(R.id.tv_show_top_price, true)
            }else{
                holder.setGone(R.id.tv_show_top_price, false)
            }
            holder.setText(R.id.tv_price, context.getString(R.string.video_anime_content))
            holder.setText(R.id.tv_dollar_price, "$${item.dollar_price}")
            tvPreviousPrice.text = "$${item.original_price}"
        } else {
            holder.setGone(R.id.tv_show_top_price, false)
            holder.setText(R.id.tv_price, context.getString(R.string.video_anime_content))
            holder.setText(R.id.tv_dollar_price, "$${item.dollar_price}")
            tvPreviousPrice.text = "$${item.original_price}"
        }
        if (item.isSelected) {
            holder.setBackgroundResource(R.id.fl_shadow_price, R.drawable.shape_member_combo_selected)
        } else {
            holder.setBackgroundResource(
                R.id.fl_shadow_price, R.drawable.shape_member_combo_unselected)
        }
    }

}
