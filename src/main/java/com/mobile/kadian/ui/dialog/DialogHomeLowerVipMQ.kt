/*
 * Shows a centered dialog that offers one membership product, fills in its prices from an in-app
 * billing connector, and runs the purchase. onViewCreated takes currentCombo from saved state or
 * arguments and then calls handleGooglePlay. handleGooglePlay builds the IapConnector, registers
 * price and purchase listeners, and binds the buy button through the isBillingClientConnected
 * LiveData. A tap leads to openPay and OrderPresenter.submitGooglePurchase. getOrderInfo stores
 * the returned order and launches billing, a completed purchase submits its token with that order
 * code, and onMarketDone records revenue, posts PaySuccessEvent and dismisses. Dismissing hands
 * control to UpdateQueue, which also shows this dialog through update.
 */
package com.mobile.kadian.ui.dialog

import iap.IapConnector
import iap.ConnectionListener
import iap.ProductListener
import product.ProductPrice
import iap.PurchaseListener
import product.PurchaseResult
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import app.analytics.AppsFlyerTracker
import app.analytics.FirebaseTracker
import app.analytics.PurchaseTracker
import app.ai.contract.TaskView2
import app.core.AppConstants
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.ClickFrequencyChecker
import app.files.InstalledAppChecker
import app.files.ScreenUtils
import app.files.UmEventTracker
import app.ui.handleBillingResponse
import aiface.OrderPresenter
import butterknife.BindView
import butterknife.OnClick
import com.blankj.utilcode.util.LogUtils
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.enu.ProductConsumableEnum
import com.mobile.kadian.bean.enu.ProductSubEnum
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.PaySuccessEvent
import com.mobile.kadian.bean.teevent.PurchaseSource
import com.mobile.kadian.http.bean.ComboBeans.ComboBean
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.ui.BaseDialogFragment
import com.mobile.kadian.ui.activity.LoginUI
import dialog.manager.UpdateQueue
import dialog.manager.Updatable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmField
import logging.Logger
import prefs.PreferenceStore
import org.greenrobot.eventbus.EventBus

/**
 * getOrderInfo, onMarketDone and showBindDialog override TaskView2 callbacks, and update is the
 * Updatable entry point used by UpdateQueue.
 */
class DialogHomeLowerVipMQ : BaseDialogFragment<OrderPresenter?>(), TaskView2, Updatable {
    
    @JvmField
    @BindView(R.id.tv_original_price)
    var mTvOriginalPrice: TextView? = null

    @JvmField
    @BindView(R.id.tv_price)
    var mTvPrice: TextView? = null

    @JvmField
    @BindView(R.id.tv_price_everyday)
    var mTvPriceEveryday: TextView? = null

    @JvmField
    @BindView(R.id.tv_buy)
    var mTvBuy: TextView? = null

    /**
     * This is the product on offer: its ios_pid is matched against price keys, and its id, gpPrice
     * and is_sub drive the order. While it is null, a buy tap only shows an error.
     */
    var currentCombo: ComboBean? = null
    /**
     * Set only in getOrderInfo. Its order_code travels with the purchase token and the payment
     * logs, and it stays null until an order arrives.
     */
    private var currentOrderInfo: OrderInfoBean? = null
    /**
     * Filled once from the currency code of the membership_one_week price. It is used in the
     * per-day text, in the order request and in the AppsFlyer event.
     */
    var currency: String? = null
    /**
     * revenueEventAf sends analytics only while this is 0.
     */
    private var isTest = 0
    /**
     * Reset to false in handleGooglePlay, then set to each connection status. Every change
     * re-binds the buy button's click listener.
     */
    val isBillingClientConnected = MutableLiveData<Boolean>()
    private lateinit var iapConnector: IapConnector
    /**
     * The three counters are only compared with 0 and incremented, so each acts as a
     * once-per-instance flag.
     */
    val atomicInteger = AtomicInteger(0) //是否监听到了会员数据
    val atomicGetMemberFailedInteger = AtomicInteger(0) //是否监听到了会员失败数据
    val atomicGetMemberSuccessInteger = AtomicInteger(0) //是否监听到了会员成功数据

    /**
     * Creates the presenter only if none exists yet, so an existing one is kept.
     */
    override fun inject() {
        if (presenter == null) {
            presenter = OrderPresenter()
        }
    }

    override fun getLayout(): Int {
        return R.layout.dialog_home_lower_vip
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment.setStyle must run before the dialog is created, which is why it is called
        // here rather than in onStart.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Half_Dialog)
    }

    /**
     * This is the success path. It records the click event, logs revenue, broadcasts
     * PaySuccessEvent and then closes the dialog.
     */
    override fun onMarketDone() {
        val map = HashMap<String, String>()
        map[AnalyticsEvent.recharge_click_save_discount_vip.type] =
            AnalyticsEvent.recharge_click_save_discount_vip.period
        UmEventTracker.onEvent(
            App.Companion.getInstance(), AnalyticsEvent.recharge_click, map
        )
        revenueEventAf()
        EventBus.getDefault().post(PaySuccessEvent(""))
        dismiss()
    }

    override fun onDestroy() {
        // This releases the connector made in handleGooglePlay, if it was made.
        if (::iapConnector.isInitialized) iapConnector.destroy()
        Logger.debug("onDestroy")
        super.onDestroy()
    }

    /**
     * Raises the stored "vip_pop_num" counter by one each time the view is created, for example
     * from 2 to 3. Because onViewCreated calls this, a recreated dialog counts again.
     */
    private fun initUi() {
        val num = PreferenceStore.getInstance().getInt("vip_pop_num", 0) + 1
        PreferenceStore.getInstance().putInt("vip_pop_num", num)
        AppConstants.aiFaceSwapStopped = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The "input" key matches the one read in onViewCreated, where saved state is checked
        // before arguments.
        outState.putSerializable("input", currentCombo)
        super.onSaveInstanceState(outState)
    }

    /**
     * Only ib_close is bound. dismissAllowingStateLoss avoids the exception that dismiss throws
     * after the state has been saved.
     */
    @OnClick(R.id.ib_close)
    fun onclick(view: View) {
        when (view.id) {
            R.id.ib_close -> {
                dismissAllowingStateLoss()
            }

            else -> {}
        }
    }

    /**
     * Once this dialog is gone, UpdateQueue is asked to show its next item for the host activity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        UpdateQueue.getInstance().updateNext(activity)
    }

    /**
     * The window exists by onStart. Its width is set to 85% of the screen, so a 1080 px wide
     * screen gives 918.0f, truncated to 918.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog!!.window!!.setGravity(Gravity.CENTER)
            dialog!!.window!!.setWindowAnimations(R.style.dialog_enter_exit_up)
            val size = ScreenUtils.getScreenWidth() * 0.85f
            val attr = dialog!!.window!!.attributes
            attr.width = size.toInt()
            dialog!!.window!!.attributes = attr
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back key closes the dialog, but a touch outside it does not.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(false)
        if (savedInstanceState != null) {
            currentCombo = savedInstanceState.getSerializable("input") as ComboBean?
        } else if (arguments != null) {
            currentCombo =
                requireArguments().getSerializable("input") as ComboBean?
        }
        initUi()
        // A failure while setting up billing is printed and swallowed, so the dialog stays open.
        try {
            Logger.debug("handleGooglePlay")
            handleGooglePlay()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Creates the billing connector and its listeners, then ties the buy button to the connection
     * state. The connector is released in onDestroy.
     */
    private fun handleGooglePlay() {
        isBillingClientConnected.value = (false)
        val subscriptionNames = listOf<String>("lifetime")
        val consumableNames = listOf<String>(ProductConsumableEnum.membership_one_week.ekuId)
        val nonConsumableNames = listOf<String>(
            ProductSubEnum.subscription_week_one.ekuId, ProductSubEnum.subscription_week_best.ekuId,
            ProductSubEnum.subscription_week_50_off.ekuId
        )
        // The consumable id list is passed first, then the three week-subscription ids. Price
        // updates later arrive keyed by product id.
        iapConnector = IapConnector(
            requireContext(),
            consumableNames, nonConsumableNames, null, true
        )
        iapConnector.addConnectionListener(object : ConnectionListener {
            // Every status is pushed into the LiveData. On failure, only the three codes listed
            // send memberproducts_connect_fail, at most once per dialog, and any other code is
            // only logged.
            override fun onConnected(status: Boolean, billingResponseCode: Int) {
                //status:是否连接成功
                Logger.log("status:" + status + ",billingResponseCode:" + billingResponseCode)
                isBillingClientConnected.value = (status)
                if (status != true) {
                    when (billingResponseCode) {
                        -9999 -> if (atomicGetMemberFailedInteger.get() == 0) {
                            Logger.log("会员产品获取失败")
                            UmEventTracker.onEventNoMap(
                                App.Companion.getInstance(),
                                AnalyticsEvent.memberproducts_connect_fail
                            )
                            atomicGetMemberFailedInteger.incrementAndGet()
                        }

                        -2 -> if (atomicGetMemberFailedInteger.get() == 0) {
                            Logger.log("会员产品获取失败")
                            UmEventTracker.onEventNoMap(
                                App.Companion.getInstance(),
                                AnalyticsEvent.memberproducts_connect_fail
                            )
                            atomicGetMemberFailedInteger.incrementAndGet()
                        }

                        6 -> if (atomicGetMemberFailedInteger.get() == 0) {
                            Logger.log("会员产品获取失败")
                            UmEventTracker.onEventNoMap(
                                App.Companion.getInstance(),
                                AnalyticsEvent.memberproducts_connect_fail
                            )
                            atomicGetMemberFailedInteger.incrementAndGet()
                        }

                        else -> {}
                    }
                }
            }
        })
        iapConnector.addPurchaseListener(object : PurchaseListener {
            override fun onPricesUpdated(iapKeyPrices: MutableMap<String, List<ProductPrice>>) {
                // Each entry is wrapped in its own try, so a malformed price list does not stop
                // the remaining keys from being shown.
                iapKeyPrices.forEach { (key, value) ->
                    try {
                        LogUtils.e("key1:" + key + ",value1:" + value)
                        // For the offered product, the formatted price is shown along with
                        // priceAmount divided by 7 as a daily price. For example, 6.99 gives
                        // 0.9986, which prints as 1.00 with %.2f.
                        if (key == currentCombo?.ios_pid) {
                            val productId = iapKeyPrices[key]?.get(0)?.price
                            val price = iapKeyPrices[key]?.get(0)?.priceAmount
                            mTvPrice?.text = productId
                            //每天
                            price?.let {
                                try {
                                    mTvPriceEveryday?.text = java.lang.String.format(
                                        this@DialogHomeLowerVipMQ.getString(R.string.str_only_day_price),
                                        this@DialogHomeLowerVipMQ.currency,
                                        it.toDouble() / 7
                                    )
                                } catch (_: Exception) {
                                    // This fallback is used when the localized format string
                                    // throws. It gives text such as "Only USD 1.00/day".
                                    mTvPriceEveryday?.text = java.lang.String.format(
                                        "Only %s %.2f/day",
                                        this@DialogHomeLowerVipMQ.currency,
                                        it.toDouble() / 7
                                    )

                                }
                            }
                            mTvPrice?.text = iapKeyPrices[key]?.get(0)?.price
                        }
                        // The price of subscription_week_best is shown struck through as the
                        // original price. Assigning the flags replaces any paint flags set before.
                        if (key == ProductSubEnum.subscription_week_best.ekuId) {
                            mTvOriginalPrice?.text = iapKeyPrices[key]?.get(0)?.price
                            mTvOriginalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // This runs after the loop. A per-day text formatted in the same update therefore
                // uses the currency from an earlier update, or null on the first one.
                if (atomicInteger.get() == 0) {
                    iapKeyPrices[ProductConsumableEnum.membership_one_week.ekuId]?.let {
                        it[0]?.currencyCode?.let {
                            this@DialogHomeLowerVipMQ.currency = it
                            atomicInteger.incrementAndGet()
                        }
                    }
                }
            }

            // Code 0 is not recorded here. Every other code goes to recordOrderExp, which logs it
            // and then passes it to handleBillingResponse.
            override fun onPurchaseFailed(billingResponseCode: Int, msg: String) {
                Logger.log("code:" + billingResponseCode + ",msg:" + msg)

                if (billingResponseCode != 0) {
                    this@DialogHomeLowerVipMQ.recordOrderExp(billingResponseCode, msg)
                }
            }

            override fun onProductRestored(purchaseInfo: PurchaseResult) {
                Logger.log(purchaseInfo.toString())
            }

            // The purchase token is submitted with the combo id and the current order code. If no
            // order has arrived yet, the !! throws, the exception is printed, and nothing is
            // submitted.
            override fun onProductPurchased(purchaseInfo: PurchaseResult) {
                try {
                    if (presenter != null) {
                        (presenter as OrderPresenter).submitOrder(
                            false, purchaseInfo.purchaseToken,
                            StepIntoMemberType.getTargetValue(null), currentCombo?.id.toString(), currentOrderInfo!!.order_code
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // Works like the purchase listener above. Its price handler also sends
        // memberproducts_connect_success once.
        iapConnector.addProductListener(object : ProductListener {
            override fun onProductPurchased(purchaseInfo: PurchaseResult) {
                try {
                    if (presenter != null) {
                        (presenter as OrderPresenter).submitOrder(
                            false, purchaseInfo.purchaseToken,
                            StepIntoMemberType.getTargetValue(null), currentCombo?.id.toString(), currentOrderInfo!!.order_code
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPricesUpdated(iapKeyPrices: MutableMap<String, List<ProductPrice>>) {
                iapKeyPrices.forEach { (key, value) ->
                    try {
                        LogUtils.e("key1:" + key + ",value1:" + value)
                        if (key == currentCombo?.ios_pid) {
                            val productId = iapKeyPrices[key]?.get(0)?.price
                            val price = iapKeyPrices[key]?.get(0)?.priceAmount
                            mTvPrice?.text = productId
                            //每天
                            price?.let {
                                try {
                                    mTvPriceEveryday?.text = java.lang.String.format(
                                        this@DialogHomeLowerVipMQ.getString(R.string.str_only_day_price),
                                        this@DialogHomeLowerVipMQ.currency,
                                        it.toDouble() / 7
                                    )
                                } catch (_: Exception) {
                                    mTvPriceEveryday?.text = java.lang.String.format(
                                        "Only %s %.2f/day",
                                        this@DialogHomeLowerVipMQ.currency,
                                        it.toDouble() / 7
                                    )

                                }
                            }
                            mTvPrice?.text = iapKeyPrices[key]?.get(0)?.price
                        }
                        if (key == ProductSubEnum.subscription_week_best.ekuId) {
                            mTvOriginalPrice?.text = iapKeyPrices[key]?.get(0)?.price
                            mTvOriginalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (atomicInteger.get() == 0) {
                    iapKeyPrices[ProductConsumableEnum.membership_one_week.ekuId]?.let {
                        it[0]?.currencyCode?.let {
                            this@DialogHomeLowerVipMQ.currency = it
                            atomicInteger.incrementAndGet()
                        }
                    }
                }
                // This fires on the first price update whether or not the offered product was in
                // it.
                if (atomicGetMemberSuccessInteger.get() == 0) {
                    Logger.log("会员产品获取成功")
                    UmEventTracker.onEventNoMap(
                        App.Companion.getInstance(),
                        AnalyticsEvent.memberproducts_connect_success
                    )
                    atomicGetMemberSuccessInteger.incrementAndGet()
                }


            }

            override fun onProductRestored(purchaseInfo: PurchaseResult) {
                Logger.log(purchaseInfo.toString())
            }
        })

        // The fragment is the lifecycle owner. Each emission replaces the click listener, so a tap
        // acts on the latest connection status. The checks run in order: throttle, connection,
        // Play Store installed, product present, and only then openPay.
        isBillingClientConnected.observe(this) { aBoolean: Boolean ->
            mTvBuy!!.setOnClickListener { v: View? ->
                if (ClickFrequencyChecker.isClickAllowed()) {
                    if (!aBoolean) {
                        showError(getString(R.string.google_play_service_notavailable))
                        return@setOnClickListener
                    } else if (!InstalledAppChecker.isPlayStoreInstalled(App.Companion.getInstance())) {
                        val buttons: MutableList<DialogConfirm.ButtonType> =
                            ArrayList<DialogConfirm.ButtonType>()
                        buttons.add(DialogConfirm.ButtonType.itemsure)
                        DialogConfirm.Builder()
                            .setCancelable2(true)
                            .setCanceledOnTouchOutside2(false)
                            .setTitle(
                                resources.getString(R.string.tip),
                                resources.getColor(R.color.white)
                            )
                            .setContent(
                                resources.getString(R.string.no_googleplay),
                                App.Companion.getInstance()!!.resources.getColor(R.color.white)
                            )
                            .setItems(buttons)
                            .setListener(DialogConfirm.OnButtonClickListener { dialogFragment: DialogConfirm, type: DialogConfirm.ButtonType? -> dialogFragment.dismissAllowingStateLoss() })
                            .build()
                            .show(childFragmentManager, "dialog_ai_face_save_confirm")
                        return@setOnClickListener
                    }
                    if (currentCombo != null) {
                        this@DialogHomeLowerVipMQ.openPay()
                    } else {
                        showError(
                            App.Companion.getInstance()!!
                                .getString(R.string.vip_receive_failed)
                        )
                    }
                }
            }
        }
    }

    /**
     * A logged-in user with a product gets an order request that carries the combo id, the
     * "HomeAlert_Pay" source, the currency and gpPrice. getOrderInfo then starts billing once an
     * order arrives. Everyone else is sent to the login screen.
     */
    private fun openPay() {
        if (UserSession.isLoggedIn() && currentCombo != null) {
            if (presenter != null && currentCombo != null) {
                (presenter as OrderPresenter).submitGooglePurchase(
                    currentCombo!!.id, StepIntoMemberType.getTargetValue("HomeAlert_Pay"), currency, currentCombo!!.gpPrice
                )
            }
        } else {
            UserSession.startFragmentRequireLogin(this, LoginUI::class.java)
        }
    }

    /**
     * Nothing is logged for code 0, but every code, 0 included, still reaches
     * handleBillingResponse. Code 1 also records a purchase failure with source home_pop. Logging
     * is skipped once the lifecycle is destroyed or when there is no presenter, and the order code
     * is null while no order exists.
     */
    private fun recordOrderExp(code: Int, msg: String?) {
        if (code != 0) {
            if (code == 1) {
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    PurchaseTracker.trackPurchaseFailure(currentOrderInfo, currentCombo, PurchaseSource.home_pop)
                    (presenter as OrderPresenter).logPayment(
                        if (currentOrderInfo != null) currentOrderInfo!!.order_code else null, code.toString(), msg
                    )
                }
            } else {
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    (presenter as OrderPresenter).logPayment(
                        if (currentOrderInfo != null) currentOrderInfo!!.order_code else null, code.toString(), msg
                    )
                }
            }
        }
        handleBillingResponse(code)
    }

    /**
     * Sends AppsFlyer subscribe and Firebase revenue events only when both the order and the
     * product are known. It is called from onMarketDone and showBindDialog.
     */
    private fun revenueEventAf() {
        if (currentOrderInfo != null && currentCombo != null) {
            if (isTest == 0) {
                AppsFlyerTracker.getInstance().logSubscribe(
                    currentCombo!!.gpPrice.toString(),
                    currentCombo!!.id.toString(),
                    currentCombo!!.title,
                    currentCombo!!.ios_pid,
                    currency,
                    currentOrderInfo!!.order_code,
                    currentCombo!!.m_price
                )
                FirebaseTracker.getInstance().logRevenue(
                    currentCombo?.gpPrice ?: 0.0,
                    currentOrderInfo!!.order_code, currentCombo?.ios_pid
                )
            }
        }
    }

    /**
     * A null order is ignored, but a non-null one is stored even when no product or activity is
     * available. An is_sub of 0 starts a one-time purchase, 1 starts a subscription, and any other
     * value starts nothing.
     */
    override fun getOrderInfo(data: OrderInfoBean?) {
        if (data == null) return
        currentOrderInfo = data
        if (currentCombo == null) return
        val activity = activity ?: return
        if (currentCombo!!.is_sub == 0) {
            iapConnector.purchase(
                activity, currentCombo!!.ios_pid
            )
        } else if (currentCombo!!.is_sub == 1) {
            iapConnector.subscribe(
                activity, currentCombo!!.ios_pid
            )
        }
    }


    /**
     * Revenue is logged before the account-bind dialog opens. That dialog's callback closes this
     * one.
     */
    override fun showBindDialog() {
        revenueEventAf()
        val dialogAccountBind = DialogAccountBind.Companion.newInstance {
            dismissAllowingStateLoss()
        }
        dialogAccountBind.show(childFragmentManager, "DialogAccountBind")
    }

    /**
     * UpdateQueue calls this to show the dialog. It is skipped while the activity is finishing.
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
