/*
 * Runs a first-launch membership purchase page. It reads the combo list, an optional Wanliu combo
 * and an optional video path from saved state or the intent, plays a muted looping background
 * video, and waits for store prices from the app's billing lifecycle object. Those prices are
 * merged into the combos, and the combos are laid out in one of three layouts chosen by count. The
 * buy button asks the presenter to create an order. The presenter's order callback launches the
 * store purchase, and purchase results observed from the billing object go back to the presenter
 * for verification. Every exit path, including back, dialog dismiss and payment success, ends in
 * toMain. A first-entry timestamp kept in the app cache drives the discount countdown.
 */
package com.mobile.kadian.ui.activity

import product.ProductPrice
import product.PurchaseResult
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.android.billingclient.api.BillingClient
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.exoplayer2.Player
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.R
import com.mobile.kadian.bean.enu.ProductSubEnum
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.PayCouponEvent
import com.mobile.kadian.bean.event.PayLifetimeVipWanliuEvent
import com.mobile.kadian.bean.teevent.FirstStartActionType
import com.mobile.kadian.bean.teevent.PurchaseActionType
import com.mobile.kadian.bean.teevent.PurchaseSource
import com.mobile.kadian.bean.teevent.teFirstStartEvent
import com.mobile.kadian.bean.teevent.teVipPurchaseEvent
import com.mobile.kadian.databinding.ActivityEntryBinding
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.GoldConfBean
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.AutoScrollAdapter
import com.mobile.kadian.ui.adapter.MemberFourItemAdapter
import com.mobile.kadian.ui.adapter.MemberThreeItemAdapter
import com.mobile.kadian.ui.adapter.MemberTwoItemAdapter
import com.mobile.kadian.ui.adapter.MemberVillageAdapter
import com.mobile.kadian.ui.dialog.DialogCouponVip
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState
import com.mobile.kadian.ui.dialog.DialogLifetimeVipWanliu
import com.mobile.kadian.ui.dialog.DialogSVipBenefit
import com.mobile.kadian.ui.viewmodel.MemberViewModel
import com.mobile.kadian.view.itemdecoration.BlankItemDecorator
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import com.mobile.kadian.view.itemdecoration.SpaceItemAllDecoration
import com.noober.background.drawable.DrawableCreator
import app.core.AppConstants
import app.core.ServerUrls
import app.core.UserSession
import app.files.CountdownTimers
import app.files.ScreenUtils
import app.files.TemplateHelper
import app.files.VideoPlayer
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.handleBillingResponse
import app.ui.setupRecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import cache2.CacheManager
import app.ai.contract.HomeView2
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SPUtils
import aiface.PaymentPresenter
import app.analytics.PurchaseTracker

/**
 * Acts as the presenter's HomeView2 callback target. It is also the single item-click listener
 * shared by the two-, three- and four-item combo adapters, and selectItem tells them apart by
 * adapter type.
 */
class EntryActivity : BaseBindingActivity<ActivityEntryBinding, PaymentPresenter>(),
    HomeView2, OnItemClickListener {

    /**
     * 两条的payItemAdapter
     */
    private val memberTwoItemAdapter by lazy { MemberTwoItemAdapter(mutableListOf()) }

    /**
     * 三条的payItemAdapter
     */
    private val memberThreeItemAdapter by lazy { MemberThreeItemAdapter(mutableListOf()) }

    /**
     * 四条的payItemAdapter
     */
    private val memberFourItemAdapter by lazy { MemberFourItemAdapter(mutableListOf()) }
    /**
     * The shown code only hands the gold config to this view model, in getGoldConf.
     */
    private val memberViewModel: MemberViewModel by viewModels()
    /**
     * Initialized in initExoPlayer, paused and resumed in onStop and onResume, and released in
     * onDestroy.
     */
    private val exoPlayerUtil = VideoPlayer()
    /**
     * The same tag is passed when the timer starts and when onDestroy cancels it, so both calls
     * refer to one countdown.
     */
    private val COUNTDOWN_TAG = "init_comb_time"
    /**
     * Holds the currency code of the last product price merged in coverCombs. It is only read by
     * createWanliuOrder.
     */
    private var mCurrency: String? = null
    /**
     * Holds the pulsing buy-button animation built in startBtnAnim. onPause pauses it, onResume
     * resumes it, and onDestroy cancels it and drops the reference.
     */
    private var setCustom: AnimatorSet? = null
    private var dialogLoadCombsFail: DialogCustomTemplateState? = null
    /**
     * Set by both getOrderInfo and getWanliuOrderInfo, so it always holds the most recent order of
     * either kind. Its order_code goes into verifyUser and reportPayLog.
     */
    private var currentOrderInfo: OrderInfoBean? = null
    /**
     * Read from the Application on each access rather than cached. onViewCreated adds it as a
     * lifecycle observer and onDestroy removes it.
     */
    private val billingClientLifecycle get() = (application as com.mobile.kadian.App).billingClientLifecycle

    /**
     * 首次会员购买订单还是挽留购买订单标志位
     */
    private var isWanliuOrder = false

    /**
     * 当前选中的套餐
     */
    private var currentCombo: ComboBeans.ComboBean? = null

    /**
     * 当前需要弹出挽留窗的套餐
     */
    private var currentPopCombo: ComboBeans.ComboBean? = null


    /**
     * 当前挽留弹窗是否展示过了标志位
     */
    private var currentHasShowWanliu = false

    /**
     * 初始优惠活动类型
     */
    private var mInitDiscountType: String? = null

    /**
     * 会员列表
     */
    private var memberList: MutableList<ComboBeans.ComboBean>? = null

    /**
     * 选中的会员套餐位置
     */
    private var selectIndex = 0

    /**
     * 是否可以显示优惠券的dialog
     */
    private var canShowCouponDialog = false

    /**
     * 会员村村民适配器
     */
    private var memberVillageAdapter: MemberVillageAdapter? = null

    /**
     * 指定第一次进入启动时替换的视频数据
     */
    private var firstSwapResultPath: String? = null
    /**
     * Shows the countdown row for a combo and starts the timer, or hides the row. Remaining time
     * is the combo's countdown minus the time elapsed since the stored first-entry time. For
     * example, a countdown of 180000 ms with first entry 60000 ms ago leaves 120000 ms, so the row
     * is shown. Because coverCombs rewrites the first-entry time just before initRecycler calls
     * this method, the elapsed part is near zero right after products load.
     */
    private fun countDown(bean: ComboBeans.ComboBean?) {
        if (bean == null) {
            binding.mLLCountdown.visibility = View.GONE
            return
        }
        // A stored 0 means no first-entry time exists yet. The current time is saved then, so
        // later calls measure from the same moment.
        var firstIntTime =
            CacheManager.getInstance().appCache.getLong(FIRST_IN_ENTRY_TIME, 0)
        if (firstIntTime == 0L) {
            firstIntTime = System.currentTimeMillis()
            CacheManager.getInstance().appCache.putLong(
                FIRST_IN_ENTRY_TIME,
                firstIntTime
            )
        }
        val remainingTime = bean.countdown - (System.currentTimeMillis() - firstIntTime)
        Logger.log("comboBean.countdown: " + bean.countdown)
        // A value of zero or below means the window has passed, so the timer is never started.
        if (remainingTime > 0) {
            binding.mLLCountdown.visibility = View.VISIBLE
            startCountdownTime(remainingTime)
        } else {
            binding.mLLCountdown.visibility = View.GONE
        }
    }

    /**
     * Feeds hour, minute and second ticks into six single-digit views, splitting each unit into
     * tens and units. When the timer finishes, the second callback hides the countdown row.
     */
    private fun startCountdownTime(remainingTime: Long) {
        CountdownTimers.instance.startTimer(COUNTDOWN_TAG, remainingTime, { hour: Long, minute: Long, second: Long ->
            updateTextView(binding.mTvHour1, hour / 10)
            updateTextView(binding.mTvHour2, hour % 10)
            updateTextView(binding.mTvMinute1, minute / 10)
            updateTextView(binding.mTvMinute2, minute % 10)
            updateTextView(binding.mTvSecond1, second / 10)
            updateTextView(binding.mTvSecond2, second % 10)
        }, {
            binding.mLLCountdown.visibility = View.GONE
        })

    }

    /**
     * Uses plain %d with no padding, so each view is expected to receive a single digit from the
     * split above.
     */
    private fun updateTextView(targetView: TextView, res: Long) {
        targetView.text = String.format("%d", res)
    }

    private fun formatTimeUnit(unit: Long): Array<String> {
        val timeBuilder = StringBuilder(2)
        if (unit > 9) {
            timeBuilder.append(unit)
        } else if (unit > 0) {
            timeBuilder.append("0").append(unit)
        } else {
            timeBuilder.append("00")
        }
        return arrayOf(
            timeBuilder.substring(0, 1),
            timeBuilder.substring(1, 2)
        )
    }

    /**
     * Handles a failed purchase by tracking it, reporting it, and passing the code on. OK codes
     * skip tracking and reporting. A user cancel is tracked and reported only while a presenter
     * exists and the activity is not destroyed. Any other failure code is always tracked, but is
     * only reported under the same guard. handleBillingResponse runs for every code, including OK.
     */
    private fun recordOrderExp(code: Int, msg: String?) {
        if (code != BillingClient.BillingResponseCode.OK) {
            if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    PurchaseTracker
                        .trackPurchaseFailure(
                            currentOrderInfo,
                            currentCombo,
                            PurchaseSource.first_start
                        )
                    presenter?.reportPayLog(currentOrderInfo?.order_code, code.toString(), msg)
                }
            } else {
                PurchaseTracker
                    .trackPurchaseFailure(currentOrderInfo, currentCombo, PurchaseSource.first_start)
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    presenter?.reportPayLog(currentOrderInfo?.order_code, code.toString(), msg)
                }
            }
        }
        handleBillingResponse(code)
    }

    /**
     * The presenter is created here. The rest of the class still checks it for null before each
     * use.
     */
    override fun inject() {
        presenter = PaymentPresenter()
    }

    /**
     * Prefers the restored bundle over the intent, so after recreation the saved values win. The
     * casts are unchecked: a list with the wrong element type only fails later when an element is
     * used, while a value of the wrong class throws ClassCastException here. The method always
     * returns true.
     */
    override fun obtainData(bundle: Bundle?): Boolean {
        if (bundle != null) {
            memberList =
                bundle.getSerializable(KEY_COMBO_LIST) as MutableList<ComboBeans.ComboBean>?
            currentPopCombo = bundle.getSerializable(KEY_WANLIU_COMBO) as ComboBeans.ComboBean?
            firstSwapResultPath = bundle.getString(KEY_FIRST_SWAP_RESULT)
        } else if (intent != null) {
            memberList =
                intent.getSerializableExtra(KEY_COMBO_LIST) as MutableList<ComboBeans.ComboBean>?
            currentPopCombo = intent.getSerializableExtra(KEY_WANLIU_COMBO) as ComboBeans.ComboBean?
            firstSwapResultPath = intent.getStringExtra(KEY_FIRST_SWAP_RESULT)
        }
        return true
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Lets ImmersionBar adjust the title view for the status bar area.
        ImmersionBar.setTitleBar(this, binding.title)
    }

    /**
     * The order of steps matters here. The billing object is attached before observer() reads its
     * LiveData. mInitDiscountType is read before observer() because coverCombs may run
     * synchronously inside it and compares combos against that value. The loading view shown here
     * is cleared once products arrive or an error is reported. The benefit button stays disabled
     * until getGoldConf enables it.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        teVipPurchaseEvent(PurchaseActionType.vip_show, PurchaseSource.first_start)
        lifecycle.addObserver(billingClientLifecycle)
        teFirstStartEvent(FirstStartActionType.first_vippage_show)
        // Registration lets wanliuVipEvent receive PayLifetimeVipWanliuEvent. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this)
        // 初始优惠信息
        mInitDiscountType =
            SPUtils.getInstance().getString("APP_INIT_DISCOUNT_TYPE", "")
        showLoading("")
        initPlayer(binding)
        initListener(binding)
        binding.mIvSvipBenefit.isEnabled = false
        observer()
        presenter?.loadGoldConf()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun couponVipEvent(event: PayCouponEvent?) {
    }

    /**
     * This callback and showBindDialog both treat the presenter's result as a completed payment.
     */
    override fun onMarketDone() {
        paySuccess()
    }

    override fun showBindDialog() {
        paySuccess()
    }

    /**
     * Presenter callback that follows createOrder. A null order is ignored and no purchase starts.
     * Otherwise the order is stored so verifyPurchase can send its code, and the store flow is
     * launched for the selected combo's ios_pid.
     */
    override fun getOrderInfo(orderInfo: OrderInfoBean?) {
        if (orderInfo == null) {
            return
        }
        currentOrderInfo = orderInfo
        if (currentCombo != null) {
            billingClientLifecycle.launchPurchase(this@EntryActivity, currentCombo?.ios_pid)
        }
    }

    /**
     * Does the same for the Wanliu order, but buys the currentPopCombo product instead of the
     * selected combo.
     */
    override fun getWanliuOrderInfo(orderInfo: OrderInfoBean?) {
        if (orderInfo == null) {
            return
        }
        currentOrderInfo = orderInfo
        if (currentPopCombo != null) {
            billingClientLifecycle.launchPurchase(this@EntryActivity, currentPopCombo?.ios_pid)
        }
    }

    override fun loadSuccess(comboBeans: MutableList<ComboBeans.ComboBean>?, status: Int) {}

    /**
     * 初始化推荐视频播放器
     */
    private fun initPlayer(binding: ActivityEntryBinding) {
        // Loads the placeholder background first, so it stays visible if the player setup below
        // throws. Any exception is printed and the page continues without video.
        try {
            val ivFlBg = binding.ivFlBg
            Coil.imageLoader(ivFlBg.context).enqueue(
                ImageRequest.Builder(ivFlBg.context)
                    .data(R.mipmap.bg_app_place)
                    .target(ivFlBg)
                    .build()
            )
            initExoPlayer()
            exoPlayerUtil.mute()
            binding.playerView.useController = false
            var videoUrl = "http://cdn.media.example/media/default/2304/25/1682414086_P4yBsezmNJ.mp4"
            // The listed locales get the alternate default video. A swapped result path passed in
            // by the caller overrides both defaults.
            if (AppConstants.isChinese() || AppConstants.isEnRsg() || AppConstants.isMalay() ||
                AppConstants.isIndonesian() || AppConstants.isThai() ||
                AppConstants.isJapanese() || AppConstants.isKorean() ||
                AppConstants.isVietnamese()
            ) {
                videoUrl = "http://cdn.media.example/media/default/2304/25/1682414160_bAtMQ7RnHF.mp4"
            }
            val swapResultPath = firstSwapResultPath
            if (swapResultPath != null) {
                exoPlayerUtil.play(binding.playerView, swapResultPath)
            } else {
                exoPlayerUtil.play(binding.playerView, videoUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restarts playback whenever the player reaches STATE_ENDED, which makes the video loop.
     */
    private fun initExoPlayer() {
        exoPlayerUtil.init(this, object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_ENDED) {
                    //循环播放视频
                    exoPlayerUtil.restart()
                }
            }
        })
    }

    /**
     * Chooses the layout by combo count. Zero to two combos use a vertical list, three use a
     * two-column grid with per-item spans, and four or more use a horizontal list plus a separate
     * card for a lifetime combo. For example, five combos with one lifetime entry give the card
     * that entry and the list the other four. A null list returns early, so no button animation
     * starts.
     */
    private fun initRecycler(comboBeans: MutableList<ComboBeans.ComboBean>?) {
        if (comboBeans == null) {
            return
        }
        when (comboBeans.size) {
            0, 1, 2 -> {
                setupRecyclerView(
                    binding.mRvComb,
                    LinearLayoutManager(this),
                    memberTwoItemAdapter
                )?.addItemDecoration(
                    SpaceItemAllDecoration(
                        SizeUtils.dp2px(20f),
                        SizeUtils.dp2px(10f)
                    )
                )
                // Price-change animation and the coupon dialog are only enabled when coverCombs
                // matched a combo to the initial discount type.
                memberTwoItemAdapter.usePriceChangeAnimation = canShowCouponDialog
                memberTwoItemAdapter.setOnItemClickListener(this)
                memberTwoItemAdapter.setList(comboBeans)
                // Goes through the shared selectItem, so currentCombo, the button style and the
                // subtitle all follow selectIndex, which defaults to 0.
                selectItem(memberTwoItemAdapter, selectIndex)
                if (canShowCouponDialog) {
                    countDown(currentCombo)
                    // Posting waits until the list has laid out, so the dialog can find the price
                    // view of the selected row.
                    binding.mRvComb.post { showCouponDialog(memberTwoItemAdapter) }
                }
            }
            3 -> {
                val gridLayoutManager = GridLayoutManager(this, 2)
                val recyclerView = setupRecyclerView(
                    binding.mRvComb,
                    gridLayoutManager,
                    memberThreeItemAdapter
                )
                val decoration = GridSpaceItemDecoration(
                    SizeUtils.dp2px(10f),
                    true
                )
                decoration.setNoShowSpace(0, 0)
                recyclerView?.addItemDecoration(decoration)
                // Each combo's spanSize sets its width out of 2 columns. For example, spans 2, 1,
                // 1 put the first combo on a full row and the other two side by side.
                memberThreeItemAdapter.setGridSpanSizeLookup { gridLayoutManager1: GridLayoutManager, viewType: Int, position: Int -> (memberThreeItemAdapter.data[position] as ComboBeans.ComboBean).spanSize }
                memberThreeItemAdapter.usePriceChangeAnimation = canShowCouponDialog
                memberThreeItemAdapter.setOnItemClickListener(this)
                memberThreeItemAdapter.setList(comboBeans)
                selectItem(memberThreeItemAdapter, selectIndex)
                if (canShowCouponDialog) {
                    countDown(currentCombo)
                    binding.mRvComb.post { showCouponDialog(memberThreeItemAdapter) }
                }
            }
            else -> {
                // Only the first lifetime combo gets the card, even if several exist.
                val comboBean =
                    comboBeans.firstOrNull { comboBean: ComboBeans.ComboBean ->
                        comboBean.isLifetimeVip
                    }
                if (comboBean != null) {
                    // Preselecting the lifetime combo lets the buy button purchase it without a
                    // tap. The select mark stays hidden until the card is tapped.
                    currentCombo = comboBean
                    binding.svipLayout.svipContent.visibility = View.VISIBLE
                    binding.svipLayout.mTvNewUserTag.text = getString(R.string.limited_time_only)
                    binding.mTvSubDes.visibility = View.INVISIBLE
                    binding.svipLayout.container.setBackgroundResource(R.mipmap.bg_entry_vip_select)
                    binding.svipLayout.mIvSelect.visibility = View.GONE
                    binding.svipLayout.mTvOriginalPrice.paint.flags =
                        Paint.STRIKE_THRU_TEXT_FLAG
                    binding.mTvGetPro.text = getString(R.string.get_it_now)
                    binding.mTvLifetimeTag.visibility = View.VISIBLE
                    binding.mTvLifetimeTag.text =
                        currentCombo?.currency_identify + " 0.01" + "/" + getString(R.string.lifetime)
                    // A combo flagged isInitDiscount gets the red gradient with white text. Any
                    // other combo gets the pale gradient with brown text. selectItem applies the
                    // same pair.
                    if (currentCombo?.isInitDiscount == true) {
                        val gdBuilder = DrawableCreator.Builder()
                            .setCornersRadius(ScreenUtils.dpToPx(4f).toFloat())
                            .setGradientAngle(0)
                            .setGradientColor(
                                Color.parseColor("#FF885F"),
                                Color.parseColor("#FF443A")
                            )
                        val backgroundDrawable: Drawable = gdBuilder.build()
                        binding.mLLGetPro.background = backgroundDrawable
                        binding.mTvGetPro.setTextColor(Color.parseColor("#FFFFFF"))
                    } else {
                        val gdBuilder = DrawableCreator.Builder()
                            .setCornersRadius(ScreenUtils.dpToPx(4f).toFloat())
                            .setGradientAngle(0)
                            .setGradientColor(
                                Color.parseColor("#FEFFDA"),
                                Color.parseColor("#FFBD98")
                            )
                        val backgroundDrawable: Drawable = gdBuilder.build()
                        binding.mLLGetPro.background = backgroundDrawable
                        binding.mTvGetPro.setTextColor(Color.parseColor("#704C3B"))
                    }
                    val currency =
                        TemplateHelper.getCurrencySymbol(comboBean.currency_identify)
                    val lifeTimeVipPrice = comboBean.gpPrice
                    // The struck-through original price is twice the store price. For example,
                    // 9.99 shows 19.98. The price view is set to count down from 19.98 to 9.99
                    // over 1500 ms once start() is called, which the coupon dialog's action does.
                    val originPrice = 2 * lifeTimeVipPrice
                    val fOriginPrice = originPrice.toFloat()
                    binding.svipLayout.mTvPrice.setDuration(1500)
                    binding.svipLayout.mTvPrice.setCurrency(currency)
                    binding.svipLayout.mTvPrice.setText(currency + fOriginPrice)
                    binding.svipLayout.mTvPrice.setFromAndEndNumber(
                        fOriginPrice,
                        lifeTimeVipPrice.toFloat()
                    )
                    // If the symbol lookup or the formatting throws, the original price falls back
                    // to a dollar-sign prefix.
                    try {
                        binding.svipLayout.mTvOriginalPrice.text = String.format(
                            "%s%.2f",
                            TemplateHelper.getCurrencySymbol(comboBean.currency_identify),
                            originPrice
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        binding.svipLayout.mTvOriginalPrice.text =
                            String.format("$%.2f", originPrice)
                    }
                    binding.svipLayout.mTvName.text = comboBean.title
                    binding.svipLayout.mTvCoin.text =
                        getString(R.string.coin_number, comboBean.give_gold.toString())
                    // Tapping the card makes the lifetime combo current again and clears the list
                    // selection. selectItem for the four-item adapter does the reverse and
                    // un-highlights the card.
                    binding.svipLayout.svipContent.setOnClickListener { v: View? ->
                        //设置选中(样式)
                        currentCombo = comboBean
                        binding.svipLayout.mIvSelect.visibility = View.VISIBLE
                        binding.svipLayout.container.setBackgroundResource(R.mipmap.bg_entry_vip_select)
                        memberFourItemAdapter.selectNone()
                        binding.mTvGetPro.text = getString(R.string.get_it_now)
                        binding.mTvSubDes.visibility = View.INVISIBLE
                        binding.mTvLifetimeTag.visibility = View.VISIBLE
                        binding.mTvLifetimeTag.text =
                            currentCombo?.currency_identify + " 0.01" + "/" + getString(R.string.lifetime)
                        if (currentCombo?.isInitDiscount == true) {
                            val gdBuilder = DrawableCreator.Builder()
                                .setCornersRadius(ScreenUtils.dpToPx(4f).toFloat())
                                .setGradientAngle(0)
                                .setGradientColor(
                                    Color.parseColor("#FF885F"),
                                    Color.parseColor("#FF443A")
                                )
                            val backgroundDrawable: Drawable = gdBuilder.build()
                            binding.mLLGetPro.background = backgroundDrawable
                            binding.mTvGetPro.setTextColor(Color.parseColor("#FFFFFF"))
                        } else {
                            val gdBuilder = DrawableCreator.Builder()
                                .setCornersRadius(ScreenUtils.dpToPx(4f).toFloat())
                                .setGradientAngle(0)
                                .setGradientColor(
                                    Color.parseColor("#FEFFDA"),
                                    Color.parseColor("#FFBD98")
                                )
                            val backgroundDrawable: Drawable = gdBuilder.build()
                            binding.mLLGetPro.background = backgroundDrawable
                            binding.mTvGetPro.setTextColor(Color.parseColor("#704C3B"))
                        }
                    }
                }
                // Removes every lifetime combo from the list, so none appears twice next to the
                // card.
                val memberFourList = comboBeans
                    .filter { comboBean -> !comboBean.isLifetimeVip }
                setupRecyclerView(
                    binding.mRvComb,
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false),
                    memberFourItemAdapter
                )?.addItemDecoration(
                    SpaceItemAllDecoration(
                        SizeUtils.dp2px(10f),
                        SizeUtils.dp2px(10f)
                    )
                )
                memberFourItemAdapter.setOnItemClickListener(this)
                memberFourItemAdapter.setList(memberFourList)
                // When a lifetime card exists, the list starts with nothing selected, and only
                // this case can start the countdown and the coupon dialog. Without a card, the
                // first list row is selected through the adapter directly.
                if (comboBean != null) {
                    memberFourItemAdapter.selectNone()
                    if (canShowCouponDialog) {
                        countDown(comboBean)
                        binding.mRvComb.post { showCouponDialog() }
                    }
                } else {
                    memberFourItemAdapter.selectItem(0)
                }
            }
        }
        // Starts the button pulse after whichever layout was built.
        startBtnAnim(binding)
    }

    private fun initRvVillage(binding: ActivityEntryBinding) {
        binding.mRvVillage.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.mRvVillage.addItemDecoration(
            BlankItemDecorator(
                this,
                0,
                BlankItemDecorator.ATTRS15
            )
        )
        val villageList = arrayListOf(
            getString(R.string.str_unlimited_use),
            getString(R.string.str_hd_templates),
            getString(R.string.str_no_watermark),
            getString(R.string.str_no_ads)
        )
        memberVillageAdapter = MemberVillageAdapter(villageList)
        binding.mRvVillage.adapter = memberVillageAdapter
        binding.mRvVillage.initTimer(16L, 2)
    }

    private fun initBanner(binding: ActivityEntryBinding) {
        //banner
        val memberUrls = listOf(
            "http://cdn.media.example/media/default/2302/16/1676530005_pRHJTcpQ43.gif",
            "http://cdn.media.example/media/default/2302/16/1676530034_jKPENPreDW.gif",
            "http://cdn.media.example/media/default/2302/16/1676530055_QfARGMXwkT.gif",
            "http://cdn.media.example/media/default/2302/16/1676530076_wexQsezpn3.gif",
            "http://cdn.media.example/media/default/2302/16/1676530096_iAYpxZ2waY.gif",
            "http://cdn.media.example/media/default/2302/16/1676530115_Y3NTzGPadb.gif",
            "http://cdn.media.example/media/default/2302/16/1676530129_X2Sw4QTbE2.gif"
        )
        val manager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.mRvBanner.layoutManager = manager
        binding.mRvBanner.addItemDecoration(
            BlankItemDecorator(
                this,
                0,
                BlankItemDecorator.ATTRS10
            )
        )
        val adapter = AutoScrollAdapter(memberUrls as MutableList<String>)
        binding.mRvBanner.adapter = adapter
        binding.mRvBanner.initTimer(16L, 2)
    }

    /**
     * 初始化订阅成功后事件监听回调
     */
    private fun observer() {
        // If prices are already loaded, they are applied at once. Otherwise the LiveData is
        // observed below and the prices are applied when they arrive.
        val skuWithSkuDetails = billingClientLifecycle.productsWithProductDetails.value
        if (skuWithSkuDetails != null && skuWithSkuDetails.isNotEmpty()) {
            loadingComplete()
            try {
                val singleSub = skuWithSkuDetails[ProductSubEnum.subscription_monthly_two.ekuId]

                if (skuWithSkuDetails.isNotEmpty()) {
                    binding.mTvInvalidPurchase.visibility = View.GONE
                    //表示拿到商品进行赋值
                    coverCombs(skuWithSkuDetails)
                } else {
                    showGetProductFailDialog()
                }
                // Calls loadCombos only when the monthly-two product has at least one price entry,
                // passing that entry's currency code.
                singleSub?.getOrNull(0)?.currencyCode?.let { presenter?.loadCombos("", it) }
            } catch (ignored: Exception) {
            }
        } else {
            //关注变化
            billingClientLifecycle.productsWithProductDetails.safeObserve(this) { skuList: Map<String, List<ProductPrice>?>? ->
                loadingComplete()
                // A null map only clears loading and leaves the page without combos. An empty map
                // shows the invalid-purchase message instead.
                if (skuList != null) {
                    try {
                        val singleSub = skuList[ProductSubEnum.subscription_monthly_two.ekuId]

                        if (skuList.isNotEmpty()) {
                            binding.mTvInvalidPurchase.visibility = View.GONE
                            //表示拿到商品进行赋值
                            coverCombs(skuList)
                        } else {
                            showGetProductFailDialog()
                        }

                        singleSub?.getOrNull(0)?.currencyCode?.let { presenter?.loadCombos("", it) }
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
        // Consumable purchases and restores verify with isSubs false, and subscription purchases
        // and restores verify with isSubs true.
        billingClientLifecycle.consumePurchased.safeObserve(
            this
        ) { purchase: PurchaseResult? -> verifyPurchase(false, purchase) }
        billingClientLifecycle.subPurchased.safeObserve(this) { purchase: PurchaseResult? ->
            verifyPurchase(
                true,
                purchase
            )
        }
        billingClientLifecycle.consumeRestored.safeObserve(this) { purchase: PurchaseResult? ->
            verifyPurchase(false, purchase)
        }
        billingClientLifecycle.subRestored.safeObserve(this) { purchase: PurchaseResult? ->
            verifyPurchase(true, purchase)
        }
        // Logs map entries in order and stops at the first nonzero code. Loading is cleared
        // whether or not the map is null.
        billingClientLifecycle.somethingError.safeObserve(this
        ) { responseCodeMap: Map<Int, String?>? ->
            if (responseCodeMap != null) {
                for ((code, msg) in responseCodeMap) {
                    Logger.log("code:$code,msg:$msg")
                    when (code) {
                        0 -> {                            //购买成功
                        }
                        else -> break
                    }
                }
            }
            loadingComplete()
        }
        // The loop breaks after one entry, so only the first failure code in the map is recorded.
        billingClientLifecycle.purchaseError.safeObserve(this) { responseCodes: Map<Int, String?>? ->
            //根据错误码统计问题
            if (responseCodes != null) {
                for ((code, msg) in responseCodes) {
                    Logger.log("code:$code,msg:$msg")
                    recordOrderExp(code, msg)
                    break
                }
            }
        }
    }

    /**
     * Sends the purchase token, product id, the first-launch pay entry type and the current order
     * code to the presenter. A null purchase or presenter is ignored, and exceptions are
     * swallowed.
     */
    private fun verifyPurchase(isSubs: Boolean, purchase: PurchaseResult?) {
        try {
            if (purchase != null && presenter != null) {
                presenter?.verifyUser(
                    isSubs, purchase.purchaseToken,
                    StepIntoMemberType.getTargetValue(StepIntoMemberType.FirstLaunch_Pay.key),
                    purchase.productId, currentOrderInfo?.order_code
                )
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * 覆盖产品物品
     */
    private fun coverCombs(skuWithSkuDetails: Map<String, List<ProductPrice>?>) {
        // Resetting the first-entry time here restarts every countdown each time prices are
        // applied.
        try {
            CacheManager.getInstance().appCache.putLong(
                FIRST_IN_ENTRY_TIME, System.currentTimeMillis()
            )
            if (skuWithSkuDetails.isNotEmpty()) {
                // For each store product id, copies the first price entry into the matching combos
                // and, when present, the second entry as the normal price.
                for ((key, value) in skuWithSkuDetails) {
                    memberList?.forEach { comboBean ->
                        if (comboBean.ios_pid == key) {
                            Logger.log(value.toString())
                            // A product mapped to null, or to an empty list, throws here. The
                            // outer catch then skips initRecycler, so no combo layout is built.
                            comboBean.price = value!![0].price
                            comboBean.dollar_price = value[0].price
                            // A missing price amount becomes 0.0, which selectItem shows with the
                            // free-text button label.
                            comboBean.gpPrice = value[0].priceAmount ?: 0.0
                            if ((value.size) > 1) {
                                comboBean.gpNormalPrice = value[1].priceAmount ?: 0.0
                                comboBean.gpNormalPriceStr = value[1].price
                            }
                            comboBean.currency_identify = value[0].currencyCode
                            mCurrency = value[0].currencyCode
                            // Every priced combo gets the three-minute countdown, whether or not
                            // it is discounted.
                            comboBean.countdown = THREE_MINUTE
                            // Matches the combo type id as a string against the stored initial
                            // discount type. For example, id 3 matches "3". Each match is flagged
                            // selected and discounted. If several combos match, the last one sets
                            // selectIndex.
                            if (comboBean.combo_type_id.toString() == mInitDiscountType) {
                                comboBean.isSelected = true
                                comboBean.isInitDiscount = true
                                selectIndex = memberList?.indexOf(comboBean) ?: 0
                                canShowCouponDialog = true
                            }
                        }
                    }
                    // The Wanliu combo gets the same prices but no countdown or discount flag,
                    // because it is shown only in the back-press dialog.
                    if (currentPopCombo != null && currentPopCombo?.ios_pid == key) {
                        currentPopCombo?.price = value!![0].price
                        currentPopCombo?.dollar_price = value!![0].price
                        currentPopCombo?.gpPrice = value!![0].priceAmount ?: 0.0
                        if ((value!!.size) > 1) {
                            currentPopCombo?.gpNormalPrice = value[1].priceAmount ?: 0.0
                            currentPopCombo?.gpNormalPriceStr = value[1].price
                        }
                        currentPopCombo?.currency_identify = value[0].currencyCode
                    }
                }
                // The layout is built once, after all products have been merged.
                initRecycler(memberList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 发起第一次购买
     */
    fun openPay() {
        //发起第一次购买
        createOrder()
    }

    /**
     * 创建订单
     */
    private fun createOrder() {
        // Nothing happens until a presenter exists and a combo is selected. The order result
        // arrives in getOrderInfo.
        if (presenter == null || currentCombo == null) {
            return
        }
        // Clearing the flag makes paySuccess track currentCombo rather than the Wanliu combo.
        isWanliuOrder = false
        presenter?.createOrder(
            currentCombo!!.id,
            StepIntoMemberType.getTargetValue(StepIntoMemberType.FirstLaunch_Pay.key),
            currentCombo?.currency_identify, null,
            0,
            0,
            null,
            currentCombo!!.currency_identify, currentCombo!!.gpPrice
        )
    }

    /**
     * 创建挽留订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wanliuVipEvent(event: PayLifetimeVipWanliuEvent?) {
        // A non-null event starts the Wanliu order. Its result comes back through
        // getWanliuOrderInfo.
        if (event != null) {
            createWanliuOrder()
        }
    }

    private fun createWanliuOrder() {
        if (presenter == null || currentPopCombo == null) {
            return
        }
        // Setting the flag makes paySuccess track currentPopCombo. The call passes mCurrency,
        // taken from the last merged product, alongside the combo's own currency.
        isWanliuOrder = true
        presenter?.createWanliuOrder(
            currentPopCombo!!.id,
            StepIntoMemberType.getTargetValue(StepIntoMemberType.FirstLaunch_Retain_Pay.key),
            mCurrency,
            currentPopCombo!!.currency_identify, currentPopCombo!!.gpPrice
        )
    }

    /**
     * 显示优惠购买弹窗
     */
    private fun showCouponDialog(adapter: BaseQuickAdapter<*, *>) {
        // Points the coupon dialog at the price view of the selected row. 500 ms after the coupon
        // is used, it clears the adapter's running-animation flag and rebinds that row. Adapters
        // other than the two- and three-item ones get no dialog.
        if (adapter is MemberTwoItemAdapter) {
            val couponVip = DialogCouponVip()
            couponVip.mTargetView =
                adapter.getViewByPosition(selectIndex, R.id.mTvPrice)
            couponVip.useCouponAction {
                binding.mRvComb.postDelayed(
                    {
                        if (adapter is MemberTwoItemAdapter) {
                            adapter.hasRunningAnim = false
                            adapter.notifyItemChanged(selectIndex)
                        }
                    }, 500
                )
            }
            couponVip.show(supportFragmentManager, "dialogCouponVip")
        } else if (adapter is MemberThreeItemAdapter) {
            val couponVip = DialogCouponVip()
            couponVip.mTargetView =
                adapter.getViewByPosition(selectIndex, R.id.mTvPrice)
            couponVip.useCouponAction {
                binding.mRvComb.postDelayed(
                    {
                        if (adapter is MemberThreeItemAdapter) {
                            adapter.hasRunningAnim = false
                            adapter.notifyItemChanged(selectIndex)
                        }
                    }, 500
                )
            }
            couponVip.show(supportFragmentManager, "dialogCouponVip")
        }
    }

    /**
     * Lifetime-card variant: using the coupon starts the card's price animation 500 ms later.
     */
    private fun showCouponDialog() {
        val couponVip = DialogCouponVip()
        couponVip.mTargetView =
            binding.svipLayout.mTvPrice
        couponVip.useCouponAction {
            binding
                .mRvComb
                .postDelayed(
                    { binding.svipLayout.mTvPrice.start() },
                    500
                )
        }
        couponVip.show(supportFragmentManager, "dialogCouponVip")
    }

    /**
     * Pauses the video and stops the banner and village auto-scroll while the page is not visible.
     * onResume restarts them.
     */
    override fun onStop() {
        exoPlayerUtil.pauseOnMainThread()
        super.onStop()
        binding.mRvBanner.stop()
        binding.mRvVillage.stop()
    }

    /**
     * When a Wanliu combo exists, the first back press shows its dialog. The flag set there means
     * any later back press goes straight to the home screen.
     */
    override fun onBackPressed() {
        teFirstStartEvent(FirstStartActionType.first_close_click)
        if (currentPopCombo != null && !currentHasShowWanliu) {
            showWanliuDialog()
        } else {
            toMain()
        }
    }

    /**
     * The flag is set before showing, so the dialog appears at most once per activity instance.
     * Dismissing it goes home. The combo is handed over as the "input" argument.
     */
    private fun showWanliuDialog() {
        val lifetimeDialog = DialogLifetimeVipWanliu()
        lifetimeDialog.showDismissAction { toMain() }
        currentHasShowWanliu = true
        val bs = Bundle()
        bs.putSerializable("input", currentPopCombo)
        lifetimeDialog.arguments = bs
        lifetimeDialog.show(supportFragmentManager, "lifetimeDialog")
    }

    override fun onResume() {
        exoPlayerUtil.resumeOnMainThread()
        super.onResume()
        binding.mRvBanner.start()
        binding.mRvVillage.start()
        // Only an animation that onPause actually paused is resumed.
        if (setCustom != null) {
            if (setCustom?.isPaused == true) {
                setCustom?.resume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (setCustom != null) {
            // Pauses the pulse only while it runs, which lets onResume's isPaused check pair with
            // this call.
            if (setCustom?.isRunning == true) {
                setCustom?.pause()
            }
        }
    }

    /**
     * Unregisters from EventBus and cancels the tagged countdown so no tick touches views after
     * destruction. It also releases the player and tears down the pulse animation, dropping its
     * listeners first.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        CountdownTimers.instance.cancelTimer(COUNTDOWN_TAG)
        exoPlayerUtil.release()
        setCustom?.removeAllListeners()
        setCustom?.cancel()
        setCustom = null
        super.onDestroy()
        lifecycle.removeObserver(billingClientLifecycle)
    }

    /**
     * Shared exit path: starts HomeUI with request code 10000, returns RESULT_OK to the caller and
     * closes this page.
     */
    private fun toMain() {
        UserSession.startActivityForCode(
            this,
            HomeUI::class.java, null, true, 10000
        )
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun initListener(binding: ActivityEntryBinding) {
        binding.mIvSvipBenefit.setOnClickListener {
            DialogSVipBenefit.newInstance().show(supportFragmentManager, "DialogSVipBenefit")
        }
        // The back arrow goes through onBackPressed, so it also gets the one-time Wanliu dialog.
        binding.mIvBack.setOnClickListener { backView: View? -> onBackPressed() }
        binding.mTvTerm.setOnClickListener { v: View? ->
            val bundleT = Bundle()
            bundleT.putString(
                "extra_param_key",
                ServerUrls.or("http://docs.media.example") + "/link/app/7.html"
            )
            UserSession.startActivityWithBundle(
                this@EntryActivity,
                WebActivity::class.java, bundleT, false
            )
        }
        binding.mTvPrivacy.setOnClickListener { v: View? ->
            val bundle = Bundle()
            bundle.putString(
                "extra_param_key",
                AppConstants.getPrivacyPolicyUrl()
            )
            UserSession.startActivityWithBundle(this, WebActivity::class.java, bundle, false)
        }
        // Records the purchase click before starting an order for the selected combo.
        binding.mLLGetPro.setOnClickListener { v: View? ->
            teVipPurchaseEvent(PurchaseActionType.purchase_click, PurchaseSource.first_start)
            openPay()
        }
    }

    /**
     * All combo adapters route taps here.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectItem(adapter, position)
    }

    /**
     * Updates currentCombo from the tapped adapter, then restyles the buy button, the countdown
     * row and the subtitle. Any exception is printed and leaves the view as it was at that point.
     */
    @SuppressLint("SetTextI18n")
    private fun selectItem(adapter: BaseQuickAdapter<*, *>, position: Int) {
        try {
            if (adapter is MemberTwoItemAdapter) {
                (adapter as MemberTwoItemAdapter?)!!.selectItem(position)
                currentCombo = adapter.getItem(position)
            } else if (adapter is MemberThreeItemAdapter) {
                adapter.selectItem(position)
                currentCombo = adapter.getItem(position)
            } else if (adapter is MemberFourItemAdapter) {
                // Selecting a list row in the four-item layout resets the lifetime card to its
                // unselected look.
                binding.svipLayout.container.setBackgroundResource(R.mipmap.bg_entry_vip)
                binding.svipLayout.mIvSelect.visibility = View.GONE
                adapter.selectItem(position)
                currentCombo = adapter.getItem(position)
            }
            // For discounted combos, this repeats countDown's remaining-time calculation but only
            // toggles the row's visibility. The ticking timer itself is started only by countDown.
            if (currentCombo != null && currentCombo?.isInitDiscount == true) {
                var firstIntTime = CacheManager.getInstance().appCache.getLong(
                    FIRST_IN_ENTRY_TIME, 0
                )
                if (firstIntTime == 0L) {
                    firstIntTime = System.currentTimeMillis()
                    CacheManager.getInstance().appCache.putLong(
                        FIRST_IN_ENTRY_TIME,
                        firstIntTime
                    )
                }
                val remainingTime = currentCombo!!.countdown - (System.currentTimeMillis() - firstIntTime)
                binding.mLLCountdown.visibility =
                    if (remainingTime > 0) View.VISIBLE else View.GONE
                val gdBuilder = DrawableCreator.Builder()
                    .setCornersRadius(ScreenUtils.dpToPx(4f).toFloat())
                    .setGradientAngle(0)
                    .setGradientColor(
                        Color.parseColor("#FF885F"),
                        Color.parseColor("#FF443A")
                    )
                val backgroundDrawable: Drawable = gdBuilder.build()
                binding.mLLGetPro.background = backgroundDrawable
                binding.mTvGetPro.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                val gdBuilder = DrawableCreator.Builder()
                    .setCornersRadius(ScreenUtils.dpToPx(4f).toFloat())
                    .setGradientAngle(0)
                    .setGradientColor(
                        Color.parseColor("#FEFFDA"),
                        Color.parseColor("#FFBD98")
                    )
                val backgroundDrawable: Drawable = gdBuilder.build()
                binding.mLLGetPro.background = backgroundDrawable
                binding.mTvGetPro.setTextColor(Color.parseColor("#704C3B"))
                binding.mLLCountdown.visibility = View.GONE
            }
            // A lifetime combo shows the fixed-price lifetime tag in place of the subscription
            // description.
            if (currentCombo?.isLifetimeVip == true) {
                binding.mTvGetPro.text = getString(R.string.get_it_now)
                binding.mTvSubDes.visibility = View.INVISIBLE
                binding.mTvLifetimeTag.visibility = View.VISIBLE
                binding.mTvLifetimeTag.text =
                    currentCombo?.currency_identify + " 0.01" + "/" + getString(R.string.lifetime)
            } else {
                if (currentCombo != null) {
                    // A price of exactly 0.0, which includes a missing store amount, switches the
                    // button to the free-text label.
                    if (currentCombo?.gpPrice == 0.0) {
                        binding.mTvGetPro.text = getString(
                            R.string.str_dowm_free_text
                        )
                    } else {
                        binding.mTvGetPro.text = getString(
                            R.string.str_get_pro_text
                        )
                    }
                }
                // The subtitle is visible only when is_sub equals 1.
                binding.mTvSubDes.visibility =
                    if (currentCombo?.is_sub == 1) View.VISIBLE else View.GONE
                binding.mTvLifetimeTag.visibility = View.GONE

                // The block after ?: is only created as a lambda and never run
                currentCombo?.let { newPrice ->
                    if (newPrice.gpNormalPrice > 0) {
                        // When a normal price exists, the subtitle shows it as the price that
                        // applies afterwards. Otherwise the subtitle is assembled from the period
                        // and the gold amount. For example, a monthly combo with 100 gold gives
                        // vip_des filled with the monthly word, "100" and the month word.
                        binding.mTvSubDes.text = getString(
                            R.string.after_two, newPrice.gpNormalPriceStr
                        )
                    } else {
                        val giveGold = newPrice.give_gold
                        val mouth = if (newPrice.isWeeklyVip) {
                            getString(
                                R.string.weekly
                            )
                        } else if (newPrice.isMonthlyVip) {
                            getString(
                                R.string.monthly
                            )
                        } else if (newPrice.isYearlyVip) {
                            getString(
                                R.string.yearly
                            )
                        } else {
                            ""
                        }
                        val giveDay = if (newPrice.isWeeklyVip) {
                            getString(
                                R.string.str_week
                            )
                        } else if (newPrice.isMonthlyVip) {
                            getString(
                                R.string.str_month
                            )
                        } else if (newPrice.isYearlyVip) {
                            getString(
                                R.string.str_year
                            )
                        } else {
                            ""
                        }
                        val des = getString(
                            R.string.vip_des, mouth, giveGold.toString(), giveDay
                        )
                        binding.mTvSubDes.text = des
                    }
                } ?: {
                    binding.mTvSubDes.text = getString(R.string.subdes)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tracks the Wanliu combo when the last order was a Wanliu order, and otherwise the selected
     * combo, then leaves the page.
     */
    private fun paySuccess() {
        PurchaseTracker.trackPurchaseSuccess(
            currentOrderInfo, if (isWanliuOrder) currentPopCombo
            else currentCombo, PurchaseSource.first_start
        )
        toMain()
    }

    /**
     * Shows the invalid-purchase message in place of the combo list.
     */
    private fun showGetProductFailDialog() {
        loadingComplete()
        binding.mTvInvalidPurchase.visibility = View.VISIBLE
    }

    /**
     * Pulses the buy button by scaling both axes 1 to 0.85 to 1 in 1500 ms. The animation reverses
     * and repeats forever (a repeat count of -1 means infinite) until onDestroy cancels it.
     */
    private fun startBtnAnim(binding: ActivityEntryBinding) {
        setCustom = AnimatorSet()
        val mContainerF1 = ObjectAnimator.ofFloat(binding.mRlGetPro, View.SCALE_X, 1f, 0.85f, 1f)
        mContainerF1.repeatMode = ValueAnimator.REVERSE
        mContainerF1.repeatCount = -1
        val mContainerF2 = ObjectAnimator.ofFloat(binding.mRlGetPro, View.SCALE_Y, 1f, 0.85f, 1f)
        mContainerF2.repeatCount = -1
        mContainerF2.repeatMode = ValueAnimator.REVERSE
        setCustom?.playTogether(mContainerF1, mContainerF2)
        setCustom?.interpolator = LinearInterpolator()
        setCustom?.setDuration(1500)?.start()
    }

    /**
     * The benefit button stays disabled until this config arrives.
     */
    override fun getGoldConf(goldConf: MutableList<GoldConfBean>) {
        memberViewModel.setGoldConf(goldConf)
        binding.mIvSvipBenefit.isEnabled = true
    }

    companion object {
        /**
         * The three keys are read by obtainData from both the saved bundle and the intent.
         */
        const val KEY_COMBO_LIST = "key_combs_list"
        const val KEY_WANLIU_COMBO = "key_wanliu_comb"
        const val KEY_FIRST_SWAP_RESULT = "key_first_swap_result"
        /**
         * 180000 ms is three minutes. coverCombs assigns it as the countdown of every priced
         * combo.
         */
        const val THREE_MINUTE = 180000L
        const val TEN_MINUTE = 600000L

        // 首次进入会员页面的时间
        const val FIRST_IN_ENTRY_TIME = "first_in_entry_time"
    }

    /**
     * Hands the presenter this activity as its context.
     */
    override fun getViewContext(): FragmentActivity {
        return this
    }
}
