/*
 * Binds album options into rows showing their gold cost. The option kind, from is9PhotoAlbum,
 * is20PhotoAlbum or is50PhotoAlbum, picks the title and price text. For the 9-photo kind, the
 * label depends on comparing use_num with the gold balance held in goldNum. setGoldNum does not
 * redraw anything, so the balance must be set before binding, or the list notified afterwards, for
 * that label to change. selectItem moves the single selection and redraws every row.
 */
package com.mobile.kadian.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.CheckAlbumNumBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.TypeUseNum
import app.core.UserSession
import app.files.TemplateHelper

class MemberPhotoAlbumListAdapter(data: MutableList<TypeUseNum>) :
    BaseQuickAdapter<TypeUseNum, BaseViewHolder>(R.layout.item_member_photo_album, data) {

    /**
     * Gold balance checked against the 9-photo option's use_num. It stays zero until setGoldNum is
     * called.
     */
    private var goldNum: Int =0
    var  checkVideoAnimeBean: CheckAlbumNumBean? = null

    override fun convert(holder: BaseViewHolder, item: TypeUseNum) {
        var price_tv = holder.getView<TextView>(R.id.tv_price)


        val useNum = item.use_num

        if (item.is9PhotoAlbum()) {
            if (UserSession.isSupported()){
                holder.setGone(R.id.price_ads, true)
            }else{
                holder.setGone(R.id.price_ads, false)
            }
            holder.setText(R.id.tvContent, context.getString(R.string.free_camera))
            holder.setGone(R.id.check_img, true)
            // With enough gold, such as 30 against a use_num of 20, the label shows the cost with
            // a gold icon. Otherwise it offers watching an ad and removes the icon.
            if (goldNum>=item.use_num){
                price_tv.text = context.getString(R.string.go_create_tip, useNum.toString())
                price_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_gold, 0)
            }else{
                holder.setText(R.id.tv_price, context.getString(R.string.watch_ad_get_gold))
                price_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }

        }else if (item.is20PhotoAlbum()) {
            holder.setText(R.id.tvContent, context.getString(R.string.ten_photo_album))
            price_tv.text = context.getString(R.string.go_create_tip, useNum.toString())
            holder.setGone(R.id.check_img, false)
            price_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_gold, 0)
        } else if (item.is50PhotoAlbum()) {
            holder.setText(R.id.tvContent, context.getString(R.string.twenty_photo_album))
            holder.setGone(R.id.check_img, true)
            holder.setGone(R.id.price_ads, false)
            price_tv.text = context.getString(R.string.go_create_tip, useNum.toString())
            price_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_gold, 0)
        } else {
            holder.setGone(R.id.check_img, true)
            holder.setGone(R.id.price_ads, false)
            holder.setText(R.id.tv_price, context.getString(R.string.coming_soon))
        }

        // This runs after every branch, so use_num alone decides whether price_ads shows: visible
        // when use_num is above zero, hidden otherwise.
        holder.setGone(R.id.price_ads,if (item.use_num>0) false else true)

        // The selected and unselected backgrounds are always both assigned, so a recycled row
        // never keeps the previous row's highlight.
        if (item.isSelected) {
            holder.setBackgroundResource(R.id.container, R.mipmap.bg_member_pop_select_browing)
        } else {
            holder.setBackgroundResource(R.id.container, R.mipmap.bg_member_video_pop_no_select)
        }
    }


    /**
     * Puts number into numberScrollTextView and shows double currentPrice in priceDeleteTv. If
     * formatting with the looked-up currency symbol throws, it falls back to a dollar sign. For
     * example, 3.50 shows 7.00.
     */
    private fun extracted(
        holder: BaseViewHolder,
        number: String,
        priceDeleteTv: TextView,
        item: ComboBeans.ComboBean,
        currentPrice: Double
    ) {
        holder.setText(R.id.numberScrollTextView, number)
        try {
            priceDeleteTv.text = String.format(
                "%s%.2f",  TemplateHelper.getCurrencySymbol(item.currency_identify),
                2 * currentPrice
            )
        } catch (e: Exception) {
            e.printStackTrace()
            priceDeleteTv.text = String.format("$%.2f", currentPrice * 2)

        }
    }


    /**
     * Clears all selections, then selects the row at index. index must be within data, because
     * data[index] throws otherwise.
     */
    fun selectItem(index: Int) {
        for (typeUseNum in data) {
            typeUseNum.isSelected = false
        }
        data[index].isSelected = true
        notifyDataSetChanged()
    }



    /**
     * Only stores the value. Rows show it after their next bind.
     */
    fun  setGoldNum(gold_num: Int){
        goldNum =gold_num
    }

    fun getGoldNum() : Int{
        return  goldNum
    }

}
