/*
 * Drives the membership purchase screen, sending every request through DataStateHandler. Combos,
 * order creation, receipt verification and popups each publish their outcome into a matching
 * MutableLiveData. Payment logs are sent and their result discarded. clickEvent sets sourceEvent,
 * which revenueEventAf later reports, so the click must be recorded before the purchase completes
 * for the source to be right.
 */
package com.mobile.kadian.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import app.analytics.PurchaseTracker
import app.core.UserSession
import app.helper.DataStateHandler
import app.network.ServiceHolder
import work.SharedViewModelHolder
import state.AIPhotoDataState
import prefs.PreferenceStore
import com.mobile.kadian.base.viewmodel.BaseViewModel
import com.mobile.kadian.bean.PurchaseEventPoint
import com.mobile.kadian.bean.teevent.PurchaseActionType
import com.mobile.kadian.bean.teevent.PurchaseSource
import com.mobile.kadian.bean.teevent.teVipPurchaseEvent
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.http.bean.PopuBean

/**
 * 会员页ViewModel
 * 负责管理会员页相关的UI状态和数据
 */
class ProViewModel : BaseViewModel() {

    /**
     * Assigned by the caller; revenueEventAf reads its template id and name, falling back to 0 and
     * an empty string when this is null.
     */
    var purchaseEventPoint: PurchaseEventPoint? = null

    /**
     * These are the state targets handed to DataStateHandler; the screen observes them to react to
     * each request's outcome.
     */
    var comboResult = MutableLiveData<AIPhotoDataState<ComboBeans?>>()
    var orderResult = MutableLiveData<AIPhotoDataState<OrderInfoBean?>>()
    var receiptResult = MutableLiveData<AIPhotoDataState<Any?>>()
    var popResult = MutableLiveData<AIPhotoDataState<List<PopuBean?>?>>()

    /**
     * Read once when the ViewModel is created, so getCombos never sees later changes to the stored
     * values; media source falls back to "Organic".
     */
    private var mediaSource: String? = PreferenceStore.getInstance().getString("media_source", "Organic")
    private var campaign: String? = PreferenceStore.getInstance().getString("campaign", "")

    // 事件来源：默认从会员页面发起
    private var sourceEvent: PurchaseSource = PurchaseSource.member_center

    fun getCombos(currency: String) {
        DataStateHandler.launchRequest(
            viewModel = this,
            call = {
                ServiceHolder.defaultService.getCombos(currency, mediaSource, campaign)
            },
            state = comboResult,
            showLoading = false,
            loadingMessage = ""
        )
    }

    fun applyOrder(
        id: Int,
        paymentFrom: String?,
        currency: String,
        templateId: Int?,
        bannerId: Int?,
        typeId: Int?,
        mid: Int?,
        currencyIdentify: String?,
        gpPrice: Double
    ) {
        // currencyIdentify is sent as country_code and gpPrice as price_amount; the other
        // arguments map one-to-one.
        DataStateHandler.launchState(
            viewModel = this,
            call = {
                ServiceHolder.defaultService.createOrderNo(
                    combo_id = id,
                    payment_module_tag = paymentFrom,
                    currency = currency,
                    tid = templateId,
                    bid = bannerId,
                    type_id = typeId,
                    mid = mid,
                    country_code = currencyIdentify,
                    price_amount = gpPrice
                )
            },
            state = orderResult,
            showLoading = true
        )
    }

    /**
     * 埋点：点击事件
     */
    fun clickEvent(point: PurchaseEventPoint?) {
        // A null point, or a funcType not listed here such as 4 or 7, falls back to member_center.
        val source = when (point?.funcType) {
            1 -> PurchaseSource.single_template
            2 -> PurchaseSource.double_template
            3 -> PurchaseSource.pic_template
            9 -> PurchaseSource.video_anime
            10 -> PurchaseSource.ai_collection
            11 -> PurchaseSource.model_photo
            13 -> PurchaseSource.quick_photo
            14 -> PurchaseSource.one_click
            16 -> PurchaseSource.set_wallpaper
            17 -> PurchaseSource.save_result
            18 -> PurchaseSource.ai_paint
            5 -> PurchaseSource.diy_template
            6 -> PurchaseSource.change_age
            else -> PurchaseSource.member_center
        }
        // Kept so a later revenueEventAf reports the same source as this click.
        sourceEvent = source
        val actionType = PurchaseActionType.purchase_click
        teVipPurchaseEvent(
            action = actionType,
            source = source,
            template_id = point?.templateId ?: 0,
            template_name = point?.templateName ?: ""
        )
    }

    fun verifyPurchase(
        forceRefresh: Boolean,
        originalJson: String,
        orderId: String?,
        sku: String,
        payload: String?
    ) {
        // Verification goes through the shared view model's refreshVipStatus rather than the
        // service, and its result lands in receiptResult.
        DataStateHandler.launchRequest(
            viewModel = this,
            call = { SharedViewModelHolder.sharedViewModel.refreshVipStatus(forceRefresh, originalJson, orderId, sku, payload) },
            state = receiptResult,
            showLoading = true,
            loadingMessage = ""
        )
    }

    fun recordPayLog(
        orderCode: String,
        payType: Int,
        msg: String
    ) {
        // No LiveData is updated; the success result is passed to IgnoreResultCallback and
        // dropped.
        DataStateHandler.launchLogged(
            viewModel = this,
            call = { ServiceHolder.defaultService.recordPayLogSuspend(orderCode, payType, msg) },
            success = IgnoreResultCallback
        )
    }

    fun activityPopup(type: Int) {
        DataStateHandler.launchState(
            viewModel = this,
            call = {
                ServiceHolder.defaultService.popupCombo(type) },
            state = popResult,
            showLoading = false
        )
    }

    fun revenueEventAf(
        bean: OrderInfoBean?,
        comboBean: ComboBeans.ComboBean?
    ) {
        // Tracks revenue only when both beans are present and the test flag is 0; sourceEvent
        // stays member_center unless clickEvent ran first.
        if (bean != null && comboBean != null && UserSession.getTestFlag() == 0) {
            PurchaseTracker.INSTANCE.trackPurchaseSuccess(
                bean,
                comboBean,
                sourceEvent,
                purchaseEventPoint?.templateId ?: 0,
                purchaseEventPoint?.templateName ?: "",
                true
            )
        }
    }
}
