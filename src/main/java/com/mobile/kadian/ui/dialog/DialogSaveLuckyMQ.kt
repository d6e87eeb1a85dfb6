/*
 * Shows a dialog offering one discounted subscription, the first combo of a serialized PopuBean,
 * priced with Google Play data, and runs its purchase. onViewCreated restores the PopuBean, binds
 * BillingViewModel and the app-wide BillingClientLifecycle, then observer() merges Play prices
 * into the combo, draws the price and wires purchase results. Buying checks the Play Store, the
 * billing service and login, then asks OrderPresenter for a server order. The purchase is launched
 * from getOrderInfo, and each result is verified through submitOrder before the onMarketDone or
 * showBindDialog callbacks finish the flow. Dismissal hands control to UpdateQueue, which shows
 * this dialog again through update().
 */
package com.mobile.kadian.ui.dialog

import product.ProductPrice
import product.PurchaseResult
import aiface.OrderPresenter
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.ai.contract.TaskView2
import app.analytics.PurchaseTracker
import app.billing.BillingServiceChecker
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.ClickFrequencyChecker
import app.files.InstalledAppChecker
import app.files.ScreenUtils
import app.files.UmEventTracker
import app.ui.handleBillingResponse
import butterknife.BindView
import butterknife.OnClick
import com.android.billingclient.api.PurchaseHistoryRecord
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.BindAccountEvent
import com.mobile.kadian.bean.event.PaySuccessEvent
import com.mobile.kadian.billing.v5.BillingClientLifecycle
import com.mobile.kadian.billing.v5.BillingViewModel
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.ui.BaseDialogFragment
import com.mobile.kadian.ui.activity.LoginUI
import dialog.manager.UpdateQueue
import dialog.manager.Updatable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmField
import logging.Logger

/**
 * Implements TaskView2 so OrderPresenter can deliver getOrderInfo, onMarketDone and
 * showBindDialog, and Updatable so UpdateQueue can show it.
 */
class DialogSaveLuckyMQ : BaseDialogFragment<OrderPresenter>(), TaskView2, Updatable{
    companion object{
        const val TYPE_URL = 0
        const val TYPE_WX = 1
        const val TYPE_MEMBER = 2
        const val TYPE_DCWJ = 3

    }

    @JvmField
    @BindView(R.id.yiqiqu)
    var mTvBuy: TextView? = null

    @JvmField
    @BindView(R.id.price)
    var mTvPrice: TextView? = null

    /**
     * Source of currentCombo, read under key "input" from saved state or arguments and written
     * back under the same key.
     */
    private var popuBean: PopuBean? = null

    /**
     * Its price fields are overwritten with Play data in observer(); its id and ios_pid drive the
     * server order and the Play launch.
     */
    private var currentCombo: ComboBeans.ComboBean? = null

    private lateinit var billingClientLifecycle: BillingClientLifecycle

    private lateinit var billingViewModel: BillingViewModel

    /**
     * Play product details keyed by product id; only the first ProductPrice of each list is ever
     * read.
     */
    private var iapKeyPrices: Map<String, List<ProductPrice>>? = null

    private var mPurchaseHistoryRecords: List<PurchaseHistoryRecord>? = null

    /**
     * Currency of the combo's first Play price, sent with the order; stays null if the combo's
     * product id is missing from iapKeyPrices.
     */
    private var currency: String? = null

    /**
     * Server order from getOrderInfo; its order_code ties verification and error logs to that
     * order.
     */
    private var currentOrderInfo: OrderInfoBean? = null

    val atomicInteger = AtomicInteger(0)

    val atomicGetMemberFailedInteger = AtomicInteger(0)
    val atomicGetMemberSuccessInteger = AtomicInteger(0)


    /**
     * Called only from observer() after Play prices are merged, so until then the label keeps its
     * layout text and no click listener is set here.
     */
    private fun initUi(){
        // Picks the period suffix from combo_type_id; any id other than 1, 18 or 12 falls back to
        // R.string.full_year.
        val xx = when (currentCombo?.combo_type_id) {
            1 -> getString(R.string.week)
            18 -> getString(R.string.month)
            12 -> getString(R.string.dragon_year)
            else -> getString(R.string.full_year)
        }

        // The price is Play's formatted string, so "$4.99" with id 1 renders as "$4.99/" followed
        // by the week string.
        mTvPrice!!.text = "${currentCombo?.price}/$xx"

        mTvBuy?.setOnClickListener {
            // Rapid repeat taps are dropped by the frequency check.
            if (ClickFrequencyChecker.canClick()) {
                val application = App.instance
                val playStoreInstalled = InstalledAppChecker.isPlayStoreInstalled(application)
                // Without the Play Store, a confirm dialog with a single button that only
                // dismisses itself is shown and the purchase stops.
                if (!playStoreInstalled) {
                    val buttons = ArrayList<DialogConfirm.ButtonType>()
                    buttons.add(DialogConfirm.ButtonType.itemsure)
                    DialogConfirm.Builder()
                        .setCancelable2(true)
                        .setCanceledOnTouchOutside2(false)
                        .setTitle(getResources().getString(R.string.ai_tips), getResources().getColor(R.color.txt_333))
                        .setContent(
                            getResources().getString(R.string.no_google_play_store),
                            application!!.getResources().getColor(R.color.txt_333)
                        )
                        .setItems(buttons)
                        .setListener { dialogFragment, _ ->
                            dialogFragment.dismissAllowingStateLoss()
                        }
                        .build()
                        .show(childFragmentManager, "dialog_ai_face_save_confirm")
                    return@setOnClickListener
                }
                if(!BillingServiceChecker.isBillingServiceAvailable(context)){
                    showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16")
                    return@setOnClickListener
                }
                // currentCombo is null when the PopuBean had no combos, so an error message is
                // shown instead.
                if (currentCombo != null) {
                    openPay()
                } else {
                    showError(application!!.getString(R.string.clothe_lock_hint_7))
                }
            }
        }
    }

    /**
     * The price merge below only takes effect if iapKeyPrices already contains the combo's product
     * id when it runs, either immediately or when purchase history first emits.
     */
    private fun observer() {

        val value = billingViewModel.productsWithProductDetails.value
        if (value.isNullOrEmpty()) {
            billingViewModel.productsWithProductDetails.safeObserve(this) {
                iapKeyPrices = it
            }
        } else {
            iapKeyPrices = billingViewModel.productsWithProductDetails.value
        }

        var currentHistoryRecords =
            billingViewModel.purchaseHistoryRecords.value
        if (currentHistoryRecords.isNullOrEmpty()) {
            billingViewModel.purchaseHistoryRecords.observeInFragment(this) { purchaseHistoryRecords ->
                mPurchaseHistoryRecords = purchaseHistoryRecords
                // Copies the currency, formatted price and numeric amount (0.0 when absent) from
                // the first ProductPrice, then redraws through initUi.
                if (iapKeyPrices?.containsKey(currentCombo?.ios_pid) == true) {
                    currency = iapKeyPrices?.get(currentCombo?.ios_pid)?.get(0)?.currencyCode
                    currentCombo?.price = iapKeyPrices?.get(currentCombo?.ios_pid)?.get(0)?.price
                    currentCombo?.gpPrice =
                        iapKeyPrices?.get(currentCombo?.ios_pid)?.get(0)?.priceAmount ?: 0.0
                    currentCombo?.currency_identify = currency
                    initUi()
                }
            }
        } else {
            if (iapKeyPrices?.containsKey(currentCombo?.ios_pid) == true) {
                currency = iapKeyPrices?.get(currentCombo?.ios_pid)?.get(0)?.currencyCode
                currentCombo?.price = iapKeyPrices?.get(currentCombo?.ios_pid)?.get(0)?.price
                currentCombo?.gpPrice = iapKeyPrices?.get(currentCombo?.ios_pid)?.get(0)?.priceAmount ?: 0.0
                currentCombo?.currency_identify = currency
                initUi()
            }
        }


        // All four purchase streams, consumable and subscription, new and restored, go to
        // verifyPurchase; only the restored flag differs.
        billingClientLifecycle.consumePurchased.safeObserve(this) {
            verifyPurchase(false, it)
        }

        billingClientLifecycle.consumeRestored.safeObserve(this) {
            verifyPurchase(true, it)
        }

        billingClientLifecycle.subPurchased.safeObserve(this) {
            verifyPurchase(false, it)
        }

        billingClientLifecycle.subRestored.safeObserve(this) {
            verifyPurchase(true, it)
        }

        // Entries are logged in map order and nothing else is done with them.
        billingClientLifecycle.somethingError.safeObserve(this) {
            it?.let {
                it.entries.forEach { entry ->
                    val first = entry.key
                    val second = entry.value
                    Logger.e("code:" + first + ",msg:" + second)
                    // logging stops at the first non-zero code
                    if (first != 0) {
                        return@safeObserve
                    }
                }
            }
        }

        // Only the first entry of the error map is used; it is sent to the server log and to
        // handleBillingResponse.
        billingClientLifecycle.purchaseError.safeObserve(this) {
            it?.let {
                val entry = it.entries.firstOrNull()
                entry?.let { el ->
                    val first = el.key
                    val second = el.value
                    Logger.e("code:" + first + ",msg:" + second)
                    recordOrderExp(first, second)
                }
            }
        }

    }

    /**
     * Logged-out users go to LoginUI and nothing is bought; otherwise a server order is requested
     * with the combo id, the "discount_pay" entry type, the currency and the numeric Play amount.
     */
    private fun openPay() {
        if (UserSession.isLoggedIn() && currentCombo != null) {
            if (presenter != null && currentCombo != null) {
                currentCombo?.let {
                    presenter?.submitGooglePurchase(
                        it.id,
                        StepIntoMemberType.getTargetValue("discount_pay"),
                        currency,
                        it.gpPrice
                    )
                }
            }
        } else {
            UserSession.startFragmentRequireLogin(this, LoginUI::class.java)
        }
    }

    /**
     * Code 0 is never logged to the server, and a non-zero code is logged only while the fragment
     * is not destroyed; handleBillingResponse runs for every code.
     */
    private fun recordOrderExp(code: Int, s: String?) {
        if (code != 0 && presenter != null) {
            if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                presenter!!.logPayment(
                    currentOrderInfo?.order_code,
                    code.toString(),
                    s
                )
            }
        }
        handleBillingResponse(code)
    }

    // af订单事件上报
    private fun revenueEventAf() {
        // Revenue is tracked only when both order and combo exist and the test flag is 0.
        val od = currentOrderInfo
        if (od != null && currentCombo != null) {
            if (UserSession.getTestFlag() == 0) {
                PurchaseTracker.trackPurchaseSuccess(od, currentCombo!!)
            }
        }
    }

    /**
     * Null results are ignored, and any exception from submitOrder is caught so the observer keeps
     * running.
     */
    private fun verifyPurchase(isRestored: Boolean, it: PurchaseResult?) {
        it?.let {
            try {
                presenter?.submitOrder(isRestored, it.purchaseToken, StepIntoMemberType.getTargetValue(StepIntoMemberType.Discount_Pay.key), it.productId, currentOrderInfo?.order_code)
            }catch (e: Exception) { }

        }
    }

    /**
     * Stores the order before launching so later verify and error calls carry its order_code; a
     * null order or missing activity means no purchase is launched.
     */
    override fun getOrderInfo(orderInfoBean: OrderInfoBean?) {
        if (orderInfoBean != null) {
            currentOrderInfo = orderInfoBean
            currentCombo?.let {
                activity?.let { act ->
                    billingViewModel.buyBasePlans(act, it.ios_pid)
                }

            }
        }
    }

    /**
     * Creates the presenter only once, keeping an existing one.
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
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onDestroy() {
        Logger.d("onDestroy")
        super.onDestroy()

    }

    override fun getLayout(): Int {
        return R.layout.dialog_save_lucky
    }

    /**
     * Every dismissal, by close, success or binding, advances UpdateQueue to its next item.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val instance = UpdateQueue.getInstance()
        instance.updateNext(activity)
    }

    /**
     * Success path: reports recharge_click with the discount period, tracks revenue, posts
     * PaySuccessEvent("save") and closes.
     */
    override fun onMarketDone() {
        val event = HashMap<String, String>()
        AnalyticsEvent.recharge_click_save_discount_vip.let {
            event[it.type] = (it.period)
        }
        UmEventTracker.onEvent(App.instance, AnalyticsEvent.recharge_click, event)
        revenueEventAf()
        EventBus.getDefault().post(PaySuccessEvent("save"))
        dismiss()
    }

    /**
     * Saves popuBean so onViewCreated can restore it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("input", popuBean)
        super.onSaveInstanceState(outState)
    }

    /**
     * Centers the window at 80% of screen width, e.g. 1080 px gives 864 px.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog!!.window
            val params = window!!.attributes
            window.setGravity(Gravity.CENTER)
            window.setWindowAnimations(R.style.DialogAnimation)
            val width = ScreenUtils.getScreenWidth()
            val dialogWindowWidth = width * 0.80f
            params.width = dialogWindowWidth.toInt()
            window.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        // Saved state takes priority over the original arguments.
        val bundle: Bundle? = savedInstanceState
        if (bundle != null) {
            popuBean = bundle.getSerializable("input") as PopuBean?
        } else if (arguments != null) {
            popuBean = requireArguments().getSerializable("input") as PopuBean?
        }
        // Any failure in this block, such as a non-App application or an empty combos list, is
        // only printed, leaving the dialog without prices or billing observers.
        try {
            billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
            billingClientLifecycle = (activity?.application as App).billingClientLifecycle
            // Attaches the shared billing client to this fragment's lifecycle events.
            lifecycle.addObserver(billingClientLifecycle)
            Logger.d("handleGooglePlay")

            UmEventTracker.onEventNoMap(
                App.instance,
                AnalyticsEvent.savevip_show
            )
            currentCombo = popuBean?.combos?.get(0)

            observer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @OnClick(R.id.close)
    fun onclick(view: View) {
        when (view.id) {
            R.id.close -> {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Tracks revenue first, then offers account binding; closing that dialog dismisses this one
     * and posts BindAccountEvent("save").
     */
    override fun showBindDialog() {
        revenueEventAf();
        DialogAccountBind.newInstance {
            dismissAllowingStateLoss()
            EventBus.getDefault().post(BindAccountEvent("save"))
        }.show(childFragmentManager, "DialogAccountBind")
    }

    /**
     * Skips showing when the activity is finishing, since the fragment manager can no longer take
     * the dialog.
     */
    override fun update(acvity: FragmentActivity) {
        if (!acvity.isFinishing) {
            show(acvity.supportFragmentManager, "dialog_save_lucky")
        }

    }
}
