/*
 * Binds plan options into two row layouts, picked by each item's type. Type 1 is the featured row:
 * it shows a struck-through doubled price and a sale or hot tag, and when usePriceChangeAnimation
 * is on, a one-time scroll from double price to real price. That scroll is guarded by
 * hasRunningAnim and hasChangePrice, which every bind shares. Type 2 shows a plain price with its
 * own backgrounds. Both types show the title, the selected icon and the gold bonus. The selection
 * can be moved by list index or by plan id.
 */
package com.mobile.kadian.ui.adapter

import android.graphics.Paint
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.view.NumberScrollTextView
import app.files.TemplateHelper

class MemberThreeItemAdapter(data: MutableList<ComboBeans.ComboBean>) :
    BaseMultiItemQuickAdapter<ComboBeans.ComboBean, BaseViewHolder>(data) {

    /**
     * Once true, rebinding a type-1 row shows the real price instead of the doubled start value.
     */
    var hasChangePrice = false

    /**
     * Switches type-1 rows between the sale tag with the scrolling price and the hot tag with the
     * static price text.
     */
    var usePriceChangeAnimation = false

    /**
     * Starts true, so the scroll waits until a caller sets it false. The next type-1 bind then
     * starts the scroll and sets it true again.
     */
    var hasRunningAnim = true


    init {
        // The item's type value chooses the layout: 1 inflates the featured layout and 2 the plain
        // one.
        addItemType(1, R.layout.member_three_item1)
        addItemType(2, R.layout.member_three_item2)
    }

    override fun convert(holder: BaseViewHolder, item: ComboBeans.ComboBean) {
        holder.setText(R.id.tvTitle, item.title)
        val containerView = holder.getView<ConstraintLayout>(com.google.android.material.R.id.container)
        when (holder.itemViewType) {
            1 -> {
                val numberScrollTextView = holder.getView<NumberScrollTextView>(R.id.numberScrollTextView)
                val currency = TemplateHelper.getCurrencySymbol(item.currency_identify)
                val currentPrice =  item.gpPrice
                if (usePriceChangeAnimation) {
                    holder.setText(R.id.tvTag,context.getString(R.string.sale50_off))
                    numberScrollTextView.setDuration(1500)
                    numberScrollTextView.setCurrency(currency)
                    val initPrice = (currentPrice * 2).toFloat()
                    // For example, with a price of 4.99 the scroll runs from 9.98 to 4.99. After
                    // the first run, rebinds show 4.99 straight away.
                    val number = if (!hasChangePrice) initPrice else currentPrice.toFloat()
                    numberScrollTextView.setText("$currency$number")
                    numberScrollTextView.setFromAndEndNumber(initPrice, currentPrice.toFloat())
                    if (!hasRunningAnim) { //防止滑动或者其他点击操作导致头部item刷新导致多次运行动画
                        hasRunningAnim = true
                        hasChangePrice = true
                        numberScrollTextView.start()
                    }
                } else{
                    holder.setText(R.id.tvTag,context.getString(R.string.hot))
                    numberScrollTextView.setText(item.price)
                }
                // The doubled, struck-through price is drawn whether or not the animation is on.
                val priceDeleteTv = holder.getView<TextView>(R.id.price_delete)
                priceDeleteTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                try {
                    priceDeleteTv.text = String.format(
                        "%s%.2f",
                        TemplateHelper.getCurrencySymbol(item.currency_identify),
                        2 * currentPrice
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    priceDeleteTv.text = String.format("$%.2f", currentPrice * 2)

                }

                if (item.isSelected) {
                    containerView.setBackgroundResource(R.mipmap.ic_pop_photo_create_purcharsed)
                } else {
                    containerView.setBackgroundResource(R.mipmap.ic_pop_photo_album_create_tv_no_select)
                }
            }

            2 -> {
                if (item.isSelected) {
                    containerView.setBackgroundResource(R.mipmap.ic_pop_photo_three_select)
                } else {
                    containerView.setBackgroundResource(R.mipmap.ic_pop_photo_three_no_select)
                }
                holder.setText(R.id.numberScrollTextView, item.price)
            }

        }

        // Drawn for both types, so the check icon always follows isSelected.
        holder.setVisible(R.id.icon_selected,item.isSelected)
        val  number = context.getString(R.string.unlock_album_tip, item .give_gold.toString())

        holder.setText(R.id.count_detail_text_view,number)


    }


    /**
     * index must be inside data, since data[index] throws otherwise.
     */
    fun selectItem(index: Int) {
        for (bean in data) {
            bean.isSelected = false
        }
        data[index].isSelected = true
        notifyDataSetChanged()
    }

    /**
     * Clears every selection, then marks the first plan whose id equals combId read as an integer.
     * If no id matches, nothing stays selected. A combId that does not parse as an integer throws,
     * and the catch falls back to selecting the first row. An empty list is left unchanged.
     */
    fun selectItem(combId: String) {
        try {
            if (data.size > 0) {
                for (i in data.indices) {
                    data[i].isSelected = false
                }
                for (i in data.indices) {
                    if (data[i].id == combId.toInt()) {
                       data[i].isSelected = true
                        break
                    }
                }
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            selectItem(0)
        }
    }

}
