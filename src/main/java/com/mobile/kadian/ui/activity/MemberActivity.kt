/*
 * Runs the membership purchase screen: a muted, looping background video above a list of
 * purchasable combos, and the whole store purchase flow for them. Store prices come from
 * billingClientLifecycle, either read at once or observed. initSku then either reuses the combos
 * cached in BillingViewModel or asks the presenter to load them. loadSuccess keeps only combos
 * that have a store price, and initRecycler lays them out. A purchase always runs in order: the
 * presenter creates a server order, the order callback launches the store purchase, and the
 * billing LiveData observers pass the result to verifyPurchase. Discount and lottery purchases
 * arrive as EventBus events and follow the same order-then-launch path. currentCombo,
 * currentOrderInfo and the offSub and lotterySub flags are the state these steps share.
 */
package com.mobile.kadian.ui.activity

import product.ProductPrice
import product.PurchaseResult
import aiface.PaymentPresenter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.PurchaseTracker
import ki.AnalyticsEvent
import app.files.ClickFrequencyChecker
import app.files.FileUtils2
import app.files.InstalledAppChecker
import app.files.TemplateHelper
import app.files.UmEventTracker
import app.files.VideoPlayer
import app.core.AppConstants
import app.core.ServerUrls
import app.core.UserSession
import app.ui.handleBillingResponse
import app.ui.setupRecyclerView
import app.ai.contract.HomeView2
import cache2.CacheManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchaseHistoryRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.exoplayer2.Player
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.ProductSubEnum
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AddGoldCoinEvent
import com.mobile.kadian.bean.event.LotterySubEvent
import com.mobile.kadian.bean.event.OffSubEvent
import com.mobile.kadian.bean.event.PayLifetimeVipWanliuEvent
import com.mobile.kadian.bean.event.RefreshCombsListEvent
import com.mobile.kadian.bean.teevent.PurchaseActionType
import com.mobile.kadian.bean.teevent.PurchaseSource
import com.mobile.kadian.bean.teevent.teVipPurchaseEvent
import com.mobile.kadian.billing.v5.BillingViewModel
import com.mobile.kadian.databinding.ActivityMemberBinding
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.GoldConfBean
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.AutoScrollAdapter
import com.mobile.kadian.ui.adapter.MemberFourItemAdapter
import com.mobile.kadian.ui.adapter.MemberThreeItemAdapter
import com.mobile.kadian.ui.adapter.MemberTwoItemAdapter
import com.mobile.kadian.ui.adapter.MemberVillageAdapter
import com.mobile.kadian.ui.dialog.DialogAccountBind
import com.mobile.kadian.ui.dialog.DialogConfirm
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogLifetimeVipWanliu
import com.mobile.kadian.ui.dialog.DialogLotteryDiscount
import com.mobile.kadian.ui.dialog.DialogSVipBenefit
import com.mobile.kadian.ui.dialog.DialogUserDiscount
import com.mobile.kadian.ui.viewmodel.MemberViewModel
import com.mobile.kadian.view.itemdecoration.BlankItemDecorator
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import com.mobile.kadian.view.itemdecoration.SpaceItemAllDecoration
import java.util.Collections
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import org.greenrobot.eventbus.EventBus

class MemberActivity : BaseBindingActivity<ActivityMemberBinding, PaymentPresenter>(),
    HomeView2, OnItemClickListener {

    /**
     * Entry context, filled by obtainData from saved state or the intent. Its statKey, sourceInt,
     * videoPath and fromType feed the analytics, the video choice and every order and verify call;
     * each of those reads null-safely.
     */
    private var paymentSource: PaymentSource? = null
    private var chooseDefaultItem: String? = null
    /**
     * Combos that survived the price filter in loadSuccess. It is cleared and rebuilt on each
     * load. selectItem bounds-checks positions against it, and the buy button sorts a copy of it.
     */
    private var comboBeans: MutableList<ComboBeans.ComboBean> = arrayListOf()
    /**
     * Held only so onMarketDone and showBindDialog can dismiss the dialog when it is added.
     */
    private var dialogNewUserDiscount: DialogUserDiscount? = null
    private var dialogLotteryDiscount: DialogLotteryDiscount? = null


    /**
     * Three lazily built adapters. initRecycler uses exactly one of them, chosen by how many
     * combos there are, and selectItem dispatches on which one raised the click.
     */
    private val memberTwoItemAdapter: MemberTwoItemAdapter by lazy {
        MemberTwoItemAdapter(arrayListOf())
    }

    private val memberThreeItemAdapter: MemberThreeItemAdapter by lazy {
        MemberThreeItemAdapter(arrayListOf())
    }

    private val memberFourItemAdapter: MemberFourItemAdapter by lazy {
        MemberFourItemAdapter(arrayListOf())
    }

    /**
     * Initialized in initPlayer, paused and resumed with the lifecycle, and released in onDestroy.
     */
    private val exoPlayerUtil = VideoPlayer()

    /**
     * Receives the gold configuration in getGoldConf.
     */
    private val memberViewModel by viewModels<MemberViewModel>()

    /**
     * Read only by onPause: the video is paused there only when this is true, while onStop pauses
     * it regardless.
     */
    private var clickBack = false
    /**
     * Set by initFirstIn after a non-null combo load, and written to the app cache under
     * FIRST_IN_MEMBER_TIME.
     */
    private var firstInTime: Long = 0
    /**
     * Set to true once openPay passes the login check and starts order creation.
     */
    private var clickPay = false

    /**
     * The selected combo. Selection handlers, the lifetime card and openPay set it. It decides the
     * order that createOrder makes, the button and subtitle text, the currency and price sent with
     * discount orders, and the combo reported by revenue tracking.
     */
    private var currentCombo: ComboBeans.ComboBean? = null

    // 终身弹框的套餐
    private var currentPopCombo: ComboBeans.ComboBean? = null

    // 是否是万柳订单
    private var isWanliuOrder: Boolean = false

    /**
     * Set when showLifetimeDialog runs, so onBackPressed shows that dialog at most once and lets
     * the next back press through.
     */
    private var currentHasShowWanliu: Boolean = false
    /**
     * Becomes true the first time loadSuccess receives a non-null list.
     */
    private var loadCombs = false
    /**
     * Currency code of the first price of the subscription_monthly_two product, set by initSku. It
     * is passed to every combo load and order, and copied into each combo's currency_identify.
     */
    private var currency: String? = null
    /**
     * The pulsing animation on the buy button, created by startBtnAnim. onPause pauses it,
     * onResume resumes it, and onDestroy cancels it.
     */
    private var setCustom: AnimatorSet? = null

    /**
     * Maps a store product id to its price list. loadSuccess treats entry 0 as the shown price and
     * entry 1, when present, as the normal price. A combo whose ios_pid is not a key here is
     * dropped.
     */
    private var iapKeyPrices: Map<String, List<ProductPrice>>? = null
    /**
     * Read from the Application on each access, so this activity observes the same instance the
     * app holds.
     */
    private val billingClientLifecycle get() = (application as App).billingClientLifecycle

    private var mPurchaseHistoryRecords: List<PurchaseHistoryRecord>? = null

    // 是否是限时折扣订单
    private var offSub: Boolean = false
    /**
     * Kept so getOrderInfoForDiscount knows which product id to launch once the discount order
     * comes back.
     */
    private var offSubEvent: OffSubEvent? = null

    // 是否是抽奖折扣订单
    private var lotterySub: Boolean = false
    /**
     * Same role as offSubEvent, for lottery discounts.
     */
    private var lotterySubEvent: LotterySubEvent? = null

    /**
     * Dismissed when prices arrive, if it is added at that moment.
     */
    private var dialogLoadCombsFail: DialogCustomTemplateState? = null

    /**
     * Assigned in onViewCreated before observer() runs, because observer can call initSku at once
     * and initSku reads the cached combos from it.
     */
    private lateinit var billingViewModel: BillingViewModel

    /**
     * 源 用于统计
     */
    private var sourcePurchaseType = PurchaseSource.DEFAULT

    /**
     * Maps paymentSource.sourceInt to the source sent with purchase analytics. For example, 12
     * gives member_center, 18 gives coin_center, 7 gives tricks, and any other value gives
     * DEFAULT.
     */
    private  fun sourceType(i:Int):PurchaseSource{
        return when (i) {
            12 -> PurchaseSource.member_center
            18 -> PurchaseSource.coin_center
            7 -> PurchaseSource.tricks
            else -> PurchaseSource.DEFAULT
        }
    }
    /**
     * The most recent server order from any of the three order callbacks. Its order_code goes into
     * verification and pay-error reports, so a store result is always tied to the latest order
     * created here.
     */
    private  var currentOrderInfo:OrderInfoBean? = null

    /**
     * Taken from the intent or saved state. When it is non-null and lotterySub is set,
     * verifyPurchase calls presenter.loginUser with it instead of verifyUser.
     */
    private var lottery_log_id: String? = null

    companion object {
        const val PLAY_STORE_SUBSCRIPTION_URL =
            "https://play.google.com/store/account/subscriptions"
        const val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL =
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"

        /**
         * The same keys are used for intent extras and for the saved-state bundle.
         */
        const val EXTRA_PAYMENT_SOURCE_KEY = "extra_payment_source_key"
        const val EXTRA_CHOOSE_DEFAULT_ITEM = "extra_choose_default_item"

        const val FIRST_IN_MEMBER_TIME = "first_in_member_time"

        const val Lottery_Log_Id="Lottery_Log_Id"
    }

    /**
     * Creates the presenter. Every later use of it checks for null, either with ?. or with an
     * explicit test.
     */
    override fun inject() {
        presenter = PaymentPresenter()
    }



    /**
     * Entry transition; finish applies its own pair of animations on exit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in)
    }

    override fun getLayout(): Int {
        return 0
    }

    /**
     * When saved state exists, intent extras are ignored entirely; otherwise the intent is read. A
     * key that is absent leaves its field null.
     */
    override fun obtainData(savedInstanceState: Bundle?): Boolean {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_PAYMENT_SOURCE_KEY)) {
                paymentSource =
                    savedInstanceState.getSerializable(EXTRA_PAYMENT_SOURCE_KEY) as PaymentSource?
            }
            if (savedInstanceState.containsKey(EXTRA_CHOOSE_DEFAULT_ITEM)) {
                chooseDefaultItem = savedInstanceState.getString(EXTRA_CHOOSE_DEFAULT_ITEM)
            }
            if (savedInstanceState.containsKey(Lottery_Log_Id)) {
                lottery_log_id = savedInstanceState.getString(Lottery_Log_Id)
            }
        } else if (intent != null) {
            if (intent.hasExtra(EXTRA_PAYMENT_SOURCE_KEY)) {
                paymentSource =
                    intent.getSerializableExtra(EXTRA_PAYMENT_SOURCE_KEY) as PaymentSource?
            }
            if (intent.hasExtra(EXTRA_CHOOSE_DEFAULT_ITEM)) {
                chooseDefaultItem = intent.getStringExtra(EXTRA_CHOOSE_DEFAULT_ITEM)
            }
            if (intent.hasExtra(Lottery_Log_Id)) {
                lottery_log_id = intent.getStringExtra(Lottery_Log_Id)
            }

        }
        return super.obtainData(savedInstanceState)
    }

    /**
     * Any exception while writing is printed and swallowed, and super still runs afterwards.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            outState.putSerializable(EXTRA_PAYMENT_SOURCE_KEY, paymentSource)
            outState.putString(Lottery_Log_Id,lottery_log_id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onSaveInstanceState(outState)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.title)
    }

    /**
     * Order matters here. The billing lifecycle observer is attached before observer() subscribes
     * to its LiveData. billingViewModel is assigned before observer(), which may call initSku
     * straight away. The source is mapped before vip_show is sent, so the event carries it.
     */
    override fun onViewCreated() {
        super.onViewCreated()

        lifecycle.addObserver(billingClientLifecycle)
        EventBus.getDefault().register(this)
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        // statKey is reported once each time the view is created, and only when both paymentSource
        // and statKey are non-null.
        if (paymentSource != null) {
            if (paymentSource!!.statKey != null) {
                UmEventTracker.onEventId(App.instance, paymentSource!!.statKey!!)
            }
        }
        if (paymentSource?.sourceInt != null) {
            sourcePurchaseType = sourceType(paymentSource!!.sourceInt!!)
        }
        teVipPurchaseEvent(PurchaseActionType.vip_show, sourcePurchaseType)
        initPlayer()
        resetUI()
        setListener()
        observer()
        // resetUI has already disabled the benefit button; getGoldConf enables it again once the
        // gold configuration comes back.
        presenter?.loadGoldConf()

    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out_bottom)
    }

    /**
     * Records when the screen first received combos, both in the field and in the app cache.
     */
    private fun initFirstIn() {
        firstInTime = System.currentTimeMillis()
        CacheManager.getInstance().appCache.put(FIRST_IN_MEMBER_TIME, firstInTime)
    }

    private fun setListener() {

        // The benefit dialog can only be opened after getGoldConf has enabled this view.
        binding.mIvSvipBenefit.setOnClickListener {
            DialogSVipBenefit.newInstance().show(supportFragmentManager,"DialogSVipBenefit")
        }

        binding.mIvBack.setOnClickListener {
            onBackPressed()
        }
        binding.mTvTerm.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(
                "extra_param_key",
                ServerUrls.or("http://docs.example") + "/link/terms.html"
            )
            UserSession.startActivityWithBundle(this, WebActivity::class.java, bundle, false)
        }

        binding.mTvPrivacy.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("extra_param_key", AppConstants.getPrivacyPolicyUrl())
            UserSession.startActivityWithBundle(this, WebActivity::class.java, bundle, false)
        }

        binding.mTvGetPro.setOnClickListener {
            // A tap that ClickFrequencyChecker rejects does nothing at all.
            if (!ClickFrequencyChecker.canClick()) {
                return@setOnClickListener
            }
            // Without the Play Store, a single-button notice is shown; its button only dismisses
            // it, and no order is made.
            if (!InstalledAppChecker.isPlayStoreInstalled(this)) {
                val items = mutableListOf<DialogConfirm.ButtonType>()
                items.add(DialogConfirm.ButtonType.itemsure)

                DialogConfirm.Builder()
                    .setCancelable2(true)
                    .setCanceledOnTouchOutside2(false)
                    .setTitle(
                        resources.getString(R.string.hint),
                        resources.getColor(R.color.black)
                    )
                    .setContent(
                        resources.getString(R.string.please_allow_google),
                        App.instance!!.resources.getColor(R.color.black)
                    )
                    .setItems(items)
                    .setListener { dialogFragment, buttonType ->
                        dialogFragment.dismissAllowingStateLoss()
                    }
                    .build().show(supportFragmentManager, "dialog_ai_face_save_confirm")
                return@setOnClickListener
            }

            // The combo bought is whichever sorts first under
            // ComboSelectionComparator.compareSelected. Sorting a copy leaves comboBeans, and so
            // the adapter positions, in their original order. An empty list shows the no-purchase
            // error instead.
            if (comboBeans.size > 0) {
                val list = ArrayList(comboBeans)
                Collections.sort(list) { o1, o2 -> ComboSelectionComparator.compareSelected(o1, o2) }
                checkSelected(list[0])
            } else {
                showError(App.instance!!.getString(R.string.no_purchase_agin))
            }
        }
    }

    /**
     * ExoPlayer does not loop here by itself; on STATE_ENDED the listener restarts playback, which
     * makes the background video loop.
     */
    private fun initExoPlayer() {
        exoPlayerUtil.init(this, object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_ENDED) {
                    // 手动循环播放
                    exoPlayerUtil.restart()
                }
            }
        })
    }

    /**
     * The video source is chosen by precedence. The locale-based remote default comes first, a
     * stored default_face_video_path replaces it when that file exists, and
     * paymentSource.videoPath, if set, replaces both.
     */
    private fun initPlayer() {
        var url =
            if (AppConstants.isChinese() || AppConstants.isEnRsg() || AppConstants.isMalay() || AppConstants.isIndonesian()
                || AppConstants.isThai() || AppConstants.isJapanese() || AppConstants.isKorean() || AppConstants.isVietnamese()
            ) {
                "http://cdn.example/media/member_alt.mp4"
            } else {
                "http://cdn.example/media/member_default.mp4"
            }
        val defaultVideoPath = SPUtils.getInstance().getString("default_face_video_path", "")
        if (FileUtils2.isPathExists(defaultVideoPath)) {
            url = defaultVideoPath
        }
        paymentSource?.videoPath?.let {
            url = it
        }
        try {
            val ivFlBg = binding.ivFlBg
            // A placeholder image is loaded into ivFlBg through Coil before the video starts. The
            // whole setup is inside try, so any failure is only printed and leaves the screen
            // without video.
            coil.Coil.imageLoader(ivFlBg.context)
                .enqueue(
                    coil.request.ImageRequest.Builder(ivFlBg.context)
                        .data(R.mipmap.loading_placeholder)
                        .target(ivFlBg)
                        .build()
                )
            initExoPlayer()
            // The video is muted and has no controller, so it plays as a silent backdrop.
            exoPlayerUtil.mute()
            binding.playerView.useController = false
            // An empty url falls back to the default remote video.
            if (TextUtils.isEmpty(url)) {
                exoPlayerUtil.play(
                    binding.playerView,
                    "http://cdn.example/media/member_default.mp4"
                )
            } else {
                exoPlayerUtil.play(binding.playerView, url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Underlines the terms and privacy links, and disables the benefit button until getGoldConf
     * runs.
     */
    private fun resetUI() {
        binding.mTvTerm.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.mTvPrivacy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.mIvSvipBenefit.setEnabled(false)
    }

    /**
     * Fills mRvVillage with four benefit strings in a horizontal list with spacing, then starts
     * its timer; onResume and onStop start and stop it.
     */
    private fun initRvVillage() {
        binding.mRvVillage.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.mRvVillage.addItemDecoration(
            BlankItemDecorator(
                this,
                LinearLayoutManager.HORIZONTAL,
                BlankItemDecorator.ATTRS15
            )
        )
        val comment = arrayOf<String>(
            getString(R.string.str_unlimited_use),
            getString(R.string.str_hd_templates),
            getString(R.string.str_no_watermark),
            getString(R.string.str_no_ads),
        )
        val strings = comment.asIterable().map { it }.toMutableList()
        val villageAdapter = MemberVillageAdapter(strings)
        binding.mRvVillage.adapter = villageAdapter
        binding.mRvVillage.initTimer(32L / 2, 2)

    }

    /**
     * Feeds seven remote GIF addresses to an AutoScrollAdapter in a horizontal list and starts the
     * list's timer.
     */
    private fun initBanner() {
        val list = listOf(
            "http://cdn.example/media/banner_1.gif",
            "http://cdn.example/media/banner_2.gif",
            "http://cdn.example/media/banner_3.gif",
            "http://cdn.example/media/banner_4.gif",
            "http://cdn.example/media/banner_5.gif",
            "http://cdn.example/media/banner_6.gif",
            "http://cdn.example/media/banner_7.gif"
        )

        val layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.mRvBanner.layoutManager = layoutManager
        binding.mRvBanner.addItemDecoration(
            BlankItemDecorator(
                this,
                LinearLayoutManager.HORIZONTAL,
                BlankItemDecorator.ATTRS10
            )
        )
        val strings = list as MutableList<String>
        val adapter = AutoScrollAdapter(strings)
        binding.mRvBanner.adapter = adapter
        binding.mRvBanner.initTimer(32L / 2, 2)
    }


    /**
     * There are two paths for prices. If billingClientLifecycle already holds a non-empty map, it
     * is used right away and no observer is attached, so only that snapshot counts. Otherwise the
     * LiveData is observed and each emission is handled. In both paths a non-empty map dismisses
     * the fail dialog, hides the invalid-purchase text and calls initSku, while a null or empty
     * map shows the failure state.
     */
    private fun observer() {
        if (billingClientLifecycle.productsWithProductDetails.value != null && (billingClientLifecycle.productsWithProductDetails.value?.isNotEmpty()!!)) {
            iapKeyPrices = billingClientLifecycle.productsWithProductDetails.value
            if (iapKeyPrices?.isNotEmpty() == true) {
                Logger.g("233")
                dialogLoadCombsFail?.let {
                    if (it.isAdded) it.dismiss()
                }
                binding.mTvInvalidPurchase.visibility = View.GONE
                initSku()
            } else {
                Logger.g("244")
                showGetProductFailDialog()
            }

        } else {
            billingClientLifecycle.productsWithProductDetails.observe(this, androidx.lifecycle.Observer<Map<String, List<ProductPrice>>?> { skuDetailsMap ->
                iapKeyPrices = skuDetailsMap
                if (iapKeyPrices!=null&&iapKeyPrices?.isNotEmpty() == true) {
                    Logger.g("23")
                    dialogLoadCombsFail?.let {
                        if (it.isAdded) it.dismiss()
                    }
                    binding.mTvInvalidPurchase.visibility = View.GONE
                    initSku()
                } else {
                    Logger.g("24")
                    showGetProductFailDialog()
                }
            })
        }
        // A true value means the purchase was consumed, so the loading state is cleared on the
        // lifecycle scope.
        billingClientLifecycle.consumePurchasedBoolean.observeInActivity(this, Observer {
            lifecycleScope.launch {
                if (it == true) loadingComplete()
            }
        })
        // Fresh purchases are verified with needAcknowledge false and restored ones with true.
        // consumePurchased and subPurchased use the first form; consumeRestored and subRestored
        // use the second.
        billingClientLifecycle.consumePurchased.observe(this, Observer {
            Logger.g("consumePurchased" + it?.orderId)
            verifyPurchase(false, it)
        })
        billingClientLifecycle.consumeRestored.observe(this, Observer {
            Logger.g("consumeRestored" + it?.orderId)
            verifyPurchase(true, it)
        })
        billingClientLifecycle.subPurchased.observe(this, Observer {
            Logger.g("subPurchased" + it?.orderId)
            verifyPurchase(false, it)
        })
        billingClientLifecycle.subRestored.observe(this, Observer {
            Logger.g("subRestored" + it?.orderId)
            verifyPurchase(true, it)
        })
        // Each entry maps a billing response code to a message. OK entries are only logged. The
        // first non-OK entry clears the loading state, shows the invalid-purchase text and ends
        // the loop.
        billingClientLifecycle.somethingError.observe(this, Observer {
            if (it == null) return@Observer
            for ((key, value) in it) {
                Logger.g("code:$key,msg:$value")
                if (key != BillingClient.BillingResponseCode.OK) {
                    loadingComplete()
                    binding.mTvInvalidPurchase.visibility = View.VISIBLE
                    break
                }
            }
        })
        // Only the first entry of the map is recorded, because of the break.
        billingClientLifecycle.purchaseError.observe(this, Observer {
            if (it == null) return@Observer
            for (purchaseType in it) {
                Logger.g("code:" + purchaseType.key + ",msg:" + purchaseType.value)
                recordOrderExp(purchaseType.key, purchaseType.value)
                break
            }
        })
    }

    /**
     * USER_CANCELED records a failure with the popup combo when the current order came from
     * createWanliuOrder, and with currentCombo otherwise, then reports to the server. Other non-OK
     * codes are only reported. Reporting is skipped when there is no presenter or the activity is
     * destroyed, but handleBillingResponse always runs, OK included.
     */
    private fun recordOrderExp(code: Int, msg: String) {
        when (code) {
            BillingClient.BillingResponseCode.OK -> {
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                if (presenter != null && !(lifecycle.currentState == Lifecycle.State.DESTROYED)) {
                    PurchaseTracker.trackPurchaseFailure(
                        currentOrderInfo,
                        if (isWanliuOrder) currentPopCombo else currentCombo,
                        sourcePurchaseType
                    )
                    presenter?.reportPayLog(currentOrderInfo?.order_code, "$code", msg)
                }
            }
            else -> {
                if (presenter != null && !(lifecycle.currentState == Lifecycle.State.DESTROYED)) {
                    presenter?.reportPayLog(currentOrderInfo?.order_code, "$code", msg)
                }
            }
        }
        handleBillingResponse(code)
    }

    /**
     * The layout depends on the combo count. Two or fewer give a vertical list with the first item
     * selected. Exactly three give a two-column grid. Four or more split the combos: the first
     * lifetime combo goes to its own card and the rest go to a horizontal list. For example, five
     * combos with one lifetime combo give the card plus a list of four, with nothing in the list
     * selected.
     */
    private fun initRecycler(list: List<ComboBeans.ComboBean>) {
        val size = list.size
        if (size <= 2) {
            binding.mRvComb.setupRecyclerView(
                LinearLayoutManager(this),
                memberTwoItemAdapter
            ).addItemDecoration(
                SpaceItemAllDecoration(
                    SizeUtils.dp2px(20f),
                    SizeUtils.dp2px(10f)
                )
            )
            memberTwoItemAdapter.setOnItemClickListener(this)
            memberTwoItemAdapter.setList(list)
            // selectItem also sets the button text and subtitle for that first combo. With an
            // empty list it returns at once, because position 0 is out of comboBeans' range.
            selectItem(memberTwoItemAdapter, 0, true)
        } else if (size == 3) {
            binding.mRvComb.setupRecyclerView(
                GridLayoutManager(
                    this,
                    2
                ),
                memberThreeItemAdapter
            ).addItemDecoration(
                GridSpaceItemDecoration(SizeUtils.dp2px(10f), true)
                    .apply {
                        setNoShowSpace(0, 0)
                    }
            )
            // The grid has two columns, and each combo's own spanSize decides its width. A combo
            // with spanSize 2 takes a whole row; one with 1 shares the row.
            memberThreeItemAdapter.setGridSpanSizeLookup { gridLayoutManager, viewType, position ->
                (memberThreeItemAdapter.data[position] as ComboBeans.ComboBean).spanSize
            }
            memberThreeItemAdapter.setOnItemClickListener(this)
            memberThreeItemAdapter.setList(list)
            selectItem(memberThreeItemAdapter, 0, true)
        } else {
            // The first lifetime combo becomes the selection straight away. Its card shows a
            // struck-through price of twice gpPrice, so a gpPrice of 4.99 is shown as 9.98 after
            // the currency symbol. If looking up the symbol throws, a dollar sign is used instead.
            var lifeByPosition:ComboBeans.ComboBean? = null
            list.firstOrNull {
                it.isLifetimeVip()// svip
            }?.let {
                lifeByPosition = it
                currentCombo = it
                binding.mTvGetPro.text = getString(R.string.continue_btn)
                binding.svipLayout.svipContent.visibility = View.VISIBLE
                binding.mTvSubDes.visibility = View.INVISIBLE
                binding.svipLayout.container.setBackgroundResource(R.mipmap.member_four_select_bg)
                binding.svipLayout.mIvSelect.visibility = View.GONE
                binding.svipLayout.mTvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                val gpPrice = it.gpPrice
                try {
                    binding.svipLayout.mTvOriginalPrice.text =
                        String.format("%s%.2f", TemplateHelper.getCurrencySymbol(it.currency_identify), 2 * gpPrice)
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.svipLayout.mTvOriginalPrice.text = String.format("$%.2f", gpPrice * 2)
                }
                binding.svipLayout.mTvPrice.text = it.price
                binding.svipLayout.mTvName.text = it.title
                binding.svipLayout.mTvCoin.text = getString(R.string.member_gold_coins, it.give_gold.toString())
                // Tapping the card takes the selection back from the list. The list selection is
                // cleared, so the card and the list never look selected together.
                binding.svipLayout.svipContent.setOnClickListener { _ ->
                    currentCombo = it
                    binding.svipLayout.mIvSelect.visibility = View.VISIBLE
                    binding.svipLayout.container.setBackgroundResource(R.mipmap.member_four_select_bg)
                    memberFourItemAdapter.selectNone()
                    binding.mTvGetPro.text = getString(R.string.continue_btn)
                    binding.mTvSubDes.visibility = View.INVISIBLE
                }
            }

            // Only the non-lifetime combos go into the list adapter, so positions in this list
            // index the filtered list, not comboBeans.
            val nonLifetimeCombos = list.filter {
                !it.isLifetimeVip()// svip
            }
            binding.mRvComb.setupRecyclerView(
                LinearLayoutManager(
                    this, LinearLayoutManager.HORIZONTAL,
                    false,
                ),
                memberFourItemAdapter
            ).addItemDecoration(
                SpaceItemAllDecoration(
                    SizeUtils.dp2px(10f),
                    SizeUtils.dp2px(10f)
                )
            )
            memberFourItemAdapter.setOnItemClickListener(this)
            memberFourItemAdapter.setList(nonLifetimeCombos.toList())
            // When a lifetime card exists, it holds the selection and the list starts with nothing
            // selected; otherwise the first list item is marked selected.
            if (lifeByPosition != null) {
                memberFourItemAdapter.selectNone()
            } else {
                memberFourItemAdapter.selectItem(0)
            }
        }
        startBtnAnim(binding)

    }

    /**
     * Positions outside comboBeans are ignored. The combo is then chosen through the adapter the
     * click came from, and the footer follows currentCombo. A lifetime combo shows the continue
     * text and hides the subtitle. Otherwise a gpPrice of 0.0 gives confirm_purchase and any other
     * price gives start_now, and the subtitle is shown only when is_sub is 1.
     */
    private fun selectItem(adapter: BaseQuickAdapter<*, *>, position: Int, isFrist: Boolean) {
        if (position >= comboBeans.size || position < 0) {
            return
        }
        if (adapter is MemberTwoItemAdapter) {
            memberTwoItem(isFrist, adapter, position)
        } else if (adapter is MemberThreeItemAdapter) {
            memberThreeItem(isFrist, adapter, position)
        } else if (adapter is MemberFourItemAdapter) {
            memberFourItem(isFrist, adapter, position)
        }
        if (currentCombo != null && currentCombo!!.isLifetimeVip()) {
            binding.mTvGetPro.text = getString(R.string.continue_btn)
            binding.mTvSubDes.visibility = View.INVISIBLE
        } else {
            if (currentCombo != null) {
                if (currentCombo!!.gpPrice == 0.0) {
                    binding.mTvGetPro.text = getString(R.string.confirm_purchase)
                } else {
                    binding.mTvGetPro.text = getString(R.string.start_now)
                }
            }
            binding.mTvSubDes.visibility =
                if (currentCombo != null && currentCombo!!.is_sub == 1)
                    View.VISIBLE else View.GONE
            if (currentCombo == null) {
                // built but never invoked, so the text is left unchanged
                val setDefaultSubDes = {
                    binding.mTvSubDes.text = getString(R.string.str_sub_des_default)
                }
            } else {
                // A second store price turns the subtitle into the renewal notice with
                // gpNormalPriceStr. Otherwise it is built from period, coins and cycle. For
                // example, a monthly combo with give_gold 100 yields member_pay_discription with
                // the monthly text, "100" and the month text. A combo that is not weekly, monthly
                // or yearly gets empty strings for both.
                if (currentCombo!!.gpNormalPrice > 0) {
                    binding.mTvSubDes.text = getString(
                        R.string.auto_for_yearly_subscription_subscription_will_be_continued,
                        currentCombo?.gpNormalPriceStr
                    )
                } else {
                    val gift_coins = currentCombo?.give_gold ?: 0
                    val period = if (currentCombo?.isWeeklyVip() == true) {
                        getString(R.string.weekly)
                    } else if (currentCombo?.isMonthlyVip() == true) {
                        getString(R.string.monthly)
                    } else if (currentCombo?.isYearlyVip() == true) {
                        getString(R.string.yearly)
                    } else {
                        ""
                    }
                    val cycle = if (currentCombo?.isWeeklyVip() == true) {
                        getString(R.string.str_week)
                    } else if (currentCombo?.isMonthlyVip() == true) {
                        getString(R.string.str_month)
                    } else if (currentCombo?.isYearlyVip() == true) {
                        getString(R.string.str_year)
                    } else {
                        ""
                    }
                    binding.mTvSubDes.text =
                        getString(R.string.member_pay_discription, period, "$gift_coins", cycle)

                }
            }
        }
    }

    /**
     * Marks the row as selected in its adapter and makes that row's combo the current one.
     */
    private fun memberTwoItem(
        isFrist: Boolean,
        adapter: MemberTwoItemAdapter,
        position: Int
    ) {
        adapter.selectItem(position)
        currentCombo = adapter.getItem(position)
    }

    private fun memberThreeItem(
        isFrist: Boolean,
        adapter: MemberThreeItemAdapter,
        position: Int
    ) {
        adapter.selectItem(position)
        currentCombo = adapter.getItem(position)
    }

    /**
     * First sets the lifetime card to its unselected look, so that picking from the list drops the
     * card's highlight.
     */
    private fun memberFourItem(
        isFrist: Boolean,
        adapter: MemberFourItemAdapter,
        position: Int
    ) {
        binding.svipLayout.container.setBackgroundResource(R.mipmap.member_four_unselect_bg)
        binding.svipLayout.mIvSelect.visibility = View.GONE
        adapter.selectItem(position)
        currentCombo = adapter.getItem(position)
    }


    /**
     * If the subscription_monthly_two product is missing, or it has no price, nothing happens: no
     * combos are loaded and the screen stays as it is. Combos already cached in billingViewModel
     * are reused through loadSuccess; otherwise they are requested with the newly found currency.
     */
    private fun initSku() {
        // 根据iapKeyPrices初始化currency
        this.iapKeyPrices?.get(ProductSubEnum.subscription_monthly_two.ekuId)?.getOrNull(0)?.currencyCode?.let {
            currency = it
            val comboList = billingViewModel.comboBeansLiveData.value
            if (!comboList.isNullOrEmpty()) {
                loadSuccess(comboList, 0)
            } else {
                presenter?.loadCombos(chooseDefaultItem, it)
            }
        }
    }

    /**
     * Scales the buy button 1 to 0.85 to 1 on both axes together, over 1000 ms with linear timing,
     * repeating forever. Each call replaces setCustom with a new set.
     */
    private fun startBtnAnim(binding: ActivityMemberBinding) {
        setCustom = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(binding.mTvGetPro, View.SCALE_X, 1f, 0.85f, 1f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = Animation.INFINITE
        }
        val scaleY = ObjectAnimator.ofFloat(binding.mTvGetPro, View.SCALE_Y, 1f, 0.85f, 1f).apply {
            repeatCount = Animation.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        setCustom?.let {
            it.playTogether(scaleX, scaleY)
            it.interpolator = LinearInterpolator()
            it.duration = 1000
            it.start()
        }

    }


    /**
     * Logs purchase_click with the mapped source, then opens payment for the chosen combo.
     */
    private fun checkSelected(combo: ComboBeans.ComboBean) {

        teVipPurchaseEvent(PurchaseActionType.purchase_click, sourcePurchaseType)

        val openPay = {
            openPay(combo)
        }
        openPay()

    }


    /**
     * A user who is not logged in, or a null combo, sends the app to login and stops there.
     * Otherwise both discount flags are cleared, so the coming order callback is handled as a
     * regular purchase. The combo becomes current, and the click is logged with a period entry
     * only for the weekly, monthly or one-year product; any other product sends an empty map.
     */
    private fun openPay(currentCombo: ComboBeans.ComboBean?) {
        if (!UserSession.isLoggedIn() || currentCombo == null) {
            UserSession.startActivityRequireLogin(this,LoginUI::class.java)
            return
        }
        this.offSub = false
        this.lotterySub = false
        AppConstants.lotteryEnabled = true
        this.currentCombo = currentCombo
        val hashMap = HashMap<String, String>()
        if (currentCombo.ios_pid == ProductSubEnum.subscription_week.ekuId) {
            hashMap[AnalyticsEvent.recharge_click_pro_week.type] =
                AnalyticsEvent.recharge_click_pro_week.period
        } else if (currentCombo.ios_pid == ProductSubEnum.subscription_monthly.ekuId) {
            hashMap[AnalyticsEvent.recharge_click_pro_month.type] =
                AnalyticsEvent.recharge_click_pro_month.period
        } else if (currentCombo.ios_pid == ProductSubEnum.subscription_one_year.ekuId) {
            hashMap[AnalyticsEvent.recharge_click_pro_year.type] =
                AnalyticsEvent.recharge_click_pro_year.period
        }
        UmEventTracker.onEvent(App.instance, AnalyticsEvent.recharge_click, hashMap)
        UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.MEMBER_PAY)

        clickPay = true
        createOrder()
    }

    /**
     * The lottery path is taken only when lotterySub is set and lottery_log_id is non-null, and it
     * clears lotterySub afterwards. Every other purchase goes through verifyUser with the purchase
     * signature. A null purchase or presenter does nothing, and any exception is swallowed.
     */
    private fun verifyPurchase(
        needAcknowledge: Boolean,
        purchase: PurchaseResult?
    ) {
        try {
            if (purchase != null && presenter != null) {
                // 如果是彩票的回调
                if ( lotterySub && lottery_log_id!=null) {
                    presenter!!.loginUser(
                        needAcknowledge,
                        purchase.originalJson, StepIntoMemberType.getTargetValue(paymentSource?.fromType), lottery_log_id, currentOrderInfo?.order_code
                    )
                    lotterySub = false
                }else{
                    presenter!!.verifyUser(
                        needAcknowledge,
                        purchase.originalJson, StepIntoMemberType.getTargetValue(paymentSource?.fromType), purchase.signature, currentOrderInfo?.order_code
                    )
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Marks the order as regular, so revenue and failure tracking report currentCombo. The order
     * carries the screen's currency and the combo's own currency_identify and gpPrice; the other
     * arguments are fixed.
     */
    private fun createOrder() {
        if (presenter != null) {
            currentCombo?.let {
                isWanliuOrder = false
                presenter?.createOrder(
                    it.id,
                    StepIntoMemberType.getTargetValue(paymentSource?.fromType),
                    currency,
                    null, 0, 0, null, it.currency_identify, it.gpPrice
                )
            }
        }
    }

    /**
     * Marks the order as a popup order and uses currentPopCombo. The entry type is fixed to
     * MemberCenter_Retain_Pay rather than taken from paymentSource.
     */
    private fun createWanliuOrder() {
        if (presenter != null) {
            currentPopCombo?.let {
                isWanliuOrder = true
                presenter?.createWanliuOrder(
                    it.id,
                    StepIntoMemberType.getTargetValue(StepIntoMemberType.MemberCenter_Retain_Pay.getKey()),
                    currency, it.currency_identify, it.gpPrice
                )
            }
        }
    }

    /**
     * Scrolls the tapped item into view, then selects it as a later choice.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        binding.mRvComb.smoothScrollToPosition(position)
        selectItem(adapter, position, false)
    }

    /**
     * Any answer clears the loading state and shows the bottom bar. For a non-null list, the raw
     * list is cached in billingViewModel so a later initSku can reuse it. Combos with no store
     * price, or with product_type_id 2, are skipped. The rest get their prices filled in: for a
     * price list of two entries, price and gpPrice come from the first and gpNormalPrice and
     * gpNormalPriceStr from the second.
     */
    override fun loadSuccess(dataList: List<ComboBeans.ComboBean>?, page: Int) {

        loadingComplete()
        binding.mTvInvalidPurchase.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.mLLBottom.visibility = View.VISIBLE
        if (null != dataList) {
            initFirstIn()
            billingViewModel.comboBeansLiveData.postValue(dataList)
            loadCombs = true
            comboBeans.clear()
            for (comboBean in dataList) {
                if (!(iapKeyPrices != null && iapKeyPrices!!.containsKey(comboBean.ios_pid))) {
                    continue
                }
                if (comboBean.product_type_id == 2) {
                    continue
                }
                comboBean.price = iapKeyPrices?.get(comboBean.ios_pid)?.get(0)?.price
                comboBean.gpPrice = iapKeyPrices?.get(comboBean.ios_pid)?.get(0)?.priceAmount ?: 0.0
                if ((iapKeyPrices?.get(comboBean.ios_pid)?.size ?: 0) > 1) {
                    comboBean.gpNormalPrice = iapKeyPrices?.get(comboBean.ios_pid)?.get(1)?.priceAmount ?: 0.0
                    comboBean.gpNormalPriceStr = iapKeyPrices?.get(comboBean.ios_pid)?.get(1)?.price
                }
                comboBean.currency_identify = currency
                comboBeans.add(comboBean)
            }

            initRecycler(comboBeans)
            // Requests popup info after the layout is built; the reply reaches getWanliuPop.
            presenter?.loadPopupInfo("5", "", false)
        }
    }

    /**
     * Null is ignored; otherwise the dialog is kept in dialogLotteryDiscount and shown.
     */
    override fun lotteryComboResult(combo: ComboBeans.ComboBean?) {
        if (combo == null) return
        DialogLotteryDiscount.newInstance(combo).let {
            dialogLotteryDiscount = it
            if (it.isAdded) supportFragmentManager.beginTransaction().remove(it)
                .commitAllowingStateLoss()
            it.show(
                supportFragmentManager,
                DialogLotteryDiscount::class.java.simpleName
            )
        }
    }

    override fun refreshCombsList() {
        presenter?.loadCombos(chooseDefaultItem, currency)
    }

    /**
     * Stores the order, then launches the store purchase for currentCombo's product. The result
     * comes back through the purchase observers set up in observer().
     */
    override fun getOrderInfo(it: OrderInfoBean?) {
        if (it == null) return
        currentOrderInfo = it
        currentCombo?.let {
            billingClientLifecycle.launchPurchase(this, it.ios_pid)
        }

    }

    /**
     * When both flags are set, offSub takes precedence; with neither set, the order is stored but
     * no purchase is launched.
     */
    override fun getOrderInfoForDiscount(it: OrderInfoBean?) {
        if (it == null) return
        currentOrderInfo = it
        if (offSub) {
            offSubEvent?.let {
                billingClientLifecycle.launchPurchase(this, it.iosId)
            }
        } else if (lotterySub) {
            lotterySubEvent?.let {
                billingClientLifecycle.launchPurchase(this, it.iosId)
            }
        }
    }

    override fun getWanliuOrderInfo(it: OrderInfoBean?) {
        if (it == null) return
        currentOrderInfo = it
        currentPopCombo?.let {
            billingClientLifecycle.launchPurchase(this, it.ios_pid)
        }

    }

    /**
     * currentPopCombo is the first combo of the first popup, and it is set even when there are no
     * prices. The null-or-empty test returns in both cases: for a null map the safe call yields
     * null, which is not false. When prices exist for its ios_pid, the combo's displayed price,
     * amount and currency come from the first entry.
     */
    override fun getWanliuPop(popuBeans: MutableList<PopuBean>?) {
        if (popuBeans == null || popuBeans.isEmpty()) return
        currentPopCombo = popuBeans[0].combos?.getOrNull(0)
        if (iapKeyPrices?.isNullOrEmpty() != false) return
        if (iapKeyPrices?.containsKey(currentPopCombo?.ios_pid) == true) {
            val skus = iapKeyPrices?.get(currentPopCombo?.ios_pid?:"")
            currentPopCombo?.dollar_price = skus?.getOrNull(0)?.price
            currentPopCombo?.gpPrice = skus?.getOrNull(0)?.priceAmount ?: 0.0
            currentPopCombo?.currency_identify = skus?.getOrNull(0)?.currencyCode
        }
    }

    /**
     * Stores the configuration in memberViewModel, then enables the benefit button.
     */
    override fun getGoldConf(result: MutableList<GoldConfBean>) {
        memberViewModel.setGoldConf(result)
        binding.mIvSvipBenefit.setEnabled(true)
    }

    /**
     * Runs after a successful purchase. It dismisses the user-discount dialog and queries the
     * order only for a combo with is_popup_activity 1 and id 88. It then sends the revenue events
     * and closes the screen.
     */
    override fun onMarketDone() {
        dialogNewUserDiscount?.let {
            if (it.isAdded) it.dismiss()
        }
        if (presenter != null && currentCombo != null && currentCombo!!.is_popup_activity == 1 && currentCombo != null && currentCombo!!.id == 88) {
            presenter?.queryOrder(currentCombo?.id.toString())
        }
        revenueEventAf()
        finish()
    }

    override fun getViewContext(): FragmentActivity {
        return this
    }

    /**
     * Does the same purchase-success steps as onMarketDone, but stays open and shows the
     * account-bind dialog; that dialog's callback goes through onBackPressed, which may show the
     * lifetime dialog first.
     */
    override fun showBindDialog() {
        dialogNewUserDiscount?.let {
            if (it.isAdded) it.dismiss()
        }
        if (presenter != null && currentCombo != null && currentCombo!!.is_popup_activity == 1 && currentCombo != null && currentCombo!!.id == 88) {
            presenter!!.queryOrder(currentCombo?.id.toString())
        }
        revenueEventAf()
        DialogAccountBind.newInstance {
            onBackPressed()
        }.show(supportFragmentManager, "DialogAccountBind")
    }

    /**
     * Resumes the video and both scrolling lists; the button animation is resumed only if onPause
     * paused it.
     */
    override fun onResume() {
        super.onResume()
        exoPlayerUtil.resumeOnMainThread()
        binding.mRvBanner.start()
        binding.mRvVillage.start()
        setCustom?.let {
            if (it.isPaused) {
                it.resume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (clickBack) {
            exoPlayerUtil.pauseOnMainThread()
        }
        setCustom?.let {
            if (it.isRunning) {
                it.pause()
            }
        }
    }

    /**
     * Video and list timers stop whenever the screen is hidden; onResume starts them again.
     */
    override fun onStop() {
        super.onStop()
        exoPlayerUtil.pauseOnMainThread()
        binding.mRvBanner.stop()
        binding.mRvVillage.stop()
    }

    /**
     * The animation is cancelled and dropped before super. EventBus registration, the player and
     * the billing lifecycle observer are all released here, matching what onViewCreated set up.
     */
    override fun onDestroy() {
        this.setCustom?.removeAllListeners()
        this.setCustom?.cancel()
        this.setCustom = null
        super.onDestroy()
        TemplateHelper.disposeCountDown()
        TemplateHelper.disposeSecondCountDown()
        EventBus.getDefault().unregister(this)
        exoPlayerUtil.release()
        lifecycle.removeObserver(billingClientLifecycle)
    }

    /**
     * The first back press shows the lifetime dialog when there is a popup combo, it has not been
     * shown yet and UserSession.isSupported() is false. Dismissing that dialog calls this again,
     * and the set flag then lets the screen close.
     */
    override fun onBackPressed() {
        if (currentPopCombo != null && !currentHasShowWanliu && !UserSession.isSupported()) {
            showLifetimeDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * AddGoldCoinEvent is always posted. Success tracking runs only with both an order and a
     * current combo and a test flag of 0, and it reports the popup combo for popup orders.
     */
    private fun revenueEventAf() {
        EventBus.getDefault().post(AddGoldCoinEvent())
        if(currentOrderInfo!=null&&currentCombo!=null&&UserSession.getTestFlag() == 0){
            PurchaseTracker.trackPurchaseSuccess(currentOrderInfo,if (isWanliuOrder) currentPopCombo else currentCombo, sourcePurchaseType)
        }
    }

    /**
     * Same call as the regular branch of verifyPurchase, with acknowledgement always requested.
     */
    private fun restoreBuy(
        purchase: PurchaseResult
    ) {
        if (presenter != null) {
            presenter!!.verifyUser(
                true,
                purchase.originalJson, StepIntoMemberType.getTargetValue(paymentSource?.fromType), purchase.signature, currentOrderInfo?.order_code
            )
        }
    }

    /**
     * Shows no dialog: it clears the loading state, hides the progress bar and bottom bar, and
     * shows the invalid-purchase text.
     */
    private fun showGetProductFailDialog() {
        loadingComplete()
        binding.progressBar.visibility = View.GONE
        binding.mLLBottom.visibility = View.GONE
        binding.mTvInvalidPurchase.visibility = View.VISIBLE
    }

    /**
     * Sets currentHasShowWanliu before showing, then passes currentPopCombo to the dialog as the
     * "input" argument. Dismissing it triggers onBackPressed again.
     */
    private fun showLifetimeDialog() {
        val dialogLifetimeVipWanliu = DialogLifetimeVipWanliu()
        dialogLifetimeVipWanliu.showDismissAction {
            onBackPressed()
        }
        currentHasShowWanliu = true
        val bundle = Bundle()
        bundle.putSerializable("input", currentPopCombo)
        dialogLifetimeVipWanliu.arguments = bundle
        dialogLifetimeVipWanliu.show(supportFragmentManager, "lifetimeDialog")
    }

    /**
     * Starts a popup order for currentPopCombo; nothing happens when that combo is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun lifetimeVipEvent(payLifetimeVipWanliuEvent: PayLifetimeVipWanliuEvent?) {
        if (payLifetimeVipWanliuEvent == null) return
        createWanliuOrder()
    }

    /**
     * Reloads the combos with the current currency; the result comes back through loadSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshCombsListEvent?) {
        if (event == null) return
        presenter?.loadCombos(chooseDefaultItem, currency)
    }

    /**
     * Events with a null iosId or an id of 0 are ignored. Otherwise offSub stays set until the
     * next openPay. The discount order uses the event's id with currentCombo's currency and price,
     * so nothing is ordered while no combo is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subEvent(offSubEvent: OffSubEvent) {
        if (offSubEvent.iosId == null || offSubEvent.id == 0) return
        offSub = true
        this.offSubEvent = offSubEvent
        if (presenter != null && currentCombo != null) {
            presenter!!.createDiscountOrder(
                offSubEvent.id, StepIntoMemberType.getTargetValue(paymentSource?.fromType),
                currency, currentCombo!!.currency_identify, currentCombo!!.gpPrice
            )
        }
    }

    /**
     * Same as subEvent, for lottery discounts. lotterySub is also cleared after a lottery
     * verification in verifyPurchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subLotteryEvent(lotterySubEvent: LotterySubEvent?) {
        if (lotterySubEvent?.iosId == null || lotterySubEvent.id == 0) return
        lotterySub = true
        this.lotterySubEvent = lotterySubEvent
        if (presenter != null && currentCombo != null) {
            presenter!!.createDiscountOrder(
                lotterySubEvent.id, StepIntoMemberType.getTargetValue(paymentSource?.fromType),
                currency, currentCombo!!.currency_identify, currentCombo!!.gpPrice
            )
        }
    }
}
