/*
 * Shows a bottom-sheet list of video-anime lengths and either returns the chosen length through a
 * callback or runs a Google Play purchase for it. onViewCreated wires the adapter and the app-wide
 * BillingClientLifecycle, then observer collects store prices and purchase history from
 * BillingViewModel and asks the presenter for discount combos in the store currency. loadedCombs
 * merges prices and owned flags into the list. A tap either invokes selectVideoAction, invokes
 * extraChanceForVipAction, opens the member screen, or goes goPay, openPay, createOrder,
 * getOrderInfo, buyBasePlans. Purchase events go to verifyPurchase, and the success callbacks
 * track revenue, dismiss and pass the bought length on.
 */
package com.mobile.kadian.ui.dialog

import product.ProductPrice
import product.PurchaseResult
import aiface.PaymentPresenter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ai.contract.HomeView2
import app.analytics.PurchaseTracker
import app.billing.BillingServiceChecker
import app.core.UserSession
import app.files.ClickFrequencyChecker
import app.files.InstalledAppChecker
import app.files.ScreenUtils
import app.files.TextGradient
import app.ui.handleBillingResponse
import app.ui.setupRecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchaseHistoryRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.ProductSubEnum
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.billing.v5.BillingClientLifecycle
import com.mobile.kadian.billing.v5.BillingViewModel
import com.mobile.kadian.databinding.DialogAiVideoAnimeSelectBinding
import com.mobile.kadian.http.bean.CheckVideoAnimeBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.ui.BaseBindingDialogFragment
import com.mobile.kadian.ui.activity.LoginUI
import com.mobile.kadian.ui.activity.MemberActivity
import com.mobile.kadian.ui.adapter.MemberVideoAnimeListAdapter
import com.mobile.kadian.view.itemdecoration.SpaceItemDecoration
import logging.Logger

/**
 * Acts as the presenter's HomeView2 view and as the list's click listener, so presenter results
 * and taps both arrive as overrides below.
 */
class DialogVideoAnimeSelect : BaseBindingDialogFragment<DialogAiVideoAnimeSelectBinding, PaymentPresenter>(),
    HomeView2, OnItemClickListener {
    /**
     * Filtered, priced combos shown in the adapter; rebuilt from scratch on every loadedCombs
     * call.
     */
    private val comboBeans = ArrayList<ComboBeans.ComboBean>()
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    /**
     * Set by getOrderInfo; its order_code is attached to purchase verification and to payment
     * error reports.
     */
    private var currentOrderInfo: OrderInfoBean? = null
    /**
     * Store prices keyed by product id and matched against each combo's ios_pid; only the first
     * ProductPrice of each list is read.
     */
    private var iapKeyPrices: Map<String, List<ProductPrice>>? = null
    private var mPurchaseHistoryRecords: List<PurchaseHistoryRecord>? = null
    /**
     * Last tapped combo; goPay, openPay, getOrderInfo and purchaseAnime2SelectVideo all read it.
     */
    private var currentCombo: ComboBeans.ComboBean? = null
    private var loadCombs = false
    /**
     * Receives a length code: 10, 11, 30 or 60 from onItemClick, or 30 or 60 after a purchase.
     */
    private var selectVideoAction: ((Int) -> Unit)? = null
    private var extraChanceForVipAction: ((vipNum: Int, vipCombo: ComboBeans.ComboBean) -> Unit)? = null

    private val mAdapter: MemberVideoAnimeListAdapter by lazy {
        MemberVideoAnimeListAdapter(ArrayList())
    }
    private var checkVideoAnimeBean: CheckVideoAnimeBean? = null

    companion object {
        const val KEY_CHECK_VIDEO_ANIME = "key_check_video_anime"

        /**
         * The bean goes into the arguments Bundle, but both callbacks are only fields, so an
         * instance rebuilt by the framework holds null callbacks and every ?.invoke on them does
         * nothing.
         */
        fun newInstance(
            checkVideoAnimeBean: CheckVideoAnimeBean,
            selectVideoAction: (Int) -> Unit,
            extraChanceForVipAction: (vipNum: Int, vipCombo: ComboBeans.ComboBean) -> Unit
        ): DialogVideoAnimeSelect {
            val args = Bundle()
            args.putSerializable(KEY_CHECK_VIDEO_ANIME, checkVideoAnimeBean)
            val fragment = DialogVideoAnimeSelect().apply {
                this.selectVideoAction = selectVideoAction
                this.extraChanceForVipAction = extraChanceForVipAction
                arguments = args
            }

            return fragment
        }

    }

    override fun getViewContext(): FragmentActivity = requireActivity()

    override fun inject() {
        presenter = PaymentPresenter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // Read in onAttach so the bean is already set when onViewCreated hands it to the
            // adapter.
            checkVideoAnimeBean = it.getSerializable(KEY_CHECK_VIDEO_ANIME) as CheckVideoAnimeBean?
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NO_TITLE, R.style.DialogBaseTheme2)
    }

    override fun getLayout(): Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The four colours sit at stops 0, 0.25, 0.75 and 1 across the title text.
        TextGradient.applyRepeatingGradient(binding.mTvTitle,
            intArrayOf(
                Color.parseColor("#FFCFEF"),
                Color.parseColor("#FFC0EA"),
                Color.parseColor("#EEDBFF"),
                Color.parseColor("#B6E9FF")
            ),
            floatArrayOf(0f, 0.25f, 0.75f, 1f)
        )

        binding.mRvList.setupRecyclerView(
            LinearLayoutManager(context, RecyclerView.VERTICAL, false), mAdapter
        ).addItemDecoration(
            SpaceItemDecoration(
                0,
                ScreenUtils.dip2px(20f),
                true
            )
        )

        binding.mIvClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The adapter gets the bean before any data arrives, so it is in place when the first rows
        // bind.
        mAdapter.checkVideoAnimeBean = this.checkVideoAnimeBean
        mAdapter.setOnItemClickListener(this)
        // Scoped to this fragment's ViewModelStore.
        billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        billingClientLifecycle = (activity?.application as App).billingClientLifecycle
        // Ties the billing lifecycle's lifecycle callbacks to this dialog.
        lifecycle.addObserver(billingClientLifecycle)
        // Must run after both lateinit billing fields are assigned, since observer reads them at
        // once and an unassigned lateinit throws.
        observer()
    }


    private lateinit var billingViewModel: BillingViewModel
    /**
     * For prices, history and combos, a present value is used right away; an empty one means
     * waiting for the LiveData to emit.
     */
    private fun observer() {
        if (billingViewModel.productsWithProductDetails.value.isNullOrEmpty()) {
            billingViewModel.productsWithProductDetails.safeObserve(
                this,
                action = { keyGProductDetails ->
                    this.iapKeyPrices = keyGProductDetails
                    if (keyGProductDetails.isEmpty()) {
                        binding.progressBar.visibility = View.GONE
                        binding.mTvInvalidPurchase.visibility = View.VISIBLE
                    }
                },
            )
        } else {
            iapKeyPrices = billingViewModel.productsWithProductDetails.value
        }

        if (billingViewModel.purchaseHistoryRecords.value.isNullOrEmpty()) {
            billingViewModel.purchaseHistoryRecords.observeInFragment(this, action = { records ->
                Logger.log("purchaseHistoryRecords")
                mPurchaseHistoryRecords = records
                iapKeyPrices?.get(ProductSubEnum.subscription_monthly_two.ekuId)?.get(0)?.currencyCode
                    ?.let {
                        this.currency = it
                        presenter.loadDiscountCombos(it)
                    }
            })
        } else {
            Logger.log("purchaseHistoryRecords---")
            iapKeyPrices?.get(ProductSubEnum.subscription_monthly_two.ekuId)?.get(0)?.currencyCode
                ?.let {
                    this.currency = it
                    // Combos already held in the ViewModel are reused instead of asking the
                    // presenter again.
                    if (billingViewModel.comboBeansVideoAnimeLiveData.value.isNullOrEmpty()) {
                        presenter.loadDiscountCombos(it)
                    } else {
                        loadedCombs(billingViewModel.comboBeansVideoAnimeLiveData.value)
                    }
                }
        }

        // Purchase streams pass isRecover false and restore streams pass true; both go through
        // verifyPurchase.
        billingClientLifecycle.consumePurchased.safeObserve(this,
            action = { event ->
                verifyPurchase(false, event)
            },
        )

        billingClientLifecycle.consumeRestored.safeObserve(this,
            action = { event ->
                verifyPurchase(true, event)
            },
        )

        billingClientLifecycle.subPurchased.safeObserve(this,
            action = { event ->
                verifyPurchase(false, event)
            },
        )

        billingClientLifecycle.subRestored.safeObserve(this,
            action = { event ->
                verifyPurchase(true, event)
            },
        )

        // Logs errors until the first non-OK code
        billingClientLifecycle.somethingError.safeObserve(this,
            action = { errorMap: Map<Int, String>? ->
                if (errorMap != null) {
                    for ((code, msg) in errorMap) {
                        Logger.log("code:$code,msg:$msg")
                        if (code != BillingClient.BillingResponseCode.OK) break
                    }
                }
            },
        )

        // Only the first purchase error is recorded
        billingClientLifecycle.purchaseError.safeObserve(this, action = { errorMap: Map<Int, String>? ->
            if (errorMap != null) {
                for ((code, msg) in errorMap) {
                    Logger.log("code:$code,msg:$msg")
                    recordOrderExp(code, msg)
                    break
                }
            }
        })
    }

    /**
     * Ignores a null event; otherwise sends the purchase token, the order id, the VideoAnime_Pay
     * member type and the server order code, which is null if no order was created in this dialog.
     */
    private fun verifyPurchase(
        isRecover: Boolean,
        event: PurchaseResult?,
    ) {
        try {
            event?.let {
                if (presenter != null) {
                    (presenter as PaymentPresenter).verifyUser(
                        isRecover,
                        it.purchaseToken,
                        StepIntoMemberType.getTargetValue(StepIntoMemberType.VideoAnime_Pay.key),
                        it.orderId,
                        currentOrderInfo?.order_code,
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Reports only when a server order exists, keyed by its order_code.
     */
    private fun changeOrderInfo(code: Int, msg: String?) {
        currentOrderInfo?.let {
            presenter.reportPayLog(it.order_code, code.toString(), msg)
        }
    }

    private var currency: String? = null
    /**
     * A null list leaves the spinner as it is. Otherwise, only combos whose ios_pid has a store
     * price and whose product_type_id is not 2 are kept. They get the formatted price, the amount
     * (0.00 if missing) and the currency. Example: combos p1 (type 1), p2 (type 2) and p3 (no
     * price) yield a list holding only p1.
     */
    private fun loadedCombs(comboList: List<ComboBeans.ComboBean>?) {
        comboList?.run {
            binding.progressBar.visibility = View.GONE
            binding.mTvInvalidPurchase.visibility = View.GONE
            loadCombs = true
            // Cleared first because this can run twice, once from cached combos and once from
            // loadSuccess, which would otherwise duplicate rows.
            comboBeans.clear()
            this.forEach { combo ->
                if (iapKeyPrices?.containsKey(combo.ios_pid) == true) {
                    if (combo.product_type_id != 2) {
                        combo.price = iapKeyPrices?.get(combo.ios_pid)?.get(0)?.price
                        combo.gpPrice =
                            iapKeyPrices?.get(combo.ios_pid)?.get(0)?.priceAmount ?: 0.00
                        combo.currency_identify = currency
                        comboBeans.add(combo)
                    }
                }
            }

            // A combo is marked owned when any purchase history record lists its ios_pid.
            mPurchaseHistoryRecords?.forEach { record ->
                comboBeans.forEach { combo ->
                    if (record.products.contains(combo.ios_pid)
                    ) {
                        combo.setIs_owned(true)
                    }
                }
            }
            // Replaces the adapter data, so the selection state shown comes from the adapter, not
            // from this list.
            mAdapter.setList(comboBeans)
        }
    }

    /**
     * Checks run in order, and each failure stops the flow: the click throttle, an installed Play
     * Store, an available billing service, then a selected combo.
     */
    private fun goPay() {
        if (!ClickFrequencyChecker.isClickAllowed()) return

        if (!InstalledAppChecker.isPlayStoreInstalled(App.getInstance())) {
            DialogConfirm.Builder().apply {
                setCancelable2(true)
                setCanceledOnTouchOutside2(false)
                setTitle(
                    resources.getString(R.string.app_name),
                    resources.getColor(R.color.color_1a1a1a)
                )
                setContent(
                    resources.getString(R.string.play_store_install),
                    App.getInstance()!!.resources.getColor(R.color.color_1a1a1a)
                )
                setItems(arrayListOf(DialogConfirm.ButtonType.itemsure))
                // The only button just closes the notice; no purchase is started.
                setListener { dialog, type -> dialog.dismissAllowingStateLoss() }
                build().show(childFragmentManager, "dialog_ai_face_save_confirm")
            }
            return
        }

        if (!BillingServiceChecker.isBillingServiceAvailable(context)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16")
            return
        }

        // goPay is only called from onItemClick right after currentCombo is assigned.
        if (currentCombo != null) {
            openPay()
        } else {
            showError(App.getInstance()!!.getString(R.string.service_error))
        }
    }

    /**
     * Logged-out users are sent to login instead of creating an order. Logged-in users get an
     * order for the combo's id, currency and gpPrice, with the other arguments fixed at null or 0.
     */
    private fun openPay() {
        if (UserSession.isLoggedIn() && currentCombo != null) {
            if (presenter != null && currentCombo != null) {
                presenter!!.createOrder(
                    currentCombo!!.id,
                    StepIntoMemberType.getTargetValue(StepIntoMemberType.VideoAnime_Pay.key),
                    currentCombo!!.currency_identify,
                    null,
                    0,
                    0,
                    null,
                    currentCombo!!.currency_identify,
                    currentCombo!!.gpPrice
                )
            }
        } else {
            UserSession.startFragmentRequireLogin(this, LoginUI::class.java)
        }
    }

    /**
     * The list is cached in comboBeansVideoAnimeLiveData, which lets the observer branch reuse it,
     * and is then rendered; type is not used.
     */
    override fun loadSuccess(comboList: List<ComboBeans.ComboBean>?, type: Int) {
        if (comboList != null) {
            this.billingViewModel.comboBeansVideoAnimeLiveData.postValue(comboList)
            loadedCombs(comboList)
        }
    }

    /**
     * The order is stored before the Play flow starts, so the later verifyPurchase and error
     * reports can carry its order_code.
     */
    override fun getOrderInfo(orderInfoBean: OrderInfoBean?) {
        orderInfoBean?.let {
            currentOrderInfo = it
            currentCombo?.apply {
                activity?.let { it1 -> billingViewModel.buyBasePlans(it1, this.ios_pid) }
            }
        }
    }

    /**
     * With no bean, a tap only changes the selection. For a 10-second item, a supported user with
     * vipNum above 0 gets 10, else tenSNum above 0 gives 11, else the extra-chance callback runs.
     * For example, vipNum 0 and tenSNum 2 yields 11. Unsupported users go to the member screen.
     * For 30- and 60-second items, a remaining count above 0 returns the length at once; otherwise
     * a purchase starts.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mAdapter.data[position]
        currentCombo = item
        mAdapter.selectItem(position)
        if (item.is10SVideoAnime()) {
            if (UserSession.isSupported()) {
                checkVideoAnimeBean?.let {
                    if (it.vipNum > 0) {
                        // The dialog is dismissed before the callback runs, so the caller can show
                        // its own UI without this sheet on top.
                        dismissAllowingStateLoss()
                        selectVideoAction?.invoke(10)
                    } else if (it.tenSNum > 0) {
                        dismissAllowingStateLoss()
                        selectVideoAction?.invoke(11)
                    } else {
                        this@DialogVideoAnimeSelect.dismissAllowingStateLoss()
                        extraChanceForVipAction?.invoke(it.vipNum, item)
                    }
                }
            } else {
                this@DialogVideoAnimeSelect.dismissAllowingStateLoss()
                val bundle = Bundle()
                bundle.putSerializable(
                    "extra_payment_source_key",
                    PaymentSource(
                        fromType = StepIntoMemberType.VideoAnime_Pay.key,
                        isNewUser = UserSession.isNewUser()
                    )
                )
                UserSession.startFromFragment(this,
                    MemberActivity::class.java,
                    bundle,
                    true)
            }
        } else if (item.is30SVideoAnime()) {
            checkVideoAnimeBean?.let {
                if (it.thirtySNum > 0) {
                    this@DialogVideoAnimeSelect.dismissAllowingStateLoss()
                    selectVideoAction?.invoke(30)
                } else {
                    goPay()
                }
            }
        } else if (item.is60SVideoAnime()) {
            checkVideoAnimeBean?.let {
                if (it.sixtySNum > 0) {
                    this@DialogVideoAnimeSelect.dismissAllowingStateLoss()
                    selectVideoAction?.invoke(60)
                } else {
                    goPay()
                }
            }
        }
    }

    /**
     * Maps the purchased combo to its length; 10-second combos never reach goPay, so they have no
     * branch here.
     */
    private fun purchaseAnime2SelectVideo() {
        currentCombo?.run {
            if (this.is30SVideoAnime()) {
                selectVideoAction?.invoke(30)
            } else if (this.is60SVideoAnime()) {
                selectVideoAction?.invoke(60)
            }
        }
    }

    /**
     * Tracking runs before dismissing, while currentOrderInfo and currentCombo are still set, and
     * the purchased length is passed on last.
     */
    override fun showBindDialog() {
        revenueEventAf()
        this@DialogVideoAnimeSelect.dismissAllowingStateLoss()
        purchaseAnime2SelectVideo()
    }

    /**
     * Same order of steps as showBindDialog: track, dismiss, then hand over the length.
     */
    override fun onMarketDone() {
        revenueEventAf()
        this@DialogVideoAnimeSelect.dismissAllowingStateLoss()
        purchaseAnime2SelectVideo()
    }

    /**
     * OK is not reported. Any other code is reported only while the presenter exists and the
     * fragment is not destroyed. handleBillingResponse runs for every code, OK included.
     */
    private fun recordOrderExp(code: Int, msg: String?) {
        when (code) {
            BillingClient.BillingResponseCode.OK -> {
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    changeOrderInfo(code, msg)
                }
            }

            else -> {
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    changeOrderInfo(code, msg)
                }
            }
        }

        handleBillingResponse(code)
    }

    /**
     * Needs both a server order and a selected combo, and tracks nothing unless the test flag is
     * 0.
     */
    private fun revenueEventAf() {
        currentOrderInfo?.let { orderInfo ->
            currentCombo?.let { combo ->
                if (UserSession.getTestFlag() == 0) {
                    PurchaseTracker.trackPurchaseSuccess(orderInfo, combo)
                }
            }
        }
    }

    /**
     * Window attributes are set in onStart, when the dialog's window exists. The sheet sits at the
     * bottom, spans the full screen width and wraps its content height.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
            dialog!!.window!!.setWindowAnimations(R.style.ActionSheetDialogAnimation2)
            val width = ScreenUtils.getScreenWidth()
            val height = ScreenUtils.getScreenHeight()
            val win = dialog!!.window
            val params = win!!.attributes
            params.width = width
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog!!.window!!.attributes = params
        }
    }
}
