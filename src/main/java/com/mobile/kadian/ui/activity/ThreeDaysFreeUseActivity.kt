/*
 * Shows a free-use membership screen with a looping background video, a list of four
 * member-benefit strings and a "free use" button that appears only while the billing connection
 * reports connected. obtainData reads the extras, then onViewCreated sets up the video, the list,
 * the test-user flag, the link listeners and the billing connector, whose connection status flows
 * through isBillingClientConnected into updateFreeUseState. A tap goes through openPay to
 * presenter.createOrder; the order arrives in getOrderInfo, which launches a purchase or
 * subscription, and the purchase listener hands the token to presenter.verifyUser. currentCombo
 * must be set before the order comes back, and currentOrderInfo before any purchase callback reads
 * its order code. Failed purchases go to recordOrderExp for analytics and a server log, and
 * restored purchases go to restoreBuy and then bindUser.
 */
package com.mobile.kadian.ui.activity

import iap.ConnectionListener
import iap.IapConnector
import iap.PurchaseListener
import iap.ProductListener
import product.ProductPrice
import product.PurchaseResult
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cache2.CacheManager
import app.ai.contract.HomeView2
import app.core.AppConstants
import app.core.UserSession
import ki.AnalyticsEvent
import app.files.ClickFrequencyChecker
import app.files.FileUtils2
import app.files.InstalledAppChecker
import app.files.UmEventTracker
import app.files.VideoPlayer
import aiface.PaymentPresenter
import com.google.android.exoplayer2.Player
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.enu.ProductConsumableEnum
import com.mobile.kadian.bean.enu.ProductSubEnum
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.databinding.ActiviityAifaceFreeUseBinding
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.HomeDialogVipBean
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.ui.BaseBindingActivity
import com.mobile.kadian.ui.adapter.FreeUseAdapter
import com.mobile.kadian.ui.dialog.DialogConfirm
import com.mobile.kadian.ui.adapter.CustomAnimation3
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger

/**
 * The HomeView2 overrides below are where results such as the created order, bind prompts and
 * combo outcomes reach this screen.
 */
class ThreeDaysFreeUseActivity : BaseBindingActivity<ActiviityAifaceFreeUseBinding, PaymentPresenter>(),
    HomeView2 {

    /**
     * Turned into an entry type by StepIntoMemberType.getTargetValue for createOrder, verifyUser
     * and bindUser.
     */
    private var paymentFrom: String? = null
    private var videoPath: String? = null
    /**
     * Only checked for emptiness in obtainData and written back in onSaveInstanceState.
     */
    private var comboId: String? = null
    var notifyId: String? = null

    private lateinit var iapConnector: IapConnector
    private var iapKeyPrices: Map<String, List<ProductPrice>>? = null

    /**
     * Assigned only in openPay; getOrderInfo reads its is_sub and ios_pid, and the purchase
     * callbacks read its id.
     */
    private var currentCombo: ComboBeans.ComboBean? = null
    /**
     * Set in getOrderInfo just before the billing flow starts; its order_code feeds verifyUser,
     * bindUser and reportPayLog.
     */
    private var currentOrderInfo: OrderInfoBean? = null

    /**
     * Product id last passed to bindUser, so a restore of the same product reported again in a row
     * does not bind twice.
     */
    private var restoreSkuId: String? = null

    private var loadCombs = false
    private var currency: String? = null

    /**
     * Becomes 1 when the current user id is in the cached test list, otherwise stays 0.
     */
    private var isTest: Int = 0
    override fun getLayout(): Int = 0

    /**
     * Starts false in handleGooglePlay and is updated from onConnected; the observer toggles the
     * two purchase views from it.
     */
    val isBillingClientConnected = MutableLiveData<Boolean>()
    val atomicInteger = AtomicInteger(0)
    /**
     * Used as a once-flag so the connect-fail event is sent at most once per activity instance.
     */
    val atomicGetMemberFailedInteger = AtomicInteger(0)
    val atomicGetMemberSuccessInteger = AtomicInteger(0)

    private var memberInfo = ArrayList<String>()
    private lateinit var adapter: FreeUseAdapter

    override fun inject() {
        presenter = PaymentPresenter()
    }

    /**
     * Saved state takes priority, so the intent is read only on first creation and not after
     * recreation.
     */
    override fun obtainData(savedInstanceState: Bundle?): Boolean {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("extra_param_key")) {
                paymentFrom = savedInstanceState.getString("extra_param_key")
            }

            if (savedInstanceState.containsKey(Video_Path)) {
                videoPath = savedInstanceState.getString(Video_Path)
            }

            if (savedInstanceState.containsKey(Comb_Id)) {
                comboId = savedInstanceState.getString(Comb_Id)

            }

            if (savedInstanceState.containsKey(AppConstants.notifyKey)) {
                notifyId = savedInstanceState.getString(AppConstants.notifyKey)
            }

        } else if (intent != null) {
            if (intent.hasExtra("extra_param_key")) {
                paymentFrom = intent.getStringExtra("extra_param_key")
            }

            if (intent.hasExtra(Video_Path)) {
                videoPath = intent.getStringExtra(Video_Path)
            }

            if (intent.hasExtra(Comb_Id)) {
                comboId = intent.getStringExtra(Comb_Id)
            }

            if (intent.hasExtra(AppConstants.notifyKey)) {
                notifyId = intent.getStringExtra(AppConstants.notifyKey)
            }
        }
        // Returns true only for a non-empty combo id; for example, a missing Comb_Id extra or ""
        // gives false.
        return !TextUtils.isEmpty(comboId)
    }

    /**
     * initVideoView runs initExoPlayer before playing, and handleGooglePlay comes last so its
     * observer sees the views the earlier steps prepared.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        initVideoView()
        initRecycler()
        judgeTestUser()
        initListener()
        handleGooglePlay()

        UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.freevip_show)
    }

    private fun initRecycler() {

        binding.run {

            // Clearing first keeps a repeat call from showing duplicate rows.
            memberInfo.clear()

            memberInfo.add(App.instance.getString(R.string.aiface_member_info_str_one))
            memberInfo.add(App.instance.getString(R.string.aiface_member_info_str_two))
            memberInfo.add(App.instance.getString(R.string.aiface_member_info_str_three))
            memberInfo.add(App.instance.getString(R.string.aiface_member_info_str_four))

            mRvList.layoutManager = LinearLayoutManager(this@ThreeDaysFreeUseActivity)
            adapter = FreeUseAdapter(memberInfo)
            adapter.run {
                animationEnable = true
                adapterAnimation = CustomAnimation3()
                mRvList.adapter = this
            }

        }
    }

    private fun initListener() {
        binding.run {
            mIvBack.setOnClickListener {
                finish()
            }

            mTvAgreement.setOnClickListener {
                val param = Intent(this@ThreeDaysFreeUseActivity, WebActivity::class.java)
                param.putExtra(
                    "extra_param_key",
                    AppConstants.getUserAgreementUrl()
                )
                startActivity(param)
            }

            mTvPrivacy.setOnClickListener {
                val param = Intent(this@ThreeDaysFreeUseActivity, WebActivity::class.java)
                param.putExtra(
                    "extra_param_key",
                    AppConstants.getPrivacyPolicyUrl()
                )
                startActivity(param)
            }
        }
    }


    /**
     * Compares the comma-separated ids as exact strings with the session user id; for example, a
     * cached "12,34" and a user "34" give isTest = 1. Any exception, including the !! on a null
     * cache value, leaves isTest at 0.
     */
    private fun judgeTestUser() {
        try {
            val ids = CacheManager.instance.appCache.getString(
                "test_user_ids",
                "175383"
            )
            val userIds = ids!!.split(",").toTypedArray()
            if (userIds.isNotEmpty()) {
                val userId = UserSession.getUserId()

                for (uId in userIds) {
                    if (uId == userId) {
                        isTest = 1
                        break
                    }
                }
            }
        } catch (e: Exception) {
            isTest = 0
        }
    }

    private fun initExoPlayer() {
        // Restarting on STATE_ENDED makes the background video loop.
        exoPlayerUtil.init(this, object : Player.Listener {

            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                if (state == Player.STATE_ENDED) {
                    exoPlayerUtil.restart()
                }
            }
        })
    }


    /**
     * Property initializers run during construction, so the player exists before onViewCreated
     * even though the declaration sits below the methods that use it.
     */
    private val exoPlayerUtil = VideoPlayer()

    private fun initVideoView() {
        binding.run {

            val memberBgVideoPath =
                CacheManager.instance.appCache.getString("member_face_video_path", "")
            val defaultBgVideoPath =
                CacheManager.instance.appCache.getString("default_face_video_path", "")

            // Prefers the default video when its file exists on disk and otherwise falls back to
            // the member video path.
            val currentPath =
                if (FileUtils2.isPathExists(defaultBgVideoPath)) defaultBgVideoPath else memberBgVideoPath

            val finalPath =
                if (videoPath != null) videoPath else currentPath
            // Player setup errors are only printed, so the rest of the screen still builds without
            // a video.
            try {
                initExoPlayer()
                mVideoView.useController = false
                exoPlayerUtil.play(mVideoView, finalPath)

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun handleGooglePlay() {
        // Setting false before observing makes the first dispatch show the invalid-purchase text
        // until a connection result arrives.
        isBillingClientConnected.value = false

        val nonConsumableKeys = listOf("lifetime")

        val inappKeys = listOf(
            ProductConsumableEnum.membership_one_week.ekuId,
            ProductConsumableEnum.membership_lifetime.ekuId,
            ProductConsumableEnum.membership_lifetime_30_off.ekuId,
            ProductConsumableEnum.membership_lifetime_50_off.ekuId,
        )

        val subsKeys = listOf(
            ProductSubEnum.subscription_week.ekuId,
            ProductSubEnum.subscription_week_old_user.ekuId,
            ProductSubEnum.subscription_week_30_off.ekuId,
            ProductSubEnum.subscription_week_50_off.ekuId,
            ProductSubEnum.subscription_monthly.ekuId,
            ProductSubEnum.subscription_monthly_30_off.ekuId,
            ProductSubEnum.subscription_monthly_50_off.ekuId,
            ProductSubEnum.subscription_monthly_discount.ekuId,
            ProductSubEnum.subscription_one_year.ekuId
        )
        iapConnector = IapConnector(
            this,
            inappKeys,
            subsKeys,
            null,
            true,
        )
        iapConnector.addConnectionListener(object : ConnectionListener {

            // LiveData.value must be set on the main thread, so this relies on the connector
            // calling back there.
            override fun onConnected(status: Boolean, billingResponseCode: Int) {
                Logger.info("status:${status},billingResponseCode:$billingResponseCode")
                isBillingClientConnected.value = status
                // The failure event is sent only when the connection fails with one of these three
                // codes, and only the first time.
                if (!status && (billingResponseCode == -9999 || billingResponseCode == -2 || billingResponseCode == 6)) {
                    if (atomicGetMemberFailedInteger.get() == 0) {
                        Logger.info("会员产品获取失败")
                        UmEventTracker.onEventNoMap(
                            App.instance,
                            AnalyticsEvent.memberproducts_connect_fail
                        )
                        atomicGetMemberFailedInteger.incrementAndGet()
                    }
                }
            }
        })
        // Both this purchase listener and the product listener handle purchased and restored
        // products the same way; restoreSkuId keeps the duplicated restore reports from binding
        // twice.
        iapConnector.addPurchaseListener(object : PurchaseListener {
            override fun onPricesUpdated(iapKeyPrices: MutableMap<String, List<ProductPrice>>) {

            }

            override fun onProductRestored(purchaseInfo: PurchaseResult) {
                Logger.info(purchaseInfo.toString())
                restoreBuy(purchaseInfo)
            }

            override fun onProductPurchased(purchaseInfo: PurchaseResult) {

                // If currentOrderInfo is still null, the !! throws and the exception is only
                // printed, so verifyUser is not called; a null currentCombo passes the string
                // "null" as the combo id.
                try {
                    presenter?.verifyUser(
                        false,
                        purchaseInfo.purchaseToken,
                        StepIntoMemberType.getTargetValue(paymentFrom),
                        currentCombo?.id.toString(),
                        currentOrderInfo!!.order_code,
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onPurchaseFailed(code: Int, msg: String) {
                Logger.info("code:${code},msg:${msg}")
                // Deferring to the resumed state means the failure is recorded once the activity
                // is back in front, and the block is cancelled if the activity is destroyed first.
                lifecycleScope.launchWhenResumed {
                    recordOrderExp(code, msg)
                }
            }
        })

        iapConnector.addProductListener(object : ProductListener {
            override fun onPricesUpdated(iapKeyPrices: MutableMap<String, List<ProductPrice>>) {


            }

            override fun onProductPurchased(purchaseInfo: PurchaseResult) {

                try {
                    presenter?.verifyUser(
                        false,
                        purchaseInfo.purchaseToken,
                        StepIntoMemberType.getTargetValue(paymentFrom),
                        currentCombo?.id.toString(),
                        currentOrderInfo!!.order_code,
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onProductRestored(purchaseInfo: PurchaseResult) {
                Logger.info(purchaseInfo.toString())
                restoreBuy(purchaseInfo)
            }
        })

        isBillingClientConnected.observe(this) { isConnected ->
            updateFreeUseState(isConnected)
        }
    }

    /**
     * Runs on every connection change: it shows either the invalid-purchase text or the free-use
     * button, and each call replaces the button's click listener.
     */
    private fun updateFreeUseState(isConnected: Boolean) {

        if (isConnected) {
            UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.service_success)
        }

        binding.run {
            mTvInvalidPurchase.visibility = if (isConnected) View.GONE else View.VISIBLE
            mTvFreeUse.visibility = if (isConnected) View.VISIBLE else View.GONE


            mTvFreeUse.setOnClickListener { view ->
                if (!ClickFrequencyChecker.check()) {
                    return@setOnClickListener
                }

                UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.free_use)

                // Without the Play Store, a one-button warning dialog is shown and no order is
                // created.
                if (!InstalledAppChecker.isPlayStoreInstalled(this@ThreeDaysFreeUseActivity)) {
                    val types = ArrayList<DialogConfirm.ButtonType>()
                    types.add(DialogConfirm.ButtonType.itemsure)
                    DialogConfirm.Builder()
                        .setCancelable2(true)
                        .setCanceledOnTouchOutside2(false)
                        .setTitle(
                            resources.getString(R.string.aintro_warn_str_three),
                            resources.getColor(R.color.text_color_333333)
                        )
                        .setContent(
                            resources.getString(R.string.aintro_warn_str_four),
                            App.instance.resources.getColor(R.color.text_color_333333)
                        )
                        .setItems(types)
                        .setListener { dialogFragment, item ->
                            dismissDialog(dialogFragment, item)
                        }.build()
                        .show(
                            this@ThreeDaysFreeUseActivity.supportFragmentManager,
                            "dialog_ai_face_save_confirm"
                        )
                    return@setOnClickListener
                }

                // An order is created only when a combo has been chosen; otherwise an error
                // message is shown.
                if (currentCombo != null) {
                    openPay(currentCombo)
                } else {
                    showError(App.instance.getString(R.string.aiIntroduce_pay_for))
                }

            }
        }

    }

    private fun dismissDialog(dialogFragment: DialogConfirm, item: DialogConfirm.ButtonType) {
        dialogFragment.dismissAllowingStateLoss()

    }

    override fun tryComboResult(bean: HomeDialogVipBean?) {

    }

    override fun tryComboFailed() {
        finish()
    }

    override fun getPopupInfo(list: MutableList<PopuBean>?) {

    }

    override fun loadSuccess(list: MutableList<ComboBeans.ComboBean>?, popIndex: Int) {

    }

    override fun getViewContext(): FragmentActivity = this

    /**
     * Both buttons dismiss the dialog and finish this screen; confirm also opens LoginUI first.
     */
    override fun showBindDialog() {
        val types = ArrayList<DialogConfirm.ButtonType>()
        types.add(DialogConfirm.ButtonType.itemcancel)
        types.add(DialogConfirm.ButtonType.itemsure)
        DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(
                getString(R.string.already_bind_account),
                Color.BLACK
            )
            .setItems(types)
            .setListener { dialogFragment, item ->
                dialogFragment.dismissAllowingStateLoss()
                if (item === DialogConfirm.ButtonType.itemsure) {
                    LoginUI.start(this, false)

                    this@ThreeDaysFreeUseActivity.finish()
                } else if (item === DialogConfirm.ButtonType.itemcancel) {
                    this@ThreeDaysFreeUseActivity.finish()
                }

            }.build()
            .show(this@ThreeDaysFreeUseActivity.supportFragmentManager, "dialog_bind_account")

    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()

        // Playback pauses with the activity and resumes in onResume, so the video never plays in
        // the background.
        exoPlayerUtil.pauseOnMainThread()
    }

    override fun onResume() {
        super.onResume()
        exoPlayerUtil.resumeOnMainThread()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player after the base teardown; the player is not used after this.
        exoPlayerUtil.release()
    }

    /**
     * Needs a logged-in user; the combo is stored before createOrder so getOrderInfo can pick the
     * billing call. Without a login it opens LoginUI through startActivityRequireLogin and stores
     * nothing.
     */
    private fun openPay(currentCombo: ComboBeans.ComboBean?) {
        if (UserSession.isLoggedIn() && currentCombo != null) {
            this.currentCombo = currentCombo
            presenter?.createOrder(
                currentCombo.id,
                StepIntoMemberType.getTargetValue(paymentFrom),
                currency,
                null,
                0,
                0,
                null,
                currentCombo.currency_identify,
                currentCombo.gpPrice
            )
        } else {
            UserSession.startActivityRequireLogin(this@ThreeDaysFreeUseActivity, LoginUI::class.java)
        }
    }

    /**
     * paymentFrom is saved only when non-empty, while videoPath and comboId are always written,
     * possibly null, under the same keys obtainData reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            if (!TextUtils.isEmpty(paymentFrom)) {
                outState.putString("extra_param_key", paymentFrom)
            }
            outState.putString(Video_Path, videoPath)
            outState.putString(Comb_Id, comboId)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        super.onSaveInstanceState(outState)
    }

    override fun onMarketDone() {
        finish()
    }

    override fun getOrderInfo(info: OrderInfoBean?) {
        // A null order is ignored, so no billing flow starts.
        if (info != null) {
            currentOrderInfo = info

            currentCombo?.let {
                // is_sub 0 launches a one-time purchase and 1 launches a subscription, both keyed
                // by ios_pid; any other value does nothing.
                when (it.is_sub) {
                    0 -> {
                        iapConnector.purchase(
                            this@ThreeDaysFreeUseActivity,
                            it.ios_pid
                        )
                    }
                    1 -> {
                        iapConnector.subscribe(
                            this@ThreeDaysFreeUseActivity,
                            it.ios_pid
                        )
                    }
                    else -> {

                    }
                }
            }
        }

    }

    // Codes are Google Play billing response codes
    internal fun recordOrderExp(code: Int, message: String?) {
        // The first switch sends pay-result events and the server log: 0 records only success; 1
        // records fail and cancel and reports the log; every other code records fail and reports
        // the log. The log is skipped once the lifecycle is DESTROYED.
        when (code) {
            0 -> {
                UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.success_pay)
            }
            1 -> {
                UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.MEMBER_PAY_FAIL)
                UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.cancel_pay)
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    presenter?.reportPayLog(
                        currentOrderInfo?.order_code,
                        code.toString(),
                        message
                    )
                }
            }
            else -> {
                UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.MEMBER_PAY_FAIL)
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    presenter?.reportPayLog(
                        currentOrderInfo?.order_code,
                        code.toString(),
                        message
                    )
                }
            }
        }

        // The second switch adds one category event per code. For example, code 8 sends
        // MEMBER_PAY_FAIL, the pay log and then cancel_pay, while code 1 gets nothing more here;
        // unlisted codes add no event.
        when (code) {
            -3, -1 -> { //服务连接中断。
                UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.service_disconnect)
            }

            3, -2 -> { //此参数不支持当前请求的API版本
                UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.unuse_pay)
            }

            2 -> {
                UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.gp_service)
            }
            4, 6, 7 -> {
                UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.other)
            }
            5 -> {
                UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.gp_error)
            }
            8 -> {
                UmEventTracker.onEventNoMap(App.instance, AnalyticsEvent.cancel_pay)
            }

            else -> {
            }
        }
    }

    /**
     * Binds only when the product id differs from the last one bound; for example, restores of A,
     * A, B bind A then B, but A, B, A binds three times because only the last id is kept.
     */
    private fun restoreBuy(purchaseInfo: PurchaseResult) {
        if (presenter != null && restoreSkuId != purchaseInfo.productId) {
            if (presenter != null) {
                presenter?.bindUser(
                    purchaseInfo.purchaseToken,
                    StepIntoMemberType.getTargetValue(paymentFrom),
                    purchaseInfo.productId,
                    currentOrderInfo?.order_code,
                )
            }
            // Updated only inside the presenter check, so a restore seen with no presenter can
            // still bind later.
            restoreSkuId = purchaseInfo.productId
        }
    }

    /**
     * These keys are shared by the intent extras that obtainData reads and the saved state that
     * onSaveInstanceState writes.
     */
    companion object {
        const val Video_Path = "video_path"
        const val Comb_Id = "Comb_Id"
    }
}
