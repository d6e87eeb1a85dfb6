/*
 * A paywall-style screen that plays a looping background video, shows the text lines of one
 * offered combo, and starts a store purchase for it. Product details from the billing view model
 * make the presenter load combos, and the presenter's loadSuccess callback picks one combo and
 * enables the purchase button. A click runs openPay, which checks login and billing state and then
 * asks the presenter to create an order. getOrderInfo then launches the store purchase for that
 * order. Purchase results come back through view model flows and LiveData and are sent to the
 * presenter for verification, error reporting or logging, using the shared comboId, currentCombo,
 * currentOrderInfo and currency fields.
 */
package com.mobile.kadian.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.google.android.exoplayer2.Player
import com.google.gson.Gson
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.enu.PayType
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.billing.v5lab.ui.DialogVipViewModel
import com.mobile.kadian.databinding.ActiviityAifaceFreeUseBinding
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.FreeUseAdapter
import com.mobile.kadian.ui.dialog.DialogConfirm
import com.mobile.kadian.ui.adapter.CustomAnimation3
import app.ai.contract.HomeView2
import aiface.PaymentPresenter
import app.core.AppConstants
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.ClickFrequencyChecker
import app.files.InstalledAppChecker
import app.files.UmEventTracker
import app.files.VideoPlayer
import logging.Logger
import entity.PurchaseInfo
import state.ProductState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements the HomeView2 callbacks, such as loadSuccess, getOrderInfo, showBindDialog and
 * onMarketDone, through which the presenter drives the screen.
 */
class AiFaceFreeUseActivity : BaseBindingActivity<ActiviityAifaceFreeUseBinding, PaymentPresenter>(),
    HomeView2 {
    /**
     * Assigned only in initRecycler, so each loadSuccess that finds a combo builds a fresh
     * adapter.
     */
    private lateinit var adapter: FreeUseAdapter
    /**
     * Obtained through viewModels(), so it is scoped to this activity and its billing state
     * survives a configuration change.
     */
    private val viewModel: DialogVipViewModel by viewModels()

    companion object {
        // One key serves as both the intent extra and the saved-state entry for the video path.
        const val Video_Path = "video_path"
    }

    override fun inject() {
        // Later code always casts presenter to PaymentPresenter through a null-safe cast, so it
        // must be created here before any callback runs.
        presenter = PaymentPresenter()
    }

    override fun getLayout(): Int {
        return 0
    }

    /**
     * Id of the combo chosen in loadSuccess. Until then it is null, and the LiveData error
     * observers return without reporting anything.
     */
    private var comboId: Int? = null
    /**
     * Read from the intent or saved state under "extra_param_key". It is passed to
     * StepIntoMemberType.getTargetValue when creating an order and in the second acknowledgement
     * collector.
     */
    var paymentFrom: String? = null
    /**
     * Text lines from the chosen combo's hint2. The list adapter is filled with a copy of them.
     */
    private val memberInfo = arrayListOf<String>()
    /**
     * Gates the free-use button and openPay. Its ios_pid is compared with the selected store
     * product before ordering and buying.
     */
    var currentCombo: ComboBeans.ComboBean?=null
    /**
     * Set only by getOrderInfo with a non-null value. Its order_code is used for purchase
     * verification and pay-failure logs.
     */
    var currentOrderInfo: OrderInfoBean? = null
    /**
     * One player instance for the whole activity. It is paused, resumed and released together with
     * the lifecycle callbacks below.
     */
    private val exoPlayerUtil = VideoPlayer()

    private var videoPath: String? = null
    /**
     * The listener restarts playback whenever the state reaches STATE_ENDED, which makes the
     * background video loop.
     */
    private fun initExoPlayer() {
        exoPlayerUtil.init(this, object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_ENDED) {
                    exoPlayerUtil.restart()
                }
            }
        })
    }

    private fun initListener() {
        binding.apply {
            mIvBack.setOnClickListener { finish() }
            mTvAgreement.setOnClickListener {
                val intent = Intent(this@AiFaceFreeUseActivity, WebActivity::class.java)
                // WebActivity receives the agreement URL under the same "extra_param_key" name
                // that this activity uses for paymentFrom.
                intent.putExtra("extra_param_key", AppConstants.getUserAgreementUrl())
                startActivity(intent)
            }
            mTvPrivacy.setOnClickListener {
                val intent = Intent(this@AiFaceFreeUseActivity, WebActivity::class.java)
                intent.putExtra("extra_param_key", AppConstants.getPrivacyPolicyUrl())
                startActivity(intent)
            }
            mTvFreeUse.setOnClickListener {
                // A click is ignored when isAllowed returns false, so rejected clicks never reach
                // the checks below.
                if (!ClickFrequencyChecker.isAllowed()) return@setOnClickListener
                // When this check fails, a dialog with one button appears whose only action is to
                // dismiss itself, and no purchase starts.
                if (!InstalledAppChecker.isPlayStoreInstalled(this@AiFaceFreeUseActivity)) {
                    val btns = ArrayList<DialogConfirm.ButtonType>()
                    btns.add(DialogConfirm.ButtonType.itemsure)
                    DialogConfirm.Builder().setCancelable2(true)
                        .setCanceledOnTouchOutside2(false)
                        .setTitle(
                            resources.getString(R.string.Tips),
                            resources.getColor(R.color.color_404040)
                        )
                        .setContent(
                            resources.getString(R.string.PrivilegePlay_Google),
                            App.getContext()!!.resources.getColor(R.color.color_404040)
                        )
                        .setItems(btns)
                        .setListener { dg, _ -> dg.dismissAllowingStateLoss() }
                        .build().show(supportFragmentManager, "dialog_ai_face_save_confirm")
                    return@setOnClickListener
                }
                // currentCombo stays null until loadSuccess finds a combo with product type 2, so
                // an early click only shows the server error string.
                if (currentCombo != null) {
                    openPay()
                } else {
                    showError(App.getContext()!!.getString(R.string.server_http_error))
                }
            }
        }
    }

    private fun initRecycler() {
        // A new layout manager and adapter are created on every call. The adapter starts empty and
        // is then given the list.
        binding.mRvList.layoutManager = LinearLayoutManager(this)
        adapter = FreeUseAdapter(emptyList())
        adapter.animationEnable = true
        adapter.adapterAnimation = CustomAnimation3()
        binding.mRvList.adapter = adapter
        // toList passes a copy, so the later memberInfo.clear() in loadSuccess does not change
        // what this adapter shows.
        adapter.setList(memberInfo.toList())
    }

    private fun initVideoView(path: String?) {
        LogUtils.e("path$path")
        // Any exception from player setup is printed, and the screen keeps working without the
        // video.
        try {
            initExoPlayer()
            // Hiding the controller leaves the video as a background with no playback UI.
            binding.mVideoView.useController = false
            exoPlayerUtil.play(binding.mVideoView, path)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * A null list is ignored. For example, with types [1, 2 (id 7), 2 (id 9)], the combo with id 7
     * is chosen. With no type-2 combo, the method returns and keeps any earlier combo and list.
     */
    override fun loadSuccess(list: MutableList<ComboBeans.ComboBean>?, page: Int) {
        if (list != null){
            // Only the first combo with product type 2 is offered here
            val first = list.firstOrNull { 2 == it.product_type_id }
            if (first == null) return
            // memberInfo is replaced, not appended to, before the adapter is rebuilt from it.
            memberInfo.clear()
            // Each hint2 entry becomes one row of the list.
            first.hint2.forEach {
                memberInfo.add(it)
            }
            comboId = first.id
            currentCombo = first
            binding.mTvTitle.text =first.title
            binding.mTvSubTitle.text = first.sub_title
            // This is the only place in this class that enables the purchase button, and it
            // happens once a combo is known.
            binding.mTvFreeUse.isEnabled = true
            initRecycler()
        }
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }

    override fun getPopupInfo(list: MutableList<PopuBean>?) {
    }

    /**
     * Both buttons dismiss the dialog and finish this activity. The sure button opens LoginUI
     * first.
     */
    override fun showBindDialog() {
        val btns = ArrayList<DialogConfirm.ButtonType>()
        btns.add(DialogConfirm.ButtonType.itemcancel)
        btns.add(DialogConfirm.ButtonType.itemsure)
        DialogConfirm.Builder().setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(
                getString(R.string.BindRemind),
                Color.BLACK
            )
            .setItems(btns)
            .setListener { dialogFragment, buttonType ->
                dialogFragment.dismissAllowingStateLoss()
                // LoginUI is started with false before finish, so the login screen replaces this
                // one.
                if (buttonType == DialogConfirm.ButtonType.itemsure) {
                    LoginUI.start(this@AiFaceFreeUseActivity, false)
                    finish()
                } else if (buttonType == DialogConfirm.ButtonType.itemcancel) {
                    finish()
                }
            }
            .build().show(supportFragmentManager, "dialog_bind_account")
    }

    /**
     * Saved state takes priority: when a bundle exists, the intent extras are not read at all,
     * even for keys the bundle lacks.
     */
    override fun obtainData(savedInstanceState: Bundle?): Boolean {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("extra_param_key")) {
                paymentFrom = savedInstanceState.getString("extra_param_key")
            }
            if (savedInstanceState.containsKey(Video_Path)) {
                videoPath = savedInstanceState.getString(Video_Path)
            }
        } else {
            if (intent != null) {
                if (intent.hasExtra("extra_param_key")) {
                    paymentFrom = intent.getStringExtra("extra_param_key")
                }
                if (intent.hasExtra(Video_Path)) {
                    videoPath = intent.getStringExtra(Video_Path)
                }
            }
        }
        // The base implementation's result decides whether the screen continues.
        return super.obtainData(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released after the base teardown, so the single player instance ends with
        // the activity.
        exoPlayerUtil.release()
    }

    /**
     * When the presenter reports that the market step is done, the screen closes.
     */
    override fun onMarketDone() {
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Pausing here and resuming in onResume stops playback while the screen is not in the
        // foreground.
        exoPlayerUtil.pauseOnMainThread()
    }

    override fun onResume() {
        super.onResume()
        exoPlayerUtil.resumeOnMainThread()
    }

    /**
     * paymentFrom is saved only when it is non-empty, while videoPath is always put, possibly as
     * null. Exceptions are printed so the base call still runs.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            if (!TextUtils.isEmpty(paymentFrom)) {
                outState.putString("extra_param_key", paymentFrom)
            }
            outState.putString(Video_Path, videoPath)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The video and click listeners are set up before the billing observers and collectors are
        // registered.
        initVideoView(videoPath)
        initListener()
        // Each (responseCode, debugMessage) pair goes to queryGoogleProducts with the current
        // comboId. If comboId is null, return@observe drops the whole batch, not just one entry.
        viewModel.billingConnectionError.observe(this) { data ->
            for ((responseCode, debugMessage) in data) {
                (presenter as PaymentPresenter?)?.queryGoogleProducts(
                    comboId ?: return@observe,
                    responseCode,
                    debugMessage
                )
            }
        }
        // Uses the same forwarding as the connection-error observer, this time for product detail
        // query errors.
        viewModel.billingClient.queryDetailsError.observe(this) { data ->
            for ((responseCode, debugMessage) in data) {
                (presenter as PaymentPresenter?)?.queryGoogleProducts(
                    comboId ?: return@observe,
                    responseCode,
                    debugMessage
                )
            }
        }

        // Uses the same forwarding for in-app product detail query errors.
        viewModel.billingClient.queryInAppDetailsError.observe(this) { data ->
            for ((responseCode, debugMessage) in data) {

                (presenter as PaymentPresenter?)?.queryGoogleProducts(
                    comboId ?: return@observe,
                    responseCode,
                    debugMessage
                )
            }
        }
        // MEMBER_PAY_FAIL is tracked for every entry, even when comboId is null. For example, two
        // entries with a null comboId log two events, while continue skips both presenter calls
        // for each entry.
        viewModel.billingClient.launchBillingError.observe(this) { data ->
            for ((responseCode, debugMessage) in data) {
                UmEventTracker.onEventNoMap(this, AnalyticsEvent.MEMBER_PAY_FAIL)
                (presenter as PaymentPresenter?)?.queryGoogleProducts(
                    comboId ?: continue,
                    responseCode,
                    debugMessage
                )
                (presenter as PaymentPresenter?)?.selectCombo(PayType.pull_fail.name, -500)
            }
        }
        // repeatOnLifecycle runs the three collectors only while the activity is at least STARTED.
        // It cancels them on stop and launches them again on the next start.
        lifecycleScope.launch {
            this@AiFaceFreeUseActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each emission is stored in mainState and takes its currency from the first
                    // pricing phase of the primary product's first subscription offer. The
                    // currency is null when any link in that chain is null.
                    viewModel.productsForSaleFlows.collectLatest {
                        this@AiFaceFreeUseActivity.mainState = it
                        val currencyCode =
                            it.primaryProductDetails()?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceCurrencyCode
                        currency = currencyCode
                        // Combos are loaded again whenever any of the three product detail kinds
                        // is present, using the currency just read.
                        if ((it.primaryProductDetails() != null || it.otherProductDetails() != null || it.extraProductDetails() != null) && this@AiFaceFreeUseActivity.presenter != null) {
                            (this@AiFaceFreeUseActivity.presenter as? PaymentPresenter)?.loadCombos(
                                "",
                                currency
                            )
                        }
                    }
                }
                launch {
                    // collectLatest cancels the inner purchases collection whenever a new handle
                    // arrives. The acknowledged flag is checked before the consumed flag, so when
                    // both are true only subscriptions are verified.
                    viewModel.currentNewPurchaseHandle.collectLatest {
                        if (it.isNewPurchaseAcknowledged == true) {
                            viewModel.currentPurchasesFlow.collectLatest { list ->
                                list.forEach { pur ->
                                    Logger.log(Gson().fromJson(pur.originalJson, PurchaseInfo::class.java))
                                    LogUtils.d(pur.originalJson)
                                    try {
                                        // Only auto-renewing purchases not yet acknowledged are
                                        // verified. If no order has been created yet,
                                        // currentOrderInfo!! throws, and the catch drops that
                                        // purchase without verifying it.
                                        if (this@AiFaceFreeUseActivity.presenter != null && pur.isAutoRenewing&&!pur.isAcknowledged) {
                                            (this@AiFaceFreeUseActivity.presenter as PaymentPresenter?)?.verifyUser(
                                                false,
                                                pur.originalJson,
                                                StepIntoMemberType.getTargetValue(null),
                                                this@AiFaceFreeUseActivity.currentCombo?.id.toString(),
                                                this@AiFaceFreeUseActivity.currentOrderInfo!!.order_code
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                            }
                        } else if (it.isNewPurchaseConsumed == true) {
                            // In-app purchases are read from a separate flow from subscriptions.
                            // Like the subscription branch, this one passes getTargetValue(null)
                            // rather than paymentFrom.
                            viewModel.currentPurchasesInAppFlow.collectLatest { list ->
                                list.forEach { pur ->
                                    try {
                                        // Unlike the subscription branch, in-app purchases are not
                                        // filtered by isAutoRenewing/isAcknowledged, so every purchase in the list is
                                        // sent for verification.
                                        if (this@AiFaceFreeUseActivity.presenter != null) {
                                            (this@AiFaceFreeUseActivity.presenter as PaymentPresenter?)?.verifyUser(
                                                false,
                                                pur.originalJson,
                                                StepIntoMemberType.getTargetValue(null),
                                                this@AiFaceFreeUseActivity.currentCombo?.id.toString(),
                                                this@AiFaceFreeUseActivity.currentOrderInfo!!.order_code
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
                launch {
                    // The subscription error map is used when it is non-null. Otherwise the in-app
                    // map is used, and with neither there is an empty map, so nothing happens.
                    viewModel.purchaseUpdateError.collectLatest {
                        val purchaseUpdateEvents = it.purchaseSubUpdateError
                        val data =
                            purchaseUpdateEvents ?: it.purchaseInAppUpdateError ?: emptyMap()
                        for ((responseCode, debugMessage) in data) {
                            if (this@AiFaceFreeUseActivity.presenter != null) {
                                // Response code 1 sends close_pay, code 0 sends only sub_ok, and
                                // every other code sends sub_fail. Both failure branches also
                                // track MEMBER_PAY_FAIL, query products and log the order code,
                                // which may be null.
                                when (responseCode) {
                                    1 -> {
                                        UmEventTracker.onEventNoMap(
                                            this@AiFaceFreeUseActivity,
                                            AnalyticsEvent.MEMBER_PAY_FAIL
                                        )
                                        (this@AiFaceFreeUseActivity.presenter as PaymentPresenter?)?.queryGoogleProducts(
                                            comboId!!,
                                            responseCode,
                                            debugMessage
                                        )
                                        (this@AiFaceFreeUseActivity.presenter as PaymentPresenter?)?.selectCombo(
                                            PayType.close_pay.name,
                                            -501
                                        )
                                        (this@AiFaceFreeUseActivity.presenter as PaymentPresenter?)?.reportPayLog(
                                            currentOrderInfo?.order_code,
                                            responseCode.toString(),
                                            debugMessage
                                        )
                                    }

                                    // A code of 0 only reports sub_ok to the presenter. There is
                                    // no analytics event or pay log on this branch.
                                    0 -> {
                                        (this@AiFaceFreeUseActivity.presenter as PaymentPresenter?)?.selectCombo(
                                            PayType.sub_ok.name,
                                            503
                                        )
                                    }

                                    else -> {
                                        // Every code other than 0 and 1 comes here. For example,
                                        // code 7 tracks a failure, reports sub_fail and logs "7"
                                        // with its message.
                                        UmEventTracker.onEventNoMap(
                                            this@AiFaceFreeUseActivity,
                                            AnalyticsEvent.MEMBER_PAY_FAIL
                                        )
                                        (this@AiFaceFreeUseActivity.presenter as PaymentPresenter?)?.queryGoogleProducts(
                                            comboId!!,
                                            responseCode,
                                            debugMessage
                                        )
                                        (this@AiFaceFreeUseActivity.presenter as PaymentPresenter?)?.selectCombo(
                                            PayType.sub_fail.name,
                                            -502
                                        )
                                        (this@AiFaceFreeUseActivity.presenter as PaymentPresenter?)?.reportPayLog(
                                            currentOrderInfo?.order_code,
                                            responseCode.toString(),
                                            debugMessage
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
        // This collector is launched straight into lifecycleScope, so unlike the collectors above
        // it keeps running while the activity is stopped. It passes paymentFrom to getTargetValue.
        lifecycleScope.launch {
            viewModel.currentNewPurchaseAcknowledged.collectLatest {
                LogUtils.d(it)
                if (it) {
                    // Only a true value starts collecting purchases. Because of collectLatest, a
                    // later emission cancels this inner collection.
                    viewModel.currentPurchasesFlow.collectLatest { list ->
                        list.forEach { pur ->
                            Logger.log(Gson().fromJson(pur.originalJson, PurchaseInfo::class.java))
                            LogUtils.d(pur.originalJson)
                            try {
                                // The filter matches the subscription branch above: only
                                // auto-renewing purchases that are not yet acknowledged are sent
                                // for verification.
                                if (this@AiFaceFreeUseActivity.presenter != null && pur.isAutoRenewing&&!pur.isAcknowledged) {
                                    (this@AiFaceFreeUseActivity.presenter as PaymentPresenter?)?.verifyUser(
                                        false,
                                        pur.originalJson,
                                        StepIntoMemberType.getTargetValue(this@AiFaceFreeUseActivity.paymentFrom),
                                        this@AiFaceFreeUseActivity.currentCombo?.id.toString(),
                                        this@AiFaceFreeUseActivity.currentOrderInfo!!.order_code
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Set from the product state flow, then passed to loadCombos and createOrder.
     */
    private var currency: String? = null
    /**
     * Holds the latest product state emitted by productsForSaleFlows.
     */
    private var mainState: ProductState? = null
    /**
     * The checks run in order: login and combo, billing service, connection, query errors, then
     * existing subscriptions. The first check that fails stops the attempt before any order is
     * created.
     */
    private fun openPay() {
        // A user who is not logged in, or a missing combo, leads to the login screen instead of
        // payment.
        if (!UserSession.isLoggedIn() || currentCombo == null) {
            UserSession.startActivityRequireLogin(this@AiFaceFreeUseActivity, LoginUI::class.java)
            return
        }
        // MEMBER_PAY is tracked before the billing checks, so attempts stopped by the checks below
        // are counted too.
        UmEventTracker.onEventNoMap(this@AiFaceFreeUseActivity, AnalyticsEvent.MEMBER_PAY)
        lifecycleScope.launch {
            if (!viewModel.billingClient.isIabServiceAvailable(this@AiFaceFreeUseActivity)) {
                showError("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16")
                return@launch
            }
            // Only an exact true counts as connected. A null value also shows the error.
            if (viewModel.billingConnectionState.value != true) {
                showError("Billing service unavailable on device.")
                return@launch
            }
            // Any stored detail-query error shows every message in the map and stops the attempt.
            viewModel.billingClient.queryDetailsError.value?.let { map ->
                if (map.isNotEmpty()) {
                    map.forEach { (_, u) ->
                        showError(u)
                    }
                    return@launch
                }
            }
            // Every product of every known purchase is compared with the combo.
            viewModel.billingClient.purchasesLiveData.value?.forEach { purchase ->
                purchase.products.forEach {
                    // Matches by ios_pid, so the combo's ios_pid is compared with store product
                    // ids here. An owned auto-renewing product blocks a repeat purchase.
                    if (it == currentCombo?.ios_pid && purchase.isAutoRenewing) {
                        showError(getString(R.string.RepeatSubscription))
                        return@launch
                    }
                }
            }
            // The first emission whose selected product matches the combo's ios_pid starts a pay
            // attempt and creates one order. The order result comes back through getOrderInfo.
            viewModel.productsForSaleFlows.collectLatest { state ->
                if (currentCombo?.ios_pid == state.selectedProductDetails()?.productId) {
                    (presenter as? PaymentPresenter)?.resetSelectedId()
                    (presenter as? PaymentPresenter)?.selectCombo(PayType.pull.name, -504)
                    // Without a presenter the emission is skipped, and a later matching emission
                    // can try again.
                    val listInfo =
                        (presenter as? PaymentPresenter) ?: return@collectLatest
                    val comboList = currentCombo ?: return@collectLatest
                    // The order carries the combo id, the target value derived from paymentFrom,
                    // the stored currency, and the combo's own currency_identify and gpPrice. The
                    // remaining arguments are fixed at null or zero.
                    listInfo.createOrder(
                        comboList.id,
                        StepIntoMemberType.getTargetValue(paymentFrom),
                        currency,
                        null,
                        0,
                        0,
                        null,
                        comboList.currency_identify,
                        comboList.gpPrice
                    )
                    // cancel() ends the launched coroutine, so at most one order is created per
                    // openPay call.
                    cancel()
                }
            }
        }
    }

    /**
     * A non-null order replaces the stored one. A null order returns early and keeps any earlier
     * order.
     */
    override fun getOrderInfo(currentOrderInfo: OrderInfoBean?) {
        currentOrderInfo?.let {
            this.currentOrderInfo = currentOrderInfo
        }
        if (currentOrderInfo == null) return
        // The method waits for product state whose selected product matches the combo. It then
        // starts the purchase once and cancels, so later emissions do not buy again.
        lifecycleScope.launch {
            viewModel.productsForSaleFlows.collectLatest { state ->
                if (currentCombo?.ios_pid == state.selectedProductDetails()?.productId) {
                    state.selectedProductDetails()?.let {
                        viewModel.buy(it, null, this@AiFaceFreeUseActivity, "")
                    }
                    cancel()
                }
            }
        }
    }
}
