/*
 * Presenter for coin purchases and gold balance, bridging PayView to a CoinModel. Most methods
 * pass one model observable to subscribeWithLoading and forward the unwrapped result to a view
 * callback. createModel also reads the values media_source and campaign from SPUtils, and combos
 * sends them with each request. verifyPurchase builds its own chain: it verifies the purchase,
 * waits, reads the gold count again, then notifies the view.
 */
package com.mobile.kadian.mvp.presenter

import app.ai.contract.PayModel
import app.ai.contract.PayPresenter
import app.ai.contract.PayView
import errors.ErrorConverter
import app.helper.subscribeWithLoading
import task.factory.TaskFactory
import com.mobile.kadian.base.mvp.BasePresenter
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.GoldConfType
import com.mobile.kadian.mvp.model.CoinModel
import com.blankj.utilcode.util.SPUtils
import java.util.concurrent.TimeUnit

class CoinPresenter : BasePresenter<PayModel, PayView>(), PayPresenter {

    /**
     * Both are set in createModel from preferences, defaulting to "Organic" and an empty string,
     * and are read by combos.
     */
    private var media_source: String? = null
    private var campaign: String? = null


    override fun addGold() {
        mModel?.addGold(GoldConfType.AD.type)?.let {
            it.subscribeWithLoading(mModel, mView, true, { result ->
                mView?.addGold(result.result)
            }, {
                mView?.addGoldFail(it.msg)
            })
        }
    }

    override fun applyOrder(combo_id: Int, payment_module_tag: String, currency: String) {
        mModel?.applyOrder(combo_id, payment_module_tag, currency)?.let {
            it.subscribeWithLoading(mModel, mView, true, { result ->
                mView?.createOrder(result.result)
            })
        }
    }

    override fun combos(currency: String) {
        mModel?.combos(currency, media_source, campaign, "6")?.let {
            it.subscribeWithLoading(mModel, mView, false, { result ->
                mView?.loadCombs(result.result.combos)
            })
        }
    }

    override fun getGoldNum() {
        mModel?.getGoldNum(GoldConfType.AD.type)?.let {
            it.subscribeWithLoading(mModel, mView, false, { result ->
                mView?.getGoldNum(result.result)
            })
        }
    }

    override fun goldConf() {
        mModel?.goldConf?.let {
            it.subscribeWithLoading(mModel, mView, false, { result ->
                mView?.goldConf(result.result)
            })
        }
    }

    override fun recordPayLog(order_no: String?, err_code: String, err_msg: String) {
        mModel?.recordPayLog(order_no, err_code, err_msg)?.let {
            // The outcome of the log call is dropped through the shared no-op callback.
            it.subscribeWithLoading(mModel, mView, false, IgnoreResultCallback.instance)
        }
    }

    override fun verifyPurchase(
        isSubscribe: Boolean,
        originalJson: String,
        signature: String?,
        sku: String,
        currency: String?,
    ) {
        mView?.showLoading() //仅用于控制显示loading
        // The verification result must be ok, and a null result is replaced by a placeholder.
        // After a 3-second delay the gold count is fetched and unwrapped by ResultMapper, so
        // onNext receives the new balance.
        addDisposable(mModel?.let {
            it.verifyPurchase(
                originalJson,
                signature,
                sku,
                currency
            )
                ?.flatMap(NullSafeResultMapper.instance)?.delay(3, TimeUnit.SECONDS)
                ?.flatMap {
                    mModel!!.getGoldNum(GoldConfType.AD.type)
                }
                ?.flatMap(ResultMapper.instance)
                ?.compose(
                    TaskFactory.INSTANCE.create()
                )
                ?.subscribe(
                    {
                        mView?.purchaseSuccess()
                        // The cast relies on the last flatMap emitting the unwrapped getGoldNum
                        // result.
                        mView?.getGoldNum(it as CurrentGoldBean)
                    },
                    {
                        // Loading is hidden here and on completion; the success handler leaves it
                        // to onComplete.
                        mView?.hideLoading()
                        mView?.showError(ErrorConverter.convert(it))
                    }, {
                        mView?.hideLoading()
                    }
                )
        })
    }

    override fun createModel(): PayModel {
        media_source = SPUtils.getInstance()
            .getString("media_source", "Organic")
        campaign = SPUtils.getInstance().getString("campaign", "")
        return CoinModel()
    }

}
