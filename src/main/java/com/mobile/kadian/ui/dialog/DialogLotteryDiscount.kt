/*
 * Shows a bottom-sheet discount offer for a ComboBeans.ComboBean passed through newInstance under
 * POPUBEAN_KEY. onViewCreated reads the bean and displays the discount percentage, the price per
 * billing period, and a countdown built from expire_countdown that hides the time row when it
 * finishes. The countdown is disposed both when the close button is pressed and in onDestroy.
 * Subscribe posts a LotterySubEvent carrying the bean's product fields and leaves the sheet open.
 * refreshCombsList, required by HomeView2, is forwarded as a RefreshCombsListEvent.
 */
package com.mobile.kadian.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.ai.contract.HomeView2
import app.files.TemplateHelper
import aiface.PaymentPresenter
import com.mobile.kadian.R
import com.mobile.kadian.bean.event.LotterySubEvent
import com.mobile.kadian.bean.event.RefreshCombsListEvent
import com.mobile.kadian.databinding.DialogNewUserDiscountBinding
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.ui.BaseBindingBottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus

class DialogLotteryDiscount : BaseBindingBottomSheetDialogFragment<DialogNewUserDiscountBinding, PaymentPresenter>(),
    HomeView2 {
    
    override fun inject() {
        this.presenter = PaymentPresenter()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }
    
    override fun onDestroy() {
        // Disposed before super.onDestroy so the countdown started in onViewCreated stops together
        // with the fragment.
        TemplateHelper.disposeCountDown()
        super.onDestroy()
    }
    
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Outside taps do not dismiss the sheet, and the window behind it is dimmed to half.
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
            dialog!!.window!!.setWindowAnimations(R.style.dialog_anim_bottom)
            dialog!!.window!!.setDimAmount(0.5f)
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // When arguments exist, they overwrite any popuBean assigned directly; if the key is
            // missing, popuBean becomes null and the return below skips all UI setup.
            popuBean = arguments.getSerializable(POPUBEAN_KEY) as ComboBeans.ComboBean?
        }
        try {
            val bean = popuBean ?: return
            binding.run {
                val eventMap = hashMapOf<String, String>()
                
                mTvNewUserTag.visibility = View.GONE
                // The rate is truncated, not rounded: a discount_rate of 33.7 shows "33% "
                // followed by the off string.
                mTvOff.text = "${bean.discount_rate.toInt()}% ${getString(R.string.off)}"
                
                //倒计时
                val cdTime = bean.expire_countdown * 1000
                TemplateHelper.startCountDown(cdTime,mTvHour, mTvMinute, mTvSecond) {
                    // Checks the lifecycle so that a countdown finishing after destruction does
                    // not touch the views of a dead fragment.
                    if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                        mLLTime.visibility = View.GONE
                    }
                }
                
                // Type 1 maps to week, 18 to year, 12 to day, and any other id to month. For
                // example, m_price 4.99 with type 1 reads "$4.99/" plus the week string.
                val perText = when (bean.combo_type_id) {
                    1 -> getString(R.string.week)
                    18 -> getString(R.string.year)
                    12 -> getString(R.string.day_1)

                    else -> getString(R.string.month)
                }
                mTvPrice.text = "$" + "${bean.m_price}" + "/" + perText
                
                mIvClose.setOnClickListener {
                    // The countdown is disposed before dismiss so it cannot fire its finish
                    // callback on a closed sheet.
                    TemplateHelper.disposeCountDown()
                    dismiss()
                }
                
                mTvSubscribe.setOnClickListener {
                    // Only posts the event; the sheet stays open, and the subscription is handled
                    // by whoever receives LotterySubEvent.
                    EventBus.getDefault().post(
                        LotterySubEvent(
                            bean.ios_pid,
                            bean.id,
                            bean.is_sub,
                            bean.m_price,
                            bean.title
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    var popuBean : ComboBeans.ComboBean? = null

    override fun getViewContext(): FragmentActivity? {
        return activity
    }

    /**
     * Returns 0 instead of a layout resource; the views used here are all reached through binding.
     */
    override fun getLayout(): Int {
        return 0
    }

    override fun refreshCombsList() {
        EventBus.getDefault().post(RefreshCombsListEvent())
    }
    
    companion object {
        /**
         * The same key is used by newInstance to store the bean and by onViewCreated to read it.
         */
        const val POPUBEAN_KEY = "COMBO_KEY"
        
        fun newInstance(bean: ComboBeans.ComboBean?): DialogLotteryDiscount {
            val args = Bundle().apply {
                putSerializable(POPUBEAN_KEY, bean)
            }
            val fragment = DialogLotteryDiscount()
            fragment.arguments = args
            return fragment
        }
    }
    
    
}
