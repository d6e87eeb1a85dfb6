/*
 * Shows a full-screen discount offer for one membership combo and runs its in-app purchase. Input
 * is restored from saved state or arguments, then observer() waits for billing product prices;
 * initPriceUi copies the first combo's store price onto it, and showUI stores it as comboInfo and
 * starts the countdown and button pulse. A buy click goes through goPay and openPay, which ask the
 * presenter for an order. getOrderInfo keeps that order and launches the billing flow, and billing
 * results come back through LiveData to verifyPurchase. Success callbacks report revenue while
 * orderInfo and comboInfo are both held, then dismiss, and onDismiss hands control to the next
 * dialog queued in UpdateQueue.
 */
package com.mobile.kadian.ui.dialog

import app.analytics.PurchaseTracker
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import butterknife.BindView
import butterknife.OnClick
import com.mobile.kadian.R
import com.mobile.kadian.App
import com.mobile.kadian.bean.HomeVipContractBean
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.PaySuccessEvent
import com.mobile.kadian.bean.event.ReceiveTaskRewards
import com.mobile.kadian.bean.teevent.PurchaseActionType
import com.mobile.kadian.bean.teevent.PurchaseSource
import com.mobile.kadian.bean.teevent.teVipPurchaseEvent
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.ui.BaseDialogFragment
import com.mobile.kadian.ui.activity.LoginUI
import com.mobile.kadian.ui.activity.WebActivity
import app.core.AppConstants
import app.core.ServerUrls
import app.core.UserSession
import app.ai.contract.TaskView2
import dialog.manager.Updatable
import dialog.manager.UpdateQueue
import app.ui.handleBillingResponse
import app.ui.setDelayClickListener
import product.ProductPrice
import product.PurchaseResult
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger
import app.billing.BillingServiceChecker
import prefs.PreferenceStore
import aiface.OrderPresenter
import app.files.ClickFrequencyChecker
import app.files.InstalledAppChecker
import app.files.TemplateHelper
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the presenter's view for order callbacks and as an Updatable entry that UpdateQueue
 * shows through update().
 */
class DialogHomeDiscountVipMQ : BaseDialogFragment<OrderPresenter>(), TaskView2, Updatable {

    /**
     * The views below are filled by ButterKnife binding and stay null until the layout is bound,
     * so most uses go through safe calls.
     */
    @BindView(R.id.imageView6)
    @JvmField
    var imageView6: AppCompatImageView? = null

    @BindView(R.id.mTvHour)
    @JvmField
    var mTvHour: TextView? = null

    @BindView(R.id.mTvMinute)
    @JvmField
    var mTvMinute: TextView? = null

    @BindView(R.id.mTvSecond)
    @JvmField
    var mTvSecond: TextView? = null

    @BindView(R.id.mTvTitle)
    @JvmField
    var mTvTitle: TextView? = null

    @BindView(R.id.mTvOriginalPrice)
    @JvmField
    var mTvOriginalPrice: TextView? = null

    @BindView(R.id.mTvPrice)
    @JvmField
    var mTvPrice: TextView? = null

    @BindView(R.id.mRlBuy)
    @JvmField
    var mRlBuy: RelativeLayout? = null

    @BindView(R.id.mTvTerm)
    @JvmField
    var mTvTerm: TextView? = null

    @BindView(R.id.mTvPrivacy)
    @JvmField
    var mTvPrivacy: TextView? = null

    @BindView(R.id.mLLTime)
    @JvmField
    var mLLTime: LinearLayout? = null

    /**
     * The offer data; it is written to and read back from the "input" key so a recreated dialog
     * keeps its combos.
     */
    private var input: HomeVipContractBean? = null
    /**
     * Set only in showUI, so it stays null until prices arrive; goPay, openPay, getOrderInfo and
     * revenueEventAf all check it.
     */
    private var comboInfo: ComboBeans.ComboBean? = null
    /**
     * The buy button's pulse; paused and resumed with the fragment and cancelled in onDestroy.
     */
    private var setCustom: AnimatorSet? = null
    /**
     * Set by getOrderInfo before the purchase launches; its order_code goes with verification and
     * error logging.
     */
    private var orderInfo: OrderInfoBean? = null
    /**
     * Product id to price list from billing; only the first price of the first combo's id is read.
     */
    private var iapKeyPrices: Map<String, List<ProductPrice>>? = null
    /**
     * Resolved through requireActivity on every access, so it must only be read while the fragment
     * is attached.
     */
    private val billingClientLifecycle get() = (requireActivity().application as App).billingClientLifecycle
    val atomicInteger = AtomicInteger(0) // 默认从0开始

    companion object {
        const val TYPE_URL = 0
        const val TYPE_WX = 1
        const val TYPE_MEMBER = 2
        const val TYPE_DCWJ = 3
    }


    /**
     * Only the close button is bound here; it dismisses without saving state, which also triggers
     * onDismiss.
     */
    @OnClick(R.id.iv_close)
    fun onclick(view: View) {
        when (view.id) {
            R.id.iv_close -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.dialog_home_vip_discount
    }

    /**
     * Creates the presenter only once, so repeated inject calls keep the same instance.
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
        // Applied in onCreate so the full-screen theme is set before the dialog window is built.
        setStyle(STYLE_NORMAL, R.style.FullSreenDialogTheme)
    }

    override fun onDestroy() {
        Logger.d("onDestroy")
        super.onDestroy()
        // Undoes the observer added in onViewCreated; listeners are removed before cancel so no
        // animator callback runs after destroy.
        lifecycle.removeObserver(billingClientLifecycle)
        if (setCustom != null) {
            setCustom?.removeAllListeners()
            setCustom?.cancel()
            setCustom = null
        }
        // The countdown lives in TemplateHelper rather than this fragment, so it has to be stopped
        // here explicitly.
        TemplateHelper.disposeCountDown()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissing this dialog, by any path, lets the queue show its next entry.
        UpdateQueue.getInstance().updateNext(activity)
    }

    override fun onMarketDone() {
        // Revenue is reported before dismissing, then PaySuccessEvent tells other subscribers that
        // payment finished.
        revenueEventAf()
        EventBus.getDefault().post(PaySuccessEvent(""))
        dismissAllowingStateLoss()
    }

    override fun receiveTaskRewards() {
        dismissAllowingStateLoss()
        EventBus.getDefault().post(ReceiveTaskRewards())
        // The toast text comes from a resource id given as a raw number.
        showToast(getString(2131952944))
    }

    override fun onPause() {
        super.onPause()
        // Pausing only a running set, and resuming only a paused one, avoids restarting the
        // animation from its first frame.
        if (setCustom != null && setCustom!!.isRunning) {
            setCustom?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (setCustom != null && setCustom!!.isPaused) {
            setCustom?.resume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("input", input)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Recorded on every view creation, including after recreation.
        teVipPurchaseEvent(PurchaseActionType.vip_show, PurchaseSource.home_pop)
        // Back closes the dialog, but a touch outside it does not.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(false)
        // Saved state wins over arguments; if neither exists, input stays null and no price UI is
        // shown.
        when {
            savedInstanceState != null -> {
                input = savedInstanceState.getSerializable("input") as HomeVipContractBean?
            }

            arguments != null -> {
                input = requireArguments().getSerializable("input") as HomeVipContractBean?
            }
        }
        try {
            lifecycle.addObserver(billingClientLifecycle)
            AppConstants.aiFaceSwapActive = true
            // Counts how often this offer was shown and when it was last shown.
            PreferenceStore.getInstance().putInt("home_vip_show_num", PreferenceStore.getInstance().getInt("home_vip_show_num", 0) + 1)
            PreferenceStore.getInstance().putLong("home_vip_show_last", System.currentTimeMillis())
            Logger.d("handleGooglePlay")

            observer()


            mTvTerm?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
            mTvPrivacy?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

            // Both links open WebActivity, passing the page address under "extra_param_key".
            mTvTerm?.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("extra_param_key", ServerUrls.or("http://docs.example") + "/link/terms/7.html")
                UserSession.startFromFragment(
                    this@DialogHomeDiscountVipMQ, WebActivity::class.java, bundle, false
                )
            }
            mTvPrivacy?.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("extra_param_key", AppConstants.getPrivacyPolicyUrl())
                UserSession.startFromFragment(
                    this@DialogHomeDiscountVipMQ, WebActivity::class.java, bundle, false
                )
            }
        } catch (e: Exception) {
            // Any failure during setup is printed, and the dialog stays open.
            e.printStackTrace()
        }
    }

    private fun observer() { // billing
        // Prices already loaded are used at once; otherwise the LiveData is observed, and each
        // later emission re-runs initPriceUi.
        if (billingClientLifecycle.productsWithProductDetails.value != null && billingClientLifecycle.productsWithProductDetails.value!!.isNotEmpty()) {
            iapKeyPrices = billingClientLifecycle.productsWithProductDetails.value
            initPriceUi()
        } else {
            billingClientLifecycle.productsWithProductDetails.safeObserve(this) {
                iapKeyPrices = it
                initPriceUi()
            }
        }

        // One-time and subscription purchases, bought or restored, all go to verifyPurchase, and
        // only the isSub flag differs.
        billingClientLifecycle.consumePurchased.safeObserve(this) { purchaseResult -> verifyPurchase(false, purchaseResult) }

        billingClientLifecycle.subPurchased.safeObserve(this) { purchaseResult -> verifyPurchase(true, purchaseResult) }

        billingClientLifecycle.consumeRestored.safeObserve(this) { purchaseResult -> verifyPurchase(false, purchaseResult) }

        billingClientLifecycle.subRestored.safeObserve(this) { purchaseResult -> verifyPurchase(true, purchaseResult) }

        // Logs entries in map order up to and including the first non-zero code; for {0:"a",
        // 5:"b", 7:"c"} it logs 0 and 5.
        billingClientLifecycle.somethingError.safeObserve(this) { errCode ->
            errCode?.let {
                for (info in errCode) {
                    val code = info.key
                    val msg = info.value
                    Logger.log("code:$code,msg:$msg")
                    if (code != 0) break
                }
            }
        }

        // Only the first entry is logged and passed to recordOrderExp.
        billingClientLifecycle.purchaseError.safeObserve(this) { purchaseResult ->
            purchaseResult?.let {
                for (info in purchaseResult) {
                    val code = info.key
                    val msg = info.value
                    Logger.log("code:$code,msg:$msg")
                    recordOrderExp(code, msg)
                    break
                }
            }
        }
    }

    private fun initPriceUi() {
        // Nothing happens until there is at least one price, so an empty map leaves the dialog
        // without price or buy handling.
        if (!iapKeyPrices.isNullOrEmpty()) {
            try {
                // The drawable cast and start are wrapped so a failure there does not stop the
                // price setup below.
                imageView6?.setImageResource(2131230897)
                (imageView6?.drawable as AnimationDrawable).start()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            input?.let {
                val comboBeans: List<ComboBeans.ComboBean>? = it.comboBeans
                comboBeans?.let { itItem ->
                    if (itItem.size > 0) {
                        iapKeyPrices?.let { item ->
                            if (item.containsKey(itItem[0].ios_pid)) {
                                itItem[0].price = iapKeyPrices!![itItem[0].ios_pid]?.get(0)?.price
                                // A missing amount becomes 0.0, and openPay sends that value to
                                // the presenter.
                                itItem[0].gpPrice = (iapKeyPrices!![itItem[0].ios_pid]?.get(0)?.priceAmount ?: 0.0)
                                itItem[0].currency_identify = iapKeyPrices!![itItem[0].ios_pid]?.get(0)?.currencyCode
                                // The offer window is one hour: 3600 × 1000 = 3,600,000 ms.
                                itItem[0].countdown = 3600 * 1000L
                                showUI(itItem[0])
                            }
                        }
                    }
                }
            }
        }
    }

    /*下单成功后拉起谷歌支付*/
    override fun getOrderInfo(info: OrderInfoBean?) {
        // A null order is ignored; the order is stored before launching so later verification
        // carries its order_code.
        if (info == null) return
        orderInfo = info

        comboInfo?.let {
            // With no combo or no activity, no purchase is launched even though the order was
            // stored.
            if (activity == null) return
            billingClientLifecycle.launchPurchase(requireActivity(),
                it.ios_pid)
        }
    }

    /*提交购买凭证*/
    private fun restoreBuy(purchaseResult: PurchaseResult) {
        presenter?.submitPayment(purchaseResult.purchaseToken, StepIntoMemberType.getTargetValue("HomeAlert_Pay"), purchaseResult.orderId,
            orderInfo?.order_code)
    }

    /*将购买结果提交给presenter校验*/
    private fun verifyPurchase(isSub: Boolean, purchaseResult: PurchaseResult?) {
        try {
            purchaseResult?.let {
                // A null result is ignored, and the presenter confirms the token against the
                // stored order.
                presenter?.submitOrder(isSub, purchaseResult.purchaseToken, StepIntoMemberType.getTargetValue("HomeAlert_Pay"),
                    purchaseResult.orderId, orderInfo?.order_code)
            }
        } catch (error: Exception) {
        }
    }

    private fun recordOrderExp(paySub: Int, payMsg: String?) {
        // Code 0 is not logged, and any other code is logged only while the lifecycle is not
        // destroyed.
        when (paySub) {
            0 -> {
            }

            1 -> {
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) (presenter as OrderPresenter).logPayment(orderInfo?.order_code ?: null, paySub.toString(), payMsg)
            }

            else -> {
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) (presenter as OrderPresenter).logPayment(orderInfo?.order_code ?: null, paySub.toString(), payMsg)
            }
        }
        // Runs for every code, including 0.
        handleBillingResponse(paySub)
    }

    private fun goPay() {
        // The checks run in order: click rate, Play Store present, billing available, then a combo
        // loaded.
        if (!ClickFrequencyChecker.isClickAllowed()) {
            return  // 频率限制，直接返回
        }
        if (!InstalledAppChecker.isPlayStoreInstalled(App.instance)) {
            val list = ArrayList<DialogConfirm.ButtonType>()
            list.add(DialogConfirm.ButtonType.itemsure)
            // Without the Play Store, a one-button confirm dialog explains the problem, and its
            // button only closes it.
            val dialog = DialogConfirm.Builder().setCancelable2(true).setCanceledOnTouchOutside2(false).setTitle(
                resources.getString(2131952875),
                resources.getColor(R.color.text_black)
            ).setContent(
                resources.getString(2131952615),
                App.instance!!.resources.getColor(R.color.text_black)
            ).setItems(list).setListener { confirm, which ->
                confirm.dismissAllowingStateLoss() // 处理点击事件
            }.build()
            dialog.show(childFragmentManager, "dialog_ai_face_save_confirm")
            return
        }
        if (!BillingServiceChecker.isBillingServiceAvailable(context)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16")
            return
        }
        if (comboInfo != null) {
            openPay()
        } else {
            showError(App.instance!!.getString(2131952697))
        }
    }

    private fun openPay() {
        // Creates a server order from the combo's id, currency and gpPrice, and the reply arrives
        // in getOrderInfo; without a login, the login screen opens instead.
        if (UserSession.isLoggedIn() && comboInfo != null) {
            if (presenter != null) (presenter as OrderPresenter).submitGooglePurchase(comboInfo!!.id, StepIntoMemberType.getTargetValue("HomeAlert_Pay"), comboInfo!!.currency_identify, comboInfo!!.gpPrice)
        } else {
            UserSession.startFragmentRequireLogin(this, LoginUI::class.java)
        }
    }

    private fun revenueEventAf() { // 支付成功后上报收入事件
        // Revenue is tracked only with both order and combo known and a test flag of 0.
        if (orderInfo != null && comboInfo != null && UserSession.getTestFlag() == 0) {
            PurchaseTracker.trackPurchaseSuccess(orderInfo!!, comboInfo!!, PurchaseSource.home_pop)
        }
    }

    override fun showBindDialog() {
        revenueEventAf()
        // Revenue is reported first; the bind dialog's callback then closes this dialog.
        DialogAccountBind.newInstance { dismissAllowingStateLoss() }.show(childFragmentManager, "DialogAccountBind")
    }

    /**
     * Called by UpdateQueue; a finishing activity is skipped, and then nothing is shown.
     */
    override fun update(acvity: FragmentActivity) {
        if (!acvity.isFinishing) {
            show(acvity.supportFragmentManager, "dialog_home_lower_vip")
        }
    }

    private fun showUI(selectCombo: ComboBeans.ComboBean) {
        comboInfo = selectCombo
        startBtnAnim()
        // The countdown starts from the first time this offer was ever shown, stored once in
        // preferences and never reset here.
        var getCount = PreferenceStore.getInstance().getLong("first_entry_home_discount", 0L)
        if (getCount == 0L) {
            getCount = System.currentTimeMillis()
            PreferenceStore.getInstance().putLong("first_entry_home_discount", getCount)
        }
        // With a 3,600,000 ms window, first shown at T, and now T + 1,200,000, the remaining time
        // is 2,400,000 ms, which is 40 minutes.
        val countdown = selectCombo.countdown - (System.currentTimeMillis() - getCount)

        // 仅当剩余倒计时时间大于 0 时才启动倒计时
        if (countdown > 0) {
            mLLTime?.visibility = View.VISIBLE
            // The time views are asserted non-null, and when the timer ends it hides itself and
            // closes the dialog.
            TemplateHelper.startCountDown(countdown, mTvHour!!, mTvMinute!!, mTvSecond!!) {
                mLLTime?.visibility = View.GONE
                dismissAllowingStateLoss()
            }
        } else {
            // 剩余时间小于等于 0 时隐藏倒计时视图
            mLLTime?.visibility = View.GONE
        }
        mTvTitle?.text = selectCombo.title
        // The struck-through "original" price is twice gpPrice, so 4.99 shows as the symbol
        // followed by 9.98.
        mTvOriginalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        mTvOriginalPrice?.paint?.isAntiAlias = true
        mTvOriginalPrice?.let { it1 ->
            mTvOriginalPrice?.text = String.format(
                "%s%.2f", TemplateHelper.getCurrencySymbol(selectCombo.currency_identify), selectCombo.gpPrice * 2
            )
        }
        mTvPrice?.text = selectCombo.price
        // Logs the purchase click before goPay runs its checks.
        mRlBuy?.setDelayClickListener {
            teVipPurchaseEvent(PurchaseActionType.purchase_click, PurchaseSource.home_pop)
            goPay()
        }
    }

    private fun startBtnAnim() {
        // Each call builds a new set and stores it in setCustom, so the lifecycle methods act on
        // the latest one.
        setCustom = AnimatorSet()
        // Scales X and Y together from 1.0 to 0.9 and back over 1000 ms, repeating forever in
        // reverse mode.
        val oa = ObjectAnimator.ofFloat(mRlBuy, View.SCALE_X, 1.0f, 0.9f, 1.0f)
        oa.repeatMode = ValueAnimator.REVERSE
        oa.repeatCount = ObjectAnimator.INFINITE
        val oa1 = ObjectAnimator.ofFloat(mRlBuy, View.SCALE_Y, 1.0f, 0.9f, 1.0f)
        oa1.repeatCount = ObjectAnimator.INFINITE
        oa1.repeatMode = ValueAnimator.REVERSE
        setCustom!!.playTogether(oa, oa1)
        setCustom!!.interpolator = AccelerateDecelerateInterpolator()
        setCustom!!.duration = 1000L
        setCustom!!.start()
    }

}
