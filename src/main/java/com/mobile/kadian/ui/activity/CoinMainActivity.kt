/*
 * Runs the coin center screen: the coin balance, a table of coin costs per feature, a grid of coin
 * bundles for sale, and a rewarded-ad bonus. start() asks the presenter for the balance and cost
 * config, which come back through getGoldNum and goldConf. observer() waits for store product
 * details, takes the currency from one subscription product, then either reuses the combo list
 * cached in billingViewModel or asks the presenter for it; handleCombs joins that list with store
 * prices. A purchase runs from tvBuy through openPay and createOrder() to the presenter's
 * applyOrder; the createOrder(bean) callback stores the order and launches billing, and billing
 * LiveData results go to verifyPurchase. currentCombo, currentOrderInfo, currency and iapKeyPrices
 * are shared across these steps, so the order and the selection must be set before the billing
 * results arrive.
 */
package com.mobile.kadian.ui.activity

import product.ProductPrice
import product.PurchaseResult
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ai.contract.PayPresenter
import app.ai.contract.PayView
import app.analytics.AnalyticsTracker
import app.analytics.DailyLimitManager
import app.analytics.PurchaseTracker
import app.core.UserSession
import app.files.ClickFrequencyChecker
import app.files.InstalledAppChecker
import app.files.TrackingEvent
import app.ui.handleBillingResponse
import app.ui.reflectFieldsToMap
import app.ui.setDelayClickListener
import app.ui.setupRecyclerView
import com.android.billingclient.api.BillingClient
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.base.ui.BaseMvpActivity
import com.mobile.kadian.bean.PaymentSource
import com.mobile.kadian.bean.enu.ProductSubEnum
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.AddGoldCoinEvent
import com.mobile.kadian.bean.teevent.CoinActionType
import com.mobile.kadian.bean.teevent.PurchaseActionType
import com.mobile.kadian.bean.teevent.PurchaseSource
import com.mobile.kadian.bean.teevent.TECoin
import com.mobile.kadian.bean.teevent.teCoinPurchaseEvent
import com.mobile.kadian.billing.v5.BillingViewModel
import com.mobile.kadian.databinding.ActivityMyCoinBinding
import com.mobile.kadian.http.bean.AddCoinBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.GoldConfBean
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.mvp.presenter.CoinPresenter
import com.mobile.kadian.ui.adapter.CoinCombsAdapter
import com.mobile.kadian.ui.dialog.DialogConfirm
import com.mobile.kadian.util.ad.MaxRewardManager
import com.mobile.kadian.view.itemdecoration.GridSpaceItemDecoration
import kotlinx.coroutines.launch
import ads.AdPlacementConfig
import logging.Logger
import com.chad.library.adapter.base.listener.OnItemClickListener
import widget.OutlineHelper
import app.files.ScreenUtils
import prefs.PreferenceStore
import org.greenrobot.eventbus.EventBus

/**
 * Serves as the PayView that the presenter calls back into, and as the item click listener of the
 * combo grid; the overrides below are those callbacks.
 */
class CoinMainActivity:BaseMvpActivity<ActivityMyCoinBinding, PayView, PayPresenter>(), PayView,
    OnItemClickListener{

    /**
     * One lazily built adapter backs the grid, the selection in selectItem and the list set in
     * handleCombs.
     */
    private val mCombsAdapter by lazy { CoinCombsAdapter() }
    /**
     * Holds only the combos that passed the price filter in handleCombs; it is cleared and
     * refilled on each call, and selectItem checks its size before reading from the adapter.
     */
    private val comboBeans = mutableListOf<ComboBeans.ComboBean>()

    /**
     * Filled by the DailyLimitManager callback before the ad is shown; addGold reads both fields
     * to store the new count.
     */
    var numOfAdsWatchedToday = 0
    var currentDate = 0
    /**
     * The selected combo, set only by selectItem; createOrder(), createOrder(bean) and purchase
     * tracking read it, and it stays null until a valid index is selected.
     */
    private var currentCombo : ComboBeans.ComboBean?=null
    /**
     * Blocks repeated taps on the ad row; a tap sets it to true, and only addGold and addGoldFail
     * set it back to false.
     */
    private var hasWatchAd = false

    companion object {
        /**
         * One key for three uses: the incoming intent extra, the saved-state bundle and the bundle
         * passed to MemberActivity.
         */
        const val EXTRA_PAYMENT_SOURCE_KEY = "extra_payment_source_key"
    }

    /**
     * Read in obtainData and mapped to source in initView; it stays null when neither the saved
     * state nor the intent carries it.
     */
    private var paymentSource: PaymentSource?= null
    private val teCoin = TECoin()
    /**
     * Passed to PurchaseTracker on success and failure; it keeps member_center unless initView
     * maps a known fromType.
     */
    private var source : PurchaseSource = PurchaseSource.member_center

    /**
     * Set when the presenter returns an order; its order_code goes with verification and failure
     * logs, and it holds the previous order until a new one replaces it.
     */
    private var currentOrderInfo: OrderInfoBean?=null

    /**
     * Maps a store product id to its prices; combos look themselves up by ios_pid and use the
     * first price entry.
     */
    private var iapKeyPrices: Map<String, List<ProductPrice>>?=null
    /**
     * Re-reads the App on each access, so every use reaches the instance that App holds.
     */
    private val billingClientLifecycle get() = (application as App).billingClientLifecycle

    /**
     * Set to true once handleCombs receives a non-null list.
     */
    private var loadCombs = false

    /**
     * Currency code of the monthly subscription product's first price; it is stamped on each combo
     * and sent with applyOrder, where null becomes "USD".
     */
    private var currency : String? = null

    /**
     * Assigned in initView before observer() runs; handleCombs and observer() read it, so neither
     * may run earlier.
     */
    private lateinit var billingViewModel: BillingViewModel


    var maxRewardManager: MaxRewardManager? = null

    /**
     * Inflates one row per entry and appends it to mLLRulesContent; the container is not cleared,
     * so each call adds rows after any already present.
     */
    private fun combineRules(list: List<GoldConfBean>) {
        val inflater = LayoutInflater.from(this)
        list.forEachIndexed { index, itemRule->
            val imageView = inflater.inflate(R.layout.layout_moeny_item,binding.mLLRulesContent,false)
            val mLlRuleBottom = imageView.findViewById<LinearLayout>(R.id.ll_content)
            val mLlLeftBottom = imageView.findViewById<LinearLayout>(R.id.mLlLeftBottom)
            val mLlRightBottom = imageView.findViewById<LinearLayout>(R.id.mLlRightBottom)
            val mTvTitle = imageView.findViewById<TextView>(R.id.mTvTitle)
            val mTvRule1 = imageView.findViewById<TextView>(R.id.mTvRule1)
            val mTvRule2 = imageView.findViewById<TextView>(R.id.mTvRule2)
            val mTvRule3 = imageView.findViewById<TextView>(R.id.mTvRule3)

            // Rows alternate background by parity: even indices get one shade, odd the other.
            if (index % 2 == 0) {
                mLlRuleBottom.setBackgroundColor(Color.parseColor("#35373D"))
            } else {
                mLlRuleBottom.setBackgroundColor(Color.parseColor("#24262C"))
            }
            // Index 0 is the header row; goldConf puts a zeroed placeholder there, so its counts
            // are ignored and header strings and icons are shown instead.
            if (index == 0) {
                mTvTitle.text = getString(R.string.function_name)

                mTvRule1.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_month_vip,0,0,0)
                mTvRule2.text = getString(R.string.vip_use)
                mTvRule3.text = getString(R.string.une)

                mTvTitle.setTypeface(null,Typeface.BOLD)
                mTvRule1.setTypeface(null,Typeface.BOLD)
                mTvRule2.setTypeface(null,Typeface.BOLD)
                mTvRule3.setTypeface(null,Typeface.BOLD)

                mLlLeftBottom.setBackgroundResource(R.drawable.shape_coin_recycle_title)
                mLlRightBottom.setBackgroundResource(R.drawable.shape_coin_recycle_image_title)
            } else {
                mTvTitle.setTypeface(null,Typeface.NORMAL)
                mTvRule1.setTypeface(null,Typeface.NORMAL)
                mTvRule2.setTypeface(null,Typeface.NORMAL)
                mTvRule3.setTypeface(null,Typeface.NORMAL)
                // In data rows the left and right cells also alternate shades by parity, matching
                // the row background above.
                if (index % 2 == 0) {
                    mLlRightBottom.setBackgroundColor(Color.parseColor("#363434"))
                    mLlLeftBottom.setBackgroundColor(Color.parseColor("#DEC5AD"))
                } else {
                    mLlRightBottom.setBackgroundColor(Color.parseColor("#323030"))
                    mLlLeftBottom.setBackgroundColor(Color.parseColor("#FFE6C1"))
                }
                mTvTitle.text=getFunctionName(itemRule.type)
                // A zero count shows a "closed" icon with no number; a nonzero count shows the
                // number with a coin icon at the end, e.g. permanent_vip_num 5 gives "5" followed
                // by the coin.
                if (itemRule.permanent_vip_num==0){
                    mTvRule1.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_permanent_vip_close,0,0,0)
                }else{
                    mTvRule1.text=itemRule.permanent_vip_num.toString()
                    mTvRule1.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.icon_coin_present,0)
                }
                if (itemRule.vip_num==0){
                    mTvRule2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_member_vip_close,0,0,0)
                }else{
                    mTvRule2.text=itemRule.vip_num.toString()
                    mTvRule2.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.icon_coin_present,0)
                }
                if (itemRule.num==0){
                    mTvRule3.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_une_vip,0,0,0)
                }else{
                    mTvRule3.text=itemRule.num.toString()
                    mTvRule3.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.icon_coin_present,0)

                }

            }
            // The last row gets rounded-corner drawables, which replace the colors or drawables
            // set above. With a header-only list, index 0 is both header and last, so these
            // replace the header drawables.
            if (index == list.size-1){
                 if (index%2==0){
                     mLlRightBottom.setBackgroundResource(R.drawable.shape_coin_recycle_title_bottom_left)
                     mLlLeftBottom.setBackgroundResource(R.drawable.shape_coin_recycle_image_title_bottom_right)
                 }else{
                     mLlRightBottom.setBackgroundResource(R.drawable.shape_coin_recycle_content_bottom_right)
                     mLlLeftBottom.setBackgroundResource(R.drawable.shape_coin_recycle_image_content_bottom_left)
                 }
            }

            binding.mLLRulesContent.addView(imageView)
        }
    }

    /**
     * Does nothing when no combo is selected. The order result comes back through
     * createOrder(bean), which launches the billing flow, so this call only starts the server
     * side.
     */
    private fun createOrder() {
        currentCombo?.let {
            mPresenter?.applyOrder(it.id,
                StepIntoMemberType.getTargetValue(StepIntoMemberType.GoldCenter_Pay.key),currency?:"USD")
        }

    }

    /**
     * Maps a numeric config type to its display name; any type not listed gives an empty title.
     */
    private fun getFunctionName(type:Int): String {
        return when (type) {
            GoldConfType.PURCHASE_COIN.type -> GoldConfType.PURCHASE_COIN.typeName
            GoldConfType.PURCHASE_VIP_COIN.type -> GoldConfType.PURCHASE_VIP_COIN.typeName
            GoldConfType.PURCHASE_COIN_ADD.type -> GoldConfType.PURCHASE_COIN_ADD.typeName
            GoldConfType.AD.type -> GoldConfType.AD.typeName
            GoldConfType.AI_PHOTO.type -> GoldConfType.AI_PHOTO.typeName
            GoldConfType.CUSTOM_SWAP.type -> GoldConfType.CUSTOM_SWAP.typeName
            GoldConfType.AI_COLLECTION_NINE.type -> GoldConfType.AI_COLLECTION_NINE.typeName
            GoldConfType.ANIME_VIDEO.type -> GoldConfType.ANIME_VIDEO.typeName
            GoldConfType.FACE_SWAP.type -> GoldConfType.FACE_SWAP.typeName
            GoldConfType.AGE_CHANGE.type -> GoldConfType.AGE_CHANGE.typeName
            GoldConfType.AI_COLLECTION_TWENTY.type -> GoldConfType.AI_COLLECTION_TWENTY.typeName
            GoldConfType.AI_COLLECTION_FIFTY.type -> GoldConfType.AI_COLLECTION_FIFTY.typeName
            GoldConfType.AI_COLLECTION_ONE_CLICK.type -> GoldConfType.AI_COLLECTION_ONE_CLICK.typeName
            GoldConfType.AI_COLLECTION_QUICKLY.type -> GoldConfType.AI_COLLECTION_QUICKLY.typeName
            GoldConfType.AI_PHOTO_DANCE.type -> GoldConfType.AI_PHOTO_DANCE.typeName
            GoldConfType.AI_PAINTING.type -> GoldConfType.AI_PAINTING.typeName
            GoldConfType.CUSTOM_SWAP_LONG.type -> GoldConfType.CUSTOM_SWAP_LONG.typeName
            else -> ""
        }
    }

    /**
     * Hides loading and the error text and shows the grid even when list is null. A null list
     * leaves comboBeans, the adapter and the selection unchanged.
     */
    private fun handleCombs(list: MutableList<ComboBeans.ComboBean>?) {
        hideLoading()
        binding.run {
            mTvInvalidPurchase.visibility = View.GONE
            progressBar.visibility = View.GONE
            rvCoin.visibility = View.VISIBLE
            tvBuy.visibility = View.VISIBLE
        }
        list?.apply {
            // Caches the raw, unfiltered list; postValue delivers it asynchronously, and
            // observer() later reuses it instead of calling the server.
            billingViewModel.comboBeansCoinLiveData.postValue(list)
            loadCombs = true
            comboBeans.clear()
            forEach {
                // only store products with a known price that are not of product type 2
                if (iapKeyPrices?.containsKey(it.ios_pid) == true && it.product_type_id != 2) {
                    // Both values come from the first ProductPrice; gpPrice falls back to 0.0 when
                    // that entry or its amount is missing.
                    it.price = iapKeyPrices?.get(it.ios_pid)?.get(0)?.price
                    it.gpPrice = iapKeyPrices?.get(it.ios_pid)?.get(0)?.priceAmount ?: 0.0
                    it.currency_identify = currency
                    comboBeans.add(it)
                }
            }
            mCombsAdapter.setList(comboBeans)
            // Preselects index 1 only when at least two combos were kept; with fewer, nothing is
            // selected and currentCombo keeps its previous value.
            selectItem(1)
        }
    }

    /**
     * Entry point for the cached list from billingViewModel; it goes through the same filtering as
     * a fresh server list.
     */
    private fun loadedCombs(list: MutableList<ComboBeans.ComboBean>?) {
        handleCombs(list)
    }

    /**
     * When product details are already loaded and non-empty, they are used at once and the
     * product-details observer is never registered; otherwise the LiveData is observed. return@run
     * leaves only the run block, so the billing observers below are registered on both paths.
     */
    private fun observer() {
        run {
            Logger.log("1")
            billingClientLifecycle.productsWithProductDetails.value?.let {
                if (it.isNotEmpty()) {
                    Logger.log("21")
                    // The loaded details replace iapKeyPrices before the currency is read from
                    // them.
                    iapKeyPrices = billingClientLifecycle.productsWithProductDetails.value as Map<String, List<ProductPrice>>?
                    binding.run {
                        mTvInvalidPurchase.visibility = View.GONE
                    }
                    iapKeyPrices?.let {
                        // If the monthly subscription product, its first price or its currency
                        // code is missing, no combos are requested or loaded.
                        it[ProductSubEnum.subscription_monthly_two.ekuId]?.getOrNull(0)?.currencyCode?.let { code ->
                            currency = code
                            val list = billingViewModel.comboBeansCoinLiveData.value
                            // billingViewModel keeps the raw list across configuration changes, so
                            // a recreated screen skips the combos request.
                            if (list.isNullOrEmpty())
                                mPresenter?.combos(code)
                            else
                                loadedCombs(list.toMutableList())
                        }
                    }
                    return@run
                }
            }
            Logger.log("22")
            // Each emission replaces iapKeyPrices, including with null; a null or empty result
            // hides the grid and shows the failure text.
            billingClientLifecycle.productsWithProductDetails.safeObserve(this) {
                iapKeyPrices = it
                if (it?.isNotEmpty() == true) {
                    Logger.log("23")
                    binding.run {
                        mTvInvalidPurchase.visibility = View.GONE
                    }
                    iapKeyPrices?.let {
                        it[ProductSubEnum.subscription_monthly_two.ekuId]?.getOrNull(0)?.currencyCode?.let { code ->
                            currency = code
                            val list = billingViewModel.comboBeansCoinLiveData.value
                            if (list.isNullOrEmpty())
                                mPresenter?.combos(code)
                            else
                                loadedCombs(list.toMutableList())
                        }
                    }
                } else {
                    Logger.log("24")
                    showGetProductFailDialog()
                }
            }
        }

        // Shows or hides the loading indicator while a consume runs; the toggle runs inside
        // lifecycleScope.
        billingClientLifecycle.consumePurchasedBoolean.observeInActivity(this) {
            lifecycleScope.launch {
                if (it) {
                    showLoading("")
                } else {
                    hideLoading()
                }
            }
        }

        // Purchase results from consumables and from subscriptions both go to verifyPurchase with
        // false as the consumable flag.
        billingClientLifecycle.consumePurchased.safeObserve(this) {
            Logger.log("consumePurchased" + it?.productId)
            verifyPurchase(false, it)
        }

        // Restored purchases are only logged here; nothing is verified.
        billingClientLifecycle.consumeRestored.safeObserve(this) {
            Logger.log("consumeRestored" + it?.productId)
        }

        billingClientLifecycle.subPurchased.safeObserve(this) {
            Logger.log("subPurchased" + it?.productId)
            verifyPurchase(false, it)
        }
        billingClientLifecycle.subRestored.safeObserve(this) {
            Logger.log("subRestored" + it?.productId)
        }

        // Receives a map of response code to message. OK entries are skipped; the first non-OK
        // entry hides loading, shows the invalid-purchase text and ends the handler.
        billingClientLifecycle.somethingError.safeObserve(this) {
            it?.apply {
                for ((key, value) in entries) {
                    Logger.log("code:$key,msg:$value")
                    when (key) {
                        BillingClient.BillingResponseCode.OK -> {}
                        else -> {
                            // the first failure code ends the scan
                            hideLoading()
                            binding.run {
                                mTvInvalidPurchase.visibility = View.VISIBLE
                            }
                            return@safeObserve
                        }
                    }
                }
            }
        }
        // Only the first entry of the error map is handled; break stops after recordOrderExp.
        billingClientLifecycle.purchaseError.safeObserve(this) {
            it?.apply {
                for ((key, value) in this) {
                    Logger.log("code:$key,msg:$value")
                    recordOrderExp(key, value)
                    break
                }
            }
        }
    }

    /**
     * The click is tracked before the login check. item is only checked for null; the order itself
     * is built from currentCombo in createOrder().
     */
    private fun openPay(item: ComboBeans.ComboBean?) {
        TrackingEvent.coin_purchase.eventId.let { onStatis(it) }
        teCoin.action = CoinActionType.coin_purchase.id
        AnalyticsTracker.getInstance()?.trackWithMap(teCoin.name, teCoin.reflectFieldsToMap())
        teCoinPurchaseEvent(PurchaseActionType.purchase_click,PurchaseSource.coin_center)
        // A user who is not logged in is sent to LoginUI and no order is created.
        if (UserSession.isLoggedIn().not() || item==null) {
            UserSession.startActivityRequireLogin(
                this,
                LoginUI::class.java
            )
            return
        }
        createOrder()
    }

    /**
     * Any code other than OK records a failure with PurchaseTracker and a server pay log under the
     * current order code, but only while the activity is not destroyed. handleBillingResponse runs
     * for every code, OK included.
     */
    private fun recordOrderExp(key: Int, value: String?) {

        when (key) {
            BillingClient.BillingResponseCode.OK -> {}
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    PurchaseTracker.INSTANCE
                        .trackPurchaseFailure(currentOrderInfo, currentCombo, source, null, "", false)
                    mPresenter?.recordPayLog(
                        currentOrderInfo?.order_code,
                        key.toString(), value
                    )
                }
            }
            else -> {
                if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    PurchaseTracker.INSTANCE
                        .trackPurchaseFailure(currentOrderInfo, currentCombo, source, null, "", false)
                    mPresenter?.recordPayLog(
                        currentOrderInfo?.order_code,
                        key.toString(), value
                    )
                }
            }
        }

        handleBillingResponse(key)
    }

    /**
     * Success revenue is recorded only when both the order and the combo are known and the user is
     * not a test user.
     */
    private fun revenueEvent() {
        if (currentOrderInfo !=null && currentCombo !=null && !UserSession.isTestUser()){
            PurchaseTracker.INSTANCE.trackPurchaseSuccess(currentOrderInfo,currentCombo, source, null, "", false)
        }
    }

    /**
     * An out-of-range index is ignored and the previous selection stays; with 3 combos, index 3 or
     * -1 changes nothing.
     */
    private fun selectItem(index: Int) {
        if (index < comboBeans.size && index >= 0) {
            mCombsAdapter.select(index)
            currentCombo = mCombsAdapter.getItem(index)
        }
    }

    /**
     * The failure state hides the grid, the buy button and the progress bar, leaving only the
     * invalid-purchase text.
     */
    private fun showGetProductFailDialog() {
        binding.run {
            progressBar.visibility = View.GONE
            rvCoin.visibility = View.GONE
            tvBuy.visibility = View.GONE
            mTvInvalidPurchase.visibility = View.VISIBLE
        }
    }

    /**
     * A null purchase is ignored. The order code is taken from the most recent order at the time
     * of verification, and any exception thrown by the presenter call is caught and printed.
     */
    private fun verifyPurchase(consumable: Boolean, purchase: PurchaseResult?) {
        purchase?.let {
            try {
                mPresenter?.verifyPurchase(
                    consumable,
                    it.purchaseToken,
                    StepIntoMemberType.getTargetValue(StepIntoMemberType.GoldCenter_Pay.key),
                    it.productId,currentOrderInfo?.order_code)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Makes the title bar leave room for the status bar under the immersive layout.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.setTitleBar(this, binding.topTitle)
    }

    /**
     * Order matters here: the billing lifecycle observer and billingViewModel are set up before
     * observer() runs at the end, because observer() and handleCombs depend on them.
     */
    override fun initView() {
        super.initView()
        // A null fromType skips the mapping, and an unmapped one goes to the else branch; both
        // leave source as member_center.
        paymentSource?.fromType?.apply {
            source = when(this){
                StepIntoMemberType.DefineTemplate_Pay.key-> PurchaseSource.diy_template
                StepIntoMemberType.PhotoCollection_Pay.key-> PurchaseSource.ai_collection
                StepIntoMemberType.AiPhoto_Pay.key-> PurchaseSource.model_photo
                StepIntoMemberType.QuickPhoto_Pay.key-> PurchaseSource.quick_photo
                StepIntoMemberType.AiDance_Pay.key-> PurchaseSource.ai_dance
                else -> PurchaseSource.member_center
            }
        }
        teCoin.action = CoinActionType.coin_show.id
        AnalyticsTracker.getInstance()?.trackWithMap(teCoin.name, teCoin.reflectFieldsToMap())

        // Registers the shared billing object with this activity's lifecycle so it follows the
        // screen's lifecycle events.
        lifecycle.addObserver(billingClientLifecycle)

        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)

        maxRewardManager = MaxRewardManager(this)

        binding.run {

            titleBackIv.setOnClickListener {
                finish()
            }
            // The ad row stays disabled until getGoldNum receives a non-empty type_use_num list.
            llAd.isEnabled = false

            tvDetail.setOnClickListener {
                UserSession.startActivityNoBundle(
                    this@CoinMainActivity,
                    CoinDetailActivity::class.java,true
                )
            }

            OutlineHelper.applyRoundedOutline(mHorizontalScrollView, ScreenUtils.dp2px(4.0f), 0)
            // The combo grid has three columns, with 10dp spacing from the decoration below.
            val layoutManager = GridLayoutManager(this@CoinMainActivity, 3)
            rvCoin.setupRecyclerView(
                layoutManager,
                mCombsAdapter
            ).addItemDecoration(
                GridSpaceItemDecoration(ScreenUtils.dp2px(10.0f), true)
                    .setEndFromSize(0)
            )

            mCombsAdapter.setOnItemClickListener(this@CoinMainActivity)

            // The member entry is hidden when isSupported returns true.
            llMember.visibility=if (UserSession.isSupported()) View.GONE else View.VISIBLE

            // Opens MemberActivity with a PaymentSource tagged as Gold2Member_Pay from
            // coin_center.
            llMember.setOnClickListener {
                val bundle = Bundle()
                bundle.putSerializable(
                    EXTRA_PAYMENT_SOURCE_KEY,
                    PaymentSource(
                        fromType = StepIntoMemberType.Gold2Member_Pay.key,
                        isNewUser = UserSession.isNewUser(),
                        sourceInt = PurchaseSource.coin_center.id))

                UserSession.startActivityWithBundle(this@CoinMainActivity,
                    MemberActivity::class.java, bundle,true)

            }

            // DailyLimitManager decides whether another ad is allowed. When it is, its callback
            // passes the count and date, then shows the reward ad, and completing the ad calls
            // addGold on the presenter; when it is not, the limit message is shown.
            llAd.setOnClickListener {
                if(hasWatchAd){
                    return@setOnClickListener
                }else{
                    hasWatchAd = true
                    DailyLimitManager.getInstance().watchAd(
                        { numWatched, date ->
                            numOfAdsWatchedToday = numWatched
                            currentDate = date
                            Logger.log("numOfAdsWatchedToday:" + numOfAdsWatchedToday)
                            Logger.log("currentDate:" + currentDate)
                            maxRewardManager?.showAdLoading(AdPlacementConfig.rewardPlacementId()) {
                                mPresenter?.addGold()
                            }
                        },
                        {
                            showError(getString(R.string.str_watch_ad_coin_limit))
                        }
                    )
                }

            }

            // Checks run in order: the click rate limit, then whether the store app is installed,
            // and only then the combo choice.
            tvBuy.setDelayClickListener {
                if(!ClickFrequencyChecker.isAllowed()) return@setDelayClickListener
                if (!InstalledAppChecker.isPlayStoreInstalled(this@CoinMainActivity)) {
                    DialogConfirm.Builder()
                        .setCancelable2(true)
                        .setCanceledOnTouchOutside2(false)
                        .setTitle(
                            resources.getString(R.string.no_find_play),
                            resources.getColor(R.color.bg_size)
                        )
                        .setContent(
                            resources.getString(R.string.no_find_ok),
                            App.instance!!.resources.getColor(R.color.bg_size)
                        )
                        .setItems(mutableListOf(DialogConfirm.ButtonType.itemsure))
                        .setListener(
                            { dialog, _ ->
                                dialog.dismissAllowingStateLoss()
                            }
                        )
                        .build()
                        .show(
                            supportFragmentManager,
                            "dialog_ai_face_save_confirm"
                        )
                    return@setDelayClickListener
                }
                if(comboBeans.size>0){
                    val list= ArrayList(comboBeans)
                    // selected combos first
                    list.sortWith( Comparator { a, b ->
                        (if (a.isSelected) 0 else 1) - (if (b.isSelected) 0 else 1)
                    })
                    openPay(list[0])
                }else{
                    // With no priced combos, the no-combo message is shown instead of starting a
                    // purchase.
                    showError(App.instance!!.getString(R.string.str_no_comb))
                }
            }
            // Registered last, after billingViewModel is set and the adapter is wired.
            observer()

        }

    }

    override fun createPresenter(): PayPresenter {
        return CoinPresenter()
    }

    /**
     * Shows the balance. The first type_use_num entry gives the ad reward label, for example
     * use_num 10 shows "+10", and play_num sets the daily ad limit; a null or empty list leaves
     * the ad row disabled.
     */
    override fun getGoldNum(bean: CurrentGoldBean) {
        binding.tvCoinNum.text = bean.gold_num.toString()
        bean.type_use_num?.apply {
            if(isNotEmpty()){
                binding.run {
                    tvCoinAd.text="+"+get(0).use_num.toString()
                    DailyLimitManager.getInstance().setMaxAdsPerDay(get(0).play_num)
                    llAd.isEnabled = true
                }
            }
        }
    }

    /**
     * Drops AD entries and inserts a zeroed placeholder at position 0, which combineRules renders
     * as the header row. For example, three configs with one AD entry become a header plus two
     * rows.
     */
    override fun goldConf(confs: MutableList<GoldConfBean>) {
        val newExcludedItems = confs.filter { it.type != GoldConfType.AD.type }.toMutableList()
        val configBean = GoldConfBean(0, 0, 0, 0)
        newExcludedItems.add(0, configBean)
        combineRules(newExcludedItems)
    }

    /**
     * The server list goes through the same price filtering as the cached list.
     */
    override fun loadCombs(comboBeans: List<ComboBeans.ComboBean>) {
        handleCombs(comboBeans.toMutableList())
    }

    /**
     * Clears the ad guard, shows the new balance, stores the ad count plus one with the date, and
     * posts AddGoldCoinEvent.
     */
    override fun addGold(bean: AddCoinBean) {
        hasWatchAd = false
        binding.run {
            tvCoinNum.text=bean.gold_num.toString()
        }
        watchAdNum(numOfAdsWatchedToday?:0, currentDate)
        EventBus.getDefault().post(AddGoldCoinEvent())
    }

    /**
     * Clears the guard so the ad row can be tapped again after a failed reward.
     */
    override fun addGoldFail(msg: String) {
        showError(msg)
        hasWatchAd = false
    }

    /**
     * The order is stored before billing launches so that later purchase callbacks send its
     * order_code. The product launched is the ios_pid of the combo selected when this callback
     * arrives.
     */
    override fun createOrder(bean: OrderInfoBean) {
        currentOrderInfo = bean
        currentCombo?.let { billingClientLifecycle.launchPurchase(this, it.ios_pid) }
    }

    /**
     * Saved state takes precedence: when it exists, the intent is not read, even if the saved
     * bundle lacks the key.
     */
    override fun obtainData(savedInstanceState: Bundle?): Boolean {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_PAYMENT_SOURCE_KEY)) {
                paymentSource = savedInstanceState.getSerializable(EXTRA_PAYMENT_SOURCE_KEY) as PaymentSource?
            }
        } else if (intent != null) {
            if (intent.hasExtra(EXTRA_PAYMENT_SOURCE_KEY)) {
                paymentSource = intent.getSerializableExtra(EXTRA_PAYMENT_SOURCE_KEY) as PaymentSource?
            }
        }
        return super.obtainData(savedInstanceState)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectItem(position)
    }

    /**
     * Requests only the balance and cost config; combos are requested by observer() once store
     * prices and the currency are known.
     */
    override fun start() {
        mPresenter?.getGoldNum()
        mPresenter?.goldConf()
    }

    /**
     * Records revenue, shows the success message and posts AddGoldCoinEvent.
     */
    override fun purchaseSuccess() {
        revenueEvent()
        showError(getString(R.string.str_pay_suc))
        EventBus.getDefault().post(AddGoldCoinEvent())
    }

    /**
     * Saves paymentSource so that obtainData restores it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            outState.putSerializable(EXTRA_PAYMENT_SOURCE_KEY, paymentSource)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * The parameters shadow the fields of the same names. Stores the count plus one together with
     * the date, e.g. 2 watched gives 3 under "numOfAdsWatchedToday".
     */
    private fun watchAdNum(numOfAdsWatchedToday:Int,currentDate:Int) {
        val num = numOfAdsWatchedToday + 1
        Logger.log("watchAdNum:num=" + num)
        Logger.log("watchAdNum:lastWatchedDate=" + currentDate)
        val defaultSpUtil = PreferenceStore.getInstance()
        defaultSpUtil.put("lastWatchedDate", currentDate)
        defaultSpUtil.put("numOfAdsWatchedToday", num)
    }
}
