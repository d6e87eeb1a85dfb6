/*
 * Shows a full-screen membership offer that loads combos from the server, prices them from the
 * store's product details, and starts and verifies in-app purchases. After setup in onViewCreated,
 * observer() waits for product details in iapKeyPrices and then asks the presenter for popup "4".
 * The getPopupInfo callback stores memberList, and coverCombs merges store prices into it before
 * refreshing the list and selecting an item. A normal purchase runs openPay, then getOrderInfo,
 * then billingViewModel.buyBasePlans; the event-driven path runs createWanliuOrder, then
 * getWanliuOrderInfo, against currentPopCombo. Purchase results from billingClientLifecycle go to
 * verifyPurchase, which sends them to the server together with the order code held in
 * currentOrderInfo.
 */
package com.mobile.kadian.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PurchaseTracker
import product.ProductPrice
import product.PurchaseResult
import org.greenrobot.eventbus.EventBus
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.enu.ProductSubEnum
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.bean.event.PayLifetimeVipWanliuEvent
import com.mobile.kadian.bean.event.PaySuccessEvent
import com.mobile.kadian.billing.v5.BillingClientLifecycle
import com.mobile.kadian.billing.v5.BillingViewModel
import com.mobile.kadian.databinding.FrgmentInitCombBinding
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.ui.BaseBindingDialogFragment
import com.mobile.kadian.ui.activity.LoginUI
import com.mobile.kadian.ui.activity.WebActivity
import com.mobile.kadian.ui.adapter.MemberListAdapter
import com.mobile.kadian.util.exo.ExoplayerProxy
import com.mobile.kadian.view.itemdecoration.BlankItemDecorator
import com.noober.background.drawable.DrawableCreator
import app.ai.contract.HomeView2
import app.core.AppConstants
import app.core.ServerUrls
import app.core.UserSession
import java.util.concurrent.atomic.AtomicInteger
import com.chad.library.adapter.base.listener.OnItemClickListener
import logging.Logger
import app.billing.BillingServiceChecker
import aiface.PaymentPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.UiExtensionsKt
import prefs.PreferenceStore
import dialog.manager.UpdateQueue
import dialog.manager.Updatable
import app.files.ClickFrequencyChecker
import app.files.FileUtils2
import app.files.InstalledAppChecker
import app.files.ScreenUtils

/**
 * Serves as the presenter's view (HomeView2), as an Updatable entry shown through UpdateQueue, and
 * as the click listener for the combo list.
 */
@SuppressLint("ValidFragment")
class DialogInitCombMQ : BaseBindingDialogFragment<FrgmentInitCombBinding, PaymentPresenter>(),
    HomeView2, Updatable, OnItemClickListener {

    companion object {
        const val TYPE_URL = 0
        const val TYPE_WX = 1
        const val TYPE_MEMBER = 2
        const val TYPE_DCWJ = 3
    }

    val atomicInteger = AtomicInteger(0)
    private var mInitDiscountType: String? = null
    /**
     * Currency code of the last product matched in coverCombs; passed as a separate argument when
     * creating the event-driven order.
     */
    private var mCurrency: String? = null
    /**
     * Reselected every time coverCombs refreshes the list; nothing in this class changes it, so
     * the first combo is the one highlighted.
     */
    private var selectIndex = 0
    private var memberListAdapter : MemberListAdapter? = null
    /**
     * Combos from the first popup entry; coverCombs writes store prices into these objects in
     * place.
     */
    private var memberList : List<ComboBeans.ComboBean>? = null
    /**
     * Store prices keyed by product id (matched against each combo's ios_pid); only the first
     * ProductPrice of each list is ever read.
     */
    private var iapKeyPrices: Map<String, List<ProductPrice>>? = null
    private lateinit var billingViewModel: BillingViewModel
    /**
     * Combo the main button buys; set only by selectItem.
     */
    private var currentCombo: ComboBeans.ComboBean? = null
    /**
     * Combo used by the event-driven purchase path; set by getWanliuPop and priced there and in
     * coverCombs.
     */
    private var currentPopCombo : ComboBeans.ComboBean? = null
    /**
     * Server order for the purchase in progress; its order_code goes along with verification,
     * binding and error reports, and it is null until an order comes back.
     */
    private var currentOrderInfo: OrderInfoBean? = null
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    /**
     * Pulse animation on the buy button; created by startBtnAnim, paused and resumed with the
     * fragment, and cancelled in onDestroy.
     */
    private var setCustom: AnimatorSet? = null
    /**
     * Tells revenueEventAf which combo to report: set to true by createWanliuOrder and back to
     * false by openPay.
     */
    private var isWanliuOrder = false


    /**
     * Copies the first store price of each matching product id into the combos, then redraws the
     * list. An empty map returns before anything is requested or refreshed. For example, a combo
     * with ios_pid "p1" and a map entry "p1" gets dollar_price, gpPrice and currency_identify from
     * that entry, plus a 180000 ms countdown.
     */
    private fun coverCombs(orderInfos: Map<String, List<ProductPrice>>) {
        if (orderInfos.isEmpty()) {
            return
        }
        // Popup "5" is requested before merging, so the request goes out whenever there is at
        // least one product.
        presenter?.loadPopupInfo("5", "", false)
        orderInfos.forEach { (key, value) ->
            memberList?.forEach {
                if (it.ios_pid == key) {
                    Logger.debug(value.toString())
                    it.dollar_price = value[0].price
                    // A missing priceAmount becomes 0.0, which selectItem later treats as a free
                    // trial.
                    it.gpPrice = value[0].priceAmount ?: 0.0
                    it.currency_identify = value[0].currencyCode
                    mCurrency = value[0].currencyCode
                    // 3 × 60 × 1000 = 180000 ms, so each priced combo starts a three-minute
                    // countdown.
                    it.countdown = 3 * 60 * 1000L
                }
            }
            if (currentPopCombo?.ios_pid == key) {
                currentPopCombo?.dollar_price = value[0].price
                currentPopCombo?.gpPrice = value[0].priceAmount ?: 0.0
                currentPopCombo?.currency_identify = value[0].currencyCode
                // postValue hands the priced pop combo to whatever observes
                // billingViewModel.currentPopCombo, delivering it on the main thread.
                billingViewModel.currentPopCombo.postValue(currentPopCombo)
            }
        }

        // The list must be set before selectItem, because selectItem reads the combo back from the
        // adapter by index.
        memberListAdapter?.setList(memberList)
        selectItem(selectIndex)
        startBtnAnim(binding)
    }

    /**
     * Creates the presenter only once, so repeated inject calls keep the same instance.
     */
    override fun inject() {
        if (presenter == null) {
            presenter = PaymentPresenter()
        }
    }

    override fun getLayout(): Int {
        return R.layout.frgment_init_comb
    }

    @SuppressLint("SourceLockedOrientationActivity", "WrongConstant")
    override fun onStart() {
        super.onStart()
    }

    /**
     * Restarts the pulse only if onPause had paused it; before the first prices arrive, setCustom
     * is still null.
     */
    override fun onResume() {
        super.onResume()
        setCustom?.let {
            if (it.isPaused) {
                setCustom?.resume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        setCustom?.let {
            if (it.isRunning) {
                setCustom?.pause()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the sheet style before the dialog is built, which is why it happens in onCreate.
        setStyle(STYLE_NORMAL, R.style.ActionSheetDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back key may close the dialog, but touches outside it do not.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(false)
        try {
            // The view model is scoped to this fragment, while billingClientLifecycle is the one
            // held by App and is tied to this fragment's lifecycle here. Both must be assigned
            // before observer(), which reads them.
            billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
            billingClientLifecycle = (activity?.application as App).billingClientLifecycle
            lifecycle.addObserver(billingClientLifecycle)

            mInitDiscountType = PreferenceStore.getInstance().getString("APP_INIT_DISCOUNT_TYPE", "")
            //加载内置视频背景
            initPlayer()
            // initRvComb must run before initListener; otherwise memberListAdapter is still null
            // and the item click listener is never attached. If any step throws, the remaining
            // steps are skipped and the error is only printed.
            initRvComb(binding)
            initListener(binding)
            observer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Takes one of two paths. If the view model already holds product details, popup "4" is
     * requested at once. Otherwise the details LiveData is observed, and each emission either
     * requests popup "4" or, when it is empty, hides the progress bar and shows the
     * invalid-purchase text.
     */
    private fun observer() {
        Logger.debug("1")
        binding.progressBar.visibility = View.VISIBLE
        binding.mTvInvalidPurchase.visibility = View.GONE
        if (billingViewModel.productsWithProductDetails.value != null && billingViewModel.productsWithProductDetails.value?.isNotEmpty()!!) {
            iapKeyPrices = billingViewModel.productsWithProductDetails.value
            presenter?.loadPopupInfo("4", "", false)
        } else {
            binding.progressBar.visibility = View.VISIBLE
            binding.mTvInvalidPurchase.visibility = View.GONE
            billingViewModel.productsWithProductDetails.safeObserve(this@DialogInitCombMQ) { productsWithProductDetails ->
                try {
                    iapKeyPrices = productsWithProductDetails
                    if (productsWithProductDetails?.isNotEmpty() == true) {
                        presenter?.loadPopupInfo("4", "", false)
                    } else {
                        binding.progressBar.visibility = View.GONE
                        binding.mTvInvalidPurchase.visibility = View.VISIBLE
                    }
                    // Combos are also loaded in the currency of the subscription_monthly_two
                    // product, but only when that product has a first price with a currency code.
                    val productDetailList =
                        productsWithProductDetails?.get(ProductSubEnum.subscription_monthly_two.getEkuId())
                    productDetailList?.getOrNull(0)?.currencyCode?.let {
                        presenter?.loadCombos("", it)
                    }
                } catch (e: Exception) {
                }
            }
        }

        //消耗型商品购买和恢复
        billingClientLifecycle.consumePurchased.safeObserve(this@DialogInitCombMQ) { product ->
            verifyPurchase(false, product)
        }
        // Each purchase stream reports restored = true for restores and false for new purchases,
        // so the server can tell them apart.
        billingClientLifecycle.consumeRestored.safeObserve(this@DialogInitCombMQ) { product ->
            verifyPurchase(true, product)
        }
        //订阅类商品的购买和恢复
        billingClientLifecycle.subPurchased.safeObserve(this@DialogInitCombMQ) { product ->
            verifyPurchase(false, product)
        }
        billingClientLifecycle.subRestored.safeObserve(this@DialogInitCombMQ) { product ->
            verifyPurchase(true, product)
        }
        // Only logs the entries; the early return just ends the lambda.
        billingClientLifecycle.somethingError.safeObserve(this@DialogInitCombMQ) { errorMap ->
            errorMap?.forEach {
                Logger.debug("code:" + it.key + ",msg:" + it.value)
                if (it.key != 0) {
                    return@safeObserve
                }
            }
        }
        // Because of the return, only the first entry of each emitted error map is logged and
        // recorded.
        billingClientLifecycle.purchaseError.safeObserve(this@DialogInitCombMQ) { errorMap ->
            errorMap?.forEach {
                Logger.debug("code:" + it.key + ",msg:" + it.value)
                recordOrderExp(it.key, it.value)
                return@safeObserve
            }
        }
    }

    /**
     * A null result is ignored. A purchase that arrives before any order was created is verified
     * with a null order code.
     */
    private fun verifyPurchase(restored: Boolean, product: PurchaseResult?) {
        try {
            if (product != null) {
                presenter?.verifyUser(
                    restored, product.purchaseToken,
                    StepIntoMemberType.getTargetValue("HomeAlert_Pay"),
                    product.productId, currentOrderInfo?.order_code
                )
            }
        } catch (e: Exception) {
        }
    }

    private fun initListener(binding: FrgmentInitCombBinding) {
        binding.mIvBack.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Opens the terms page in WebActivity; the page address is passed under "extra_param_key".
        binding.mTvTerm.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(
                "extra_param_key",
                ServerUrls.or("http://docs.example") + "/link/terms/7.html"
            )
            UserSession.startFromFragment(this@DialogInitCombMQ, WebActivity::class.java, bundle, false)
        }
        binding.mTvPrivacy.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(
                "extra_param_key",
                AppConstants.getPrivacyPolicyUrl()
            )
            UserSession.startFromFragment(this@DialogInitCombMQ, WebActivity::class.java, bundle, false)
        }
        // The button goes straight to openPay, which handles the not-logged-in case itself.
        binding.mTvGetPro.setOnClickListener {
            openPay()
        }
        memberListAdapter?.setOnItemClickListener(this)
    }

    private fun initUi() {

    }

    private fun initPriceUi() {

    }

    /**
     * Highlights the row, then styles the buy button from the chosen combo. An index outside the
     * list leaves currentCombo null, which gives the non-discount colors and leaves the button
     * text unchanged. The discount flag picks the red gradient with white text; otherwise a light
     * gradient with brown text is used.
     */
    private fun selectItem(index: Int) {
        memberListAdapter?.selectItem(index)
        currentCombo = memberListAdapter?.getItemOrNull(index) as ComboBeans.ComboBean?
        if (currentCombo?.isInitDiscount == true) {
            val drawable = DrawableCreator.Builder()
                .setCornersRadius(ScreenUtils.dpToPx(4.0f).toFloat())
                .setGradientAngle(0)
                .setGradientColor(Color.parseColor("#FF885F"), Color.parseColor("#FF443A"))
                .build()
            binding.mTvGetPro.background = drawable
            binding.mTvGetPro.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            val drawable = DrawableCreator.Builder()
                .setCornersRadius(ScreenUtils.dpToPx(4.0f).toFloat())
                .setGradientAngle(0)
                .setGradientColor(Color.parseColor("#FEFFDA"), Color.parseColor("#FFBD98"))
                .build()
            binding.mTvGetPro.background = drawable
            binding.mTvGetPro.setTextColor(Color.parseColor("#704C3B"))
        }

        if (currentCombo?.isLifetimeVip == true) {
            binding.mTvGetPro.text = getString(R.string.str_get_pro_life)
            binding.mTvSubDes.visibility = View.INVISIBLE
            binding.mTvLifetimeTag.visibility = View.VISIBLE
            // With currency "USD", for example, this reads "USD 0.01/" followed by the timeline
            // string.
            binding.mTvLifetimeTag.text = "${currentCombo?.currency_identify} 0.01/${getString(R.string.timeline)}"
        } else {
            if (currentCombo != null) {
                // A price of exactly 0.0 shows the trial label; any other price shows the regular
                // label.
                if (currentCombo?.gpPrice == 0.0) {
                    binding.mTvGetPro.text = getString(R.string.str_start_trial)
                } else {
                    binding.mTvGetPro.text = getString(R.string.str_get_pro)
                }
            }
            binding.mTvSubDes.visibility = View.VISIBLE
            binding.mTvLifetimeTag.visibility = View.GONE
        }
    }

    /**
     * Builds a new set each time: both axes scale 1.1 → 1.0 → 1.1 over 1000 ms with linear timing,
     * and reverse forever. The duration set on the AnimatorSet overrides that of both child
     * animators.
     */
    private fun startBtnAnim(binding: FrgmentInitCombBinding) {
        setCustom = AnimatorSet()
        val animatorX: ObjectAnimator = ObjectAnimator.ofFloat(
            binding.mRlGetPro,
            View.SCALE_X,
            1.1f, 1.0f, 1.1f
        )
        animatorX.repeatMode = ValueAnimator.REVERSE
        animatorX.repeatCount = ValueAnimator.INFINITE

        val animatorY = ObjectAnimator.ofFloat(
            binding.mRlGetPro,
            View.SCALE_Y,
            1.1f, 1.0f, 1.1f
        )
        animatorY.repeatCount = ValueAnimator.INFINITE
        animatorY.repeatMode = ValueAnimator.REVERSE

        setCustom?.playTogether(animatorX, animatorY)
        setCustom?.interpolator = LinearInterpolator()
        setCustom?.duration = 1000
        setCustom?.start()
    }


    private fun initRvComb(binding: FrgmentInitCombBinding) {
        binding.mRvComb.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.mRvComb.addItemDecoration(
            BlankItemDecorator(
                context, RecyclerView.VERTICAL,
                BlankItemDecorator.ATTRS10
            )
        )
        // Starts empty; rows appear only after coverCombs calls setList.
        memberListAdapter = MemberListAdapter(ArrayList())
        binding.mRvComb.adapter = memberListAdapter

    }

    /**
     * Shows a static background image and attaches a video player that follows the fragment
     * lifecycle. One of two remote default videos is chosen by the app's language checks, and a
     * locally stored video replaces it whenever its saved path exists.
     */
    private fun initPlayer() {
        Glide.with(this).asDrawable().load(R.mipmap.back_launch).into(binding.ivFlBg)
        val lifecycle = lifecycle
        var defaultPath  = if (AppConstants.isChinese() || AppConstants.isEnRsg() ||
            AppConstants.isMalay() || AppConstants.isIndonesian() || AppConstants.isThai() ||
            AppConstants.isJapanese() || AppConstants.isKorean() || AppConstants.isVietnamese()) {
            "https://cdn.example/media/default/2304/25/1682414160_bAtMQ7RnHF.mp4"
        }
        else {"https://cdn.example/media/default/2304/25/1682414086_P4yBsezmNJ.mp4"}

        val localPath = PreferenceStore.getInstance().getString("default_face_video_path", "")
        if (FileUtils2.isPathExists(localPath)) {
            defaultPath = localPath
        }
        lifecycle.addObserver(ExoplayerProxy(requireContext(), binding.playerView, defaultPath))
    }


    /**
     * A logged-in user with a selected combo gets a server order created; the reply arrives in
     * getOrderInfo, which launches the store purchase. Anyone not logged in is sent to LoginUI
     * first.
     */
    private fun openPay() {
        if (UserSession.isLoggedIn()) {
            if (presenter != null && currentCombo != null) {
                // Reset so that a later revenue event reports currentCombo, not the pop combo.
                isWanliuOrder = false
                presenter?.createOrder(
                    currentCombo!!.id,
                    StepIntoMemberType.getTargetValue(StepIntoMemberType.FirstLaunch_Pay.key),
                    currentCombo?.currency_identify, null, 0, 0, null,
                    currentCombo!!.currency_identify, currentCombo!!.gpPrice
                )
            }
        } else {
            UserSession.startFragmentRequireLogin(this, LoginUI::class.java)
        }
    }

    /**
     * Checks run in order: a click-frequency throttle, Play Store presence (a confirm dialog if
     * missing), and billing service availability (a toast if missing). Only then does openPay run,
     * or an error is shown when no combo is selected.
     */
    private fun goPay() {
        if (!ClickFrequencyChecker.isValidClick()) return
        if (!InstalledAppChecker.isPlayStoreInstalled(App.instance)) {
            DialogConfirm.Builder()
                .setCancelable2(true)
                .setCanceledOnTouchOutside2(false)
                .setTitle(
                    resources.getString(R.string.str_warning),
                    resources.getColor(R.color.basal_grey)
                )
                .setContent(
                    resources.getString(R.string.no_google_play),
                    App.instance!!.resources.getColor(R.color.basal_grey)
                )
                .setItems(mutableListOf(DialogConfirm.ButtonType.itemsure))
                .setListener { dialogFragment, _ -> dialogFragment.dismissAllowingStateLoss() }
                .build()
                .show(childFragmentManager, "dialog_ai_face_save_confirm")
            return
        }
        if (!BillingServiceChecker.isBillingServiceAvailable(context)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16")
            return
        }

        if (currentCombo != null) {
            openPay()
        } else {
            showError(App.instance!!.getString(R.string.no_memberships))
        }
    }

    override fun getViewContext(): FragmentActivity {
        return requireActivity()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectItem(position)
    }


    /**
     * Called by UpdateQueue; the dialog is shown only when the activity is not finishing.
     */
    override fun update(acvity: FragmentActivity) {
        if (!acvity.isFinishing) {
            this.show(acvity.supportFragmentManager, "dialog_home_lower_vip")
        }
    }


    /**
     * Every way of dismissing the dialog advances UpdateQueue, so the next queued item gets its
     * turn.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        UpdateQueue.getInstance().updateNext(activity)
    }


    /**
     * Revenue is tracked before the bind dialog appears, and that dialog's callback closes this
     * one.
     */
    override fun showBindDialog() {
        revenueEventAf()
        this.let {
            DialogAccountBind.newInstance {
                this.dismissAllowingStateLoss()
            }.show(it.childFragmentManager, "DialogAccountBind")
        }
    }


    // 打开支付页面返回的订单信息
    override fun getOrderInfo(data: OrderInfoBean?) {
       // The order is stored before billing starts, so the purchase callback can send its
       // order_code; a null reply does nothing.
       data?.let {
           currentOrderInfo = it

           if (currentCombo != null) {
               activity?.let { act ->
                   billingViewModel.buyBasePlans(act, currentCombo?.ios_pid)
               }
           }
       }
    }

    /**
     * Binds the purchase token to the user with the same entry-point value and order code that
     * verifyPurchase uses.
     */
    private fun restoreBuy(product: PurchaseResult) {
        presenter?.bindUser(
            product.purchaseToken,
            StepIntoMemberType.getTargetValue("HomeAlert_Pay"),
            product.productId, currentOrderInfo?.order_code
        )
    }

    /**
     * Uses only the first popup entry's combos. Prices are merged at once because observer() sets
     * iapKeyPrices before it requests popup "4".
     */
    override fun getPopupInfo(resultBean: MutableList<PopuBean>?) {
        binding.progressBar.visibility = View.GONE
        binding.mTvInvalidPurchase.visibility = View.GONE
        memberList = resultBean?.getOrNull(0)?.combos

        if (iapKeyPrices != null) {
            coverCombs(iapKeyPrices!!)
        }
    }

    /**
     * Keeps the progress bar visible after the error is shown.
     */
    override fun getPopupInfoFailed() {
        binding.progressBar.visibility = View.VISIBLE
        binding.mTvInvalidPurchase.visibility = View.GONE
        showError(getString(R.string.try_again_later))
    }


    /**
     * After the server confirms, revenue is tracked, PaySuccessEvent is broadcast, and the dialog
     * closes.
     */
    override fun onMarketDone() {
        revenueEventAf()
        EventBus.getDefault().post(PaySuccessEvent(""))
        dismissAllowingStateLoss()
    }

    /**
     * Removing listeners and cancelling the set stops the infinite pulse from outliving the view.
     */
    override fun onDestroy() {
        setCustom?.removeAllListeners()
        setCustom?.cancel()
        setCustom = null
        super.onDestroy()
    }

    @OnClick(R.id.mIvBack)
    fun onclick(view: View) {
        when (view.id) {
            R.id.mIvBack -> dismissAllowingStateLoss()
        }
    }

    /**
     * isWanliuOrder decides whether the event-driven combo or the list selection is reported with
     * the current order.
     */
    private fun revenueEventAf() {
        PurchaseTracker.trackPurchaseSuccess(currentOrderInfo, if (isWanliuOrder) currentPopCombo else currentCombo)
    }

    private fun recordOrderExp(code: Int, msg: String) {
        // Code 0 is never reported. Any other code is reported only while the fragment is not
        // destroyed. Every code, including 0, is passed to UiExtensionsKt.
        when (code) {
            0 -> {}
            1 -> {
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    presenter?.reportPayLog(currentOrderInfo?.order_code, code.toString(), msg)
                }
            }
            else -> {
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    presenter?.reportPayLog(currentOrderInfo?.order_code, code.toString(), msg)
                }
            }
        }
        UiExtensionsKt.handleBillingResponse(code)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * wanliu event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wanliuVipEvent(event: PayLifetimeVipWanliuEvent?) {
        event?.run {
            createWanliuOrder()
        }
    }

    /**
     * Does nothing until getWanliuPop has set currentPopCombo. The flag is set before the request
     * so revenue tracking uses the pop combo. mCurrency may still be null if coverCombs never
     * matched a product.
     */
    private fun createWanliuOrder() {
        if (presenter != null && currentPopCombo != null) {
            isWanliuOrder = true
            presenter?.createWanliuOrder(
                currentPopCombo!!.id,
                StepIntoMemberType.getTargetValue(StepIntoMemberType.FirstLaunch_Retain_Pay.key),
                mCurrency,
                currentPopCombo!!.currency_identify,
                currentPopCombo!!.gpPrice
            )
        }
    }

    /**
     * Unlike getOrderInfo, this uses requireActivity, which throws IllegalStateException if the
     * fragment is no longer attached.
     */
    override fun getWanliuOrderInfo(orderInfo: OrderInfoBean?) {
        orderInfo?.let {
            currentOrderInfo = it
            if (currentPopCombo != null) {
                billingViewModel.buyBasePlans(requireActivity(), currentPopCombo?.ios_pid)
            }
        }
    }

    /**
     * Takes the first combo of the first entry. It copies the first store price only when
     * iapKeyPrices holds that product id; otherwise the server's values stay. It does not post to
     * billingViewModel, unlike coverCombs.
     */
    override fun getWanliuPop(resultBean: MutableList<PopuBean>?) {
        resultBean?.run {
            if (this.isNotEmpty()) {
                currentPopCombo = this[0].combos?.getOrNull(0)
                if (iapKeyPrices?.isNotEmpty() == true && (iapKeyPrices?.containsKey(currentPopCombo?.ios_pid) == true)) {
                    val productDetailList = iapKeyPrices?.get(currentPopCombo?.ios_pid)
                    currentPopCombo?.dollar_price = productDetailList?.getOrNull(0)?.price
                    currentPopCombo?.gpPrice = productDetailList?.getOrNull(0)?.priceAmount ?: 0.0
                    currentPopCombo?.currency_identify = productDetailList?.getOrNull(0)?.currencyCode
                }
            }
        }
    }
}
