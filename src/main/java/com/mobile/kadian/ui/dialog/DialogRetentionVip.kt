/*
 * A time-limited membership offer dialog that shows one combo's Play Store price with a
 * struck-through doubled price, a pulsing buy button and a three-minute countdown that closes it.
 * onViewCreated restores the combo and source tag, logs a show event, attaches the billing
 * lifecycle and calls observer, which feeds product prices through initSku into initPriceUi. A buy
 * click runs goPay, then openPay asks the presenter to create an order, and getOrderInfo stores
 * that order and launches the purchase. Purchase and restore results from the billing LiveData
 * reach verifyPurchase, which sends the token along with the stored order code, so getOrderInfo
 * must run first for the code to be present. Dismissing the dialog advances UpdateQueue to its
 * next entry.
 */
package com.mobile.kadian.ui.dialog

import product.ProductPrice
import product.PurchaseResult
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.analytics.PurchaseTracker
import app.billing.BillingServiceChecker
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.ClickFrequencyChecker
import app.files.InstalledAppChecker
import app.files.ScreenUtils
import app.files.TrackingEvent
import app.files.TemplateHelper
import app.files.UmEventTracker
import app.ui.handleBillingResponse
import aiface.OrderPresenter
import app.ai.contract.TaskView2
import butterknife.BindView
import butterknife.OnClick
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.BindAccountEvent
import com.mobile.kadian.bean.event.PaySuccessEvent
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.ui.BaseDialogFragment
import com.mobile.kadian.ui.activity.LoginUI
import dialog.manager.UpdateQueue
import dialog.manager.Updatable
import logging.Logger
import org.greenrobot.eventbus.EventBus

class DialogRetentionVip : Updatable,
    TaskView2,
    BaseDialogFragment<OrderPresenter>() {
    @JvmField
    @BindView(R.id.mTvBuy)
    var mTvBuy: TextView? = null

    /**
     * The hour, minute and second views are passed to the countdown with !!, so the layout must
     * contain all three, or initPriceUi throws into its own silent catch.
     */
    @JvmField
    @BindView(R.id.mTvHour)
    var mTvHour: TextView? = null

    @JvmField
    @BindView(R.id.mTvMinute)
    var mTvMinute: TextView? = null

    @JvmField
    @BindView(R.id.mTvItemName)
    var mTvName: TextView? = null

    /**
     * Drawn with a strike-through, this shows twice the Play price, not a price from the server.
     */
    @JvmField
    @BindView(R.id.mTvOriginalPrice)
    var mTvOriginalPrice: TextView? = null

    @JvmField
    @BindView(R.id.mTvPrice)
    var mTvPrice: TextView? = null

    @JvmField
    @BindView(R.id.mTvSecond)
    var mTvSecond: TextView? = null

    @JvmField
    @BindView(R.id.mTvSubDes)
    var mTvSubDes: TextView? = null

    // 订单信息
    private var currentOrderInfo: OrderInfoBean? = null

    // 当前选中的商品信息
    private var currentCombo: ComboBeans.ComboBean? = null
    /**
     * Taken from the first ProductPrice in initSku and passed to submitGooglePurchase; it stays
     * null if the combo's ios_pid never shows up in the price map.
     */
    private var currency: String? = null

    // 价格信息
    private var iapKeyPrices: Map<String, List<ProductPrice>>? = null
    /**
     * The getter runs on every access, and requireActivity throws when the dialog is detached, so
     * the billing lifecycle is only reachable while attached.
     */
    private val billingClientLifecycle get() = (requireActivity().application as App).billingClientLifecycle
    /**
     * Built anew by startBtnAnim on each initPriceUi run, paused and resumed with the fragment,
     * and cancelled and cleared in onDestroy.
     */
    private var setCustom: AnimatorSet? = null

    // 来源
    private var from: String? = null

    /**
     * 1000 ms × 60 × 3 = 180,000 ms, the countdown's length.
     */
    private val THREE_MINUTE = 1000L * 60 * 3

    /**
     * Creates the presenter only when none exists, so repeated calls keep the same instance.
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
        setStyle(STYLE_NO_TITLE, R.style.BaseDialog)
    }

    /**
     * 按钮动画
     */
    private fun startBtnAnim() {
        // Each axis goes 1 → 1.1 → 1 in 1000 ms and repeats forever; as the keyframes are
        // symmetric, REVERSE mode looks the same, a 10% pulse each second.
        setCustom = AnimatorSet()
        val scalex: ObjectAnimator = ObjectAnimator.ofFloat(mTvBuy, View.SCALE_X, 1f, 1.1f, 1f)
        scalex.setRepeatMode(ObjectAnimator.REVERSE)
        scalex.setRepeatCount(ObjectAnimator.INFINITE)
        val scaley: ObjectAnimator = ObjectAnimator.ofFloat(mTvBuy, View.SCALE_Y, 1f, 1.1f, 1f)
        scaley.setRepeatCount(ObjectAnimator.INFINITE)
        scaley.setRepeatMode(ObjectAnimator.REVERSE)
        setCustom!!.playTogether(scalex, scaley)
        setCustom!!.setInterpolator(LinearInterpolator())
        setCustom!!.setDuration(1000)
        setCustom!!.start()
    }

    /**
     * 获取Google Play商品信息
     */
    private fun initSku() {
        // 判断当前商品在谷歌中是否存在
        if (iapKeyPrices?.containsKey(currentCombo?.ios_pid) == true) {
            // 获取币种
            currency = iapKeyPrices?.get(currentCombo?.ios_pid)?.get(0)?.currencyCode
            // 直接更新商品信息
            currentCombo?.price = iapKeyPrices?.get(currentCombo?.ios_pid)?.get(0)?.price
            // Index 0 of the product's price list is what the user pays; a missing amount becomes
            // 0.0, and the struck price then shows as 0.00. If ios_pid is not a key at all,
            // nothing here runs and the price views keep their layout text.
            currentCombo?.gpPrice = iapKeyPrices?.get(currentCombo?.ios_pid)?.get(0)?.priceAmount ?: .0
            val productsLength: Int = iapKeyPrices?.get(currentCombo?.ios_pid)?.size ?: 0
            // A second entry, when present, supplies the normal price that initPriceUi shows in
            // the subscription note; with one entry gpNormalPrice keeps its prior value.
            if (productsLength > 1) {
                // 存在原价信息
                currentCombo?.gpNormalPrice = iapKeyPrices?.get(currentCombo?.ios_pid)?.get(1)?.priceAmount ?: .0
                currentCombo?.gpNormalPriceStr = iapKeyPrices?.get(currentCombo?.ios_pid)?.get(1)?.price
            }
            currentCombo?.currency_identify = currency
            // UI setup only runs after prices are applied, so the buy listener and countdown start
            // only once the product exists in the map.
            initPriceUi()
        }
    }

    /**
     * 监听google数据更新
     */
    private fun observer() {
        // 商品详情的更新：已有数据时直接使用，否则等待更新
        if (billingClientLifecycle.productsWithProductDetails.value != null && !billingClientLifecycle.productsWithProductDetails.value.isNullOrEmpty()) {
            // Prices already loaded are used at once; in this branch no observer is registered, so
            // later price updates are not picked up.
            iapKeyPrices = billingClientLifecycle.productsWithProductDetails.value
            initSku()
        } else {
            // With no prices yet, it waits for the first non-empty emission, tied to this fragment
            // as lifecycle owner.
            billingClientLifecycle.productsWithProductDetails.safeObserve(
                this, { productsMap ->
                    iapKeyPrices = productsMap
                    initSku()
                })
        }
        // 消费套餐信用卡
        billingClientLifecycle.consumeRestored.safeObserve(
            this, { purchase: PurchaseResult? -> verifyPurchase(false, purchase) })
        // 订阅套餐信用卡
        billingClientLifecycle.subRestored.safeObserve(
            this, { purchase: PurchaseResult? -> verifyPurchase(true, purchase) })
        // 消费套餐购买成功
        billingClientLifecycle.consumePurchased.safeObserve(
            this, { purchase: PurchaseResult? -> verifyPurchase(false, purchase) })
        // 订阅套餐购买成功
        billingClientLifecycle.subPurchased.safeObserve(
            this, { purchase: PurchaseResult? -> verifyPurchase(true, purchase) })
        // 支付错误回调，只处理第一条
        billingClientLifecycle.purchaseError.safeObserve(this, { resultList: Map<Int, String>? ->
            if (resultList != null) {
                // Only the first error entry is handled; an empty map is ignored.
                val result = resultList.entries.firstOrNull()
                if (result != null) {
                    val resultCode: Int = result.key!!
                    val msg: String? = result.value
                    Logger.i("code:$resultCode,msg:$msg")
                    // 记录gp更新返回的结果
                    recordOrderExp(resultCode, msg)
                }
            }
        })
    }

    /**
     * 支付流程
     */
    private fun goPay() {

        // Rapid repeat clicks return silently, before any tracking.
        if (!ClickFrequencyChecker.isAllowed()) return
        // The click event is tagged with the source; any unknown source, including the empty
        // string from arguments, is tagged "4", and a null source logs nothing.
        if (from != null) {
            when (from) {
                FROM_FIRST_LAUNCH -> onStatis(TrackingEvent.retain_vip_click.eventId, FROM_FIRST_LAUNCH)
                MEMBER_CENTER -> onStatis(TrackingEvent.retain_vip_click.eventId, MEMBER_CENTER)
                MAKE_VIDEO -> onStatis(TrackingEvent.retain_vip_click.eventId, MAKE_VIDEO)
                else -> onStatis(TrackingEvent.retain_vip_click.eventId, "4")
            }
        }

        // 判断Google Play商店是否可用
        val marketAccess = InstalledAppChecker.isPlayStoreInstalled(App.instance)
        // Without the Play Store, a one-button prompt is shown whose only action closes the
        // prompt, and payment stops.
        if (!marketAccess) {
            // 如果Google Play商店不可用，弹出提示框
            val btnTypes: ArrayList<DialogConfirm.ButtonType> = ArrayList<DialogConfirm.ButtonType>()
            btnTypes.add(DialogConfirm.ButtonType.itemsure)
            val builder: DialogConfirm.Builder =
                DialogConfirm.Builder()
                    .setCancelable2(true).setCanceledOnTouchOutside2(false)
                    .setTitle(resources.getString(R.string.app_prompt), resources.getColor(R.color.black))
            builder.setContent(
                resources.getString(R.string.pay_market_error),
                App.instance!!.resources.getColor(R.color.black)
            )
                .setItems(btnTypes)
                .setListener { dialogFragment: DialogConfirm, _: DialogConfirm.ButtonType ->
                    dialogFragment.dismissAllowingStateLoss()
                }
                .build().show(childFragmentManager, "dialog_ai_face_save_confirm")
            return
        }
        // 判断服务是否可用
        val serviceAvailable = BillingServiceChecker.isBillingServiceAvailable(context)
        // Checked only after the Play Store check passes; on failure a toast is shown and nothing
        // is ordered.
        if (!serviceAvailable) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16")
            return
        }
        // 判断当前商品信息是否存在
        if (currentCombo != null) {
            // With a combo present, the flow continues into openPay's login and order step;
            // otherwise a server error is shown.
            openPay()
        } else {
            showError(App.instance!!.getString(R.string.server_error1))
        }
    }

    /**
     * 对应初始化UI
     */
    private fun initPriceUi() {
        // The outer catch swallows every exception, including a null countdown view, leaving the
        // UI partly set up.
        try {
            if (currentCombo != null) {
                startBtnAnim()
                mTvName?.text = currentCombo!!.title
                mTvPrice?.text = currentCombo!!.price
                // Assigning the flags sets strike-through as the paint's flag value.
                mTvOriginalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                val amount = currentCombo!!.gpPrice
                try {
                    // For example, gpPrice 4.99 with a "$" symbol for the combo's currency gives
                    // "$9.98".
                    if (mTvOriginalPrice != null) {
                        // 设置原价，目前系数为2
                        mTvOriginalPrice!!.text = String.format(
                            "%s%.2f",
                            TemplateHelper.getCurrencySymbol(currentCombo!!.currency_identify), 2 * amount
                        )
                    }
                    // 设置价格信息
                    if (mTvSubDes != null) mTvSubDes!!.visibility =
                        if (currentCombo != null && currentCombo!!.is_sub == 1) View.VISIBLE else View.GONE
                    // A positive normal price only comes from a second price entry in initSku;
                    // without one the generic continue tip is shown.
                    if (currentCombo!!.gpNormalPrice > 0) {
                        mTvSubDes?.text = getString(
                            R.string.purchase_video_detail_tip,
                            currentCombo!!.gpNormalPriceStr
                        )
                    } else {
                        mTvSubDes?.text = getString(R.string.ai_anime_anim_continue_tips)
                    }
                } catch (e: Exception) {
                    // If the currency symbol lookup or string formatting fails, the struck price
                    // falls back to a "$" prefix, e.g. amount 9.98 gives "$19.96".
                    e.printStackTrace()
                    if (mTvOriginalPrice != null) {
                        mTvOriginalPrice!!.text = String.format("$%.2f", 2 * amount)
                    }
                }
                // 点击事件
                mTvBuy?.setOnClickListener { view: View? -> goPay() }
                // Counts down three minutes on the three views and dismisses the dialog when it
                // ends; onDestroy disposes it.
                TemplateHelper.startCountDown(
                    THREE_MINUTE, mTvHour!!, mTvMinute!!, mTvSecond!!
                ) { dismiss() }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 调用google支付
     */
    override fun getOrderInfo(currentOrderInfo: OrderInfoBean?) {
        // A null order is ignored, so no purchase is launched and no order code is kept.
        if (currentOrderInfo == null) return
        // Stored so verifyPurchase can attach its order_code and the trackers can report it.
        this.currentOrderInfo = currentOrderInfo
        if (currentCombo != null && activity != null) {
            // ios_pid is the Play product id here, the same key used to look up prices.
            billingClientLifecycle.launchPurchase(activity!!, currentCombo!!.ios_pid)
        }
    }

    override fun onDestroy() {
        Logger.d("onDestroy")
        super.onDestroy()
        // The countdown is disposed through TemplateHelper itself, with no reference to this
        // dialog's views.
        TemplateHelper.disposeCountDown()
        setCustom?.removeAllListeners()
        setCustom?.cancel()
        setCustom = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, so the next queued dialog appears after this one closes.
        UpdateQueue.getInstance().updateNext(getActivity())
    }

    /**
     * Records the recharge click with the discount-vip period, reports revenue, broadcasts
     * PaySuccessEvent, then closes.
     */
    override fun onMarketDone() {
        val params = HashMap<String, String>()
        params[AnalyticsEvent.recharge_click_save_discount_vip.type] =
            AnalyticsEvent.recharge_click_save_discount_vip.period
        UmEventTracker.onEvent(App.instance, AnalyticsEvent.recharge_click, params)
        // Reports nothing unless both an order and a combo are set and the test flag is 0.
        revenueEventAf()
        EventBus.getDefault().post(PaySuccessEvent(""))
        dismiss()
    }

    override fun onPause() {
        super.onPause()
        // Pausing only a running set keeps onResume's isPaused check in step with it.
        if (setCustom?.isRunning == true) {
            setCustom?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (setCustom?.isPaused == true) {
            setCustom?.resume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // from is a String, so the getString in onViewCreated reads back what putSerializable
        // stored.
        outState.putSerializable(INPUT, currentCombo)
        outState.putSerializable(FROM, from)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog!!.window!!.setGravity(Gravity.CENTER)
            dialog!!.window!!.setWindowAnimations(R.style.base_dialog_anim)
            // The window is 87% of screen width, e.g. 1080 px gives (1080 × 0.87).toInt() = 939
            // px.
            val width = ScreenUtils.screenWidth()
            val params = dialog!!.window!!.attributes
            params.width = (width * 0.87f).toInt()
            dialog!!.window!!.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press closes the dialog, but a touch outside does not.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(false)
        // Saved state wins over arguments; from defaults to "" only when read from arguments.
        if (savedInstanceState != null) {
            currentCombo = savedInstanceState.getSerializable(INPUT) as ComboBeans.ComboBean?
            from = savedInstanceState.getString(FROM)
        } else if (arguments != null) {
            currentCombo = requireArguments().getSerializable(INPUT) as ComboBeans.ComboBean?
            from = requireArguments().getString(FROM, "")
        }
        try {
            if (from != null) {
                when (from) {
                    FROM_FIRST_LAUNCH -> onStatis(
                        TrackingEvent.retain_vip_show.eventId, FROM_FIRST_LAUNCH
                    )

                    MEMBER_CENTER -> onStatis(
                        TrackingEvent.retain_vip_show.eventId, MEMBER_CENTER
                    )

                    MAKE_VIDEO -> onStatis(
                        TrackingEvent.retain_vip_show.eventId, MAKE_VIDEO
                    )

                    else -> onStatis(
                        TrackingEvent.retain_vip_show.eventId, "4"
                    )
                }
            }

            // The billing lifecycle follows this fragment's lifecycle before its LiveData is
            // observed.
            lifecycle.addObserver(billingClientLifecycle)
            // 检查google play商品更新
            observer()
        } catch (e: Exception) {
            // Any failure in tracking or observer setup is only printed, leaving the dialog
            // without prices.
            e.printStackTrace()
        }
    }

    /**
     * The cancel button closes with state loss allowed, so it works even after state is saved.
     */
    @OnClick(R.id.tv_cancel)
    fun onclick(view: View) {
        if (view.id == R.id.tv_cancel) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Reports revenue first, then shows the account bind dialog, whose callback closes this dialog
     * and posts BindAccountEvent.
     */
    override fun showBindDialog() {
        revenueEventAf()
        DialogAccountBind.newInstance {
            dismissAllowingStateLoss()
            EventBus.getDefault().post(BindAccountEvent(""))
        }.show(childFragmentManager, "DialogAccountBind")
    }

    override fun getLayout(): Int = R.layout.dialog_payment_retention_vip

    /**
     * As an Updatable it shows itself only if the activity is not finishing.
     */
    override fun update(acvity: FragmentActivity) {
        if (!acvity.isFinishing) {
            show(acvity.supportFragmentManager, "dialog_home_lower_vip")
        }
    }

    /**
     * 执行支付流程
     */
    private fun openPay() {
        // A logged-in user with a combo gets an order request with the combo id, retain-pay member
        // type, currency and gpPrice; every other case, including a missing combo, opens the login
        // screen.
        if (UserSession.isLoggedIn()) {
            if (currentCombo != null) {
                presenter?.submitGooglePurchase(
                    currentCombo!!.id,
                    StepIntoMemberType.getTargetValue(StepIntoMemberType.Retain_Pay.key),
                    currency,
                    currentCombo!!.gpPrice
                )
                return
            }
        }
        UserSession.startFragmentRequireLogin(this, LoginUI::class.java)
    }

    /**
     * 与可用的订阅与消费进行关联
     */
    private fun verifyPurchase(isSubs: Boolean, purchase: PurchaseResult?) {
        try {
            // isSubs selects subscription or consumable handling; order_code is null when no order
            // was created here first, such as a restored purchase, and any exception is swallowed.
            if (purchase != null && presenter != null) {
                presenter?.submitOrder(
                    isSubs,
                    purchase.purchaseToken,
                    StepIntoMemberType.getTargetValue(StepIntoMemberType.Retain_Pay.key),
                    purchase.productId,
                    currentOrderInfo?.order_code
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 用于处理不同的错误码
     */
    private fun recordOrderExp(resultCode: Int, msg: String?) {
        // Code 0 records nothing; code 1 tracks and logs only while a presenter exists and the
        // lifecycle is not destroyed; any other code always tracks the failure and logs only under
        // that same condition.
        when (resultCode) {
            0 -> {}

            1 -> {
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    PurchaseTracker.trackPurchaseFailure(currentOrderInfo, currentCombo)
                    presenter?.logPayment(currentOrderInfo?.order_code, resultCode.toString(), msg)
                }
            }

            else -> {
                PurchaseTracker.trackPurchaseFailure(currentOrderInfo, currentCombo)
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    presenter?.logPayment(currentOrderInfo?.order_code, resultCode.toString(), msg)
                }
            }
        }
        // Every code, 0 included, is handed to handleBillingResponse after tracking.
        handleBillingResponse(resultCode)
    }

    /**
     * 货币化相关的私有方法
     */
    private fun revenueEventAf() {
        if (currentOrderInfo == null || currentCombo == null) return
        // A nonzero test flag suppresses revenue reporting.
        if (UserSession.getTestFlag() != 0) return
        PurchaseTracker.trackPurchaseSuccess(currentOrderInfo, currentCombo)
    }

    /**
     * INPUT and FROM are bundle keys; the three source codes tag tracking events, and "4" is used
     * for any other source.
     */
    companion object {
        private const val INPUT = "input"
        private const val FROM = "from"

        const val FROM_FIRST_LAUNCH = "1"
        const val MEMBER_CENTER = "2"
        const val MAKE_VIDEO = "3"

    }
}
