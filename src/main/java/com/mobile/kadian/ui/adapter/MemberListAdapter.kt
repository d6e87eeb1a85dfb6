/*
 * Binds subscription plans into list rows. A discounted plan (isInitDiscount) gets a price that
 * scrolls from double down to the real price, a struck-through doubled price and a countdown
 * panel. Other plans get plain colours and text. The two public flags are shared by every bind, so
 * the price drop plays only once: a caller sets hasRunningAnim to false, and the next discounted
 * bind starts the animation and sets both flags. The countdown's start time is kept in the app
 * cache, so it survives rebinds and restarts.
 */
package com.mobile.kadian.ui.adapter

import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.view.NumberScrollTextView
import cache2.CacheManager
import app.files.TemplateHelper

class MemberListAdapter(data : MutableList<ComboBeans.ComboBean>?):
    BaseQuickAdapter<ComboBeans.ComboBean, BaseViewHolder>(R.layout.member_list_item,data) {

    /**
     * Starts true, so nothing animates until a caller sets it false. The next discounted bind then
     * sets it back to true.
     */
    var hasRunningAnim = true

    /**
     * Once set, later binds show the final price instead of the doubled start value, so a rebound
     * row does not jump back to the higher number.
     */
    var hasChangePrice = false

    override fun convert(holder: BaseViewHolder, item: ComboBeans.ComboBean) {
        val container = holder.getView<ConstraintLayout>(com.google.android.material.R.id.container)
        val numberScrollTextView = holder.getView<NumberScrollTextView>(R.id.numberScrollTextView)
        val tvHour = holder.getView<TextView>(R.id.tv_hour)
        val tvMin = holder.getView<TextView>(R.id.tv_minute)
        val tvSecond = holder.getView<TextView>(R.id.tv_second)
        val deletePrice = holder.getView<TextView>(R.id.price_delete)
        val currentPrice = item.gpPrice
        val currency =  TemplateHelper.getCurrencySymbol(item.currency_identify)

        if (item.isInitDiscount){
            holder.setTextColor(R.id.tvContent, if (item.isSelected) Color.parseColor("#FFFFFF") else Color.parseColor("#FFFFFF") )
            holder.setTextColor(R.id.numberScrollTextView, if (item.isSelected) Color.parseColor("#FFE979") else Color.parseColor("#FFE979"))
            container.setBackgroundResource(if (item.isSelected) R.drawable.bg_item_member_scroll_special else R.drawable.bg_item_member_scroll_special_default)
            numberScrollTextView.setDuration(1500)
            numberScrollTextView.setCurrency(currency)
            // The scroll runs from double the real price down to it. For example, a price of 4.99
            // scrolls from 9.98 to 4.99.
            val initPrice = (currentPrice * 2).toFloat()
            val number = if (!hasChangePrice)  initPrice else  currentPrice.toFloat()
            numberScrollTextView.setText("$currency$number")
            numberScrollTextView.setFromAndEndNumber(initPrice, currentPrice.toFloat())
            if (!hasRunningAnim) {//防止滑动或者其他点击操作导致头部item刷新导致多次运行动画
                hasRunningAnim = true
                hasChangePrice = true
                numberScrollTextView.start()
            }
            holder.setGone(R.id.layout_disCount , false)
            holder.setGone(R.id.price_delete , true)
            holder.setGone(R.id.tvTag, false)
            deletePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            try {
                // If formatting with the looked-up symbol throws, the fallback below uses a dollar
                // sign.
                deletePrice.text = String.format("%s%.2f",currency,  2 * currentPrice)
            } catch (e: Exception) {
                e.printStackTrace()
                deletePrice.text = String.format("$%.2f", 2 * currentPrice)

            }

            // The discount countdown runs from the first time the entry was shown
            var firstInTime = CacheManager.getInstance().getAppCache()
                .getLong("first_in_entry_time", 0)
            // A stored zero means no start time has been saved yet. The first bind records the
            // current time, and every later bind reuses it.
            if (firstInTime == 0L){
                firstInTime = System.currentTimeMillis()
                CacheManager.getInstance().getAppCache().putLong("first_in_entry_time",firstInTime)
            }

            // The remaining time is the plan's countdown minus the milliseconds elapsed since the
            // first showing. For example, a countdown of 3600000 with 600000 elapsed leaves
            // 3000000. A non-positive result hides the discount panel at once.
            var offsetTime =  item.countdown  - (System.currentTimeMillis() - firstInTime)
            if (offsetTime > 0){
                TemplateHelper.startCountDown(offsetTime, tvHour, tvMin, tvSecond) {
                    holder.setGone(R.id.layout_disCount, true)
                }
            }else{
                holder.setGone(R.id.layout_disCount, true)
            }

        }else{
            holder.setTextColor(R.id.tvContent, if (item.isSelected) Color.parseColor("#FFC09B") else Color.parseColor("#FFFFFF") )
            holder.setTextColor(R.id.numberScrollTextView, if (item.isSelected) Color.parseColor("#FFC09B") else Color.parseColor("#FFFFFF"))
            container.setBackgroundResource(if (item.isSelected) R.drawable.bg_item_member_scroll_default else R.drawable.bg_item_member_scroll_normal)
            holder.setGone(R.id.layout_disCount , true)
            holder.setGone(R.id.price_delete , true)
            holder.setGone(R.id.tvTag, true)
            holder.setText(R.id.numberScrollTextView,item.dollar_price)
        }

        holder.setText(R.id.tvContent,item.title)

        // Lifetime plans show a fixed daily figure. Other plans divide the price by the period's
        // days, using 7 when no period flag is set. For example, 29.99 monthly gives 29.99 / 30 =
        // 1.00 per day.
        if (item.isLifetimeVip){
            holder.setText(R.id.price_daily,"$currency" + "0.01/" + context.getString(R.string.day))
        }else{
            var days = 7.0
            if (item.isWeeklyVip) days = 7.0
            else if (item.isMonthlyVip) days = 30.0
            else if (item.isYearlyVip) days = 365.0
            holder.setText(R.id.price_daily, "$currency" + String.format("%.2f", currentPrice.div(days)) + "/" + context.getString(R.string.day))

        }

        holder.setText(R.id.count_detail_text_view,  context.getString(R.string.unlock_album_tip, item.give_gold.toString()))
    }


    /**
     * Clears every selection and marks the row at index, then redraws the whole list. Because
     * getOrNull is used, an out-of-range index leaves no row selected instead of throwing.
     */
    fun selectItem(index: Int) {
        for(item in data){
            item.isSelected = false
        }
        data.getOrNull(index)?.isSelected = true
        notifyDataSetChanged()
    }
}
