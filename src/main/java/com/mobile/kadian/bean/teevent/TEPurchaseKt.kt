/*
 * Records coin and VIP purchase-page analytics events, reusing TEPurchase beans kept in two pools.
 * Each call takes the first pooled bean or builds a new one, then overwrites its fields from the
 * enum ids and arguments. It hands the bean to the analytics tracker and puts it back in its pool.
 * Errors are caught and printed, so a failed event never reaches the caller.
 */
@file:JvmName("TEPurchaseKt")

package com.mobile.kadian.bean.teevent

import app.analytics.AnalyticsTracker

/**
 * Pool that teCoinPurchaseEvent reads from and refills; index 0 is always taken first.
 */
val teCoinPurchasePool = mutableListOf<TEPurchase>()

val teVipPurchasePool = mutableListOf<TEPurchase>()

/**
 * 金币购买页面埋点（带参数池复用）
 *
 * @param action 操作类型（必填）
 * @param source 来源（必填）
 * @param template_id 模板 id（选填）
 * @param template_name 模板名称（选填）
 */
fun teCoinPurchaseEvent(
    action: PurchaseActionType,
    source: PurchaseSource,
    template_id: Int? = 0,
    template_name: String = ""
) {
    try {
        // Taking index 0 removes the bean from the pool while it is in use, and it goes back only
        // after tracking.
        val teBean = if (teCoinPurchasePool.isNotEmpty()) {
            teCoinPurchasePool.removeAt(0).apply {
                this.action = action.id
                type = PurchaseType.coin_purchase.id
                this.source = source.id
                this.template_id = template_id
                this.template_name = template_name
            }
        } else {
            TEPurchase(action = action.id, type = PurchaseType.coin_purchase.id, source = source.id, template_id = template_id, template_name = template_name)
        }
        // If there is no tracker instance, the event is not sent but the bean still returns to the
        // pool. If tracking throws, the add below is skipped and the bean is dropped.
        AnalyticsTracker.getInstance()?.trackBean(teBean.name, teBean)
        teCoinPurchasePool.add(teBean)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 会员购买页面埋点（带参数池复用）
 *
 * @param action 操作类型（必填）
 * @param source 来源（必填）
 * @param template_id 模板 id（选填）
 * @param payment_amount 订单价格（选填）
 * @param vip_type 会员类型（选填）
 * @param combo_id combo ID（选填）
 * @param template_name 模板名称（选填）
 */
fun teVipPurchaseEvent(
    action: PurchaseActionType,
    source: PurchaseSource,
    template_id: Int? = 0,
    payment_amount: Double? = 0.0,
    vip_type: Int = 0,
    combo_id: String = "",
    template_name: String = ""
) {
    try {
        val teBean = if (teVipPurchasePool.isNotEmpty()) {
            teVipPurchasePool.removeAt(0).apply {
                this.action = action.id
                type = PurchaseType.vip_purchase.id
                this.source = source.id
                this.template_id = template_id
                this.payment_amount = payment_amount
                this.vip_type = vip_type
                this.combo_id = combo_id
                this.template_name = template_name
            }
        } else {
            TEPurchase(
                action = action.id,
                type = PurchaseType.vip_purchase.id,
                source = source.id,
                template_id = template_id,
                payment_amount = payment_amount,
                vip_type = vip_type,
                combo_id = combo_id,
                template_name = template_name
            )
        }
        AnalyticsTracker.getInstance()?.trackBean(teBean.name, teBean)
        teVipPurchasePool.add(teBean)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
