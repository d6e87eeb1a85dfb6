/*
 * Lists membership combos and tracks one selected combo through each item's isSelected flag, which
 * select(position), select(combId) and getSelectItem write and read. Binding fills in the title,
 * the bonus gold, a struck-through initial price and the current price. For combo type 12 it also
 * starts a discount countdown whose start time is saved in the app cache. If that countdown runs
 * out while shown, the optional Predicate set through setSimpleCallback is tested with true, and
 * any row leaving the window disposes of TemplateHelper's countdown.
 */
package com.mobile.kadian.ui.adapter

import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.widget.TextView
import app.files.CollectionUtils
import app.files.Predicate
import app.files.TemplateHelper
import cache2.CacheManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.ComboBeans

class MemberComboAdapter(data: MutableList<ComboBeans.ComboBean>) :
    BaseQuickAdapter<ComboBeans.ComboBean, BaseViewHolder>(R.layout.item_member, data) {

    /**
     * Called with true only from the finish block of a running countdown. A countdown that has
     * already expired at bind time does not call it.
     */
    private var simpleCallback: Predicate? = null

    var lastSelectId: Int = 0

    fun setSimpleCallback(simpleCallback: Predicate?) {
        this.simpleCallback = simpleCallback
    }

    /**
     * Returns the first flagged combo, or null for an empty list or when nothing is selected.
     */
    fun getSelectItem(): ComboBeans.ComboBean? {
        if (data.size > 0) {
            repeat(data.size) { i ->
                if (data[i].isSelected) {
                    return data[i]
                }
            }
        }
        return null
    }

    /**
     * Positions outside the list are ignored. Otherwise exactly one item is flagged and the list
     * is redrawn.
     */
    fun select(position: Int) {
        if (position < data.size && position>=0) {
            repeat(data.size) { i -> data[i].isSelected = false }
            data[position].isSelected = true
            notifyDataSetChanged()
        }
    }

    override fun convert(helper: BaseViewHolder, item: ComboBeans.ComboBean) {
        helper.setText(
            R.id.tv_give_gold,
            context.getString(R.string.give_gold, item.give_gold.toString())
        )

        helper.setText(R.id.tv_name, item.title)

        // The initial price is shown only for combo type 12; the type id is compared as a string
        // with "12".
        helper.setGone(R.id.tv_price_initial,
            !TextUtils.equals(item.combo_type_id.toString(),"12"))

        var simpleCountdownTime: Long = 0
        val tvCountdownTime = helper.getView<TextView>(R.id.tv_countdown_time)

        if (TextUtils.equals(item.combo_type_id.toString(),"12")){
            helper.setVisible(R.id.tv_hot_sale,true)
            helper.setVisible(R.id.tv_countdown_time,true)
            helper.setText(R.id.tv_hot_sale,"50% OFF")
            // A stored 0 means no start time has been saved yet. The first bind of a type-12 row
            // records the current time, and later binds, even in later sessions, count from that
            // time.
            val spCountdownTime =
                CacheManager.getInstance().getAppCache().getLong("first_in_member_time", 0)
            if (spCountdownTime == 0L){
                val currentTime = System.currentTimeMillis()
                CacheManager.getInstance().getAppCache().putLong("first_in_member_time", currentTime)
                simpleCountdownTime = currentTime
            } else {
                simpleCountdownTime = spCountdownTime
            }
            // Remaining time is the start time plus countdown × 1000 ms, minus now. For example,
            // with start T, countdown 3600 and now at T + 600000 ms, 3000000 ms are left.
            val countdownTime = (simpleCountdownTime + item.countdown * 1000) - System.currentTimeMillis()
            if (countdownTime > 0){
                helper.setTextColor(R.id.tv_countdown_time, Color.parseColor("#FF5981"))
                // When the countdown finishes, the text switches to its final colour and
                // long_string, and the callback is notified.
                TemplateHelper.startSimpleCountDown(countdownTime,tvCountdownTime){
                    helper.setTextColor(R.id.tv_countdown_time, Color.parseColor("#FFBD98"))
                    helper.setText(R.id.tv_countdown_time, R.string.long_string)
                    simpleCallback?.test(true)
                }
            } else {
                // The countdown has already expired, so the final text and colour are shown
                // directly, without calling simpleCallback.
                helper.setTextColor(R.id.tv_countdown_time, Color.parseColor("#FFBD98"))
                helper.setText(R.id.tv_countdown_time, R.string.long_string)
            }
        } else if (item.is_popup_activity == 1){
            helper.setVisible(R.id.tv_hot_sale,true)
            helper.setGone(R.id.tv_countdown_time,true)
            helper.setText(R.id.tv_hot_sale,R.string.gold_offer_limited)
        } else {
            helper.setGone(R.id.tv_countdown_time,true)
            helper.setGone(R.id.tv_hot_sale,true)
        }

        // 如果当前为永久会员并且已经有倒计时则隐藏
        if (item.isLifeTimeAndHasCountdown() ) helper.setGone(R.id.tv_hot_sale,true)
        val price = item.price

        val tvPriceInitial = helper.getView<TextView>(R.id.tv_price_initial)
        // Sets the strike-through flag so the initial price is drawn crossed out.
        tvPriceInitial.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        //google play 商品映射价格
        val gpPrice = item.gpPrice

        try {
            // The initial price is twice gpPrice with two decimals, placed after the currency
            // symbol: a gpPrice of 4.99 shows as 9.98. If building the string throws, the fallback
            // uses a literal dollar sign.
            val initPrice = String.format("%s%.2f", TemplateHelper.getCurrencySymbol(item.currency_identify), gpPrice * 2)
            tvPriceInitial.text = initPrice
        } catch (e: Exception) {
            e.printStackTrace()
            val initPrice = String.format("$%.2f", gpPrice * 2)
            tvPriceInitial.text = initPrice
        }

        // tv_price is only overwritten when item.price is non-empty according to CollectionUtils.
        if (CollectionUtils.isNotEmpty(item.price)){
            helper.setText(R.id.tv_price, item.price)
        }

        if (item.isSelected) {
            helper.setBackgroundResource(R.id.cl_root, R.drawable.diy_corner_6)
        } else {
            helper.setBackgroundResource(R.id.cl_root, R.drawable.corner_6_solid_292832)
        }
    }

    /**
     * Any row that detaches asks TemplateHelper to dispose of its countdown.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        TemplateHelper.disposeSecondCountDown()
    }

    /**
     * Clears every flag, then flags the first item whose id equals combId; if no id matches,
     * nothing stays selected. A combId that is not a number makes toInt throw, and the catch falls
     * back to selecting position 0.
     */
    fun select(combId: String) {
        try {
            if (data.size > 0) {
                repeat(data.size) { i -> data[i].isSelected = false }
                for (i in 0 until data.size) {
                    if (data[i].id == combId.toInt()) {
                        data[i].isSelected = true
                        break
                    }
                }
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            select(0)
        }
    }

}
