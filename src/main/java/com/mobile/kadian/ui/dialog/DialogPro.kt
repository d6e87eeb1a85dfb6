/*
 * Shows a bottom-sheet membership purchase screen. It reads store prices and purchase history from
 * the billing view model, asks the presenter for the server's combo list, merges the store prices
 * into those combos and lays them out in one of three adapter layouts chosen by how many combos
 * remain. The buy button creates a server order through the presenter; the presenter calls back
 * into getOrderInfo, which starts the store purchase, and the purchase results that come back
 * through BillingClientLifecycle live data are passed to the presenter for verification. The
 * presenter's success callbacks record revenue, post EventBus events and close the sheet. Callers
 * set swapType, whereInto, totalAdNum and the rewarded-video callbacks through setters; whereInto
 * and totalAdNum must be set before onViewCreated reads them.
 */
package com.mobile.kadian.ui.dialog

import ads.AdPlacementConfig
import app.analytics.PurchaseTracker
import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import product.ProductPrice
import product.PurchaseResult
import cache2.CacheManager
import com.android.billingclient.api.PurchaseHistoryRecord
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AdSwitchBean
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.ProductSubEnum
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AiPhotoBuyVipEvent
import com.mobile.kadian.bean.event.BindAccountEvent
import com.mobile.kadian.bean.event.OffSubEvent
import com.mobile.kadian.bean.event.PayLifetimeVipWanliuEvent
import com.mobile.kadian.bean.event.PaySuccessEvent
import com.mobile.kadian.bean.event.RefreshCombsListEvent
import com.mobile.kadian.bean.event.RetentionStrategyEvent
import com.mobile.kadian.bean.teevent.PurchaseActionType
import com.mobile.kadian.bean.teevent.PurchaseSource
import com.mobile.kadian.bean.teevent.teVipPurchaseEvent
import com.mobile.kadian.billing.v5.BillingClientLifecycle
import com.mobile.kadian.billing.v5.BillingViewModel
import com.mobile.kadian.databinding.DialogVipBinding
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.ui.BaseActivity
import com.mobile.kadian.ui.BaseBindingBottomSheetDialogFragment
import com.mobile.kadian.ui.activity.LoginUI
import com.mobile.kadian.ui.activity.MemberActivity
import com.mobile.kadian.ui.activity.WebActivity
import com.mobile.kadian.ui.adapter.MemberFourItemAdapter
import com.mobile.kadian.ui.adapter.MemberThreeItemAdapter
import com.mobile.kadian.ui.adapter.MemberTwoItemAdapter
import com.mobile.kadian.util.ad.MaxInterstitialManager
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import com.mobile.kadian.view.itemdecoration.SpaceItemAllDecoration
import app.core.AppConstants
import app.core.UserSession
import app.ai.contract.HomeView2
import org.greenrobot.eventbus.EventBus
import app.ui.handleBillingResponse
import app.ui.setDelayClickListener
import app.ui.setupRecyclerView
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.listener.OnItemClickListener
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import aiface.PaymentPresenter
import app.files.ScreenUtils
import prefs.PreferenceStore
import ki.AnalyticsEvent
import app.files.ClickFrequencyChecker
import app.files.InstalledAppChecker
import app.files.TemplateHelper
import app.files.TrackingEvent
import app.files.UmEventTracker

/**
 * Implements HomeView2 so the presenter can call back with orders, combo lists and popup data.
 * Implements OnItemClickListener so this one instance can serve as the click listener for
 * whichever of the three combo adapters is in use.
 */
class DialogPro : BaseBindingBottomSheetDialogFragment<DialogVipBinding, PaymentPresenter>(), HomeView2,
    OnItemClickListener {
    /**
     * Keys for the argument bundle that newInstance fills and onViewCreated reads back.
     */
    companion object {
        const val FunctionType = "FunctionType"
        const val ShowWatchAd = "showWatchAd"
        /**
         * The default interstitialManager is worked out at each call. If the top activity is an
         * AppCompatActivity, a manager is created for it; otherwise it is null. With a null
         * manager, the watch-ad tap still dismisses the sheet, but the reward callback is not run.
         */
        fun newInstance(
            showWatchAd: Boolean,
            functionType: Int = 0,
            interstitialManager: MaxInterstitialManager? =
                if (ActivityUtils.getTopActivity() is AppCompatActivity)
                    MaxInterstitialManager.create(ActivityUtils.getTopActivity() as AppCompatActivity)
                else
                    null
        ): DialogPro {
            // Only the two flags go into arguments, so they survive fragment recreation.
            // interstitialManager is a plain field and is not restored when the system recreates
            // the fragment through its no-arg constructor.
            val bundle = Bundle()
            bundle.putBoolean(ShowWatchAd, showWatchAd)
            bundle.putInt(FunctionType, functionType)
            val instance = DialogPro()
            instance.interstitialManager = interstitialManager
            instance.arguments = bundle
            return instance
        }
    }

    /**
     * Filled by getOrderInfo or getOrderInfoForDiscount. Its order_code goes with every verify,
     * bind and pay-log call, so a purchase finished before an order arrives is sent with a null
     * order code.
     */
    private var currentOrderInfo: OrderInfoBean? = null
    /**
     * Set by setSwapType and mapped through StepIntoMemberType.getTargetValue for every order,
     * discount order, verify and bind request.
     */
    private var paymentFrom: String? = null
    /**
     * Picks the purchase-source label in clickEvent, the analytics branch in onStatisPay, the
     * location passed to the member page, and how success callbacks route (11 and 13 are
     * special-cased).
     */
    private var swapType: Int = 0
    /**
     * Sent to createOrder as a string when non-zero; 0 is sent as null.
     */
    var templateId: Int = 0
    /**
     * Both lateinit callbacks must be set through the same-named setter functions before the
     * watch-ad button is used. Reading one that was never set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var obtainRewardedVideoFailed: () -> Unit
    internal lateinit var obtainRewardedVideoReward: () -> Unit
    /**
     * Assigned only from the purchaseHistoryRecords observer. It is used to flag owned combos when
     * a list is applied.
     */
    private var mPurchaseHistoryRecords: List<PurchaseHistoryRecord>? = null
    /**
     * Maps a store product id to its price list. Index 0 is treated as the current price, and
     * index 1, when present, as the normal price.
     */
    private var iapKeyPrices: Map<String, List<ProductPrice>>? = null
    /**
     * The combo that the buy button, createOrder, subEvent and the lifetime back-press offer all
     * act on. It is replaced by selectItem, the lifetime card and openPay.
     */
    private var currentCombo: ComboBeans.ComboBean? = null
    /**
     * Kept by subEvent so that getOrderInfoForDiscount can later start the purchase for its iosId.
     */
    private var offSubEvent: OffSubEvent? = null

    /**
     * Three lazily built adapters, one per layout: up to two combos, exactly three, and four or
     * more. Each stays unused unless initRecycler picks it.
     */
    private val memberTwoItemAdapter: MemberTwoItemAdapter by lazy {
        MemberTwoItemAdapter(ArrayList())
    }
    private val memberThreeItemAdapter: MemberThreeItemAdapter by lazy {
        MemberThreeItemAdapter(ArrayList())
    }
    private val memberFourItemAdapter: MemberFourItemAdapter by lazy {
        MemberFourItemAdapter(ArrayList())
    }

    /**
     * Passed unchanged to every loadCombos call.
     */
    private var chooseDefaultItem: String? = null
    /**
     * Currency code read from the first price of the subscription_monthly_two product. It is sent
     * with orders and stamped on each combo in the loaded list.
     */
    private var currency: String? = null
    /**
     * Set when the watch-ad button is tapped. It then suppresses both the popup request in
     * loadRetention and the retention event in onDestroy.
     */
    private var isWatchAdClose: Boolean = false
    /**
     * typeId and bannerId are forwarded to createOrder as they are.
     */
    var typeId = 0
    var bannerId: Int = 0

    /**
     * Marks that one back press has already been handled by dismissLogic.
     */
    private var clickBack = false

    /**
     * When zero, the watch-ad button is hidden and the retention event reports true for its first
     * argument.
     */
    private var totalAdNum: Int = 0
    /**
     * Read from arguments. It controls whether the watch-ad button is enabled and which text and
     * color it shows, separately from whether it is visible.
     */
    private var showWatchAd: Boolean = false
    /**
     * Invoked once from onDestroy, whichever path closed the sheet.
     */
    private var dismissCallback: (() -> Unit)? = null
    var mid: String? = null
    /**
     * Reported as the value of the view_ad statistic when the watch-ad button is tapped.
     */
    private var funcType: Int = 0
    /**
     * Both are assigned inside the try in onViewCreated. If that try fails before they are
     * assigned, the later observer() call throws and is caught there.
     */
    private lateinit var billingViewModel: BillingViewModel
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    private var interstitialManager: MaxInterstitialManager? = null

    val PLAY_STORE_SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions"
    val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL =
        "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"
    /**
     * The filtered, store-priced combos currently shown. Its size is the bound that selectItem
     * checks.
     */
    private var comboBeans: MutableList<ComboBeans.ComboBean> = ArrayList()

    /**
     * Maps the entry context to a member type and an analytics id. whereInto "custom" takes
     * precedence and leaves eventId null. Otherwise location 0, 1 and 2 map to single, image and
     * double face; for example, 2 gives DOUBLE_FACE with HOME_4_MEMBER. Any other location leaves
     * memberType empty and eventId null. Exceptions are printed rather than thrown, so a failed
     * launch does not crash the click handler.
     */
    private fun handleJumpMemberActivity(activity: Activity?, location: Int) {
        try {
            var memberType = ""
            var eventId: String? = null
            if (whereInto == "custom") {
                memberType = StepIntoMemberType.DefineTemplate_Pay.key
            } else {
                if (1 == location) {
                    memberType = StepIntoMemberType.IMAGE_FACE.key
                    eventId = AnalyticsEvent.HOME_2_MEMBER.id
                } else if (2 == location) {
                    memberType = StepIntoMemberType.DOUBLE_FACE.key
                    eventId = AnalyticsEvent.HOME_4_MEMBER.id
                } else if (0 == location) {
                    memberType = StepIntoMemberType.SINGLE_FACE.key
                    eventId = AnalyticsEvent.HOME_1_MEMBER.id
                }
            }

            val bundle = Bundle()
            // The source carries the event id, the member type, a null third field and whether the
            // user counts as new. It is passed to MemberActivity under extra_payment_source_key.
            val paymentSource = PaymentSource(eventId, memberType, null, UserSession.isNewUser())
            bundle.putSerializable("extra_payment_source_key", paymentSource)
            UserSession.startActivityWithBundle(activity, MemberActivity::class.java, bundle, true)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }


    /**
     * First combo of a status-1 popup. onDestroy hands it to RetentionStrategyEvent, where it may
     * be null.
     */
    private var retentionComb: ComboBeans.ComboBean? = null
    val atomicInteger = AtomicInteger(0)
    val atomicGetMemberFailedInteger = AtomicInteger(0)
    val atomicGetMemberSuccessInteger = AtomicInteger(0)

    /**
     * Set once a combo list has been applied by loadedCombs or loadSuccess.
     */
    private var loadCombs = false

    private var firstInTime: Long = 0

    private var dialogNewUserDiscount: DialogUserDiscount? = null

    /**
     * True from an accepted OffSubEvent until the next openPay. getOrderInfoForDiscount starts a
     * purchase only while it is set.
     */
    private var offSub = false


    /**
     * Runs each time a combo list is applied, so the cached value is the time of the latest load
     * rather than the first one.
     */
    private fun initFirstIn() {
        firstInTime = System.currentTimeMillis()
        CacheManager.getInstance().appCache.put("first_in_member_time", firstInTime)
    }

    /**
     * Ignores positions outside comboBeans. Otherwise it marks the item in its adapter, makes it
     * current, and rewrites the buy label and auto-renew line. A lifetime combo shows wp_339 and
     * hides the line. Other combos show btn_continue at a store price of 0.0 and start_membership
     * otherwise. The line is visible only when is_sub is 1.
     */
    private fun selectItem(adapter: BaseQuickAdapter<*, *>, position: Int, first: Boolean) {
        if (position >= comboBeans.size || position < 0) return
        if (adapter is MemberTwoItemAdapter) {
            adapter.selectItem(position)
            currentCombo = adapter.getItem(position)
        } else if (adapter is MemberThreeItemAdapter) {
            adapter.selectItem(position)
            currentCombo = adapter.getItem(position)
        } else if (adapter is MemberFourItemAdapter) {
            adapter.selectItem(position)
            currentCombo = adapter.getItem(position)
        }

        if (currentCombo?.isLifetimeVip() == true) {
            binding.mTvBuy.text = getString(R.string.wp_339)
            binding.mTvAutoSub.visibility = View.GONE
        } else {
            currentCombo?.apply {
                if (gpPrice == 0.0) {
                    binding.mTvBuy.text = getString(R.string.btn_continue)
                } else {
                    binding.mTvBuy.text = getString(R.string.start_membership)
                }
            }
            binding.mTvAutoSub.visibility = if (currentCombo?.is_sub == 1) View.VISIBLE else View.GONE
            // With a second store price, the line uses wp_134 and the normal price string.
            // Otherwise wp_278 gets the period, the give_gold count and the unit. For example, a
            // yearly combo with give_gold 500 yields wp_278(yearly, "500", str_year). A period
            // that is not weekly, monthly or yearly passes empty strings.
            currentCombo?.let {
                if (it.gpNormalPrice > 0) {
                    binding.mTvAutoSub.text = getString(R.string.wp_134, currentCombo?.gpNormalPriceStr)
                } else {
                    val count = currentCombo?.give_gold ?: 0
                    val flag = currentCombo?.isWeeklyVip() == true
                    val flag2 = currentCombo?.isMonthlyVip() == true
                    val flag3 = currentCombo?.isYearlyVip() == true
                    val subTime = if (flag) {
                        getString(R.string.weekly)
                    } else if (flag2) {
                        getString(R.string.monthly)
                    } else if (flag3) {
                        getString(R.string.yearly)
                    } else {
                        ""
                    }
                    val subText = if (flag) {
                        getString(R.string.str_week)
                    } else if (flag2) {
                        getString(R.string.str_month)
                    } else if (flag3) {
                        getString(R.string.str_year)
                    } else {
                        ""
                    }
                    val autoSubText = getString(R.string.wp_278, subTime, "$count", subText)
                    binding.mTvAutoSub.text = autoSubText
                }
            } ?: {
                binding.mTvAutoSub.text = getString(R.string.wp_161)
            }
        }
    }

    /**
     * The layout depends on list size. With up to two combos it uses a vertical list, and with
     * three a two-column grid; both select item 0 through selectItem. An empty list makes
     * selectItem return early, so currentCombo keeps its old value. Four or more use the lifetime
     * card plus a horizontal list.
     */
    private fun initRecycler(comboBeans: MutableList<ComboBeans.ComboBean>) {
        if (comboBeans.size <= 2) {
            binding.mRvComb.setupRecyclerView(LinearLayoutManager(context), memberTwoItemAdapter).also {
                it.addItemDecoration(
                    SpaceItemAllDecoration(
                        ScreenUtils.dp2px(20f),
                        ScreenUtils.dp2px(10f)
                    )
                )
            }
            memberTwoItemAdapter.setOnItemClickListener(this@DialogPro)
            memberTwoItemAdapter.setList(comboBeans)
            selectItem(memberTwoItemAdapter, 0, true)
        } else if (comboBeans.size == 3) {
            binding.mRvComb.setupRecyclerView(GridLayoutManager(context, 2), memberThreeItemAdapter).also {
                val gridSpaceItemDecoration = GridSpaceItemDecoration(ScreenUtils.dp2px(10f), true)
                gridSpaceItemDecoration.setNoShowSpace(0, 0)
                it.addItemDecoration(gridSpaceItemDecoration)
            }
            // Each combo's spanSize decides whether it takes one grid column or both.
            memberThreeItemAdapter.setGridSpanSizeLookup { gridLayoutManager, viewType, position ->
                memberThreeItemAdapter.data[position].spanSize
            }
            memberThreeItemAdapter.setOnItemClickListener(this@DialogPro)
            memberThreeItemAdapter.setList(comboBeans)
            selectItem(memberThreeItemAdapter, 0, true)
        } else {
            // In the four-or-more case, the first lifetime combo moves into the separate svip card
            // and becomes the current selection.
            val lifetimeVip = comboBeans.firstOrNull {
                it.isLifetimeVip()
            }
            if (lifetimeVip != null) {
                currentCombo = lifetimeVip
                binding.mTvBuy.text = getString(R.string.wp_339)
                binding.svipLayout.svipContent.visibility = View.VISIBLE
                binding.svipLayout.container.setBackgroundResource(R.mipmap.shape_svip_bg_selected)
                binding.svipLayout.mIvSelect.visibility = View.VISIBLE
                binding.mTvAutoSub.visibility = View.INVISIBLE
                binding.svipLayout.mTvOriginalPrice.paint.flags =
                    Paint.STRIKE_THRU_TEXT_FLAG
                // The struck-through "original" price is twice the store amount, with the currency
                // symbol and two decimals. For example, 29.99 shows as symbol plus 59.98. If the
                // symbol lookup throws, a dollar sign is used instead.
                val price = lifetimeVip.gpPrice
                val pay = try {
                    String.format(
                        "%s%.2f",
                        TemplateHelper.getCurrencySymbol(lifetimeVip.currency_identify),
                        price * 2
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    String.format("$%.2f", price * 2)
                }
                binding.svipLayout.mTvOriginalPrice.text = pay
                binding.svipLayout.mTvPrice.text = lifetimeVip.price
                binding.svipLayout.mTvName.text = lifetimeVip.title
                binding.svipLayout.mTvCoin.text =
                    getString(R.string.wp_080, lifetimeVip.give_gold.toString())
                // Tapping the card makes the lifetime combo current again and clears the list's
                // selection. List taps go through onItemClick and selectItem instead.
                binding.svipLayout.svipContent.setOnClickListener {
                    currentCombo = lifetimeVip
                    binding.svipLayout.mIvSelect.visibility = View.VISIBLE
                    binding.svipLayout.container.setBackgroundResource(R.mipmap.shape_svip_bg_selected)
                    memberFourItemAdapter.selectNone()
                    binding.mTvBuy.text = getString(R.string.wp_339)
                    binding.mTvAutoSub.visibility = View.INVISIBLE
                }
            }

            // All lifetime combos are kept out of the horizontal list. Only the first one found
            // appears in the card.
            val otherComboBeans = comboBeans.filter {
                it.isLifetimeVip() == false
            }.toMutableList()
            binding.mRvComb.setupRecyclerView(
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
                memberFourItemAdapter
            ).also {
                it.addItemDecoration(
                    SpaceItemAllDecoration(
                        ScreenUtils.dp2px(10f),
                        ScreenUtils.dp2px(10f)
                    )
                )
            }
            memberFourItemAdapter.setOnItemClickListener(this@DialogPro)
            memberFourItemAdapter.setList(otherComboBeans)

            // Only the adapter's highlight changes here. When there is no lifetime combo,
            // currentCombo is updated once an item is actually clicked.
            if (lifetimeVip != null) {
                memberFourItemAdapter.selectNone()
            } else {
                memberFourItemAdapter.selectItem(0)
            }
        }
    }

    /**
     * Reloads combos with the current currency; the result comes back through loadSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(refreshCombsListEvent: RefreshCombsListEvent) {
        presenter?.loadCombos(chooseDefaultItem, currency)
    }

    /**
     * A null event is ignored. Otherwise an order is created for currentCombo, which is the combo
     * offered by the lifetime dialog that dismissLogic opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun lifetimeVipEvent(payLifetimeVipWanliuEvent: PayLifetimeVipWanliuEvent?) {
        payLifetimeVipWanliuEvent ?: return
        createOrder()
    }

    /**
     * Wires every button on the sheet. It is called from onViewCreated before billing setup, so
     * the taps work even if that setup fails.
     */
    private fun setListener() {
        // Keeps a per-day usage count in preferences. If more than 24 hours have passed since the
        // stored time, the time resets to now and the count to 0, and this tap is not counted.
        // Otherwise the count goes up by one. A first run reads time 0, so it always resets. The
        // sheet closes before the ad, and the reward callback runs when the manager's ad flow
        // completes.
        binding.mTvWatchAds.setDelayClickListener {
            try {
                onStatisClickWatchAd()
                isWatchAdClose = true
                val getCurrentDayMakeTime = PreferenceStore.getInstance()
                    .getLong("current_day_make_time", 0)
                // the daily counter starts over once a day has passed
                if (System.currentTimeMillis() - Objects.requireNonNull(getCurrentDayMakeTime) > 24 * 60 * 60 * 1000) {
                    PreferenceStore.getInstance().putLong(
                        "current_day_make_time",
                        System.currentTimeMillis()
                    )
                    PreferenceStore.getInstance().putInt("current_day_make_num", 0)
                } else {
                    val getCurrentDayMakeNum = PreferenceStore.getInstance()
                        .getInt("current_day_make_num", 0)
                    PreferenceStore.getInstance()
                        .putInt("current_day_make_num", getCurrentDayMakeNum + 1)
                }
                dismiss()
                if (activity is BaseActivity<*>) {
                    interstitialManager?.showAdLoading(AdPlacementConfig.getInterstitialPlacement()) {
                        obtainRewardedVideoReward()
                    }
                } else {
                    interstitialManager?.showAdLoading(AdPlacementConfig.getInterstitialPlacement()) {
                        obtainRewardedVideoReward()
                    }
                }
            } catch (e: Exception) {
                obtainRewardedVideoFailed()
                showError(App.instance.getString(R.string.home_job_toast))
            }
        }

        // The back arrow closes the sheet directly, without the lifetime offer in dismissLogic.
        binding.mIvBack.setOnClickListener {
            dismiss()
        }

        // Opens the member page using swapType as the location, then closes the sheet.
        binding.mTvDetail.setOnClickListener {
            this@DialogPro.handleJumpMemberActivity(
                getViewContext(),
                swapType
            )
            this@DialogPro.dismiss()
        }

        // Terms and privacy both open WebActivity, passing the page address under extra_param_key.
        binding.mTvTerm.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(
                "extra_param_key",
                "http://terms.example/link/7.html"
            )
            UserSession.startFromFragment(
                this, WebActivity::class.java,
                bundle, false
            )
        }
        binding.mTvPrivacy.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(
                "extra_param_key",
                AppConstants.getPrivacyPolicyUrl()
            )
            UserSession.startFromFragment(
                this, WebActivity::class.java,
                bundle, false
            )
        }
        // Taps are throttled by ClickFrequencyChecker. Without the Play Store installed, a
        // single-button notice is shown and nothing is bought. Otherwise a purchase starts only
        // when combos are loaded and one is selected; if not, the wp_075 error is shown.
        binding.mTvBuy.setOnClickListener {
            if (!ClickFrequencyChecker.isAllowed()) return@setOnClickListener

            if (!InstalledAppChecker.isPlayStoreInstalled(requireContext())) {

                val buttons: MutableList<DialogConfirm.ButtonType> = mutableListOf()
                buttons.add(DialogConfirm.ButtonType.itemsure)

                val dialogConfirm =
                    DialogConfirm.Builder()
                        .setCancelable2(true)
                        .setCanceledOnTouchOutside2(false)
                        .setTitle(resources.getString(R.string.wp_317), resources.getColor(R.color.black))
                        .setContent(resources.getString(R.string.wp_242), App.instance.resources.getColor(R.color.black))
                        .setItems(buttons)
                        .setListener(object : DialogConfirm.OnButtonClickListener {
                            override fun onButtonClick(confirm: DialogConfirm, type: DialogConfirm.ButtonType) {
                                confirm.dismissAllowingStateLoss()
                            }
                        }).build()
                dialogConfirm.show(childFragmentManager, "dialog_ai_face_save_confirm")
                return@setOnClickListener
            }


            if (comboBeans.isNotEmpty() && currentCombo != null) {
                openPay(currentCombo)
            } else {
                showError(App.instance.getString(R.string.wp_075))
            }
        }
    }

    /**
     * Listens for the back key on the root view, which has to be focusable and focused to receive
     * key events. Only ACTION_DOWN of back is consumed and passed to dismissLogic; the matching
     * ACTION_UP and other keys return false.
     */
    private fun backPress() {
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                dismissLogic()
                true
            } else {
                false
            }
        }
    }

    // the first back press offers the lifetime plan while its countdown runs
    private fun dismissLogic() {
        // Once clickBack is set, the next back press closes the sheet whatever the combo. A first
        // press on a combo without a lifetime countdown also closes it immediately.
        if (clickBack) {
            dismiss()
        } else {
            clickBack = true
            if (currentCombo?.isLifeTimeAndHasCountdown() == true) {
                showLifetimeDialog()
                return
            }
            dismiss()
        }
    }

    /**
     * Passes currentCombo as the serializable "input" argument. The dialog is shown in
     * childFragmentManager, so it belongs to this sheet.
     */
    private fun showLifetimeDialog() {
        val payLifetimeVipWanliuEvent = currentCombo
        val dialog = DialogLifetimeVipWanliu()
        val bundle = Bundle()
        bundle.putSerializable("input", payLifetimeVipWanliuEvent)
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "lifetimeDialog")

    }


    private var sourceEvent: PurchaseSource = PurchaseSource.member_center
    private var whereInto: String = ""
    /**
     * Maps swapType to a purchase source; for example, 6 gives change_age. Unlisted values such as
     * 0, 4 or 7 fall back to member_center. The result is kept in sourceEvent so revenueEventAf
     * later reports the same source.
     */
    private fun clickEvent() {
        sourceEvent = when (swapType) {
            1 -> PurchaseSource.single_template
            2 -> PurchaseSource.double_template
            3 -> PurchaseSource.pic_template
            5 -> PurchaseSource.diy_template
            6 -> PurchaseSource.change_age
            9 -> PurchaseSource.video_anime
            10 -> PurchaseSource.ai_collection
            11 -> PurchaseSource.model_photo
            13 -> PurchaseSource.quick_photo
            14 -> PurchaseSource.one_click
            16 -> PurchaseSource.set_wallpaper
            17 -> PurchaseSource.save_result
            18 -> PurchaseSource.ai_paint
            else -> PurchaseSource.member_center
        }
        teVipPurchaseEvent(PurchaseActionType.purchase_click, sourceEvent, templateId)
    }

    /**
     * Logged-out users, or a null combo, are sent to the login screen. Clearing offSub here stops
     * a pending discount flow from starting a purchase when a normal order is created. The click
     * statistic is sent even when presenter is null and the method returns early.
     */
    private fun openPay(currentCombo: ComboBeans.ComboBean?) {
        clickEvent()
        if (UserSession.isLoggedIn() && currentCombo != null) {
            offSub = false
            this.currentCombo = currentCombo
            if (presenter == null) {
                return
            }
            onStatisPay(this.currentCombo!!)
            // The server order comes back through getOrderInfo, which then starts the store
            // purchase.
            presenter.createOrder(
                this.currentCombo!!.id,
                StepIntoMemberType.getTargetValue(paymentFrom),
                currency,
                if (templateId != 0) "$templateId" else null,
                bannerId,
                typeId,
                mid,
                this.currentCombo!!.currency_identify,
                this.currentCombo!!.gpPrice
            )
        } else {
            UserSession.startFragmentRequireLogin(this@DialogPro, LoginUI::class.java)
        }
    }


    /**
     * Prices are handled first. If the view model already holds a non-empty map, it is used at
     * once. Otherwise the map is observed, and an empty emission switches the sheet to its
     * invalid-purchase state. Currency and combos depend on that map already holding a monthly_two
     * price when the history step runs.
     */
    private fun observer() {
        if (billingViewModel.productsWithProductDetails.value != null &&
            !billingViewModel.productsWithProductDetails.value.isNullOrEmpty()
        ) {
            iapKeyPrices = billingViewModel.productsWithProductDetails.value
        } else {
            billingViewModel.productsWithProductDetails.safeObserve(this@DialogPro) { skuDetailsMap ->
                iapKeyPrices = skuDetailsMap
                if (skuDetailsMap.isNullOrEmpty()) {
                    binding.mTvAutoSub.visibility = View.GONE
                    binding.mLLSub.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.mTvBuy.visibility = View.GONE
                    binding.mTvInvalidPurchase.visibility = View.VISIBLE
                }
            }
        }
        // If history is already present, a cached combo list is reused through loadedCombs, and
        // otherwise combos are fetched. Without history yet, each history emission stores the
        // records and fetches combos again.
        if (billingViewModel.purchaseHistoryRecords.value != null &&
            !billingViewModel.purchaseHistoryRecords.value.isNullOrEmpty()
        ) {
            Logger.info("purchaseHistoryRecords---")
            iapKeyPrices?.let { iapKeyPrices ->
                iapKeyPrices[ProductSubEnum.subscription_monthly_two.ekuId]?.getOrNull(0)?.currencyCode?.let {
                    currency = it
                    val value = billingViewModel.comboBeansLiveData.value
                    if (value.isNullOrEmpty()) {
                        presenter.loadCombos(chooseDefaultItem, it)
                    } else {
                        loadedCombs(value)
                    }
                }
            }
        } else {
            billingViewModel.purchaseHistoryRecords.observeInFragment(this@DialogPro) { t ->
                Logger.info("purchaseHistoryRecords")
                mPurchaseHistoryRecords = t
                iapKeyPrices?.let { iapKeyPrices ->
                    iapKeyPrices[ProductSubEnum.subscription_monthly_two.ekuId]?.getOrNull(0)?.currencyCode?.let {
                        currency = it
                        presenter.loadCombos(chooseDefaultItem, it)
                    }
                }
            }
        }
        billingClientLifecycle.consumePurchasedBoolean.observeInFragment(this, Observer {//消耗
            lifecycleScope.launch {
                binding.progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
            }
        })
        // New purchases are verified with isBacked false and restored ones with true, whether they
        // are consumables or subscriptions.
        billingClientLifecycle.consumePurchased.safeObserve(this@DialogPro) {
            verifyPurchase(false, it)
        }
        billingClientLifecycle.consumeRestored.safeObserve(this@DialogPro) {
            verifyPurchase(true, it)
        }
        billingClientLifecycle.subPurchased.safeObserve(this@DialogPro) {
            verifyPurchase(false, it)
        }
        billingClientLifecycle.subRestored.safeObserve(this@DialogPro) {
            verifyPurchase(true, it)
        }
        // Only logs entries in order and stops after the first non-zero code.
        billingClientLifecycle.somethingError.safeObserve(this@DialogPro) { errorMap ->
            errorMap?.let {
                for ((key, value) in it) {
                    Logger.info("code:$key,msg:$value")
                    if (key != 0) {
                        break
                    }
                }
            }
        }


        // Only the first entry of the error map is handled.
        billingClientLifecycle.purchaseError.safeObserve(this@DialogPro) { errorMap ->
            errorMap?.let {
                for ((key, value) in it) {
                    Logger.info("code:$key,msg:$value")
                    recordOrderExp(key, value)
                    break
                }
            }
        }
    }


    /**
     * Links a purchase token and product to the user, together with the current order code when
     * one exists.
     */
    private fun restoreBuy(purchase: PurchaseResult) {
        presenter?.bindUser(
            purchase.purchaseToken,
            StepIntoMemberType.getTargetValue(paymentFrom),
            purchase.productId,
            currentOrderInfo?.order_code
        )
    }

    /**
     * Code 0 reports nothing. Every other code reports a pay log, provided presenter exists and
     * the fragment is not destroyed. handleBillingResponse runs for every code, including 0.
     */
    private fun recordOrderExp(code: Int, error: String?) {
        when (code) {
            0 -> {}

            1 -> if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                changeOrderInfo(code, error)
            }

            else -> {
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    changeOrderInfo(code, error)
                }
            }
        }
        handleBillingResponse(code)
    }

    /**
     * A null purchase is ignored. Exceptions from the verify call are swallowed, so a failure
     * there gives no feedback in this sheet.
     */
    private fun verifyPurchase(isBacked: Boolean, purchase: PurchaseResult?) {
        purchase?.let {
            try {
                presenter?.verifyUser(
                    isBacked,
                    purchase.purchaseToken,
                    StepIntoMemberType.getTargetValue(paymentFrom),
                    purchase.productId,
                    currentOrderInfo?.order_code
                )
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The "custom" entry sends define-template events. Otherwise swapType 1, 2 and 0 send page
     * events with "save" variants, and "save" also sends watermark events. Products other than
     * week, monthly and one_year send recharge_click with an empty map. For example, swapType 2
     * with "save" and monthly sends home_4_save_memberpopup_pay, double_month,
     * remove_watermark_member_pay and watermark_month.
     */
    private fun onStatisPay(combo: ComboBeans.ComboBean) {
        if (whereInto == "custom") {
            UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.home6_member_pay)
            val vipMap = HashMap<String, String>()
            if (combo.ios_pid == ProductSubEnum.subscription_week.ekuId) {
                vipMap[AnalyticsEvent.recharge_click_define_week.type] = AnalyticsEvent.recharge_click_define_week.period
            } else if (combo.ios_pid == ProductSubEnum.subscription_monthly.ekuId) {
                vipMap[AnalyticsEvent.recharge_click_define_month.type] = AnalyticsEvent.recharge_click_define_month.period
            } else if (combo.ios_pid == ProductSubEnum.subscription_one_year.ekuId) {
                vipMap[AnalyticsEvent.recharge_click_define_year.type] = AnalyticsEvent.recharge_click_define_year.period
            }
            UmEventTracker.onEvent(App.instance, AnalyticsEvent.recharge_click, vipMap)
        } else {
            if (1 == swapType) {
                UmEventTracker.onEventNoMap(
                    App.instance, if (whereInto == "save") {
                        AnalyticsEvent.home_2_save_memberpopup_pay
                    } else {
                        AnalyticsEvent.home_2_memberpopup_pay
                    }
                )
                val vipMap = HashMap<String, String>()
                if (combo.ios_pid == ProductSubEnum.subscription_week.ekuId) {
                    vipMap[AnalyticsEvent.recharge_click_pic_week.type] = AnalyticsEvent.recharge_click_pic_week.period
                } else if (combo.ios_pid == ProductSubEnum.subscription_monthly.ekuId) {
                    vipMap[AnalyticsEvent.recharge_click_pic_month.type] = AnalyticsEvent.recharge_click_pic_month.period
                } else if (combo.ios_pid == ProductSubEnum.subscription_one_year.ekuId) {
                    vipMap[AnalyticsEvent.recharge_click_pic_year.type] = AnalyticsEvent.recharge_click_pic_year.period
                }
                UmEventTracker.onEvent(App.instance, AnalyticsEvent.recharge_click, vipMap)
            } else if (2 == swapType) {
                UmEventTracker.onEventNoMap(
                    App.instance, if (whereInto == "save") {
                        AnalyticsEvent.home_4_save_memberpopup_pay
                    } else {
                        AnalyticsEvent.home_4_memberpopup_pay
                    }
                )
                val vipMap = HashMap<String, String>()
                if (combo.ios_pid == ProductSubEnum.subscription_week.ekuId) {
                    vipMap[AnalyticsEvent.recharge_click_double_week.type] = AnalyticsEvent.recharge_click_double_week.period
                } else if (combo.ios_pid == ProductSubEnum.subscription_monthly.ekuId) {
                    vipMap[AnalyticsEvent.recharge_click_double_month.type] = AnalyticsEvent.recharge_click_double_month.period
                } else if (combo.ios_pid == ProductSubEnum.subscription_one_year.ekuId) {
                    vipMap[AnalyticsEvent.recharge_click_double_year.type] = AnalyticsEvent.recharge_click_double_year.period
                }
                UmEventTracker.onEvent(App.instance, AnalyticsEvent.recharge_click, vipMap)
            } else if (swapType == 0) { //会员中心
                UmEventTracker.onEventNoMap(
                    App.instance,
                    if (whereInto == "save") {
                        AnalyticsEvent.home_1_save_memberpopup_pay
                    } else {
                        AnalyticsEvent.home_1_memberpopup_pay
                    }
                )
                val vipMap = HashMap<String, String>()
                if (combo.ios_pid == ProductSubEnum.subscription_week.ekuId) {
                    vipMap[AnalyticsEvent.recharge_click_single_week.type] = AnalyticsEvent.recharge_click_single_week.period
                } else if (combo.ios_pid == ProductSubEnum.subscription_monthly.ekuId) {
                    vipMap[AnalyticsEvent.recharge_click_single_month.type] = AnalyticsEvent.recharge_click_single_month.period
                } else if (combo.ios_pid == ProductSubEnum.subscription_one_year.ekuId) {
                    vipMap[AnalyticsEvent.recharge_click_single_year.type] = AnalyticsEvent.recharge_click_single_year.period
                }
                UmEventTracker.onEvent(App.instance, AnalyticsEvent.recharge_click, vipMap)
            }
            if (whereInto == "save") {
                UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.remove_watermark_member_pay)
                val vipMap = HashMap<String, String>()
                if (combo.ios_pid == ProductSubEnum.subscription_week.ekuId) {
                    vipMap[AnalyticsEvent.recharge_click_watermark_week.type] = AnalyticsEvent.recharge_click_watermark_week.period
                } else if (combo.ios_pid == ProductSubEnum.subscription_monthly.ekuId) {
                    vipMap[AnalyticsEvent.recharge_click_watermark_month.type] = AnalyticsEvent.recharge_click_watermark_month.period
                } else if (combo.ios_pid == ProductSubEnum.subscription_one_year.ekuId) {
                    vipMap[AnalyticsEvent.recharge_click_watermark_year.type] = AnalyticsEvent.recharge_click_watermark_year.period
                }
                UmEventTracker.onEvent(App.instance, AnalyticsEvent.recharge_click, vipMap)
            }
        }
    }

    private fun onStatisClickWatchAd() {
        onStatis(TrackingEvent.view_ad.id, "$funcType")
    }

    /**
     * Without a current order nothing is reported. The error code is sent as a decimal string.
     */
    private fun changeOrderInfo(errorCode: Int, error: String?) {
        currentOrderInfo?.let {
            presenter.reportPayLog(it.order_code, errorCode.toString() + "", error)
        }
    }


    /**
     * Waits until the fragment is resumed. It uses the same conditions as the retention post in
     * onDestroy, so popup data is requested only when that event could be sent. The reply arrives
     * in getPopupInfo.
     */
    private fun loadRetention() {
        lifecycleScope.launchWhenResumed {
            if (whereInto != "save" && whereInto != "speed" && !UserSession.isSupported() && !isWatchAdClose) {
                presenter.loadPopupInfo("1", "", false)
            }
        }
    }

    /**
     * Presenter callback for createOrder. It stores the order, then starts the store purchase for
     * the current combo's ios_pid through the host activity. A null order or detached fragment
     * starts nothing.
     */
    override fun getOrderInfo(currentOrderInfo: OrderInfoBean?) {
        if (currentOrderInfo != null) {
            this.currentOrderInfo = currentOrderInfo
            currentCombo?.let { currentCombo ->
                getViewContext()?.let {
                    billingViewModel.buyBasePlans(it, currentCombo.ios_pid)
                }
            }
        }
    }

    /**
     * Purchases the discounted offer's iosId, but only while offSub is still set from subEvent.
     */
    override fun getOrderInfoForDiscount(currentOrderInfo: OrderInfoBean?) {
        if (currentOrderInfo != null) {
            this.currentOrderInfo = currentOrderInfo
            if (offSub) {
                offSubEvent?.let { offSubEvent ->
                    activity?.let {
                        billingViewModel.buyBasePlans(it, offSubEvent.iosId)
                    }
                }
            }
        }
    }


    /**
     * Same order request as openPay, without the login check, the tracking or resetting offSub. It
     * does nothing when presenter or currentCombo is null.
     */
    private fun createOrder() {
        presenter?.let {
            currentCombo?.let {
                presenter.createOrder(it.id, StepIntoMemberType.getTargetValue(paymentFrom), currency
                    , if (templateId != 0) "$templateId" else null, bannerId, typeId, mid, it.currency_identify, it.gpPrice)
            }
        }
    }


    /**
     * Presenter callback. swapType 11 posts AiPhotoBuyVipEvent and closes, and 13 just closes.
     * Other values show the account-bind dialog; its callback closes this sheet and then posts
     * BindAccountEvent.
     */
    override fun showBindDialog() {
        revenueEventAf()
        if (swapType == 11) {
            EventBus.getDefault().post(AiPhotoBuyVipEvent(whereInto))
            dismissAllowingStateLoss()
        } else if (swapType == 13) {
            dismissAllowingStateLoss()
        } else {

            DialogAccountBind.Companion.newInstance {
                dismissAllowingStateLoss()
                EventBus.getDefault().post(BindAccountEvent(whereInto))
            }.show(childFragmentManager, "DialogAccountBind")
        }
    }

    /**
     * Revenue is tracked only when an order and a combo are both known and the test flag is 0.
     */
    private fun revenueEventAf() {
        val orderInfoBean = currentOrderInfo
        val comboBean = currentCombo
        if (orderInfoBean != null && comboBean != null && UserSession.getTestFlag() == 0) {
            PurchaseTracker.trackPurchaseSuccess(orderInfoBean, comboBean, sourceEvent, templateId)
        }
    }

    /**
     * disconnect runs before the superclass dismiss. The dismissAllowingStateLoss calls elsewhere
     * do not pass through this override.
     */
    override fun dismiss() {
        Logger.debug("dismiss")
        disconnect()
        super.dismiss()
    }

    /**
     * Only the first popup is read. Status 1 keeps its first combo for the retention event; any
     * other status leaves retentionComb unchanged.
     */
    override fun getPopupInfo(popuBeans: MutableList<PopuBean>?) {
        val popuBean = popuBeans?.get(0)
        if (popuBean?.status == 1) {
            retentionComb = popuBean.combos?.firstOrNull()
        } else if (popuBean?.status == 0) {
        }
    }

    /**
     * The framework hook that supplies the presenter, which every server request goes through.
     */
    override fun inject() {
        presenter = PaymentPresenter()
    }

    fun obtainRewardedVideoFailed(obtainRewardedVideoFailed: () -> Unit) {
        this.obtainRewardedVideoFailed = obtainRewardedVideoFailed
    }

    fun obtainRewardedVideoReward(obtainRewardedVideoReward: () -> Unit) {
        this.obtainRewardedVideoReward = obtainRewardedVideoReward
    }

    fun setDismissCallback(dismissCallback: (() -> Unit)?) {
        this.dismissCallback = dismissCallback
    }

    /**
     * Both values must be set before any order or statistic is sent, because they feed
     * getTargetValue and the swapType branches.
     */
    fun setSwapType(swapType: Int, paymentFrom: String) {
        this.swapType = swapType
        this.paymentFrom = paymentFrom
    }

    /**
     * Read in onViewCreated, so it has to be set before the view is created to affect the watch-ad
     * button.
     */
    fun setTotalAdNum(totalAdNum: Int) {
        this.totalAdNum = totalAdNum
    }

    /**
     * The callback is enabled from the start and removed automatically with the owner's lifecycle.
     * It is returned so the caller can disable or remove it sooner.
     */
    fun addOnBackPressed(owner: LifecycleOwner, onBackPressed: () -> Unit): OnBackPressedCallback {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(owner, callback)
        return callback
    }

    /**
     * Returns the host activity, which is null once the fragment is detached. Callers guard
     * against that.
     */
    override fun getViewContext(): FragmentActivity? {
        return activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MaterialAlertRadiusDialog)
    }


    /**
     * The EventBus registration here is matched by the unregister in onDestroy. The billing
     * lifecycle observes this fragment's lifecycle. A missing or unparsable adSwitch value fails
     * inside the try, which hides the watch-ad button and skips the underline styling.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(false)
        EventBus.getDefault().register(this)
        arguments?.let {
            showWatchAd = it.getBoolean(ShowWatchAd, false)
            funcType = it.getInt(FunctionType, 0)
        }

        setListener()
        try {
            billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
            billingClientLifecycle = (activity?.application as App).billingClientLifecycle
            lifecycle.addObserver(billingClientLifecycle)
            val adConfig = GsonUtils.fromJson(
                PreferenceStore.getInstance().getString("adSwitch", ""),
                AdSwitchBean::class.java
            )

            val show = adConfig.templateSlip_interstitial.switch

            // The button shows only when ads remain, the entry is not "save" and the switch is on.
            if (totalAdNum == 0) {
                binding.mTvWatchAds.visibility = View.GONE
            } else {
                binding.mTvWatchAds.visibility = if (whereInto != "save" && show) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            binding.mTvTerm.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            binding.mTvPrivacy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        } catch (e: Exception) {

            binding.mTvWatchAds.visibility = View.GONE
        }
        // Enabled state, color and text depend only on showWatchAd, so a visible button can appear
        // dimmed and disabled.
        binding.mTvWatchAds.isEnabled = showWatchAd

        binding.mTvWatchAds.setTextColor(Color.parseColor(if (showWatchAd) "#FFFFBD98" else "#80FFBD98"))
        binding.mTvWatchAds.text =
            if (showWatchAd) getString(R.string.wp_060) else getString(R.string.wp_318)

        try {
            Logger.debug("handleGooglePlay")
            // Wrapped so that uninitialized billing fields, or an observer failure, do not stop
            // the view from showing.
            observer()
            loadRetention()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Values compared elsewhere in this class are "custom", "save" and "speed".
     */
    fun setWereInto(whereInto: String) {
        this.whereInto = whereInto
    }

    /**
     * offSub is set before the guards, so a later order callback can still use the offer. The
     * discount order uses the event's id with the current combo's currency and store price, and it
     * needs an activity, a presenter and a selected combo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subEvent(offSubEvent: OffSubEvent) {
        if (offSubEvent.iosId != null) {
            offSub = true
            this.offSubEvent = offSubEvent
            activity ?: return
            presenter ?: return
            currentCombo ?: return
            presenter.createDiscountOrder(
                offSubEvent.id,
                StepIntoMemberType.getTargetValue(paymentFrom),
                currency,
                this.currentCombo!!.currency_identify,
                this.currentCombo!!.gpPrice
            )
        }
    }

    /**
     * Applies a cached list without caching it again. Only combos whose ios_pid has store prices
     * and whose product_type_id is not 2 are kept, in server order, and they are changed in place.
     * For example, prices [4.99, 9.99] give gpPrice 4.99 and gpNormalPrice 9.99, so selectItem
     * shows wp_134.
     */
    private fun loadedCombs(comboBeanList: List<ComboBeans.ComboBean>?) {
        if (comboBeanList != null) {
            binding.mTvAutoSub.visibility = View.VISIBLE
            binding.mLLSub.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.mTvBuy.visibility = View.VISIBLE
            binding.mTvInvalidPurchase.visibility = View.GONE

            initFirstIn()
            loadCombs = true
            comboBeans.clear()
            for (combo in comboBeanList) {
                if (iapKeyPrices != null && iapKeyPrices!!.containsKey(combo.ios_pid)) {
                    if (combo.product_type_id != 2) {
                        combo.price = iapKeyPrices?.get(combo.ios_pid)?.getOrNull(0)?.price
                        combo.gpPrice = iapKeyPrices?.get(combo.ios_pid)?.getOrNull(0)?.priceAmount ?: 0.0
                        if ((iapKeyPrices?.get(combo.ios_pid)?.size ?: 0) > 1) {
                            combo.gpNormalPrice = iapKeyPrices?.get(combo.ios_pid)?.get(1)?.priceAmount ?: 0.0
                            combo.gpNormalPriceStr = iapKeyPrices?.get(combo.ios_pid)?.get(1)?.price
                        }
                        combo.currency_identify = currency
                        comboBeans.add(combo)
                    }
                }
            }

            // A combo is marked owned when any history record lists its ios_pid. Combos
            // filtered out above are never marked.
            mPurchaseHistoryRecords?.let {
                for (purchaseHistoryRecord in it) {
                    for (comb in comboBeans) {
                        if (purchaseHistoryRecord.products
                                .contains(comb.ios_pid)
                        ) {
                            comb.setIs_owned(true)
                        }
                    }
                }
            }
            this.initRecycler(comboBeans)
        }
    }

    /**
     * Presenter callback with the server list. postValue caches the raw list for observer() to
     * reuse; delivery is asynchronous. The rest matches loadedCombs.
     */
    override fun loadSuccess(comboBeanList: MutableList<ComboBeans.ComboBean>?, typeId2: Int) {
        if (comboBeanList != null) {
            billingViewModel.comboBeansLiveData.postValue(comboBeanList)
            binding.mTvAutoSub.visibility = View.VISIBLE
            binding.mLLSub.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.mTvBuy.visibility = View.VISIBLE
            binding.mTvInvalidPurchase.visibility = View.GONE

            initFirstIn()
            loadCombs = true
            comboBeans.clear()
            for (combo in comboBeanList) {
                if (iapKeyPrices != null && iapKeyPrices!!.containsKey(combo.ios_pid)) {
                    if (combo.product_type_id != 2) {
                        combo.price = iapKeyPrices?.get(combo.ios_pid)?.getOrNull(0)?.price
                        combo.gpPrice = iapKeyPrices?.get(combo.ios_pid)?.getOrNull(0)?.priceAmount ?: 0.0
                        if ((iapKeyPrices?.get(combo.ios_pid)?.size ?: 0) > 1) {
                            combo.gpNormalPrice = iapKeyPrices?.get(combo.ios_pid)?.get(1)?.priceAmount ?: 0.0
                            combo.gpNormalPriceStr = iapKeyPrices?.get(combo.ios_pid)?.get(1)?.price
                        }
                        combo.currency_identify = currency
                        comboBeans.add(combo)
                    }
                }
            }

            mPurchaseHistoryRecords?.let {
                for (purchaseHistoryRecord in it) {
                    for (comb in comboBeans) {
                        if (purchaseHistoryRecord.products
                                .contains(comb.ios_pid)
                        ) {
                            comb.setIs_owned(true)
                        }
                    }
                }
            }
            this.initRecycler(comboBeans)
        }
    }


    /**
     * Forces the sheet fully open, anchors the window to the bottom and sets its animation and
     * dimming.
     */
    override fun onStart() {
        super.onStart()
        showAllDialog2()
        if (dialog != null) {
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
            dialog!!.window!!.setWindowAnimations(R.style.bottom_dialog_animation)
            dialog!!.window!!.setDimAmount(0.5f) // 设置背景透明率为百分之50
        }
    }

    /**
     * Returns early before the view exists. The parent has to be the bottom-sheet container,
     * because BottomSheetBehavior.from throws otherwise. Posting waits for layout, so
     * measuredHeight is real and a peek equal to full height opens the whole sheet.
     */
    fun showAllDialog2() {
        val view = view ?: return //dialog的布局view
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        view.post {
            behavior.peekHeight = view.measuredHeight
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * The retention flag is true when watching was disabled or no ads remained. The conditions
     * match loadRetention. The dismiss callback runs before unregistering, so it sees this sheet
     * still subscribed.
     */
    override fun onDestroy() {
        disconnect()
        if (whereInto != "save" && whereInto != "speed" && !UserSession.isSupported() && !isWatchAdClose) {
            EventBus.getDefault().post(RetentionStrategyEvent(!showWatchAd || totalAdNum == 0, retentionComb))
        }
        if (dismissCallback != null) {
            dismissCallback!!.invoke()
        }
        Logger.debug("onDestroy")
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun disconnect() {
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Shared by all three adapters; selectItem tells them apart by type.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        binding.mRvComb.smoothScrollToPosition(position)
        selectItem(adapter, position, false)
    }

    /**
     * Presenter success callback. It tracks revenue, posts AiPhotoBuyVipEvent for swapType 11 or
     * PaySuccessEvent otherwise, and closes with state loss allowed because the callback may
     * arrive after state is saved.
     */
    override fun onMarketDone() {
        revenueEventAf()
        if (swapType == 11) {
            EventBus.getDefault().post(AiPhotoBuyVipEvent(whereInto))

        } else {
            EventBus.getDefault().post(PaySuccessEvent(whereInto))

        }
        dismissAllowingStateLoss()
    }

}
