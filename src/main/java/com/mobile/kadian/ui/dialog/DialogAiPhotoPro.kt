/*
 * Shows a centred purchase dialog for one AI photo product and runs the Google Play purchase for
 * it. newInstance packs the product and template id into arguments, and onAttach reads them back.
 * onViewCreated gets the fragment-scoped BillingViewModel and the app-wide BillingClientLifecycle
 * before observer() subscribes to prices, purchase history, purchase results and errors. A
 * top-button tap makes the presenter create an order; getOrderInfo then starts the Play purchase,
 * and each purchase result goes to verifyUser. showBindDialog or onMarketDone finish the flow by
 * tracking revenue, dismissing and notifying the PayCallback.
 */
package com.mobile.kadian.ui.dialog

import product.ProductPrice
import product.PurchaseResult
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ai.contract.HomeView2
import app.analytics.PurchaseTracker
import app.billing.BillingServiceChecker
import app.core.UserSession
import app.files.CollectionUtils
import app.files.ImageLoader
import app.files.InstalledAppChecker
import app.files.ScreenUtils
import app.files.TemplateHelper
import app.ui.handleBillingResponse
import aiface.PaymentPresenter
import butterknife.BindView
import butterknife.OnClick
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchaseHistoryRecord
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.enu.ProductSubEnum
import com.mobile.kadian.bean.enu.StepIntoMemberType
import com.mobile.kadian.billing.v5.BillingClientLifecycle
import com.mobile.kadian.billing.v5.BillingViewModel
import com.mobile.kadian.http.bean.ComboBeans.ComboBean
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.ui.BaseDialogFragment
import com.mobile.kadian.ui.activity.LoginUI
import kotlinx.coroutines.launch
import logging.Logger

class DialogAiPhotoPro : BaseDialogFragment<PaymentPresenter>(), HomeView2 {

  companion object {
    const val EXTRA_KEY = "extra_key"
    const val EXTRA_TEMPLATE_ID_KEY = "extra_template_id_key"

    @JvmStatic
    fun newInstance(comboBean: ComboBean, templateId: Int?): DialogAiPhotoPro = DialogAiPhotoPro().apply {
      val args = Bundle()
      args.putSerializable(EXTRA_KEY, comboBean)
      // A null template id is stored as 0, which openPay later sends as null; for example, null
      // becomes 0 and is sent as null, while 12 is sent as "12".
      args.putInt(EXTRA_TEMPLATE_ID_KEY, templateId ?: 0)
      arguments = args
    }
  }

  @BindView(R.id.mProgress)
  @JvmField
  var mProgress: ProgressBar? = null

  @BindView(R.id.tv_btn_top)
  @JvmField
  var mTvBtnTop: TextView? = null

  @BindView(R.id.mTvContent)
  @JvmField
  var mTvContent: TextView? = null

  @BindView(R.id.tv_btn_bottom)
  @JvmField
  var mTvBtnBottom: TextView? = null

  @BindView(R.id.lottie_view)
  @JvmField
  var lottieView: AppCompatImageView? = null

  //计划
  var currentCombo: ComboBean? = null
  //当前订单
  private var currentOrderInfo: OrderInfoBean? = null
  /**
   * After onAttach with arguments this is never null, because getInt falls back to 0.
   */
  private var templateId: Int? = null

  /**
   * Both are assigned in onViewCreated, and observer() and getOrderInfo use them, so reaching
   * those paths earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var billingViewModel: BillingViewModel
  private lateinit var billingClientLifecycle: BillingClientLifecycle

  /**
   * Filled only from the monthly subscription's currency code when purchase history emits, and
   * passed to createOrder; it stays null until then.
   */
  private var currency: String? = null
  /**
   * Keyed by product id, which is matched against the combo's ios_pid; only the first price in
   * each list is read.
   */
  private var iapKeyPrices: Map<String, List<ProductPrice>>? = null
  private var mPurchaseHistoryRecords: List<PurchaseHistoryRecord>? = null
  /**
   * Every call goes through ?., so leaving the callback unset just skips the notifications.
   */
  private var callback: PayCallback? = null

  interface PayCallback {
    fun onPurchaseSucceeded()
    fun onCloseClicked()
    fun onPayClicked()
  }

  override fun inject() {
    presenter = PaymentPresenter()
  }

  override fun getLayout(): Int {
    return R.layout.dialog_ai_photo_pro
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    arguments?.apply {
      currentCombo = getSerializable(EXTRA_KEY) as ComboBean?
      templateId = getInt(EXTRA_TEMPLATE_ID_KEY, 0)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Style 1 is DialogFragment.STYLE_NO_TITLE, so the layout's own header is the only title.
    setStyle(1, R.style.MyDialog)
  }

  override fun onStart() {
    super.onStart()
    // There is no window when the fragment isn't showing as a dialog, so sizing is skipped.
    val window: Window = dialog?.window ?: return
    window.setWindowAnimations(R.style.DialogAnimStyle)
    window.setGravity(Gravity.CENTER)

    //可设置Dialog尺寸
    val dw = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
    val wlp = window.attributes
    wlp.width = dw
    wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
    window.attributes = wlp
  }

  @OnClick(value = [R.id.tv_btn_top, R.id.tv_btn_bottom])
  fun onClick(v: View) {
    // Taps that come too close together are ignored, so one press can't create two orders.
    if (CollectionUtils.isFastClick()) {
      return
    }
    when (v.id) {
      R.id.tv_btn_top -> {
        // Without the Play Store a confirm dialog is shown and no order is made.
        if (InstalledAppChecker.isPlayStoreInstalled(App.instance)) {
          if (!BillingServiceChecker.isBillingServiceAvailable(context)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16")

            return
          }
          if (currentCombo != null) {
            openPay()
          } else {
            showError(App.instance!!.getString(R.string.information_verify_fail))
          }
          // This fires even when the combo is missing and only the error was shown.
          callback?.onPayClicked()
        } else {
          val buttonList = ArrayList<DialogConfirm.ButtonType>()
          buttonList.add(DialogConfirm.ButtonType.itemsure)
          DialogConfirm.Builder()
            .setCancelable2(true)
            .setCanceledOnTouchOutside2(false)
            .setTitle(resources.getString(R.string.error), resources.getColor(R.color.color333))
            .setContent(
              resources.getString(R.string.error_message_google_service),
              App.instance!!.resources.getColor(R.color.color333)
            )
            .setItems(buttonList)
            .setListener { child, _ ->
              child.dismissAllowingStateLoss()
            }.build().show(childFragmentManager, "dialog_ai_face_save_confirm")
        return
        }
      }

      R.id.tv_btn_bottom -> {
        dismissAllowingStateLoss()
        callback?.onCloseClicked()
      }
    }
  }

  override fun getViewContext(): FragmentActivity {
    return requireActivity()
  }

  /**
   * A null order is ignored. The order is kept for later verification and pay-log reports before
   * the Play purchase starts for the combo's ios_pid.
   */
  override fun getOrderInfo(orderInfo: OrderInfoBean?) {
    if (orderInfo != null) {
      currentOrderInfo = orderInfo
      if (currentCombo == null) return
      activity?.let { it ->
        billingViewModel.buyBasePlans(it, currentCombo!!.ios_pid)
      }
    }
  }

  private fun openPay() {
    // A user who isn't logged in is sent to the login screen instead, and no order is created on
    // this tap.
    if (UserSession.isLoggedIn() && currentCombo != null) {
      if (presenter != null && currentCombo != null) {
        // currency_identify and gpPrice hold the Play values only after initBtn has run; otherwise
        // they keep whatever the combo arrived with.
        presenter!!.createOrder(
          currentCombo!!.id, StepIntoMemberType.getTargetValue(StepIntoMemberType.AiPhoto_Pay.key),
          currency, if (templateId != 0) templateId.toString() else null,
          0, 0, "3", currentCombo!!.currency_identify, currentCombo!!.gpPrice
        )
      }
    } else {
      UserSession.startFragmentRequireLogin(
        this@DialogAiPhotoPro, LoginUI::class.java
      )
    }
  }

  /**
   * Does the same as onMarketDone: it tracks revenue first, then dismisses, then notifies the
   * callback.
   */
  override fun showBindDialog() {
    revenueEventAf()
    dismissAllowingStateLoss()
    purchaseSuccess()
  }

  private fun revenueEventAf() {
    // Revenue is tracked only for non-test users and only when both an order and a combo exist.
    if (currentOrderInfo != null && currentCombo != null && UserSession.getTestFlag() == 0) {
      PurchaseTracker.trackPurchaseSuccess(currentOrderInfo, currentCombo)
    }
  }

  //购买成功之后
  private fun purchaseSuccess() {
    callback?.onPurchaseSucceeded()
  }

  /**
   * Replaces the combo's price, gpPrice and currency with the first Play price for its ios_pid,
   * with gpPrice falling back to 0.0. Until that product has prices, the progress bar stays and
   * the pay button stays hidden.
   */
  private fun initBtn() {
    currentCombo?.let {
      val hasDeails = iapKeyPrices != null && iapKeyPrices?.containsKey(it.ios_pid) == true
      if (hasDeails) {
        it.price = iapKeyPrices?.get(it.ios_pid)?.get(0)?.price
        it.gpPrice = iapKeyPrices?.get(it.ios_pid)?.get(0)?.priceAmount ?: 0.0
        it.currency_identify = iapKeyPrices?.get(it.ios_pid)?.get(0)?.currencyCode
        mProgress?.visibility = View.GONE
        mTvBtnTop?.visibility = View.VISIBLE
        mTvBtnTop?.text = getString(R.string.buyPrice, it.price)
      }
    }
  }

  private fun observer() {
    // Current price data is used at once when it is non-empty; otherwise the LiveData is observed
    // for later updates.
    val data =
      billingViewModel.productsWithProductDetails.value as Map<String, List<ProductPrice>>?
    if (data.isNullOrEmpty()) {
      billingViewModel.productsWithProductDetails.safeObserve(this) {
        iapKeyPrices = it
        it.isEmpty()
      }
    } else {
      iapKeyPrices = data
    }
    // initBtn runs only from here, once history emits and the monthly subscription's price carries
    // a currency code, so the price button depends on both streams.
    billingViewModel.purchaseHistoryRecords.observeInFragment(this) {
      Logger.debug("purchaseHistoryRecords")
      mPurchaseHistoryRecords = it
      iapKeyPrices?.let {
        it[ProductSubEnum.subscription_monthly_two.ekuId]?.get(0)?.currencyCode?.let { it1 ->
          currency = it1
          initBtn()
        }
      }
    }
    //消耗性商品的购买数据回调
    billingClientLifecycle.consumePurchasedBoolean.observeInFragment(this) {
      // Shows or hides the loading indicator from the consume-in-progress flag.
      lifecycleScope.launch {
        if (it) {
          showLoading("")
        } else {
          loadingComplete()
        }
      }
    }
    // Consumable results and subscription results both go to verifyPurchase, with restored set to
    // true only for the restore streams.
    billingClientLifecycle.consumePurchased.safeObserve(this) {
      verifyPurchase(false, it)
    }
    billingClientLifecycle.consumeRestored.safeObserve(this) {
      verifyPurchase(true, it)
    }
    //订阅型商品的购买回调
    billingClientLifecycle.subPurchased.safeObserve(this) {
      verifyPurchase(false, it)
    }
    billingClientLifecycle.subRestored.safeObserve(this) {
      verifyPurchase(true, it)
    }
    billingClientLifecycle.somethingError.safeObserve(this) {
      it?.forEach { (key, value) ->
        val code = key.toInt()
        Logger.debug("code:$code,msg:$value")
        // only OK codes let the remaining entries be logged
        if (code != 0) return@safeObserve
      }
    }
    // Each error code is reported against the current order and then handed to
    // handleBillingResponse.
    billingClientLifecycle.purchaseError.safeObserve(this) {
      it?.forEach { (key, value) ->
        val code = key.toInt()
        Logger.debug("code:$code,msg:$value")
        recordOrderExp(code, value)
        // only the first entry is reported
        return@safeObserve
      }
    }
  }

  /**
   * 订单上报
   */
  private fun recordOrderExp(code: Int, msg: String) {
    // OK reports nothing. USER_CANCELED and every other code send a pay log while the presenter
    // exists and the fragment isn't destroyed, and handleBillingResponse always runs.
    when (code) {
      BillingClient.BillingResponseCode.OK -> {}
      BillingClient.BillingResponseCode.USER_CANCELED -> {
        if (presenter != null && lifecycle.currentState !== Lifecycle.State.DESTROYED) {
          changeOrderInfo(code, msg)
        }
      }

      else -> {
        if (presenter != null && lifecycle.currentState !== Lifecycle.State.DESTROYED) {
          changeOrderInfo(code, msg)
        }
      }
    }
    handleBillingResponse(code)
  }

  private fun changeOrderInfo(code: Int, msg: String) {
    // Without an order from getOrderInfo nothing is reported.
    currentOrderInfo?.let {
      presenter.reportPayLog(
        it.order_code,
        code.toString(),
        msg
      )
    }
  }

  /**
   * A null result is ignored. The order code can be null when no order was created in this dialog,
   * as with a restore.
   */
  private fun verifyPurchase(restored: Boolean, result: PurchaseResult?) {
    result?.let {
      try {
        presenter?.verifyUser(
          restored,
          it.productId,
          StepIntoMemberType.getTargetValue(StepIntoMemberType.AiPhoto_Pay.key),
          it.purchaseToken,
          currentOrderInfo?.order_code
        )
      } catch (e: Exception) {
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // One of two header images is chosen by TemplateHelper.isSpecialRegion().
    lottieView?.let {
      ImageLoader.loadImageWithPlaceholders(
        requireContext(),
        if (TemplateHelper.isSpecialRegion()) "http://cdn.app.example/media/default/2404/26/1714115037_Q2SmxrRapY.webp"
        else "http://cdn.app.example/media/default/2404/26/1714114876_tMYXnW8YYD.webp",
        it
      )
    }

    // Both billing fields have to be assigned before observer(), which reads them. Adding
    // billingClientLifecycle as an observer ties its lifecycle callbacks to this fragment.
    billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
    billingClientLifecycle = (activity?.application as App).billingClientLifecycle
    lifecycle.addObserver(billingClientLifecycle)
    observer()
  }

  override fun onMarketDone() {
    revenueEventAf()
    dismissAllowingStateLoss()
    purchaseSuccess()
  }

  /**
   * Returns the dialog so it can be chained after newInstance.
   */
  fun setCallback(callback: PayCallback?) = apply {
    this.callback = callback
  }

}
