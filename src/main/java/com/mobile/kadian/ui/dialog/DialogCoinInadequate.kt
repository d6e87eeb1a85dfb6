/*
 * Shows a dialog offering ways to get coins. It logs a show event to two trackers as soon as the
 * view is set up. Its text and the visibility of the SVIP row depend on whether LoginLogic reports
 * permanent VIP. The coin button calls a callback that is supplied only through newInstance. The
 * SVIP row opens MemberActivity with a fresh PaymentSource tagged with insufficientGoldPayTag. A
 * dialog created without newInstance, such as one rebuilt with the no-arg constructor, has no
 * callback, so its coin button only dismisses and logs.
 */
package com.mobile.kadian.ui.dialog

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsTracker
import app.core.AppConstants
import com.mobile.kadian.LoginLogic
import app.files.TrackingEvent
import app.ui.reflectFieldsToMap
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseDialogFragment
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.teevent.CoinActionType
import com.mobile.kadian.bean.teevent.TECoin
import com.mobile.kadian.databinding.DialogCoinInadequateBinding
import com.mobile.kadian.ui.activity.MemberActivity

class DialogCoinInadequate : BaseDialogFragment<DialogCoinInadequateBinding>() {
    private var paymentSource: PaymentSource? = null
    /**
     * A single event object is reused. Its action field is overwritten before each trackWithMap
     * call, so the reflected map carries whichever action was just set.
     */
    private val teCoin = TECoin()
    /**
     * Lives only in memory and is not stored in arguments, which is why it is read only behind an
     * isInitialized check.
     */
    private lateinit var jumpCoin: () -> Unit

    override fun initView(view: View) {
        arguments?.let { bundle ->
            if (bundle.containsKey(EXTRA_PAYMENT_SOURCE_KEY)) {
                // Read back only when newInstance stored it. A bundle without the key leaves
                // paymentSource null.
                paymentSource = bundle.getSerializable(EXTRA_PAYMENT_SOURCE_KEY) as PaymentSource?
            }
        }
        teCoin.action = CoinActionType.coin_popups_show.id
        AnalyticsTracker.getInstance()?.trackWithMap(teCoin.name, teCoin.reflectFieldsToMap())
        onStatis(TrackingEvent.coin_popups_show.eventId)
        binding.closeIv.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Permanent VIP users get the GONE row and the coin_content_tips2 text. Everyone else gets
        // the SVIP row and coin_content_tips1.
        binding.mLLGetSvip.visibility = if (!LoginLogic.isPermanentVip()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val content = if (LoginLogic.isPermanentVip()) {
            getString(R.string.coin_content_tips2)
        } else {
            getString(R.string.coin_content_tips1)
        }
        binding.mTvContent.text = content

        binding.mTvBtnTop.setOnClickListener {
            // Dismisses first, then logs the coin_get action on both trackers, and only then runs
            // the caller's callback.
            dismissAllowingStateLoss()
            onStatis(TrackingEvent.coin_get.eventId)
            teCoin.action = CoinActionType.coin_get.id
            AnalyticsTracker.getInstance()?.trackWithMap(teCoin.name, teCoin.reflectFieldsToMap())
            if (::jumpCoin.isInitialized) jumpCoin.invoke()
        }

        binding.mLLGetSvip.setOnClickListener {
            dismissAllowingStateLoss()
            val bundle = Bundle().apply {
                // Builds a new PaymentSource here instead of reusing paymentSource. The fourth
                // argument carries LoginLogic.isNewUser(), and the other optional fields are null.
                putSerializable(
                    EXTRA_PAYMENT_SOURCE_KEY, PaymentSource(
                        null,
                        AppConstants.insufficientGoldPayTag,
                        null,
                        if (LoginLogic.isNewUser()) true else false,
                        null,
                        null
                    )
                )
            }
            LoginLogic.startActivityWithBundle(requireActivity(), MemberActivity::class.java, bundle, true)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BasePop_style)
    }

    override fun lazyLoad() {

    }


    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        const val EXTRA_PAYMENT_SOURCE_KEY: String = "extra_payment_source_key"

        /**
         * This is the only path that sets jumpCoin. paymentSource goes into arguments, but the
         * callback is assigned directly on the instance.
         */
        fun newInstance(
            jumpCoin: () -> Unit, paymentSource: PaymentSource
        ): DialogCoinInadequate {
            val args = Bundle()
            args.putSerializable(EXTRA_PAYMENT_SOURCE_KEY, paymentSource)

            val fragment = DialogCoinInadequate()
            fragment.arguments = args
            fragment.jumpCoin = jumpCoin
            return fragment
        }
    }
}
