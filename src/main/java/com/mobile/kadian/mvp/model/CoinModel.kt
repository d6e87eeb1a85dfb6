/*
 * Implements PayModel, plus two extra queries, as thin wrappers over the service from
 * OverseasApi.getService2(). Each method returns the service's Observable without subscribing, so
 * the order of calls is left to the caller. Int ids and types are turned into decimal strings
 * before sending; everything else passes through unchanged.
 */
package com.mobile.kadian.mvp.model

import app.ai.contract.PayModel
import app.network.OverseasApi
import com.mobile.kadian.base.mvp.BaseModel
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AddCoinBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.GoldConfBean
import com.mobile.kadian.http.bean.GoldListBean
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.http.bean.SystemConfig
import io.reactivex.rxjava3.core.Observable

class CoinModel : BaseModel(), PayModel {

    /**
     * Not an override, so it is reachable only through a CoinModel reference, not through
     * PayModel.
     */
    fun systemConfig(): Observable<HttpResult<SystemConfig?>?> {
        return OverseasApi.getService2().systemConfig()
    }

    override fun getGoldNum(type: Int): Observable<HttpResult<CurrentGoldBean?>?> {
        return OverseasApi.getService2().gold(type.toString())
    }

    override fun getGoldConf(): Observable<HttpResult<List<GoldConfBean?>?>?> {
        return OverseasApi.getService2().goldConf()
    }

    override fun addGold(type: Int): Observable<HttpResult<AddCoinBean?>?> {
        return OverseasApi.getService2().addGold(type.toString())
    }

    override fun applyOrder(
        combo_id: Int,
        payment_module_tag: String,
        currency: String
    ): Observable<HttpResult<OrderInfoBean?>?> {
        // combo_id is sent as text, e.g. 12 as "12", and currency is bound by name rather than by
        // position.
        return OverseasApi.getService2().createOrder(
            combo_id.toString(),
            payment_module_tag,
            currency = currency
        )
    }

    override fun verifyPurchase(
        originalJson: String,
        payment_module_tag: String?,
        sku: String,
        orderCode: String?
    ): Observable<HttpResult<Any?>?> {
        // originalJson and sku must be non-null while payment_module_tag and orderCode may be
        // null; all four go through in this order.
        return OverseasApi.getService2().verifyPurchase(originalJson, payment_module_tag, sku, orderCode)
    }

    override fun combos(
        currency: String,
        media_source: String?,
        campagin: String?,
        product_type_id: String
    ): Observable<HttpResult<ComboBeans?>?> {
        return OverseasApi.getService2().combos(currency, media_source, campagin, product_type_id)
    }

    override fun recordPayLog(
        order_code: String?,
        err_code: String,
        err_msg: String
    ): Observable<HttpResult<Any?>?> {
        return OverseasApi.getService2().recordPayLog(order_code, err_code, err_msg)
    }

    /**
     * pageCount defaults to 10 when omitted; unlike the other lists here, the element type
     * GoldListBean is non-null.
     */
    fun getCoinDetailList(currentPage: Int, pageCount: Int = 10): Observable<HttpResult<List<GoldListBean>?>?> {
        return OverseasApi.getService2().goldList(currentPage, pageCount)
    }
}
