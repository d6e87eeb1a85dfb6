/*
 * Shows a membership offer dialog that pairs a plan from the passed-in contract with its Google
 * Play price and owned state, then runs the purchase from the buy button. Prices and purchase
 * history come from BillingViewModel, and each purchase-history update rebuilds the banner through
 * initPriceUi and initUi; setBtnUi then sets the button for the visible page. A purchase goes
 * goPay, openPay, the presenter's order request, getOrderInfo, and then the Play billing flow.
 * Billing results stream back through the BillingClientLifecycle LiveData into verifyPurchase or
 * recordOrderExp, and presenter callbacks such as onMarketDone close the dialog. Dismissal hands
 * control to UpdateQueue, which shows this dialog through update.
 */
package com.mobile.kadian.ui.dialog

import app.analytics.PurchaseTracker
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import butterknife.OnClick
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.PurchaseHistoryRecord
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.HomeVipContractBean
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.PaySuccessEvent
import com.mobile.kadian.bean.event.ReceiveTaskRewards
import com.mobile.kadian.billing.v5.BillingClientLifecycle
import com.mobile.kadian.billing.v5.BillingViewModel
import com.mobile.kadian.http.bean.ComboBeans.ComboBean
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.http.bean.TaskOne
import com.mobile.kadian.http.bean.TaskTwo
import com.mobile.kadian.ui.BaseDialogFragment
import com.mobile.kadian.ui.activity.LoginUI
import com.mobile.kadian.ui.adapter.HomeDialogVipAdapter
import com.zhpan.bannerview.BannerViewPager
import app.ai.contract.TaskView2
import app.core.AppConstants
import app.core.UserSession
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmField
import logging.Logger
import app.billing.BillingServiceChecker
import aiface.OrderPresenter
import org.greenrobot.eventbus.EventBus
import prefs.PreferenceStore
import product.ProductPrice
import product.PurchaseResult
import dialog.manager.UpdateQueue
import dialog.manager.Updatable
import app.ui.handleBillingResponse
import ki.AnalyticsEvent
import app.files.ClickFrequencyChecker
import app.files.InstalledAppChecker
import app.files.ScreenUtils
import app.files.TemplateHelper
import app.files.UmEventTracker

/**
 * A dialog fragment that receives order and task results from OrderPresenter through the TaskView2
 * callbacks, and that can be queued as an Updatable so UpdateQueue shows it in turn.
 */
class DialogHomeVipMQ : BaseDialogFragment<OrderPresenter?>(), TaskView2, Updatable {
    @JvmField
    @BindView(R.id.bannerView)
    var mBannerView: BannerViewPager<Any?>? = null

    @JvmField
    @BindView(R.id.tv_buy)
    var mTvBuy: TextView? = null

    @JvmField
    @BindView(R.id.tv_invalid_purchase)
    var mTvInvalidPurchase: AppCompatTextView? = null

    @JvmField
    @BindView(R.id.loadingBar)
    var loadingBar: ProgressBar? = null
    /**
     * Read from saved state or arguments under the key "input" and written back in
     * onSaveInstanceState; while it is null, initPriceUi leaves the page unbuilt and the loading
     * bar as it was.
     */
    private var homeVipContractBean: HomeVipContractBean? = null
    /**
     * Set only by setBtnUi when a ComboBean page is shown, and read by goPay, openPay,
     * getOrderInfo and revenueEventAf; it keeps the last plan even after a task page is selected.
     */
    private var currentCombo: ComboBean? = null
    /**
     * Set by getOrderInfo; its order_code is attached to payment logs and order submissions, and
     * null is sent before any order exists.
     */
    private var currentOrderInfo: OrderInfoBean? = null
    private var mPurchaseHistoryRecords: List<PurchaseHistoryRecord>? = null
    /**
     * Keyed by the Play product id that is matched against getIos_pid; only the first ProductPrice
     * of each list is ever used.
     */
    private var iapKeyPrices: Map<String, List<ProductPrice>>? = null
    val isBillingClientConnected = MutableLiveData<Boolean?>()
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    private lateinit var billingViewModel: BillingViewModel
    val atomicInteger = AtomicInteger(0)
    val atomicGetMemberFailedInteger = AtomicInteger(0)
    val atomicGetMemberSuccessInteger = AtomicInteger(0)
    /**
     * Banner data, rebuilt in initPriceUi; onPageSelected indexes it by page position, so it must
     * match the list handed to the banner's create call.
     */
    private var mDatas: MutableList<Any?> = ArrayList<Any?>()
    private var todayFirstHandle = true
    /**
     * Defaults to a no-op, so a "go" tap with no listener set only dismisses the dialog.
     */
    private var createToTaskOne: () -> Unit = {}
    private var createToTaskTwo: () -> Unit = {}
    /**
     * Runs its checks in order (tap rate, Play Store present, billing service available, plan
     * selected), and the first one that fails ends the attempt with its own message.
     */
    private fun goPay() {
        if (!ClickFrequencyChecker.isAllowed()) {
            return
        }
        // Without the Play Store, it shows a confirm dialog with a single button that only closes
        // that dialog.
        if (!InstalledAppChecker.isPlayStoreInstalled(App.Companion.getInstance())) {
            val types = ArrayList<DialogConfirm.ButtonType?>()
            types.add(DialogConfirm.ButtonType.itemsure)
            val build = DialogConfirm.Builder()
                .setCancelable2(true)
                .setCanceledOnTouchOutside2(false)
                .setTitle(
                    resources.getString(R.string.tips),
                    resources.getColor(R.color.color_3d3e44)
                )
                .setContent(
                    resources.getString(R.string.google_play_install_tips),
                    App.Companion.getInstance()!!.getResources().getColor(R.color.color_3d3e44)
                )
                .setItems(types)
                .setListener { dialogFragment, _ ->
                    dialogFragment.dismissAllowingStateLoss()
                }
                .build()
            build.show(this.getChildFragmentManager(), "dialog_ai_face_save_confirm")
            return
        }
        if (!BillingServiceChecker.isBillingServiceAvailable(this.getContext())) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16")
            return
        }
        // A null plan means no plan page has been bound yet, usually because prices or history
        // have not arrived, so it reports no network response.
        if (currentCombo != null) {
            openPay()
        } else {
            showError(App.Companion.getInstance()!!.getString(R.string.net_no_response))
        }
    }

    /**
     * Called on each purchase-history update. A missing or empty price map shows the
     * invalid-purchase text instead of a page.
     */
    private fun initPriceUi() {
        if (iapKeyPrices != null && !iapKeyPrices!!.isEmpty()) {
            if (homeVipContractBean != null) {
                loadingBar?.setVisibility(View.GONE)
                mTvInvalidPurchase?.setVisibility(View.GONE)
                mDatas.clear()
                // Only the first combo of the contract goes into the banner, so the dialog offers
                // one plan.
                val target = homeVipContractBean!!.getComboBeans()
                if (target != null && target.size > 0) {
                    mDatas.add(0, target.get(0))
                }
                for (t in mDatas) {
                    if (t is ComboBean) {
                        // For example, with a pid mapped to [p1, p2], price, gpPrice and currency
                        // come from p1; with an empty list, gpPrice becomes 0.0 and the others
                        // become null, and a pid with no map entry is left untouched.
                        if (iapKeyPrices != null && iapKeyPrices!!.containsKey((t as ComboBean).getIos_pid())) {
                            val prices = iapKeyPrices!!.get((t as ComboBean).getIos_pid())
                            val mapItem =
                                if (prices != null) if (prices.size > 0) prices.get(0) else null else null
                            t.setPrice(if (mapItem != null) mapItem.price else null)
                            t.gpPrice = mapItem?.priceAmount ?: 0.0
                            t.setCurrency_identify(if (mapItem != null) mapItem.currencyCode else null)
                        }
                    }
                }
                //这里进行已购的补充
                if (mPurchaseHistoryRecords != null) {
                    // A plan is marked owned if any history record lists its pid. Nothing here
                    // sets the flag back to false.
                    for (purchaseHistoryRecord in mPurchaseHistoryRecords!!) {
                        for (t in mDatas) {
                            if (t is ComboBean) {
                                val list = purchaseHistoryRecord!!.getProducts()
                                if (list.contains(t.getIos_pid())) {
                                    t.setIs_owned(true)
                                }
                            }
                        }
                    }
                }
                initUi()
            }
        } else {
            loadingBar?.setVisibility(View.GONE)
            mTvInvalidPurchase?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Builds the banner with auto-play off and a page-change callback that rebinds the buy button,
     * then binds the button for the current page so it is set before any swipe.
     */
    private fun initUi() {
        if (mBannerView != null) {
            mBannerView!!.registerLifecycleObserver(lifecycle)
            mBannerView!!.setAdapter(HomeDialogVipAdapter(mBannerView!!.getContext()))
                .setIndicatorSlideMode(4)
                .setIndicatorStyle(4)
                .setIndicatorSliderGap(ScreenUtils.dpToPx(2f))
                .setIndicatorSliderColor(
                    Color.parseColor("#ADB0B5"),
                    Color.parseColor("#FFFFFFFF")
                )
                .setIndicatorSliderWidth(ScreenUtils.dpToPx(5f), ScreenUtils.dpToPx(10f))
                .setIndicatorHeight(ScreenUtils.dpToPx(5f))
                .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    public override fun onPageSelected(position: Int) {
                        setBtnUi(mDatas.get(position))
                    }
                })
                .setInterval(2000)
                .setAutoPlay(false)
                .setPageMargin(ScreenUtils.dpToPx(10f))
                .setScrollDuration(800)
                .setRevealWidth(ScreenUtils.dpToPx(20f), ScreenUtils.dpToPx(20f))
                .setPageStyle(8)
                .create(mDatas)
        }
        if (mBannerView != null) {
            val currentItem = mBannerView!!.getCurrentItem()
            try {
                // With an empty mDatas, get throws an index error; it is caught and printed, and
                // the button keeps its earlier state.
                val o = mBannerView?.getData()?.get(currentItem)
                setBtnUi(o)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Creates the presenter only once, so later inject calls reuse the same instance.
     */
    override fun inject() {
        if (presenter == null) {
            presenter = OrderPresenter()
        }
    }

    @OnClick(R.id.ibBack)
    fun onclick(view: View) {
        when (view.getId()) {
            R.id.ibBack -> dismissAllowingStateLoss()
        }
    }

    override fun getLayout(): Int {
        return R.layout.dialog_fragment_home_vip
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.MyDialogFragment)
    }

    /**
     * Must run after billingViewModel and billingClientLifecycle are assigned in onViewCreated.
     * Cached prices are used at once; otherwise the loading bar shows until prices arrive.
     */
    private fun observer() {
        Logger.info("1")
        val iapKeyPrice =
            billingViewModel.productsWithProductDetails.value
        if (iapKeyPrice != null && !iapKeyPrice.isEmpty()) {
            iapKeyPrices = iapKeyPrice
            Logger.info("21")
        } else {
            //先显示dialog、再加载loading
            Logger.info("22")
            loadingBar?.setVisibility(View.VISIBLE)
            mTvInvalidPurchase?.setVisibility(View.GONE)
            // Prices that arrive here are only stored; the page is built when the purchase-history
            // observer next calls initPriceUi.
            billingViewModel.productsWithProductDetails
                .safeObserve(this, { skuInfosMap: Map<String, List<ProductPrice>>? ->
                    iapKeyPrices = skuInfosMap
                    Logger.info("23")
                    if (skuInfosMap.isNullOrEmpty()) {
                        Logger.info("24")
                        loadingBar?.setVisibility(View.VISIBLE)
                        mTvInvalidPurchase?.setVisibility(View.GONE)
                    }
                })
        }
        // Every history update rebuilds prices, owned flags and the banner, so it also refreshes
        // the page after prices change.
        billingViewModel.purchaseHistoryRecords
            .observeInFragment(this, { purchaseHistoryRecords: List<PurchaseHistoryRecord>? ->
                Logger.info("26")
                Logger.info("purchaseHistoryRecords")
                mPurchaseHistoryRecords = purchaseHistoryRecords
                //这里不需要判断iapkeyPrice为空，因为直接就可以判断
                initPriceUi()
            })

        // Purchases and restores, for both consumables and subscriptions, all go to
        // verifyPurchase; only the two restore streams pass true.
        billingClientLifecycle.consumePurchased
            .safeObserve(this, { m: PurchaseResult? -> verifyPurchase(false, m) }
            )

        billingClientLifecycle.consumeRestored
            .safeObserve(this, { m: PurchaseResult? -> verifyPurchase(true, m) }
            )

        billingClientLifecycle.subPurchased
            .safeObserve(this, { m: PurchaseResult? -> verifyPurchase(false, m) }
            )

        billingClientLifecycle.subRestored
            .safeObserve(this, { m: PurchaseResult? -> verifyPurchase(true, m) }
            )

        // Only logs entries, and stops after the first code that is not OK.
        billingClientLifecycle.somethingError.safeObserve(this,
            { errorMap: Map<Int, String>? ->
                if (errorMap != null) {
                    for (mutableEntry in errorMap.entries) {
                        val responseCode = mutableEntry.key!!.toInt()
                        Logger.info("code:" + responseCode + ",msg:" + mutableEntry.value)
                        if (responseCode != BillingResponseCode.OK) {
                            break
                        }
                    }
                }
            }
        )
        // Only the first entry of the map is logged and recorded because of the break.
        billingClientLifecycle.purchaseError.safeObserve(this,
            { errorMap: Map<Int, String>? ->
                if (errorMap != null) {
                    for (mutableEntry in errorMap.entries) {
                        val responseCode = mutableEntry.key!!.toInt()
                        val msg = mutableEntry.value
                        Logger.info("code:" + responseCode + ",msg:" + msg)
                        recordOrderExp(responseCode, msg)
                        break
                    }
                }
            }
        )
    }

    /**
     * 购买流程返回
     */
    private fun recordOrderExp(code: Int, msg: String?) {
        // OK logs nothing. USER_CANCELED and every other code log the payment with the current
        // order code, but only while a presenter exists and the fragment is not destroyed.
        when (code) {
            BillingResponseCode.OK -> {}

            BillingResponseCode.USER_CANCELED -> if (presenter != null && getLifecycle().getCurrentState() !== Lifecycle.State.DESTROYED) {
                presenter!!.logPayment(
                    if (currentOrderInfo != null) currentOrderInfo!!.order_code else null,
                    code.toString(),
                    msg
                )
            }

            else -> if (presenter != null && getLifecycle().getCurrentState() !== Lifecycle.State.DESTROYED) {
                presenter!!.logPayment(
                    if (currentOrderInfo != null) currentOrderInfo!!.order_code else null,
                    code.toString(),
                    msg
                )
            }
        }
        // Runs for every code, OK included, after any logging.
        handleBillingResponse(code)
    }

    /**
     * 去谷歌支付
     */
    private fun openPay() {
        // A logged-in user with a plan asks the presenter to create an order under the
        // "HomeAlert_Pay" entry type, with the plan's currency and gpPrice, which is 0.0 when no
        // price was mapped; the reply comes back through getOrderInfo.
        if (UserSession.isLoggedIn() && currentCombo != null) {
            if (presenter != null) {
                presenter!!.submitGooglePurchase(
                    currentCombo!!.getId(),
                    StepIntoMemberType.getTargetValue("HomeAlert_Pay"),
                    currentCombo!!.currency_identify,
                    currentCombo!!.gpPrice
                )
            }
        } else {
            // Users who are not logged in, or who have no plan, go to the login screen instead.
            UserSession.startFragmentRequireLogin(
                this,
                LoginUI::class.java
            )
        }
    }

    private var mGooglePay = false
    /**
     * 验证谷歌订单
     */
    private fun verifyPurchase(isRestore: Boolean, m: PurchaseResult?) {
        // A null result is ignored. A null presenter throws inside the try, and the exception is
        // dropped, so nothing is submitted and nothing is reported.
        if (m == null) return
        try {
            // Sends the Play purchase token and product id, along with the order code from
            // getOrderInfo when one exists, so the server can tie the purchase to that order.
            presenter!!.submitOrder(
                isRestore,
                m.purchaseToken,
                StepIntoMemberType.getTargetValue("HomeAlert_Pay"),
                m.productId,
                if (currentOrderInfo != null) currentOrderInfo!!.order_code else null
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * Must be set before a TaskOne page's "go" button is tapped, or the tap only dismisses the dialog.
     */
    fun createToTaskOne(listener: () -> Unit) {
        createToTaskOne = listener
    }

    /**
     * Must be set before a TaskTwo page's "go" button is tapped, or the tap only dismisses the dialog.
     */
    fun createToTaskTwo(listener: () -> Unit) {
        createToTaskTwo = listener
    }

    /**
     * A null order is ignored. Otherwise the order is stored first, so that later logs and
     * submissions carry its code, and the Play flow starts for the current plan's pid only while
     * the fragment still has an activity.
     */
    override fun getOrderInfo(orderInfo: OrderInfoBean?) {
        if (orderInfo != null) {
            // 检查orderInfo是否成功获取
            currentOrderInfo = orderInfo
            val combo = currentCombo
            if (combo != null) {
                // 开始付款
                getActivity()?.let { activity ->
                    billingViewModel.buyBasePlans(activity, combo.getIos_pid())
                }
            }
        }
    }

    /**
     * 更新按钮
     */
    private fun setBtnUi(o: Any?) {
        // A plan page becomes the current combo and shows the unlock label.
        if (o is ComboBean) {
            currentCombo = o
            mTvBuy?.setBackgroundResource(R.drawable.bg_61d5bf_15)
            mTvBuy?.setText(getString(R.string.vip_btn_un_lock))
        } else if (o is TaskOne) {
            // For a task page, is_get == 1 shows the grey "sure" state; otherwise use_num == num
            // (for example 5 of 5) offers "receive now", and fewer (3 of 5) offers "go for it".
            if (o.is_get == 1) {
                mTvBuy?.setText(getString(R.string.sure))
                mTvBuy?.setBackgroundResource(R.drawable.bg_52616c_15)
            } else {
                mTvBuy?.setBackgroundResource(R.drawable.bg_61d5bf_15)
                if (o.use_num == o.num) {
                    mTvBuy?.setText(getString(R.string.receive_now))
                } else {
                    mTvBuy?.setText(getString(R.string.go_for_it))
                }
            }
        } else if (o is TaskTwo) {
            if (o.is_get == 1) {
                mTvBuy?.setText(getString(R.string.sure))
                mTvBuy?.setBackgroundResource(R.drawable.bg_52616c_15)
            } else {
                mTvBuy?.setBackgroundResource(R.drawable.bg_61d5bf_15)
                if (o.use_num == o.num) {
                    mTvBuy?.setText(getString(R.string.receive_now))
                } else {
                    mTvBuy?.setText(getString(R.string.go_for_it))
                }
            }
        }
        // The listener is replaced on every call and captures this page's object. A claimed task,
        // a null page or an unknown type makes the tap do nothing.
        mTvBuy?.setOnClickListener {
            if (o is ComboBean) {
                goPay()
            } else if (o is TaskOne) {
                // A completed, unclaimed task asks the presenter to claim it with the "one_is_get"
                // key and logs the task_get analytics event with that task's id and period.
                if (o.use_num == o.num && o.is_get != 1) {
                    presenter?.requestBindInfo("one_is_get")
                    val hashMap: HashMap<String?, String?> = HashMap<String?, String?>()
                    hashMap.put(
                        AnalyticsEvent.task_get_5_works!!.id,
                        AnalyticsEvent.task_get_5_works!!.period
                    )
                    UmEventTracker.onEvent(
                        App.Companion.getInstance(),
                        AnalyticsEvent.task_get,
                        hashMap as MutableMap<String?, String?>?
                    )
                } else if (o.is_get != 1) {
                    dismissAllowingStateLoss()
                    createToTaskOne.invoke()
                }
            } else if (o is TaskTwo) {
                // Same flow as TaskOne, but with the "two_is_get" key and the ten-works analytics
                // entry.
                if (o.use_num == o.num && o.is_get != 1) {
                    presenter?.requestBindInfo("two_is_get")
                    val hashMap: HashMap<String?, String?> = HashMap<String?, String?>()
                    hashMap.put(
                        AnalyticsEvent.task_get_10_works!!.id,
                        AnalyticsEvent.task_get_10_works!!.period
                    )
                    UmEventTracker.onEvent(
                        App.Companion.getInstance(),
                        AnalyticsEvent.task_get,
                        hashMap as MutableMap<String?, String?>?
                    )
                } else if (o.is_get != 1) {
                    dismissAllowingStateLoss()
                    createToTaskTwo.invoke()
                }
            }
        }
    }

    public override fun onDestroy() {
        Logger.debug("onDestroy")
        super.onDestroy()
    }

    public override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Moves UpdateQueue to its next entry so the next queued dialog can show after this one
        // closes.
        UpdateQueue.getInstance().updateNext(getActivity())
    }

    /**
     * Runs after the presenter confirms payment: it records revenue, tells subscribers through
     * PaySuccessEvent, and closes the dialog.
     */
    public override fun onMarketDone() {
        //埋点
        revenueEventAf()
        EventBus.getDefault().post(PaySuccessEvent(""))
        dismiss()
    }

    private fun restoreBuy(purchaseResult: PurchaseResult) {
        presenter?.submitPayment(
            purchaseResult.purchaseToken,
            StepIntoMemberType.getTargetValue("HomeAlert_Pay"),
            purchaseResult.productId,
            if (currentOrderInfo != null) currentOrderInfo!!.order_code else null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog can be closed with back, but not by a touch outside it.
        val dialog = getDialog()!!
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        // Saved state wins over arguments, so a recreated dialog keeps the contract it was first
        // given.
        if (savedInstanceState != null) {
            homeVipContractBean = savedInstanceState.getSerializable("input") as HomeVipContractBean?
        } else if (getArguments() != null) {
            homeVipContractBean =
                requireArguments().getSerializable("input") as HomeVipContractBean?
        }
        try {
            billingViewModel = ViewModelProvider(this).get(
                BillingViewModel::class.java
            )
            // A null activity makes this cast throw; the catch below then skips all setup, so no
            // observers are registered.
            billingClientLifecycle = (getActivity()?.getApplication() as App).billingClientLifecycle
            // Attaching the shared billing lifecycle to this fragment's lifecycle lets it follow
            // the dialog's start and stop.
            getLifecycle().addObserver(billingClientLifecycle)

            todayFirstHandle = TemplateHelper.isFirstTimeToday("dialog_home_vip")
            AppConstants.aiFaceSwapActive = true
            // Counts each time the dialog is shown, for example 3 becomes 4, and stores the show
            // time in epoch milliseconds.
            val showNum = PreferenceStore.getInstance().getInt("home_vip_show_num", 0) + 1
            PreferenceStore.getInstance().putInt("home_vip_show_num", showNum)
            PreferenceStore.getInstance()
                .putLong("home_vip_show_last", System.currentTimeMillis())
            Logger.debug("handleGooglePlay")
            // Observation starts last, after every field it reads has been assigned.
            observer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Centres the window, sets the zoom animation, and sets the width to 85% of the screen width;
     * on a 1080 px wide screen, 1080 × 0.85 gives 918 px.
     */
    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window: Window? = dialog.getWindow()
            window!!.setGravity(Gravity.CENTER)
            val testWindow = dialog.getWindow()
            testWindow!!.setWindowAnimations(R.style.DialogFragmentZoomAnim)
            val windowWidth = ScreenUtils.getScreenWidth()
            val lp = window.getAttributes()
            lp.width = (windowWidth * 0.85f).toInt()
            window.setAttributes(lp)
        }
    }

    /**
     * Called when the task reward has been granted: it closes the dialog, broadcasts
     * ReceiveTaskRewards, and shows a toast.
     */
    override fun receiveTaskRewards() {
        dismissAllowingStateLoss()
        EventBus.getDefault().post(ReceiveTaskRewards())
        showToast(getString(R.string.str_reward_received))
    }

    /**
     * Revenue is recorded before the account-bind dialog opens; when that dialog calls back, this
     * dialog is dismissed.
     */
    override fun showBindDialog() {
        //埋点
        revenueEventAf()
        DialogAccountBind.Companion.newInstance {
            dismissAllowingStateLoss()
        }.show(this.getChildFragmentManager(), "DialogAccountBind")
    }

    //购买成功接收上报接口
    private fun revenueEventAf() {
        // Tracks revenue only when an order and a plan both exist and the test flag is 0, so test
        // sessions are not counted.
        if (currentOrderInfo != null
            && currentCombo != null
            && UserSession.getTestFlag() == 0
        ) {
            PurchaseTracker.trackPurchaseSuccess(
                currentOrderInfo,
                currentCombo
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the same "input" key that onViewCreated reads first when the dialog is
        // recreated.
        outState.putSerializable("input", homeVipContractBean)
        super.onSaveInstanceState(outState)
    }

    override fun update(acvity: FragmentActivity) {
        // UpdateQueue calls this to show the dialog; a finishing activity is skipped so the dialog
        // is not shown on it.
        if (!acvity.isFinishing()) {
            this.show(acvity.getSupportFragmentManager(), "dialog_home_lower_vip")
        }
    }

    companion object {
        const val TYPE_URL: Int = 0
        const val TYPE_WX: Int = 1
        const val TYPE_MEMBER: Int = 2
        const val TYPE_DCWJ: Int = 3
    }
}
