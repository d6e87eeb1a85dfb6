/*
 * A bottom-sheet membership purchase dialog that joins store prices with the server's combo list,
 * shows the combos for the user to pick, and drives a purchase from order creation through to
 * receipt verification. Prices come first: createObserver takes the product price map from the
 * app-wide billing lifecycle, and initSku picks a currency from it. initSku then either reuses
 * combos cached in BillingViewModel or asks ProViewModel for them, and loadedCombs filters and
 * prices the combos before initRecycler lays them out. A buy tap goes through openPay to
 * applyOrder, and the order result stores currentOrderInfo and launches the store flow. Purchased
 * or restored results reach verifyPurchase, and receipt success posts EventBus events and
 * dismisses the dialog. billingViewModel is assigned in initView and must exist before initSku or
 * loadedCombs runs.
 */
package com.mobile.kadian.ui.dialog

import product.ProductPrice
import product.PurchaseResult
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingClient
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseVmBottomSheetDialogFragment
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.bean.enu.ProductSubEnum
import com.mobile.kadian.bean.event.AddGoldCoinEvent
import com.mobile.kadian.bean.event.AiPhotoBuyVipEvent
import com.mobile.kadian.bean.event.PaySuccessEvent
import com.mobile.kadian.bean.teevent.PurchaseActionType
import com.mobile.kadian.bean.teevent.PurchaseSource
import com.mobile.kadian.bean.teevent.teVipPurchaseEvent
import com.mobile.kadian.billing.v5.BillingViewModel
import com.mobile.kadian.databinding.DialogVipBinding
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.ui.activity.LoginUI
import com.mobile.kadian.ui.activity.WebActivity
import com.mobile.kadian.ui.adapter.MemberFourItemAdapter
import com.mobile.kadian.ui.adapter.MemberThreeItemAdapter
import com.mobile.kadian.ui.adapter.MemberTwoItemAdapter
import com.mobile.kadian.ui.viewmodel.ProViewModel
import com.mobile.kadian.util.ad.MaxInterstitialManager
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import com.mobile.kadian.view.itemdecoration.SpaceItemAllDecoration
import app.core.AppConstants
import app.core.UserSession
import app.files.InstalledAppChecker
import app.files.TemplateHelper
import app.files.ClickFrequencyChecker
import app.analytics.PurchaseTracker
import app.ui.setDelayClickListener
import app.ui.setupRecyclerView
import app.ui.handleBillingResponse
import helper.parseState
import net.gardanex.ErrorMapper
import logging.Logger
import org.greenrobot.eventbus.EventBus
import ads.AdPlacementConfig
import app.files.ScreenUtils
import kotlinx.coroutines.launch

/**
 * Implements OnItemClickListener so one instance handles taps from whichever of the three adapters
 * is active and routes them to selectItem.
 */
class DialogMember : BaseVmBottomSheetDialogFragment<DialogVipBinding, ProViewModel>(),
    OnItemClickListener {
    /**
     * Set to true only by the watch-ads button; onDismiss reads it so that closing the dialog to
     * watch an ad does not also hand the retention combo to dismissPurchaseListener.
     */
    private var isWatchAdClose = false

    /**
     * Maps a store product id, matched against combo.ios_pid, to its price entries; loadedCombs
     * reads entry 0 as the payment price and entry 1, when present, as the normal price. It stays
     * null until product details arrive, and initSku treats null or empty as purchase unavailable.
     */
    private var iapKeyPrices: Map<String, List<ProductPrice>>? = null
    /**
     * Filled by a successful orderResult. recordOrderExp, verifyPurchase and revenue tracking read
     * it, so while it is null failures are not logged and verification sends a null order code.
     */
    var currentOrderInfo: OrderInfoBean? = null
    /**
     * Stays "USD" until initSku replaces it with the currency code of the subscription_monthly_two
     * product's first price; it is sent to getCombos and applyOrder and is copied onto every kept
     * combo.
     */
    private var currency = "USD"
    /**
     * The combo the buy button acts on. selectItem, the lifetime card's click handler and openPay
     * set it, and orderResult reads its ios_pid when the order comes back.
     */
    var currentCombo: ComboBeans.ComboBean? = null
    private lateinit var billingViewModel: BillingViewModel
    /**
     * Resolved through the activity's application on every access, so it throws if the fragment is
     * not attached. Because the billing lifecycle is application-wide, its LiveData can already
     * hold values when this dialog opens.
     */
    private val billingClientLifecycle get() = (requireActivity().application as App).billingClientLifecycle

    //events
    var purchaseEventPoint: PurchaseEventPoint? = null
    /**
     * Recomputed from purchaseEventPoint.funcType by sourceEvent() during initView, and passed to
     * every analytics and failure-tracking call.
     */
    var sourceEvent = PurchaseSource.member_center
    /**
     * Filled from popResult and handed to PurchaseDismissListener in onDismiss when the other
     * conditions there hold.
     */
    var retentionCombo: ComboBeans.ComboBean? = null

    /**
     * Passed to showAdLoading as its completion callback when the user chooses to watch an ad
     * instead of paying.
     */
    var obtainRewardedVideoReward: (() -> Unit)? = null
    /**
     * Invoked only when starting the ad throws inside the watch-ads click handler.
     */
    private var obtainRewardedVideoFailed: (() -> Unit)? = null

    /**
     * Null when newInstance found no AppCompatActivity on top; the watch-ads tap then only
     * dismisses, and no reward callback runs.
     */
    private var interstitialManager: MaxInterstitialManager? = null

    // combos
    private val comboBeans = mutableListOf<ComboBeans.ComboBean>()

    // adapters
    private val memberTwoItemAdapter by lazy {
        // The adapters are lazy, so only the one matching the chosen layout is created.
        MemberTwoItemAdapter(ArrayList())
    }

    private val memberThreeItemAdapter by lazy {
        MemberThreeItemAdapter(ArrayList())
    }

    private val memberFourItemAdapter by lazy {
        MemberFourItemAdapter(ArrayList())
    }

    /**
     * init recyclerView
     */
    private fun initRecycler(mList: List<ComboBeans.ComboBean>) {
        // The layout depends on the count of priced combos. Zero to two give a vertical list,
        // three give a two-column grid with per-item spans, and four or more give a lifetime card
        // plus a horizontal strip. For example, five combos with one lifetime combo show the card
        // and four strip items.
        when {
            mList.size <= 2 -> {
                //two combo
                binding.mRvComb.setupRecyclerView(
                    layout = LinearLayoutManager(context),
                    adapter = memberTwoItemAdapter
                ).let {
                    it.addItemDecoration(
                        SpaceItemAllDecoration(
                            ScreenUtils.dp2px(20f),
                            ScreenUtils.dp2px(
                                10f
                            )
                        )
                    )
                }
                // Registers the dialog as the click listener so taps reach onItemClick, which
                // scrolls to the item and updates the selection.
                memberTwoItemAdapter.setOnItemClickListener(this@DialogMember)
                memberTwoItemAdapter.setList(mList)
                // Preselects the first combo so the buy button has a target. With an empty list
                // the bounds check in selectItem skips it, and currentCombo stays as it was.
                selectItem(memberTwoItemAdapter, 0, true)
            }

            mList.size == 3 -> {
                //three combo
                binding.mRvComb.setupRecyclerView(
                    layout = GridLayoutManager(context, 2),
                    adapter = memberThreeItemAdapter
                ).let {
                    val itemDecoration =
                        GridSpaceItemDecoration(ScreenUtils.dp2px(10f), true).apply {
                            setNoShowSpace(0, 0)
                        }
                    it.addItemDecoration(itemDecoration)
                }
                // Each bean's spanSize decides its width in the two-column grid: spanSize 2 fills
                // a row and 1 takes half. For example, spans [2,1,1] give one wide card above two
                // half-width cards.
                memberThreeItemAdapter.setGridSpanSizeLookup { gridLayoutManager, viewType, position ->
                    memberThreeItemAdapter.data[position].spanSize
                }
                memberThreeItemAdapter.setOnItemClickListener(this@DialogMember)
                memberThreeItemAdapter.setList(mList)
                selectItem(memberThreeItemAdapter, 0, true)
            }

            else -> {
                //four combo
                var combo: ComboBeans.ComboBean? = mList.find { it.isLifetimeVip() }
                // When a lifetime combo exists it is preselected. The card is highlighted, the
                // button reads buy_now and the auto-subscribe line is hidden, because the combo is
                // not a recurring subscription.
                if (combo != null) {
                    currentCombo = combo
                    binding.mTvBuy.text = getString(R.string.buy_now)
                    binding.svipLayout.svipContent.visibility = View.VISIBLE
                    binding.svipLayout.container.setBackgroundResource(R.drawable.shape_vip_svip_bg2)
                    binding.svipLayout.mIvSelect.visibility = View.VISIBLE
                    binding.mTvAutoSub.visibility = View.INVISIBLE
                    // Assigning the flags replaces all existing paint flags with strike-through
                    // only.
                    binding.svipLayout.mTvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

                    //套餐售价
                    val sellPrice: Double = combo.gpPrice
                    //套餐原价
                    try {
                        // The struck-through original price is shown as twice the sell price. For
                        // example, gpPrice 9.99 with symbol "$" displays "$19.98"; if the symbol
                        // lookup throws, the catch falls back to a literal "$" prefix.
                        binding.svipLayout.mTvOriginalPrice.text =
                            String.format(
                                "%s%.2f",
                                TemplateHelper.getCurrencySymbol(combo.currency_identify),
                                sellPrice * 2
                            )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        binding.svipLayout.mTvOriginalPrice.text =
                            String.format("$%.2f", sellPrice * 2)
                    }

                    // combo.price is the store-formatted price string that loadedCombs copied from
                    // the first price entry.
                    binding.svipLayout.mTvPrice.text = combo.price
                    binding.svipLayout.mTvName.text = combo.title
                    binding.svipLayout.mTvCoin.text =
                        getString(R.string.give_coin, combo.give_gold.toString())
                    // Tapping the card reselects the lifetime combo and clears the strip's
                    // selection, so only one option looks chosen at a time.
                    binding.svipLayout.svipContent.setOnClickListener {
                        currentCombo = combo
                        binding.svipLayout.mIvSelect.visibility = View.VISIBLE
                        binding.svipLayout.container.setBackgroundResource(R.drawable.shape_vip_svip_bg2)
                        memberFourItemAdapter.selectNone()
                        binding.mTvBuy.text = getString(R.string.buy_now)
                        binding.mTvAutoSub.visibility = View.INVISIBLE
                    }
                }
                // filter not lifetime vip
                val normalCombos = mList.filter { !it.isLifetimeVip() }
                // normal combos
                binding.mRvComb.setupRecyclerView(
                    layout = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
                    adapter = memberFourItemAdapter
                ).let {
                    it.addItemDecoration(
                        SpaceItemAllDecoration(
                            ScreenUtils.dp2px(10f),
                            ScreenUtils.dp2px(10f)
                        )
                    )
                }
                // The strip holds only the non-lifetime combos, so its positions do not line up
                // with comboBeans, which still includes the lifetime combo.
                memberFourItemAdapter.setOnItemClickListener(this@DialogMember)
                memberFourItemAdapter.setList(normalCombos)
                // if lifetime vip is selected, unselect adapter item display svip style
                if (combo != null) {
                    // With a lifetime combo preselected, the strip starts with nothing selected;
                    // otherwise its first item is selected and becomes currentCombo.
                    memberFourItemAdapter.selectNone()
                } else {
                    selectItem(memberFourItemAdapter, 0, true)
                }
            }
        }
    }

    /**
     * Cancel invalid data
     */
    internal fun loadedCombs(combos: List<ComboBeans.ComboBean>) {
        // An empty server list switches the UI to the invalid-purchase state and skips filtering
        // and layout.
        if (combos.isEmpty()) {
            purchaseUnavailable()
            return
        }
        // Caches the raw server list in the fragment-scoped BillingViewModel so a later initSku
        // can rerun loadedCombs without another request. postValue delivers asynchronously, so
        // reading value straight after this can still return the previous list.
        billingViewModel.comboBeansLiveData.postValue(combos)
        purchaseAvailable()
        // Cleared first so that repeated calls replace the list rather than append to it.
        comboBeans.clear()
        // A combo is kept only if the store priced its ios_pid and its product_type_id is not 2.
        // For example, if the server sends four combos and the store knows three, three are
        // rendered and the three-combo grid is used. Kept beans are updated in place.
        combos.forEach { combo ->
            // keep only combos priced by the store, excluding product type 2
            if (iapKeyPrices?.containsKey(combo.ios_pid) == true && combo.product_type_id != 2) {
                // GP price = consumer payment price
                combo.price = iapKeyPrices?.get(combo.ios_pid)?.getOrNull(0)?.price
                // A missing amount becomes 0.0, and selectItem then labels the button confirm
                // instead of complete_purchase.
                combo.gpPrice = iapKeyPrices?.get(combo.ios_pid)?.getOrNull(0)?.priceAmount ?: 0.0
                // GP normal price = second price entry, if any
                if ((iapKeyPrices?.get(combo.ios_pid)?.size ?: 0)>1) {
                    // Only a second price entry sets the normal price, and selectItem then shows
                    // it in the auto-subscribe line through value_sub.
                    combo.gpNormalPrice =
                        iapKeyPrices?.get(combo.ios_pid)?.getOrNull(1)?.priceAmount
                            ?: 0.0

                    combo.gpNormalPriceStr =
                        iapKeyPrices?.get(combo.ios_pid)?.getOrNull(1)?.price
                }
                // Every combo gets the single currency chosen in initSku rather than a currency of
                // its own.
                combo.currency_identify = currency
                comboBeans.add(combo)
            }
        }
        // Runs even when no combo survived the filter; the empty list then takes the two-combo
        // branch and nothing is selected.
        initRecycler(comboBeans)
    }


    /**
     * open paying dialog
     */
    private fun openPay(currentCombo: ComboBeans.ComboBean?) {
        // The click event is recorded before the login check, so it counts even when the user is
        // sent to log in.
        mViewModel.clickEvent(purchaseEventPoint)
        if (UserSession.isLoggedIn()) {
            // A null combo records only the click and creates no order.
            this.currentCombo = currentCombo
            if (currentCombo != null) {
                // The response arrives in the orderResult observer, which stores currentOrderInfo
                // and launches the store purchase. The dialog currency and the combo's
                // currency_identify are both sent, and they are equal after loadedCombs.
                mViewModel.applyOrder(
                    currentCombo.id,
                    purchaseEventPoint?.paymentFrom,
                    currency,
                    purchaseEventPoint?.templateId,
                    purchaseEventPoint?.bannerId,
                    purchaseEventPoint?.typeId,
                    purchaseEventPoint?.mid,
                    currentCombo.currency_identify,
                    currentCombo.gpPrice
                )
            }
        } else {
            // Logged-out users are sent to the login screen instead of getting an order.
            UserSession.startFragmentRequireLogin(this, LoginUI::class.java)
        }
    }

    /**
     * Both state switches hide the progress bar, so the first combo or error outcome ends the
     * loading state.
     */
    private fun purchaseAvailable() {
        binding.mTvAutoSub.visibility = View.VISIBLE
        binding.mLLSub.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.mTvBuy.visibility = View.VISIBLE
        binding.mTvInvalidPurchase.visibility = View.GONE
    }

    internal fun purchaseUnavailable() {
        binding.mTvAutoSub.visibility = View.GONE
        binding.mLLSub.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.mTvBuy.visibility = View.GONE
        binding.mTvInvalidPurchase.visibility = View.VISIBLE
    }

    /**
     * Tracks and logs only non-OK codes, and only while the fragment is not destroyed and an order
     * exists. handleBillingResponse still runs for every code, including OK.
     */
    private fun recordOrderExp(responseCode: Int, message: String?) {
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            // Check if lifecycle is valid first
            if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                if (currentOrderInfo != null) {
                    val templateName = purchaseEventPoint?.templateName ?: ""
                    // The order info is read with !! here, so this branch depends on the null
                    // check above staying in place.
                    PurchaseTracker.INSTANCE.trackPurchaseFailure(
                        currentOrderInfo!!,
                        currentCombo,
                        sourceEvent,
                        purchaseEventPoint?.templateId,
                        templateName, true
                    )
                    mViewModel.recordPayLog(
                        currentOrderInfo!!.order_code,
                        responseCode,
                        message ?: ""
                    )
                }
            }
        }

        handleBillingResponse(responseCode)
    }

    /**
     * Positions outside 0 until comboBeans.size are ignored completely and leave the UI unchanged.
     * Otherwise the adapter marks the item, currentCombo takes it, and the button text and
     * auto-subscribe line are rebuilt from it.
     */
    private fun selectItem(
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        isIniting: Boolean
    ) {
        if (position < comboBeans.size && position >= 0) {
            when (adapter) {
                is MemberTwoItemAdapter -> {
                    adapter.selectItem(position)
                    currentCombo = adapter.getItem(position)
                }

                is MemberThreeItemAdapter -> {
                    adapter.selectItem(position)
                    currentCombo = adapter.getItem(position)
                }
                is MemberFourItemAdapter->{
                    adapter.selectItem(position)
                    currentCombo=adapter.getItem(position)
                }
            }

            // A lifetime combo shows buy_now and hides the auto-subscribe line, whatever its
            // price.
            if (currentCombo != null && currentCombo!!.isLifetimeVip()) {
                binding.mTvBuy.text = getString(R.string.buy_now)
                binding.mTvAutoSub.visibility = View.GONE
            } else {
                if (currentCombo != null) {
                    // A free combo, including one whose store amount was missing, gets the confirm
                    // label; any other price gets complete_purchase.
                    if (currentCombo?.gpPrice == 0.0) {
                        binding.mTvBuy.text = getString(R.string.confirm)
                    } else {
                        binding.mTvBuy.text = getString(R.string.complete_purchase)
                    }
                }

                // The auto-subscribe line is visible only when is_sub is 1.
                binding.mTvAutoSub.visibility =
                    if (currentCombo != null && currentCombo?.is_sub == 1) View.VISIBLE else View.GONE

                if (currentCombo != null) {
                    // When a normal price exists, the line quotes it through value_sub. Otherwise
                    // it is built from the period and bonus gold: a monthly combo with give_gold
                    // 100 gives sub_text(monthly, "100", str_month), and an unmatched period gives
                    // empty strings for both.
                    if(currentCombo?.gpNormalPrice?:0.0>0.0){
                        binding.mTvAutoSub.text = getString(R.string.value_sub,currentCombo?.gpNormalPriceStr)
                    }else{
                        val give_gold = currentCombo?.give_gold ?: 0
                        val num: String = if (currentCombo != null && currentCombo!!.isWeeklyVip()) {
                            getString(R.string.weekly)
                        } else if (currentCombo != null && currentCombo!!.isMonthlyVip()) {
                            getString(R.string.monthly)
                        } else if (currentCombo != null && currentCombo!!.isYearlyVip()) {
                            getString(R.string.yearly)
                        } else {
                            ""
                        }
                        val why: String = if (currentCombo != null && currentCombo!!.isWeeklyVip()) {
                            getString(R.string.str_week)
                        } else if (currentCombo != null && currentCombo!!.isMonthlyVip()) {
                            getString(R.string.str_month)
                        } else if (currentCombo != null && currentCombo!!.isYearlyVip()) {
                            getString(R.string.str_year)
                        } else {
                            ""
                        }
                        val string = getString(R.string.sub_text, num, give_gold.toString(), why)
                        binding.mTvAutoSub.text = string
                    }

                } else {
                    // this lambda is only created, never invoked
                    {
                        binding.mTvAutoSub.text =
                            getString(R.string.sub_okText)
                    }
                }
            }

        }

    }


    private fun setListener(binding: DialogVipBinding) {
        // isWatchAdClose is set before the dialog is dismissed so that onDismiss can tell this
        // path apart. dismiss() is called as soon as showAdLoading returns, without waiting for
        // its reward callback.
        binding.mTvWatchAds.setDelayClickListener {
            try {
                isWatchAdClose = true
                interstitialManager?.showAdLoading(
                    AdPlacementConfig.interstitialAdUnitId(),
                ) {
                    obtainRewardedVideoReward?.invoke()
                }
                dismiss()
            } catch (e: Exception) {
                obtainRewardedVideoFailed?.invoke()
                showError(App.instance.getString(R.string.str_fail_click_retry))
            }
        }
        binding.mIvBack.setOnClickListener { dismiss() }
        //terms of service
        binding.mTvTerm.setOnClickListener {
            // The terms and privacy links both open WebActivity with the page URL passed under
            // "extra_param_key".
            val bundle = Bundle()
            bundle.putString("extra_param_key", "http://legal.example/terms.html")
            UserSession.startFromFragment(this, WebActivity::class.java, bundle, false)
        }
        //privacy policy
        binding.mTvPrivacy.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(
                "extra_param_key",
                AppConstants.getPrivacyPolicyUrl()
            )
            UserSession.startFromFragment(this, WebActivity::class.java, bundle, false)
        }
        //buy
        binding.mTvBuy.setOnClickListener {
            // Rapid repeated taps are dropped before any other check runs.
            if (!ClickFrequencyChecker.isAllowed()) {
                return@setOnClickListener
            }
            // Without the Play Store the purchase cannot run, so a one-button notice is shown that
            // only closes itself.
            if (!InstalledAppChecker.isPlayStoreInstalled(requireContext())) {
                val list: MutableList<DialogConfirm.ButtonType> = ArrayList()
                list.add(DialogConfirm.ButtonType.itemsure)
                DialogConfirm.Builder()
                    .setCancelable2(true)
                    .setCanceledOnTouchOutside2(false)
                    .setTitle(resources.getString(R.string.tips), resources.getColor(R.color.black))
                    .setContent(
                        resources.getString(R.string.no_play_store),
                        App.instance!!.resources.getColor(R.color.black)
                    )
                    .setItems(list)
                    .setListener { dialog, _ -> dialog.dismissAllowingStateLoss() }
                    .build()
                    .show(childFragmentManager, "dialog_ai_face_save_confirm")
                return@setOnClickListener
            }
            // At least one priced combo must exist. If currentCombo is null the tap silently does
            // nothing.
            if (comboBeans.size > 0) {
                currentCombo?.let { openPay(it) }
            } else {
                showError(App.instance!!.getString(R.string.str_no_comb))
            }
        }
    }

    private fun setUI(binding: DialogVipBinding) {
        // The ad button is shown only when totalAdNum is nonzero, and it is enabled with the first
        // colour and watch_ads text only while leftAdNum is above 0. For example, totalAdNum 3
        // with leftAdNum 0 gives a visible but disabled button with watched_ad text.
        if (purchaseEventPoint != null) {
            binding.mTvWatchAds.visibility =
                if (purchaseEventPoint!!.totalAdNum != 0) View.VISIBLE else View.GONE
            binding.mTvWatchAds.setTextColor(if (purchaseEventPoint!!.leftAdNum > 0) Color.parseColor(
                "#FFFFBD98"
            ) else Color.parseColor("#80FFBD98"))
            binding.mTvWatchAds.text =
                getString(if (purchaseEventPoint!!.leftAdNum > 0) R.string.watch_ads else R.string.watched_ad)
            binding.mTvWatchAds.isEnabled = purchaseEventPoint!!.leftAdNum > 0
        }

        // Assigning the flags replaces all existing paint flags with underline only.
        binding.mTvTerm.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.mTvPrivacy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    private fun sourceEvent() {
        // A null purchaseEventPoint, or any funcType not listed here such as 4, 7, 8, 12 or 15,
        // falls back to member_center.
        this.sourceEvent = when (purchaseEventPoint?.funcType) {
            1 -> PurchaseSource.single_template
            2 -> PurchaseSource.double_template
            3 -> PurchaseSource.pic_template
            5 -> PurchaseSource.diy_template
            6 -> PurchaseSource.change_age
            9 -> PurchaseSource.video_anime
            10 -> PurchaseSource.ai_collection
            13 -> PurchaseSource.quick_photo
            14 -> PurchaseSource.one_click
            11 -> PurchaseSource.model_photo
            16 -> PurchaseSource.set_wallpaper
            17 -> PurchaseSource.save_result
            18 -> PurchaseSource.ai_paint
            else -> PurchaseSource.member_center
        }
    }

    /**
     * A null purchase is ignored. The restore observers pass true and the fresh-purchase observers
     * pass false, and the order code is null when no order was created in this dialog.
     */
    private fun verifyPurchase(success: Boolean, purchase: PurchaseResult?) {
        if (purchase != null) {
            mViewModel.verifyPurchase(
                success,
                purchase.purchaseToken,
                purchaseEventPoint?.paymentFrom,
                purchase.productId,
                currentOrderInfo?.order_code
            )
        }
    }

    interface DismissListener {
        fun onDialogDismissed()
    }

    interface PurchaseDismissListener {
        fun onDialogDismissed(combo: ComboBeans.ComboBean?)
    }

    private var dismissListener: DismissListener? = null
    private var dismissPurchaseListener: PurchaseDismissListener? = null

    override fun createObserver() {
        // If prices are already loaded, they are used at once and no observer is registered, so
        // later price updates are not seen. Otherwise the first emission drives initSku.
        val consumeStatusLive = billingClientLifecycle.productsWithProductDetails.value
        if (consumeStatusLive != null && consumeStatusLive.isNotEmpty()) {
            iapKeyPrices = consumeStatusLive
            initSku()
        } else {
            billingClientLifecycle.productsWithProductDetails.safeObserve(this) {
                iapKeyPrices = it
                initSku()
            }
        }

        // Server combos flow into loadedCombs, and any error switches the UI to the
        // invalid-purchase state.
        mViewModel.comboResult.observe(viewLifecycleOwner, Observer {
            parseState(it, onSuccess = { combos ->
                loadedCombs(combos!!.combos)
            },onError ={
                purchaseUnavailable()
            })
        })
        mViewModel.orderResult.observe(viewLifecycleOwner, Observer {
            // The order is stored first because recordOrderExp and verifyPurchase need it. The
            // store flow uses currentCombo as it is when the response arrives.
            parseState(it, onSuccess = { response ->
                currentOrderInfo = response
                billingClientLifecycle.launchPurchase(requireActivity(), currentCombo?.ios_pid)
            }, onError = { error ->
                showError(ErrorMapper.INSTANCE.toApiException(error).errorMessage)
            })
        })

        mViewModel.receiptResult.observe(viewLifecycleOwner, Observer {
            // On a verified receipt the dialog posts a coin refresh and records revenue. funcType
            // 11 or 13 posts AiPhotoBuyVipEvent and everything else posts PaySuccessEvent, and the
            // dialog then dismisses allowing state loss because the result can arrive after state
            // is saved.
            parseState(it, onSuccess = {
                //支付成功后，进行积分修改通知
                EventBus.getDefault().post(AddGoldCoinEvent())
                //AppsFlyer track
                mViewModel.revenueEventAf(currentOrderInfo, currentCombo)
                if (purchaseEventPoint?.funcType == 11 || purchaseEventPoint?.funcType == 13) {
                    EventBus.getDefault().post(AiPhotoBuyVipEvent(purchaseEventPoint?.whereInto))
                } else {
                    EventBus.getDefault().post(PaySuccessEvent(purchaseEventPoint?.whereInto))
                }

                dismissAllowingStateLoss()
            }, onError = { error ->
                if (error.code != -1 && error.code != -2) {
                    // Error codes -1 and -2 are only logged at debug level; all other codes are
                    // tracked as purchase failures and shown to the user.
                    PurchaseTracker.trackPurchaseFailure(
                        currentOrderInfo,
                        currentCombo,
                        sourceEvent,
                        purchaseEventPoint?.templateId
                    )
                    showError(ErrorMapper.INSTANCE.toApiException(error).errorMessage)
                } else {
                    Logger.debug(ErrorMapper.INSTANCE.toApiException(error).errorMessage)
                }
            })
        })
        mViewModel.popResult.observe(viewLifecycleOwner, Observer {
            parseState(it, onSuccess = { response ->
                // remember the retention combo offered when the dialog is dismissed
                if (response?.isNotEmpty() == true && (response[0]?.status == 1)) {
                    retentionCombo = response[0]?.combos?.getOrNull(0)
                }
            })
        })

        billingClientLifecycle.consumePurchasedBoolean.observeInFragment(this) {
            // The consume-in-progress flag shows or hides the loading overlay on the main scope of
            // this fragment.
            lifecycleScope.launch {
                if (it) {
                    showLoading("")
                } else {
                    hideLoading()
                }
            }
        }

        // The four purchase streams all end in verifyPurchase; restored purchases pass true and
        // new ones pass false.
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
        billingClientLifecycle.purchaseError.safeObserve(this) {
            // Only the map's first entry is used, and it is treated as response code to debug
            // message.
            it?.entries?.firstOrNull()?.apply {
                val responseCode = key
                val debugMessage = value
                Logger.debug("code:$responseCode,msg:$debugMessage")
                recordOrderExp(responseCode, debugMessage)
            }
        }

        billingClientLifecycle.somethingError.safeObserve(this) {
            // The first nonzero code switches to unavailable and stops the loop. Zero codes do
            // nothing in this observer.
            it?.entries?.forEach { entry ->
                val responseCode = entry.key
                val debugMessage = entry.value
                Logger.debug("code:$responseCode,msg:$debugMessage")
                if (responseCode != 0) {
                    purchaseUnavailable()
                    return@safeObserve
                }
            }
        }

        // The current value is checked once during setup, in iteration order. A zero code sets
        // available and returns from createObserver, while a nonzero code sets unavailable and
        // continues, so {3:"x", 0:"ok"} ends up available.
        billingClientLifecycle.somethingError.value?.apply {
            this.entries.forEach { entry ->
                val responseCode = entry.key
                val debugMessage = entry.value
                Logger.debug("code:$responseCode,msg:$debugMessage")
                if (responseCode == 0) {
                    purchaseAvailable()
                    return
                } else {
                    purchaseUnavailable()
                }
            }
        }
    }

    private fun initSku() {
        // Null or empty prices mark purchase unavailable, but a non-null empty map still reaches
        // the lookup below, where it finds nothing.
        if (iapKeyPrices.isNullOrEmpty()) {
            purchaseUnavailable()
        }
        iapKeyPrices?.apply {
            // The currency is taken from subscription_monthly_two's first price. If that product
            // is missing, nothing further happens and no combos are loaded.
            iapKeyPrices?.get(ProductSubEnum.subscription_monthly_two.ekuId)?.getOrNull(0)
                ?.currencyCode
                ?.let {
                    currency = it
                    val mGoogleBillingBeans = billingViewModel.comboBeansLiveData.value
                    // Cached combos are reprocessed locally; otherwise the combo list is requested
                    // from the server in the chosen currency.
                    if (mGoogleBillingBeans?.isNotEmpty() == true) {
                        loadedCombs(mGoogleBillingBeans)
                    } else {
                        mViewModel.getCombos(it)
                    }
                }
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(false)
        arguments?.let {
            // The Parcelable is read with the typed getter on API 33 and above and with the older
            // getter below that; either may give null when the argument is absent.
            purchaseEventPoint = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_PURCHASE_POINT, PurchaseEventPoint::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(KEY_PURCHASE_POINT)
            }
        }

        // Must run before the show event below, because that event reports sourceEvent.
        sourceEvent()

        teVipPurchaseEvent(
            PurchaseActionType.vip_show,
            sourceEvent,
            purchaseEventPoint?.templateId,
            template_name = purchaseEventPoint?.templateName ?: ""
        )
        mViewModel.purchaseEventPoint = purchaseEventPoint
        // BillingViewModel is scoped to this fragment, so its cached combos live only as long as
        // the dialog.
        billingViewModel =
            ViewModelProvider(this)[BillingViewModel::class.java]
        // Attaches the app-wide billing lifecycle to this dialog's lifecycle so it receives this
        // dialog's lifecycle events.
        lifecycle.addObserver(billingClientLifecycle)
        binding.let {
            setUI(it)
            setListener(it)
        }
    }

    override fun lazyLoad() {
        Logger.debug("lazyLoad")
        // Nothing happens without a purchase point. The retention popup is requested only for
        // users where isSupported is false, and only from the listed entry points.
        purchaseEventPoint?: return
        if (!UserSession.isSupported()){
            when(purchaseEventPoint?.whereInto){
                "swap_face","diy_swap","oneClick_photo","webview","changeAge"->{
                    mViewModel.activityPopup(1)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.debug("onActivityCreated")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity may implement either listener, both or neither, and each is stored
        // only when it matches.
        if (context is PurchaseDismissListener) {
            this.dismissPurchaseListener = context
        }
        if (context is DismissListener) {
            this.dismissListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogBottom)
        Logger.debug("onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.debug("onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug("onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug("onDestroyView")
    }

    override fun onDetach() {
        super.onDetach()
        Logger.debug("onDetach")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.debug("onDismiss")
        val inApp = !iapKeyPrices.isNullOrEmpty()
        // The retention combo is offered only when the dialog was not closed for an ad,
        // isSupported is false, a retention combo exists and prices were loaded. dismissListener
        // is notified on every dismissal.
        if (!isWatchAdClose && !UserSession.isSupported() && retentionCombo != null && inApp) {
            dismissPurchaseListener?.onDialogDismissed(retentionCombo)
        }
        dismissListener?.onDialogDismissed()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Scrolls the tapped combo into view and then reuses selectItem, the same path as the
        // initial selection.
        binding.mRvComb.smoothScrollToPosition(position)
        selectItem(adapter, position, false)
    }

    override fun onPause() {
        super.onPause()
        Logger.debug("onPause")
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("onResume")
    }

    override fun onStart() {
        super.onStart()
        Logger.debug("onStart")
    }

    override fun onStop() {
        super.onStop()
        Logger.debug("onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug("onViewCreated")
    }

    companion object {

        const val KEY_PURCHASE_POINT = "key_purchase_point"

        /**
         * The default interstitial manager is created from whatever activity is on top at call
         * time. Only purchaseEventPoint is stored in arguments; the manager and callbacks are
         * plain fields, so an instance the framework recreates from arguments has them null.
         */
        fun newInstance(
            purchaseEventPoint: PurchaseEventPoint,
            interstitialManager: MaxInterstitialManager? =
                if (ActivityUtils.getTopActivity() is AppCompatActivity) MaxInterstitialManager.create(
                    ActivityUtils.getTopActivity() as AppCompatActivity
                ) else null,
            obtainRewardedVideoReward: (() -> Unit)? = null,
            obtainRewardedVideoFailed: (() -> Unit)? = null
        ): DialogMember {
            return DialogMember().apply {
                val bundle = Bundle().apply {
                    putParcelable(KEY_PURCHASE_POINT, purchaseEventPoint)
                }
                this.arguments = bundle
                this.interstitialManager = interstitialManager
                this.obtainRewardedVideoReward = obtainRewardedVideoReward
                this.obtainRewardedVideoFailed = obtainRewardedVideoFailed
            }
        }
    }
}
