/*
 * Reports a completed purchase to several analytics services in one call: a success counter, a VIP
 * or coin purchase event, then Adjust revenue, AppsFlyer and Firebase purchase events, all fed
 * from the same order and combo. Nothing is sent unless both the order and the combo are present.
 */
package com.mobile.kadian.manager

import com.mobile.kadian.App
import com.mobile.kadian.bean.teevent.PurchaseActionType
import com.mobile.kadian.bean.teevent.PurchaseSource
import com.mobile.kadian.bean.teevent.teCoinPurchaseEvent
import com.mobile.kadian.bean.teevent.teVipPurchaseEvent
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.OrderInfoBean
import app.files.AdEvent
import ki.AnalyticsEvent
import com.mobile.kadian.util.UMEventUtil

object EventManager {

    fun uploadPurchaseEvent(
        currentOrderInfo: OrderInfoBean?,
        currentCombo: ComboBeans.ComboBean?,
        source: PurchaseSource = PurchaseSource.member_center,
        templateId: Int = 0,
        isVipPurchase: Boolean = true
    ) {
        // A null order or combo makes the whole call a no-op, so no service receives a partial
        // report.
        if (currentOrderInfo != null && currentCombo != null) {
            UMEventUtil.single(App.instance, AnalyticsEvent.MEMBER_PAY_SUCCESS)
            // isVipPurchase defaults to true, so coin-pack callers must pass false to get the coin
            // event instead.
            if (isVipPurchase) {
                teVipPurchaseEvent(PurchaseActionType.purchase_success, source, templateId)
            } else {
                teCoinPurchaseEvent(PurchaseActionType.purchase_success, source, templateId)
            }
            // Adjust receives the combo's gpPrice as revenue in the combo's currency_identify.
            AdjustManager.onEventPurchase(
                AdEvent.Purchase.eventCode, currentCombo.gpPrice,
                currentCombo.currency_identify, currentOrderInfo.order_code
            )
            AppsFlyerManager.getInstance().magicFacePayEvent(
                currentCombo.gpPrice.toString(),
                currentCombo.id.toString(),
                currentCombo.title,
                currentCombo.ios_pid,
                currentCombo.currency_identify,
                currentOrderInfo.order_code,
                currentCombo.gpPrice.toString()
            )
            FirebaseManager.getInstance()
                .purchaseEvent(currentCombo.gpPrice, currentOrderInfo.order_code, currentCombo.ios_pid)
        }
    }

}
