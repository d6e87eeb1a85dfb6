/*
 * Shows a promotional purchase dialog that lists combos sent by the server, priced from the
 * billing store, and drives a purchase through order creation and server verification. On view
 * creation it reads a PopuBean from the arguments and sets up the list, the texts and the delayed
 * close button. It then connects IapConnector: the first price callback supplies the store
 * currency to presenter.loadCombos, whose loadSuccess queries store details for the returned
 * combos, and later price callbacks fill in prices and keep only the combos named in
 * relation_combos. Tapping buy creates an order through the presenter, getOrderInfo then starts a
 * one-time purchase or a subscription, and the purchase callback sends the token to verifyUser.
 * Dismissing destroys the connector, cancels the close timer and asks UpdateQueue for the next
 * item.
 */
package com.mobile.kadian.ui.dialog

import iap.IapConnector
import iap.ProductListener
import product.ProductPrice
import iap.PurchaseListener
import product.PurchaseResult
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AppsFlyerTracker
import app.core.AppConstants
import app.core.UserSession
import app.files.ClickFrequencyChecker
import app.files.ImageLoader
import app.files.InstalledAppChecker
import app.files.ScreenUtils
import app.files.TimeoutScheduler
import app.ai.contract.HomeView2
import app.ui.handleBillingResponse
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.enu.ProductConsumableEnum
import com.mobile.kadian.bean.enu.ProductSubEnum
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.databinding.DialogActivityPopBinding
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.ui.BaseBindingDialogFragment
import com.mobile.kadian.ui.activity.LoginUI
import com.mobile.kadian.ui.adapter.PopComboAdapter
import aiface.PaymentPresenter
import dialog.manager.UpdateQueue
import dialog.manager.Updatable
import logging.Logger
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.mobile.kadian.billing.v5lab.ui.MainState
import java.util.concurrent.atomic.AtomicInteger

class DialogCombPop : BaseBindingDialogFragment<DialogActivityPopBinding, PaymentPresenter>(),
    HomeView2, OnItemClickListener, Updatable {
    private var adapter: PopComboAdapter? = null
    /**
     * Combos shown in the list. initRecycler replaces this with a new list and hands that same
     * instance to PopComboAdapter; the price callbacks clear and refill it.
     */
    private var comboBeans: MutableList<ComboBeans.ComboBean> = ArrayList()
    private lateinit var iapConnector: IapConnector
    /**
     * Set to false in handleGooglePlay and then set by the connector's connection listener; the
     * observer below enables the buy button from it.
     */
    val isBillingClientConnected = MutableLiveData<Boolean>()
    private var iapKeyPrices: Map<String, ProductPrice>? = null
    private var clickPay = false
    /**
     * Counts loadCombos requests made from the price callbacks. Only a count of 0 allows a
     * request, so once a currency has been read, later callbacks do not call loadCombos again.
     */
    val atomicInteger = AtomicInteger(0)
    private var popuBean: PopuBean? = null
    private var currentCombo: ComboBeans.ComboBean? = null
    /**
     * Full combo list from the server (set in loadSuccess); comboBeans is rebuilt from it on every
     * price update.
     */
    private var comboBeansService: List<ComboBeans.ComboBean> = ArrayList()
    /**
     * Set by getOrderInfo. Its order_code goes to verifyUser, reportPayLog, bindUser and the
     * analytics calls.
     */
    private var currentOrderInfo: OrderInfoBean? = null

    private var mainState: MainState? = null
    private var currency: String? = null
    /**
     * Product id last passed to bindUser. A restore callback for the same productId as the
     * previous one is skipped, so repeated callbacks for one product bind only once in a row.
     */
    private var restoreSkuId: String? = null
    /**
     * The connector starts with one consumable id and one subscription id that are fixed here.
     * This lets the first price callback yield a currency before any server combos exist.
     */
    private fun handleGooglePlay() {
        isBillingClientConnected.value = false
        val mGooglePlusIds = listOf("lifetime")
        val gsm1Ids =
            listOf<String>(ProductConsumableEnum.membership_one_week.ekuId)
        val gsm2Ids = listOf<String>(ProductSubEnum.subscription_week.ekuId)
        // getViewContext()!! throws if the fragment is not attached; onViewCreated catches
        // exceptions around this whole method.
        iapConnector = IapConnector(
            getViewContext()!!,
            gsm1Ids,
            gsm2Ids,
            null,
            true
        )
        iapConnector.addConnectionListener { billingConnected: Boolean, billingResponseCode: Int ->
            Logger.log("status:$billingConnected,billingResponseCode:$billingResponseCode")
            isBillingClientConnected.value = (billingConnected)
        }
        iapConnector.addPurchaseListener(object : PurchaseListener {
            override fun onPricesUpdated(iapKeyPrices: MutableMap<String, List<ProductPrice>>) {
                // Currency step: runs only before combos have arrived. If the weekly membership
                // has no price entry or no currency code, nothing is requested and the counter
                // stays 0, so a later callback can try again.
                if (atomicInteger.get() == 0 && presenter != null && !loadCombs) {
                    iapKeyPrices[ProductConsumableEnum.membership_one_week.ekuId]
                        ?.get(0)
                        ?.currencyCode
                        ?.let {
                            currency = it
                            presenter?.loadCombos(chooseDefaultItem, it)
                            atomicInteger.incrementAndGet()
                        }
                }
                // Fill step after loadSuccess. Example: service combos with ids 3, 5 and 7 and
                // relation_combos "3,7" give a list of combos 3 and 7 in service order. A combo
                // with no store entry keeps the price it already had, with gpPrice falling back to
                // 0.00 only when the entry has no amount.
                if (loadCombs) {
                    LogUtils.e("addPurchaseListener")
                    comboBeans.clear()
                    for (comboBean in comboBeansService) {
                        if (iapKeyPrices.containsKey(comboBean.ios_pid)) {
                            comboBean.price = iapKeyPrices[comboBean.ios_pid]?.get(0)?.price
                            comboBean.gpPrice =
                                iapKeyPrices[comboBean.ios_pid]?.get(0)?.priceAmount ?: 0.00
                        }
                        // Ids are compared as exact strings after splitting on commas, so an id
                        // listed twice is added twice. A null popuBean or relation_combos adds
                        // nothing.
                        val ids =
                            if (popuBean != null) popuBean!!.relation_combos?.split(",") else null
                        if (ids != null) {
                            for (id in ids) {
                                if (id == comboBean.id.toString()) {
                                    comboBeans.add(comboBean)
                                }
                            }
                        }
                    }
                    adapter?.setList(comboBeans)
                    // Marks the first combo after each rebuild; selectItem ignores an empty list.
                    selectItem(0)
                }
            }

            override fun onPurchaseFailed(responseCode: Int, msg: String) {
                Logger.log("code:" + responseCode + ",msg:" + msg)
                // Response code 0 is neither reported nor passed to handleBillingResponse.
                if (responseCode != 0)
                    recordOrderExp(responseCode, msg)
            }

            override fun onProductPurchased(purchaseInfo: PurchaseResult) {
                try {
                    // currentOrderInfo!! throws when no order has been received; the catch then
                    // only prints it and verifyUser is not called.
                    if (presenter != null) presenter?.verifyUser(
                        false,
                        purchaseInfo.purchaseToken,
                        StepIntoMemberType.getTargetValue(null),
                        currentCombo?.id.toString(),
                        currentOrderInfo!!.order_code
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onProductRestored(purchaseInfo: PurchaseResult) {
                Logger.log(purchaseInfo.toString())
                restoreBuy(purchaseInfo)
            }
        })

        // Same handling as the purchase listener, so prices, purchases and restores give the same
        // result whichever listener the connector calls.
        iapConnector.addProductListener(object : ProductListener {
            override fun onPricesUpdated(iapKeyPrices: MutableMap<String, List<ProductPrice>>) {
                if (atomicInteger.get() == 0 && presenter != null && !loadCombs) {
                    iapKeyPrices[ProductConsumableEnum.membership_one_week.ekuId]
                        ?.get(0)
                        ?.currencyCode
                        ?.let {
                            currency = it
                            presenter?.loadCombos(chooseDefaultItem, it)
                            atomicInteger.incrementAndGet()
                        }
                }
                if (loadCombs) {
                    LogUtils.e("addSubscriptionListener")
                    comboBeans.clear()
                    for (comboBean in comboBeansService) {
                        if (iapKeyPrices.containsKey(comboBean.ios_pid)) {
                            comboBean.price = iapKeyPrices[comboBean.ios_pid]?.get(0)?.price
                            comboBean.gpPrice =
                                iapKeyPrices[comboBean.ios_pid]?.get(0)?.priceAmount ?: 0.00
                        }
                        val ids =
                            if (popuBean != null) popuBean!!.relation_combos?.split(",") else null
                        if (ids != null) {
                            for (id in ids) {
                                if (id == comboBean.id.toString()) {
                                    comboBeans.add(comboBean)
                                }
                            }
                        }
                    }
                    adapter?.setList(comboBeans)
                    selectItem(0)
                }
            }

            override fun onProductPurchased(purchaseInfo: PurchaseResult) {
                try {
                    if (presenter != null) presenter?.verifyUser(
                        false,
                        purchaseInfo.purchaseToken,
                        StepIntoMemberType.getTargetValue(null),
                        currentCombo?.id.toString(),
                        currentOrderInfo!!.order_code
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onProductRestored(purchaseInfo: PurchaseResult) {
                Logger.log(purchaseInfo.toString())
                restoreBuy(purchaseInfo)
            }
        })
        // Observed with the fragment as lifecycle owner. Each emission sets the enabled state and
        // installs a click handler that replaces the one from setListener.
        isBillingClientConnected.observe(this) { aBoolean: Boolean ->
            binding.mTvBuy.isEnabled = (aBoolean)
            binding.mTvBuy.setOnClickListener {
                // 检查是否允许点击（防止快速点击）
                if (!ClickFrequencyChecker.isAllowed()) return@setOnClickListener

                // 检查是否安装了 Google Play
                if (!InstalledAppChecker.isPlayStoreInstalled(App.instance)) {
                    // 未安装 Google Play，应用内购买功能不可用
                    DialogConfirm.Builder()
                        .setCancelable2(true)
                        .setCanceledOnTouchOutside2(false)
                        .setTitle(resources.getString(R.string.dialog_title_warn), resources.getColor(R.color.color_fd221b))
                        .setContent(resources.getString(R.string.no_create), App.instance!!.resources.getColor(R.color.color_fd221b))
                        .setItems(arrayListOf(DialogConfirm.ButtonType.itemsure))
                        .setListener(object : DialogConfirm.OnButtonClickListener {
                            override fun onButtonClick(dialog: DialogConfirm, id: DialogConfirm.ButtonType) {
                                dialog.dismissAllowingStateLoss()
                            }
                        })
                        .build()
                        .show(childFragmentManager, "dialog_ai_face_save_confirm")
                    return@setOnClickListener
                }

                // sortedBy keeps list order for ties, so the selected combo is used; with none
                // selected, the first listed combo is used. Example: [A, B*, C] pays for B.
                if (comboBeans != null && comboBeans.size > 0) {
                    // 对副本排序，选中的套餐排在首位
                    val sortedBeans = comboBeans.sortedBy { if (it.isSelected) 0 else 1 }
                    openPay(sortedBeans[0])
                } else showError(App.instance!!.getString(R.string.txt_no_combo))
            }
        }
    }

    /**
     * A null combo takes the same branch as a logged-out user and opens the login screen.
     */
    private fun openPay(currentCombo: ComboBeans.ComboBean?) {
        if (UserSession.isLoggedIn() && currentCombo != null) {
            AppConstants.lotteryEnabled = false
            this.currentCombo = currentCombo
            // The order comes back through getOrderInfo, which starts the store purchase.
            presenter.createOrder(
                currentCombo.id,
                StepIntoMemberType.getTargetValue("HomeAlert_Pay"),
                currency,
                null,
                0,
                0,
                null,
                currentCombo.currency_identify,
                currentCombo.gpPrice
            )
        } else UserSession.startFragmentRequireLogin(this, LoginUI::class.java)
    }

    /**
     * Codes 1 and all other non-zero codes report the same way, and only while the fragment is not
     * destroyed. handleBillingResponse runs for every code passed in.
     */
    private fun recordOrderExp(responseCode: Int, msg: String) {
        when (responseCode) {
            0 -> {}

            1 -> {
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) presenter?.reportPayLog(
                    currentOrderInfo?.order_code,
                    responseCode.toString(),
                    msg
                )
            }

            else -> {
                if (presenter != null && lifecycle.currentState != Lifecycle.State.DESTROYED) presenter?.reportPayLog(
                    currentOrderInfo?.order_code,
                    responseCode.toString(),
                    msg
                )
            }
        }
        handleBillingResponse(responseCode)
    }

    private fun restoreBuy(purchaseInfo: PurchaseResult) {
        // Needs the presenter and a productId that differs from the last one bound; bindUser may
        // get a null order code when no order was created.
        if (presenter != null && restoreSkuId != purchaseInfo.productId) {
            presenter?.bindUser(
                purchaseInfo.purchaseToken, StepIntoMemberType.getTargetValue("HomeAlert_Pay"),
                purchaseInfo.productId,
                currentOrderInfo?.order_code
            )
            restoreSkuId = purchaseInfo.productId
        }
    }

    private var chooseDefaultItem: String? = null
    /**
     * False until loadSuccess receives a list. It switches both price callbacks from the currency
     * step to the fill step.
     */
    private var loadCombs = false

    /**
     * A null list is ignored and loadCombs stays false. Combos with is_sub 0 are queried as
     * consumables and those with 1 as subscriptions; any other value is queried as neither.
     */
    override fun loadSuccess(mComboBeans: MutableList<ComboBeans.ComboBean>?, chooseDefaultItem: Int) {
        if (mComboBeans != null) {
            comboBeansService = mComboBeans
            loadCombs = true
            val consumableIds =
                mComboBeans.filter { it.is_sub == 0 }.map { it.ios_pid }
            val subIds =
                mComboBeans.filter { it.is_sub == 1 }.map { it.ios_pid }
            iapConnector.queryProductDetails(consumableIds, subIds)
        }
    }

    /**
     * Out-of-range positions are ignored. currentCombo follows the adapter item at the chosen
     * position.
     */
    private fun selectItem(position: Int) {
        if (comboBeans == null || position >= comboBeans.size || position < 0) return
        adapter!!.select(position)
        currentCombo = adapter!!.getItem(position)
    }

    override fun getLayout(): Int = 0

    /**
     * A null time shows the close button at once. Otherwise it appears after time seconds, for
     * example 5 gives a 5000 ms task, which cancels its own key and skips the view once destroyed.
     */
    private fun setCloseStatus(time: Int?) {
        if (time == null) binding.mIvClose.visibility = View.VISIBLE
        time?.toInt()?.let {
            TimeoutScheduler.getInstance().schedule(AD_TIME_OUT_FLAG, it * 1000, {
                TimeoutScheduler.getInstance().cancelTask(AD_TIME_OUT_FLAG)
                try {
                    if (lifecycle.currentState != Lifecycle.State.DESTROYED) binding.mIvClose.visibility =
                        View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, false)
        }
    }

    /**
     * With a null bean the layout keeps its default texts and image.
     */
    private fun setConfigUI(popuBean: PopuBean?) {
        if (popuBean != null) {
            binding.txtBenefits.text = popuBean.title
            ImageLoader.loadImageWithPlaceholder(
                requireContext(),
                popuBean.headfile,
                binding.mIvTitle
            )
            binding.txtDiscount.text = popuBean.describe
            binding.mTvBuy.text = popuBean.button_text
        }
    }

    override fun inject() {
        presenter = PaymentPresenter()
    }

    override fun getPopupInfo(listPopup: MutableList<PopuBean>?) {
    }

    /**
     * is_sub 0 starts a one-time purchase and 1 a subscription; any other value, a missing combo
     * or a detached fragment starts nothing, though the order is still stored.
     */
    override fun getOrderInfo(orderInfoBean: OrderInfoBean?) {
        if (orderInfoBean != null) {
            currentOrderInfo = orderInfoBean
            if (currentCombo != null && getViewContext() != null) {
                if (currentCombo!!.is_sub == 0) iapConnector.purchase(
                    getViewContext()!!,
                    currentCombo!!.ios_pid
                )
                else if (currentCombo!!.is_sub == 1) iapConnector.subscribe(
                    getViewContext()!!,
                    currentCombo!!.ios_pid
                )
            }
        }
    }

    override fun getViewContext(): FragmentActivity? {
        return activity
    }

    private fun setListener() {
        binding.mIvClose.setOnClickListener { v: View? -> dismiss() }
        binding.mTvBuy.setOnClickListener {
            // 检查是否允许点击（防止快速点击）
            if (!ClickFrequencyChecker.isAllowed()) return@setOnClickListener

            // 检查是否安装了 Google Play
            if (!InstalledAppChecker.isPlayStoreInstalled(App.instance)) {
                // 未安装 Google Play，应用内购买功能不可用
                DialogConfirm.Builder()
                    .setCancelable2(true)
                    .setCanceledOnTouchOutside2(false)
                    .setTitle(resources.getString(R.string.dialog_title_warn), resources.getColor(R.color.color_fd221b))
                    .setContent(resources.getString(R.string.no_create), App.instance!!.resources.getColor(R.color.color_fd221b))
                    .setItems(arrayListOf(DialogConfirm.ButtonType.itemsure))
                    .setListener(object : DialogConfirm.OnButtonClickListener {
                        override fun onButtonClick(dialog: DialogConfirm, id: DialogConfirm.ButtonType) {
                            dialog.dismissAllowingStateLoss()
                        }
                    })
                    .build()
                    .show(getViewContext()?.supportFragmentManager!!, "dialog_ai_face_save_confirm")
                return@setOnClickListener
            }

            if (comboBeans != null && comboBeans.size > 0) {
                // 对副本排序，选中的套餐排在首位
                val sortedBeans = comboBeans.sortedBy { if (it.isSelected) 0 else 1 }
                openPay(sortedBeans[0])
            } else showError(App.instance!!.getString(R.string.txt_no_combo))
        }
    }

    /**
     * Releases the billing connection; onDismiss calls this before the base dismiss.
     */
    fun disconnect() {
        iapConnector.destroy()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    /**
     * Cancels the pending close-button task so it cannot fire after dismissal, then lets
     * UpdateQueue show the next queued item.
     */
    override fun onDismiss(dialog: DialogInterface) {
        disconnect()
        super.onDismiss(dialog)
        TimeoutScheduler.getInstance().cancelTask(AD_TIME_OUT_FLAG)
        UpdateQueue.getInstance().updateNext(activity)
    }

    /**
     * Scrolls to the tapped row and makes it the selected combo, which the buy handler then puts
     * first.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val currentBinding = binding
        currentBinding.mRvList.smoothScrollToPosition(position)
        selectItem(position)
    }

    /**
     * Logs the subscription only when both an order and a combo exist; the dialog is dismissed
     * either way.
     */
    override fun onMarketDone() {
        if (currentOrderInfo != null && currentCombo != null) {
            AppsFlyerTracker.getInstance().logSubscribe(
                currentCombo!!.m_price,
                currentCombo!!.id.toString(),
                currentCombo!!.title,
                currentCombo!!.ios_pid,
                currentCombo!!.currency_identify,
                currentOrderInfo!!.order_code,
                currentCombo!!.m_price
            )
        }
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Back press and outside taps cannot close the dialog; only the close button or the
        // purchase flow dismiss it.
        if (dialog != null) {
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.window!!.setGravity(Gravity.CENTER)
            dialog!!.window!!.setWindowAnimations(R.style.dialog_alert_anim) // 设置窗口动画
            dialog!!.window!!.setDimAmount(0.5f)
            ScreenUtils.fitToScreen()
            val windowParams = dialog!!.window!!.attributes
            // Full width, height sized to content, centered with a 0.5 dim.
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog!!.window!!.attributes = windowParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments popuBean stays null: the close button shows at once and no combos pass
        // the relation_combos filter.
        if (arguments != null) popuBean = requireArguments().getSerializable(KEY_EXTRA) as PopuBean?
        initRecycler()
        setConfigUI(popuBean)
        setCloseStatus(popuBean?.popup_close_time)
        setListener()
        try {
            handleGooglePlay()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initRecycler() {
        val layoutManager = LinearLayoutManager(getViewContext())
        binding.mRvList.layoutManager = (layoutManager)
        comboBeans = ArrayList()
        adapter = PopComboAdapter(comboBeans)
        adapter?.setOnItemClickListener(this)
        binding.mRvList.adapter = adapter
    }

    override fun showBindDialog() {
        if (currentOrderInfo != null && currentCombo != null) {
            AppsFlyerTracker.getInstance().logSubscribe(
                currentCombo!!.m_price,
                currentCombo!!.id.toString(),
                currentCombo!!.title,
                currentCombo!!.ios_pid,
                currentCombo!!.currency_identify,
                currentOrderInfo!!.order_code,
                currentCombo!!.m_price
            )
        }
        // The bind dialog's callback closes this dialog with dismissAllowingStateLoss.
        DialogAccountBind.newInstance { dismissAllowingStateLoss() }
            .show(childFragmentManager, "DialogAccountBind")
    }

    /**
     * Called by UpdateQueue; a null or finishing activity is skipped.
     */
    override fun update(activity: FragmentActivity?) {
        if (activity != null && !activity.isFinishing) this.show(
            activity.supportFragmentManager,
            "dialog_combs"
        )
    }

    companion object {
        const val KEY_EXTRA = "key_extra"
        /**
         * Key shared by schedule and cancelTask so that the close-button task can be cancelled.
         */
        const val AD_TIME_OUT_FLAG = "sdgskgjsklgjf3234@1"
        /**
         * Stores the bean under KEY_EXTRA; onViewCreated reads it back.
         */
        fun createInstance(bean: PopuBean?): DialogCombPop {
            val bundle = Bundle()
            bundle.putSerializable(KEY_EXTRA, bean)
            val d = DialogCombPop()
            d.arguments = bundle
            return d
        }
    }
}
