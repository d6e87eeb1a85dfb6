/*
 * Declares the coin and purchase screen's three roles: a Presenter typed on the nested View, a
 * Model whose calls each return an RxJava Observable of HttpResult, and View callbacks that take
 * the unwrapped payload types. A Presenter request goes to the Model, and its result comes back
 * through a View callback, as applyOrder's OrderInfoBean reaches createOrder. Gold and purchase
 * calls share this one presenter.
 */
package com.mobile.kadian.mvp.contract

import com.mobile.kadian.base.mvp.IModel
import com.mobile.kadian.base.mvp.IPresenter
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AddCoinBean
import com.mobile.kadian.http.bean.ComboBeans
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.GoldConfBean
import com.mobile.kadian.http.bean.OrderInfoBean
import com.mobile.kadian.http.bean.SystemConfig
import io.reactivex.rxjava3.core.Observable

interface CoinContract {
    interface View: IView {
        fun goldConf(confs: List<GoldConfBean>)
        fun loadCombs(combs: List<ComboBeans.ComboBean>)
        fun createOrder(orderInfoBean: OrderInfoBean)
        fun purchaseSuccess()
        fun addGold(bean: AddCoinBean)
        fun getGoldNum(bean: CurrentGoldBean)
    }

    interface Presenter: IPresenter<View> {
        fun goldConf()
        fun combos(currency: String)
        fun applyOrder(
            combo_id: Int,
            payment_module_tag: String,
            currency: String
        )

        /**
         * recover exists only on the Presenter side, because Model.verifyPurchase has no such
         * parameter, so the flag can only change what the presenter does around that call.
         */
        fun verifyPurchase(
            recover: Boolean,
            originalJson: String,
            payment_module_tag: String,
            sku: String,
            orderCode: String
        )

        fun recordPayLog(order_code: String, err_code: String, err_msg: String)
        /**
         * addGold and getGoldNum take no arguments here, while the Model versions require a type
         * Int, so the presenter chooses that value.
         */
        fun addGold()
        fun getGoldNum()
    }

    interface Model: IModel {
        fun getGoldConf(): Observable<HttpResult<MutableList<GoldConfBean>>>
        /**
         * Kotlin implementations inherit these defaults and cannot declare their own, so
         * combos(currency) sends an empty media_source and campagin and a product_type_id of "6".
         */
        fun combos(
            currency: String,
            media_source: String = "",
            campagin: String = "",
            product_type_id: String = "6"
        ): Observable<HttpResult<ComboBeans>>

        fun applyOrder(
            combo_id: Int,
            payment_module_tag: String,
            currency: String
        ): Observable<HttpResult<OrderInfoBean>>

        fun verifyPurchase(
            originalJson: String,
            payment_module_tag: String,
            sku: String,
            orderCode: String
        ): Observable<HttpResult<Any>>

        fun recordPayLog(order_code: String, err_code: String, err_msg: String): Observable<HttpResult<Any>>
        fun addGold(type: Int): Observable<HttpResult<AddCoinBean>>
        fun getGoldNum(type: Int): Observable<HttpResult<CurrentGoldBean>>
        /**
         * systemConfig has no Presenter request or View callback in this contract.
         */
        fun systemConfig(): Observable<HttpResult<SystemConfig>>
    }
}
