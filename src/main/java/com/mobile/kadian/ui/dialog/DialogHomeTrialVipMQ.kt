/*
 * Shows a home-screen dialog that offers a VIP subscription. It plays a muted, looping preview
 * video, prices one or two subscription combos from the billing client's product details, and runs
 * the purchase. The combos come from the "input" serializable, read from the arguments or the
 * saved state. observer() subscribes to the billing LiveData, and each purchase-history emission
 * runs initPriceUi, which chooses currentCombo and wires the pulsing continue button to goPay.
 * goPay checks the store and billing service and calls openPay, which asks OrderPresenter for an
 * order. getOrderInfo then launches the billing flow, and purchase results come back through
 * verifyPurchase to submitOrder. On dismissal the dialog asks UpdateQueue to show the next queued
 * item.
 */
package com.mobile.kadian.ui.dialog

import product.ProductPrice
import product.PurchaseResult
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.analytics.PurchaseTracker
import app.ai.contract.TaskView2
import app.billing.BillingServiceChecker
import app.core.AppConstants
import app.core.ServerUrls
import app.core.UserSession
import app.files.ClickFrequencyChecker
import app.files.InstalledAppChecker
import app.files.TemplateHelper
import app.files.VideoPlayer
import app.ui.handleBillingResponse
import app.ui.setDelayClickListener
import aiface.OrderPresenter
import butterknife.BindView
import butterknife.OnClick
import com.android.billingclient.api.PurchaseHistoryRecord
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.HomeVipContractBean
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.PaySuccessEvent
import com.mobile.kadian.bean.teevent.PurchaseActionType
import com.mobile.kadian.bean.teevent.PurchaseSource
import com.mobile.kadian.bean.teevent.teVipPurchaseEvent
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.ui.BaseDialogFragment
import com.mobile.kadian.ui.activity.LoginUI
import com.mobile.kadian.ui.activity.WebActivity
import dialog.manager.UpdateQueue
import dialog.manager.Updatable
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger
import prefs.PreferenceStore
import org.greenrobot.eventbus.EventBus

/**
 * TaskView2 lets OrderPresenter call back into getOrderInfo, showBindDialog and onMarketDone.
 * Updatable lets UpdateQueue show this dialog through update.
 */
class DialogHomeTrialVipMQ : BaseDialogFragment<OrderPresenter>(), TaskView2, Updatable {

    @BindView(R.id.playerView)
    @JvmField
    var mPlayerView: StyledPlayerView? = null

    /**
     * Owned by this fragment: it is paused and resumed with onPause and onResume, and released in
     * onDestroy.
     */
    private val exoPlayerUtil = VideoPlayer()

    @BindView(R.id.tv_title)
    @JvmField
    var mTvTitle: TextView? = null

    @BindView(R.id.tv_price)
    @JvmField
    var mTvPrice: TextView? = null

    @BindView(R.id.tv_low_price)
    @JvmField
    var mTvLowPrice: TextView? = null

    @BindView(R.id.ll_price)
    @JvmField
    var mLLPrice: LinearLayout? = null

    @BindView(R.id.rl_continue)
    @JvmField
    var mRlContinue: RelativeLayout? = null

    @BindView(R.id.tv_privacy)
    @JvmField
    var mTvPrivacy: TextView? = null

    @BindView(R.id.tv_term)
    @JvmField
    var mTvTerm: TextView? = null

    /**
     * Stays null until getOrderInfo receives an order. Its order_code goes into submitOrder,
     * submitPayment and the failure logs.
     */
    private var currentOrderInfo: OrderInfoBean? = null
    /**
     * The combo that the continue button will buy. initPriceUi sets it and the checkbox switches
     * it, and goPay shows an error instead of paying while it is null.
     */
    private var currentCombo: ComboBeans.ComboBean? = null
    /**
     * Maps a product id (a combo's ios_pid) to its price entries. The first combo reads entry 0 as
     * its price. The second combo reads entry 0 as the trial price and entry 1 as the full price.
     */
    private var iapKeyPrices: Map<String, List<ProductPrice>>? = null
    /**
     * Evaluated again on every access through requireActivity, so it may only be read while the
     * fragment is attached to an activity.
     */
    private val billingClientLifecycle get() = (requireActivity().application as App).billingClientLifecycle
    private var mPurchaseHistoryRecords: List<PurchaseHistoryRecord>? = null
    /**
     * The pulse animation on the continue button. startBtnAnim creates it, onPause and onResume
     * pause and resume it, and onDestroy cancels it and clears it.
     */
    private var setCustom: AnimatorSet? = null
    private var homeVipContractBean: HomeVipContractBean? = null

    val atomicInteger = AtomicInteger(0)

    @BindView(R.id.cb_check)
    @JvmField
    var mCbCheck: CheckBox? = null

    /**
     * Creates the presenter only when none exists, so a repeated inject keeps the same presenter
     * and its state.
     */
    override fun inject() {
        if (presenter == null) {
            presenter = OrderPresenter()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, so the transparent style applies to
        // the window.
        setStyle(STYLE_NORMAL, com.mobile.kadian.R.style.NoBackTransparentDialog)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same "input" key that onViewCreated reads first, so a recreated dialog gets the
        // same combos back.
        outState.putSerializable("input", homeVipContractBean)
        super.onSaveInstanceState(outState)
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        Logger.d("onDestroy")
        super.onDestroy()
        // Removes the billing lifecycle observer that onViewCreated added to this fragment's
        // lifecycle.
        lifecycle.removeObserver(billingClientLifecycle)
        exoPlayerUtil.release()
        setCustom?.removeAllListeners()
        setCustom?.cancel()
        setCustom = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Asks UpdateQueue to show its next item after this dialog closes, whether the user closed
        // it or a purchase did.
        UpdateQueue.getInstance().updateNext(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records a show event every time the view is created, including after recreation.
        teVipPurchaseEvent(PurchaseActionType.vip_show, PurchaseSource.home_pop)
        // The back key can close the dialog, but a touch outside it cannot.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(false)
        // Saved state takes priority over the arguments. If both are missing, homeVipContractBean
        // stays null and initPriceUi returns early.
        if (savedInstanceState != null) {
            homeVipContractBean =
                savedInstanceState.getSerializable("input") as HomeVipContractBean?
        } else if (arguments != null) {
            homeVipContractBean =
                requireArguments().getSerializable("input") as HomeVipContractBean?
        }
        // Each step runs inside one try block, so an exception stops every later step. For
        // example, a failure in observer() leaves the terms and privacy links without click
        // listeners.
        try {
            initPlayer()
            AppConstants.aiFaceSwapActive = true
            // Counts how many times the dialog has been shown, so a stored 2 becomes 3, and stores
            // the show time in epoch milliseconds.
            val showNum = PreferenceStore.getInstance().getInt("home_vip_show_num", 0)
            PreferenceStore.getInstance().putInt("home_vip_show_num", showNum + 1)
            PreferenceStore.getInstance().putLong("home_vip_show_last", System.currentTimeMillis())
            Logger.d("handleGooglePlay")
            // Registers the billing client lifecycle before observer() reads its LiveData.
            // onDestroy removes it again.
            lifecycle.addObserver(billingClientLifecycle)
            observer()

            mTvTerm?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
            mTvPrivacy?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
            mTvTerm?.setOnClickListener {
                val bundle = Bundle()
                // Builds the terms URL from the ServerUrls.or base, with the given fallback, plus
                // a fixed path. WebActivity receives it under extra_param_key.
                bundle.putString("extra_param_key", ServerUrls.or("http://docs.example") + "/link/terms/7.html")
                UserSession.startFromFragment(this, WebActivity::class.java, bundle, false)
            }
            mTvPrivacy?.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("extra_param_key", AppConstants.getPrivacyPolicyUrl())
                UserSession.startFromFragment(this, WebActivity::class.java, bundle, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from initPlayer before mute and play, so the listener is attached before playback
     * starts.
     */
    private fun initExoPlayer() {
        exoPlayerUtil.init(context, object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Loop the preview video
                when (playbackState) {
                    Player.STATE_ENDED -> {
                        exoPlayerUtil.restart()
                    }
                }
            }
        })
    }

    /**
     * ButterKnife routes the close icon here. dismissAllowingStateLoss does not throw if the state
     * has already been saved.
     */
    @OnClick(R.id.iv_close)
    fun onclick(view: View) {
        when (view.id) {
            R.id.iv_close -> {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Runs the checks in order and returns at the first one that fails: click throttle, store app
     * installed, billing service available, then a combo selected.
     */
    private fun goPay() {
        if (!ClickFrequencyChecker.isValidClick()) {
            return
        }
        // Without the store app, a confirm dialog with a single confirm button is shown, and that
        // button only closes it.
        if (!InstalledAppChecker.isPlayStoreInstalled(App.instance)) {
            val list = ArrayList<DialogConfirm.ButtonType>()
            list.add(DialogConfirm.ButtonType.itemsure)
            DialogConfirm.Builder().setCancelable2(true).setCanceledOnTouchOutside2(false)
                .setTitle(resources.getString(R.string.previewai_19), resources.getColor(R.color.text_color_3))
                .setContent(resources.getString(R.string.previewai_12), App.instance!!.resources.getColor(R.color.text_color_3))
                .setItems(list)
                .setListener(DialogConfirm.OnButtonClickListener { dialog, which -> dialog.dismissAllowingStateLoss() }).build()
                .show(childFragmentManager, "dialog_ai_face_save_confirm")
            return
        }
        if (!BillingServiceChecker.isBillingServiceAvailable(context)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16")
            return
        }
        // currentCombo is null when initPriceUi found no price entry for the first combo, or has
        // not run yet.
        if (currentCombo != null) {
            openPay()
        } else {
            showError(App.instance!!.getString(R.string.issue_37))
        }
    }

    /**
     * Only logged-in users get an order. The presenter receives the combo id, the HomeAlert_Pay
     * target value, the currency and gpPrice, and answers through getOrderInfo. Everyone else is
     * sent to the login screen.
     */
    private fun openPay() {
        if (UserSession.isLoggedIn() && currentCombo != null) {
            if (presenter != null && currentCombo != null) {
                val bean = presenter as OrderPresenter
                bean.submitGooglePurchase(
                    currentCombo!!.id,
                    StepIntoMemberType.getTargetValue("HomeAlert_Pay"),
                    currentCombo!!.currency_identify, currentCombo!!.gpPrice
                )
            }
        } else {
            UserSession.startFragmentRequireLogin(this, LoginUI::class.java)
        }
    }


    /**
     * Runs on every purchase-history emission, not when product details arrive. It returns without
     * changes while iapKeyPrices is null or empty, or while there are no combos.
     */
    private fun initPriceUi() {
        if ((iapKeyPrices == null) || iapKeyPrices!!.isEmpty()) {
            return
        }
        val comboBeans = homeVipContractBean?.comboBeans ?: return
        // This marks a combo owned when any history record lists its ios_pid. It mutates
        // the beans held by homeVipContractBean, so the flag is also written out in
        // onSaveInstanceState.
        mPurchaseHistoryRecords?.forEach { record ->
            comboBeans.forEach {
                if (record.products.contains(it.ios_pid)) {
                    it.isIs_owned = true
                }
            }
        }
        // Inserts combos without the first-special flag at the front and appends the flagged ones
        // in order. For example, [A(flagged), B, C] becomes [A], then [B, A], then [C, B, A].
        val newComboBeans = ArrayList<ComboBeans.ComboBean>()
        comboBeans.forEach {
            if (!it.isHasFirstSpecialFor) {
                newComboBeans.add(0, it)
            } else {
                newComboBeans.add(it)
            }
        }

        newComboBeans.run {
            if (size > 0) {
                // If the first combo's ios_pid has no price entry, currentCombo is left unchanged
                // and no first-combo text is set.
                if (iapKeyPrices?.containsKey(newComboBeans[0].ios_pid) == true) {
                    currentCombo = newComboBeans[0]
                    // price holds the formatted price string, and gpPrice holds the numeric
                    // amount, or 0.0 when there is no entry.
                    newComboBeans[0].price = iapKeyPrices?.get(newComboBeans[0].ios_pid)?.getOrNull(0)?.price
                    newComboBeans[0].gpPrice = iapKeyPrices?.get(newComboBeans[0].ios_pid)?.getOrNull(0)?.priceAmount ?: 0.0
                    newComboBeans[0].currency_identify = iapKeyPrices?.get(newComboBeans[0].ios_pid)?.getOrNull(0)?.currencyCode
                    // Stays empty when the combo is not weekly, monthly or yearly, so the price
                    // text then ends in "/".
                    var mtypeStr = ""
                    if (newComboBeans[0].isWeeklyVip) {
                        mtypeStr = getString(R.string.str_week)
                    } else if (newComboBeans[0].isMonthlyVip) {
                        mtypeStr = getString(R.string.str_month)
                    } else if (newComboBeans[0].isYearlyVip) {
                        mtypeStr = getString(R.string.str_year)
                    }
                    mTvTitle?.text = getString(R.string.issue_4)
                    mTvPrice?.text = "Just " + newComboBeans[0].price + "/" + mtypeStr
                    // Replaces the English line just above it for the listed language codes. Any
                    // other code keeps the "Just" text.
                    mTvPrice?.text = when (TemplateHelper.getLanguageCode()) {
                        "zh-cn" ->  "仅要 " + newComboBeans[0].price + "/" + mtypeStr
                        "zh-tw" ->  "僅要 " + newComboBeans[0].price + "/" + mtypeStr
                        "es" ->  "Solo " + newComboBeans[0].price + "/" + mtypeStr
                        "id" ->  "Hanya " + newComboBeans[0].price + "/" + mtypeStr
                        "vi" ->  "Chỉ cần " + newComboBeans[0].price + "/" + mtypeStr
                        else ->  "Just " + newComboBeans[0].price + "/" + mtypeStr
                    }

                    mTvPrice?.textSize = 17F
                    mTvLowPrice?.text = getString(R.string.issue_11)
                }
                // The trial row needs a second combo that is not owned. With one combo or an owned
                // second combo the row is hidden. A second combo with no price entry leaves the
                // row's visibility as it was.
                if (size > 1 && !newComboBeans[1].isIs_owned) {
                    if (iapKeyPrices?.containsKey(newComboBeans[1].ios_pid) == true) {
                        // Reads the full price from entry 1 and the trial price from entry 0. If
                        // the list has only one entry, price becomes null.
                        newComboBeans[1].price = iapKeyPrices?.get(newComboBeans[1].ios_pid)?.getOrNull(1)?.price
                        newComboBeans[1].gpTrialPriceFormat = iapKeyPrices?.get(newComboBeans[1].ios_pid)?.getOrNull(0)?.price
                        newComboBeans[1].gpTrialPrice = iapKeyPrices?.get(newComboBeans[1].ios_pid)?.getOrNull(0)?.priceAmount ?: 0.0
                        newComboBeans[1].currency_identify = iapKeyPrices?.get(newComboBeans[1].ios_pid)?.getOrNull(0)?.currencyCode

                        var mtypeStr = ""
                        if (newComboBeans[0].isWeeklyVip) {
                            mtypeStr = getString(R.string.str_week)
                        } else if (newComboBeans[0].isMonthlyVip) {
                            mtypeStr = getString(R.string.str_month)
                        } else if (newComboBeans[0].isYearlyVip) {
                            mtypeStr = getString(R.string.str_year)
                        }
                        mLLPrice?.visibility = View.VISIBLE
                        // Checking the box selects the trial combo and shows the trial text.
                        // Unchecking restores the first combo and its price styling.
                        mCbCheck?.setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked) {
                                currentCombo = newComboBeans[1]

                                // Starts from the English text. The listed language codes replace
                                // it, and any other code keeps English.
                                var trialStr = "Only " + newComboBeans[1].gpTrialPriceFormat + " for the first 7-day, then " + newComboBeans[1].price + "/" + mtypeStr
                                when (TemplateHelper.getLanguageCode()) {
                                    "zh-tw" -> {
                                        trialStr = "低價試用前7天只需要" + newComboBeans[1].gpTrialPriceFormat + "，7天后變為" + newComboBeans[1].price + "/" + mtypeStr
                                    }
                                    "zh-cn" -> {
                                        trialStr = "低价试用前7天只需要" + newComboBeans[1].gpTrialPriceFormat + "，7天后变为" + newComboBeans[1].price + "/" + mtypeStr
                                    }
                                    "vi" -> {
                                        trialStr = "7 ngày đầu dùng thử chỉ với  " + newComboBeans[1].gpTrialPriceFormat + ", sau 7 ngày giá " + newComboBeans[1].price + "/" + mtypeStr
                                    }
                                    "id" -> {
                                        trialStr = "Hanya " + newComboBeans[1].gpTrialPriceFormat + " untuk 7 hari pertama, kemudian " + newComboBeans[1].price + "/" + mtypeStr
                                    }
                                    "es" -> {
                                        trialStr= "Solo " + newComboBeans[1].gpTrialPriceFormat + " por los primeros 7 días, luego " + newComboBeans[1].price + "/" + mtypeStr
                                    }
                                }
                                mTvTitle?.text = trialStr
                                mTvPrice?.text = getString(R.string.main_112)
                                mTvPrice?.textSize = 14f
                                mTvPrice?.setTextColor(Color.parseColor("#80FFFFFF"))
                            } else {
                                mTvTitle?.text = getString(R.string.issue_4)
                                currentCombo = newComboBeans[0]
                                mTvPrice?.text = "Just " + newComboBeans[0].price + "/" + mtypeStr
                                mTvPrice?.textSize = 17f
                                mTvPrice?.setTextColor(Color.parseColor("#FFE979"))
                                mTvLowPrice?.text = getString(R.string.issue_11)
                            }
                        }
                    }
                } else {
                    mLLPrice?.visibility = View.GONE
                }
                // The continue button first records a purchase_click event, then calls goPay.
                startBtnAnim()
                mRlContinue?.setDelayClickListener {
                        teVipPurchaseEvent(
                            PurchaseActionType.purchase_click,
                            PurchaseSource.home_pop
                        )
                    goPay()
                }
            }
        }
    }

    /**
     * Product details are taken from the current LiveData value when it is non-empty, otherwise
     * observed. Purchased results call verifyPurchase with false and restored results call it with
     * true.
     */
    private fun observer() {
        Logger.log("1")
        // takeIf turns an empty map into null, so the elvis branch registers the observer instead.
        billingClientLifecycle.productsWithProductDetails.value?.takeIf { it.isNotEmpty() }?.let {
            iapKeyPrices = it
        } ?: billingClientLifecycle.productsWithProductDetails.observe(this, Observer {
            iapKeyPrices = it
        })
        // Every emission replaces the stored records and rebuilds the price UI.
        billingClientLifecycle.purchaseHistoryRecords.observeInFragment(this, Observer {
            Logger.log("purchaseHistoryRecords")
            mPurchaseHistoryRecords = it
            initPriceUi()
        })
        billingClientLifecycle.consumePurchased.observe(this, Observer {
            verifyPurchase(false, it)
        })
        billingClientLifecycle.consumeRestored.observe(this, Observer {
            verifyPurchase(true, it)
        })
        billingClientLifecycle.subPurchased.observe(this, Observer {
            verifyPurchase(false, it)
        })
        billingClientLifecycle.subRestored.observe(this, Observer {
            verifyPurchase(true, it)
        })

        // Only logs. It walks the entries and stops at the first one whose code is not 0.
        billingClientLifecycle.somethingError.observe(this, Observer {
            it?.forEach { entry ->
                val code = entry.key.toInt()
                Logger.log("code:" + code + ",msg:" + entry.value)
                when (code) {
                    0 -> {}
                    else -> return@Observer
                }
            }
        })
        // Handles only the first entry of each emission, then returns from the observer.
        billingClientLifecycle.purchaseError.observe(this, Observer {
            it?.forEach { entry ->
                val code = entry.key.toInt()
                val msg = entry.value
                Logger.log("code:" + code + ",msg:" + msg)
                recordOrderExp(code, msg)
                return@Observer
            }
        })
    }

    /**
     * Sends the restore flag, the purchase token, the product id and the current order code to
     * submitOrder. The order code is null when no order was created in this dialog. A null result
     * does nothing, and exceptions are swallowed.
     */
    private fun verifyPurchase(restoreSuccess: Boolean, result: PurchaseResult?) {
        try {
            result?.let {
                presenter?.run {
                    this as OrderPresenter
                    this.submitOrder(
                        restoreSuccess,
                        result.purchaseToken, StepIntoMemberType.getTargetValue("HomeAlert_Pay"), it.productId, currentOrderInfo?.order_code
                    )
                }
            }
        } catch (_: Exception) {
        }
    }

    //恢复，私有方法
    private fun restoreBuy(result: PurchaseResult) {
        (presenter as OrderPresenter?)?.run {
            // Sends the same fields as verifyPurchase but goes through submitPayment and has no
            // restore flag.
            this.submitPayment(
                result.purchaseToken,
                StepIntoMemberType.getTargetValue("HomeAlert_Pay"), result.productId, currentOrderInfo?.order_code
            )
        }
    }

    /**
     * The presenter calls this after submitGooglePurchase. It stores the order and then launches
     * the billing flow for the selected combo's ios_pid. A null order, or no selected combo,
     * launches nothing.
     */
    override fun getOrderInfo(orderInfo: OrderInfoBean?) {
        if (orderInfo != null) {
            currentOrderInfo = orderInfo
            val combo = currentCombo
            if (combo != null) {
                activity?.run {
                    billingClientLifecycle.launchPurchase(this, combo.ios_pid)
                }
            }
        }
    }

    /**
     * Code 0 logs nothing. Any other code, while a presenter exists and the lifecycle is not
     * destroyed, records a purchase failure and logs the payment with the order code.
     * handleBillingResponse runs for every code.
     */
    private fun recordOrderExp(
        code: Int, msg: String?
    ) {
        if (code != 0) {
            if (code == 1) {
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    PurchaseTracker.trackPurchaseFailure(currentOrderInfo, currentCombo, PurchaseSource.home_pop)
                    (presenter as OrderPresenter).logPayment(
                        currentOrderInfo?.order_code,
                        code.toString(),
                        msg
                    )
                }
            } else {
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    PurchaseTracker.trackPurchaseFailure(currentOrderInfo, currentCombo, PurchaseSource.home_pop)
                    (presenter as OrderPresenter).logPayment(
                        currentOrderInfo?.order_code,
                        code.toString(),
                        msg
                    )
                }
            }
        }
        handleBillingResponse(code)

    }

    /**
     * Tracks revenue only when both an order and a combo are set and the test flag is 0.
     */
    private fun revenueEventAf() {
        if (currentOrderInfo != null && currentCombo != null && UserSession.getTestFlag() == 0
        ) {
            PurchaseTracker.trackPurchaseSuccess(
                currentOrderInfo,
                currentCombo,
                PurchaseSource.home_pop
            )
        }
    }

    /**
     * Scales the button from 1 to 1.1 and back on both axes. Each cycle takes 1000 ms at a linear
     * pace, and it repeats without end.
     */
    private fun startBtnAnim() {
        setCustom = AnimatorSet()
        val objectAnimator1 = ObjectAnimator.ofFloat(mRlContinue, View.SCALE_X, 1f, 1.1f, 1f)
        objectAnimator1.repeatMode = ObjectAnimator.REVERSE
        objectAnimator1.repeatCount = ValueAnimator.INFINITE
        val objectAnimator2 = ObjectAnimator.ofFloat(mRlContinue, View.SCALE_Y, 1f, 1.1f, 1f)
        objectAnimator2.repeatCount = ValueAnimator.INFINITE
        objectAnimator2.repeatMode = ObjectAnimator.REVERSE
        setCustom?.playTogether(objectAnimator1, objectAnimator2)
        setCustom?.interpolator = LinearInterpolator()
        setCustom?.duration = 1000L
        setCustom?.start()
    }

    /**
     * Records revenue first. The bind dialog's callback then closes this dialog.
     */
    override fun showBindDialog() {
        revenueEventAf()
        DialogAccountBind.newInstance {
            dismissAllowingStateLoss()
        }.show(childFragmentManager, "DialogAccountBind")
    }

    override fun receiveTaskRewards() {
    }

    override fun onMarketDone() {
        // Revenue is recorded and paySuccessEvent is posted through EventBus.getDefault().post before the dialog
        // closes.
        revenueEventAf()
        val paySuccessEvent = PaySuccessEvent("")
        EventBus.getDefault().post(paySuccessEvent)
        dismissAllowingStateLoss()
    }

    override fun getLayout(): Int {
        return R.layout.dialog_mq_home_try_vip
    }

    private fun initPlayer() {
        try {
            initExoPlayer()
            exoPlayerUtil.mute()
            mPlayerView?.useController = false
            // Picks one of two fixed preview videos depending on the listed locale checks. Every
            // other locale gets the second video.
            val uri = if (AppConstants.isChinese() || AppConstants.isEnRsg() || AppConstants.isMalay() || AppConstants.isIndonesian() || AppConstants.isThai() || AppConstants.isJapanese() || AppConstants.isKorean() || AppConstants.isVietnamese()) {
                "https://cdn.example/media/default/2304/25/1682407711_aXAtASGt26.mp4"
            } else {
                "https://cdn.example/media/default/2304/25/1682407640_QytWdwQSZs.mp4"
            }
            exoPlayerUtil.play(mPlayerView, uri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resumes the animation only if onPause paused it.
     */
    override fun onResume() {
        super.onResume()
        exoPlayerUtil.resumeOnMainThread()
        if (setCustom?.isPaused == true) {
            setCustom?.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        exoPlayerUtil.pauseOnMainThread()
        if (setCustom?.isRunning == true) {
            setCustom?.pause()
        }
    }

    /**
     * Does not show the dialog when the activity is finishing, because a fragment transaction on
     * it would not be used.
     */
    override fun update(acvity: FragmentActivity) {
        if (!acvity.isFinishing) {
            show(acvity.supportFragmentManager, "dialog_home_lower_vip")
        }
    }

    companion object {
        const val TYPE_URL = 0
        const val TYPE_WX = 1
        const val TYPE_MEMBER = 2
        const val TYPE_DCWJ = 3

    }
}
