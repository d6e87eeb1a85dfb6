/*
 * Shows a bottom-sheet limited-time offer built from the first combo of a PopuBean. New users see
 * a tag and the discount percentage. Other users see a monthly price, and setup calls
 * presenter.refreshCombs, whose refreshCombsList callback posts RefreshCombsListEvent on EventBus.
 * A countdown runs through TemplateHelper into the hour, minute and second views, and it is
 * disposed both on close and in onDestroy. A subscribe tap posts an OffSubEvent built from the
 * first combo.
 */
package com.mobile.kadian.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import aiface.PaymentPresenter
import app.ai.contract.HomeView2
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.TemplateHelper
import app.files.UmEventTracker
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.event.OffSubEvent
import com.mobile.kadian.bean.event.RefreshCombsListEvent
import com.mobile.kadian.databinding.DialogNewUserDiscountBinding
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.ui.BaseBindingBottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * 限时优惠弹框，带3小时倒计时
 */
class DialogUserDiscount : BaseBindingBottomSheetDialogFragment<DialogNewUserDiscountBinding, PaymentPresenter>(),
    HomeView2 {

    companion object {

        /**
         * The argument key under which callers put the PopuBean.
         */
        const val POPUBEAN_KEY = "POPUBEAN_KEY"
    }

    /**
     * Can be set through setPopuBean. When arguments exist, onViewCreated replaces it with the
     * argument value, even a null one.
     */
    private var popuBean = null as PopuBean?

    fun getPopuBean(): PopuBean? {
        return popuBean
    }

    fun setPopuBean(popuBean: PopuBean?) {
        this.popuBean = popuBean
    }

    override fun getViewContext(): FragmentActivity? {
        return activity
    }

    /**
     * Creates a new presenter on every call.
     */
    override fun inject() {
        presenter = PaymentPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(
            STYLE_NO_TITLE,
            R.style.MaterialDialogSheet
        )
    }

    override fun onDestroy() {
        // Stops the countdown before teardown, so it ends even when the dialog goes away without
        // the close icon.
        TemplateHelper.disposeCountDown()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Outside taps do not dismiss the sheet, so the close icon is the visible way out.
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
            dialog!!.window!!.setWindowAnimations(R.style.DialogBottom)
            dialog!!.window!!
                .setDimAmount(0.5f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) popuBean =
            arguments!!.getSerializable(POPUBEAN_KEY) as PopuBean?
        try {
            // The local copy lets the click listeners below capture a non-null bean without
            // re-reading the field.
            val popuBean = this.popuBean
            if (popuBean != null) {
                val mBinding = binding
                val properties: MutableMap<String, String> = HashMap()
                // The show event and the layout branch both follow the bean's own isNewUser flag.
                if (popuBean.isNewUser()) {
                    properties[AnalyticsEvent.limited_show_new.id] =
                        AnalyticsEvent.limited_show_new.period
                    mBinding.mTvNewUserTag.visibility = View.VISIBLE
                    // A discount_rate of 30 produces "30%" followed by the off string.
                    mBinding.mTvOff.text =
                        "${popuBean.combos?.get(0)?.discount_rate?.toInt()}% ${getString(R.string.off)}"
                } else {
                    properties[AnalyticsEvent.limited_show_old.id] =
                        AnalyticsEvent.limited_show_old.period
                    mBinding.mTvNewUserTag.visibility = View.GONE
                    // Sends the popup id, the jump type, and the first combo's original and
                    // current ids as strings. The presenter answers through refreshCombsList.
                    presenter.refreshCombs(
                        popuBean.id.toString(),
                        popuBean.jump_type.toString(),
                        popuBean.combos?.get(0)?.original_combo_id.toString(),
                        popuBean.combos?.get(0)?.id.toString()
                    )
                    // The first $ is a literal dollar sign. An m_price of 9.99 shows as "$9.99/"
                    // followed by the month string.
                    mBinding.mTvOff.text =
                        "$${popuBean.combos?.get(0)?.m_price}/${getString(R.string.month)}"
                }
                UmEventTracker.onEvent(App.getAppContext(), AnalyticsEvent.limited_show, properties)
                // 10,800,000 ms is 3 × 60 × 60 × 1000, that is three hours.
                TemplateHelper.startCountDown(
                    10800000,
                    mBinding.mTvHour,
                    mBinding.mTvMinute,
                    mBinding.mTvSecond
                ) {
                    // When the countdown finishes after the dialog is destroyed, the time row is
                    // left untouched.
                    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        return@startCountDown
                    }
                    mBinding.mLLTime.visibility = View.GONE
                }
                // A combo_type_id of 1 maps to the year label, 18 to month and 12 to three months.
                // Any other value, including a missing combo, falls back to week.
                val type = when (popuBean.combos?.get(0)?.combo_type_id) {
                    1 -> {
                        getString(R.string.year)
                    }

                    18 -> {
                        getString(R.string.month)
                    }

                    12 -> {
                        getString(R.string.three_month)
                    }

                    else -> {
                        getString(R.string.week)
                    }
                }
                // With combo type 1 and an m_price of 4.99, this shows "$4.99/" followed by the
                // year string.
                mBinding.mTvPrice.text = "$${popuBean.combos?.get(0)?.m_price}/${type}"
                mBinding.mIvClose.setOnClickListener {
                    //关闭优惠弹框
                    TemplateHelper.disposeCountDown()
                    dismiss()
                }
                mBinding.mTvSubscribe.setOnClickListener {
                    val clickProperties: MutableMap<String, String> = HashMap()
                    // This click uses UserSession.isNewUser rather than the bean's flag used for
                    // the show event.
                    if (UserSession.isNewUser()) {
                        clickProperties[AnalyticsEvent.subscribe_click_new.id] =
                            AnalyticsEvent.subscribe_click_new.period
                    } else {
                        clickProperties[AnalyticsEvent.subscribe_click_old.id] =
                            AnalyticsEvent.subscribe_click_old.period
                    }
                    UmEventTracker.onEvent(App.getAppContext(), AnalyticsEvent.subscribe_click, clickProperties)
                    // A missing combo id falls back to 0 and a missing is_sub falls back to 1. The
                    // sheet stays open after the event is posted.
                    EventBus.getDefault().post(
                        OffSubEvent(
                            popuBean.combos?.get(0)?.ios_pid,
                            popuBean.combos?.get(0)?.id ?: 0,
                            popuBean.combos?.get(0)?.is_sub ?: 1,
                            popuBean.combos?.get(0)?.m_price,
                            popuBean.combos?.get(0)?.title
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun refreshCombsList() {
        // Called by the presenter after refreshCombs, and forwards the refresh as an EventBus
        // event.
        EventBus.getDefault().post(RefreshCombsListEvent())
    }
}
