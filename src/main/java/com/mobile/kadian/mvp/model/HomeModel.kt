/*
 * Implements HomePresenter2 as direct calls to the service from OverseasApi.getService2(), each
 * returning the service's Observable unsubscribed; the class has no fields, so its methods can be
 * called in any order.
 */
package com.mobile.kadian.mvp.model

import app.ai.contract.HomePresenter2
import app.network.OverseasApi
import com.mobile.kadian.base.mvp.BaseModel
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.AIPaintResult
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.RecommendRegion
import com.mobile.kadian.http.bean.UserBean
import io.reactivex.rxjava3.core.Observable

class HomeModel : BaseModel(), HomePresenter2 {
    override fun getUserInfo(): Observable<HttpResult<UserBean?>?> {
        return OverseasApi.getService2().getUserInfo()
    }

    override fun saveToken(
        user_id: String,
        token: String,
        topic: String
    ): Observable<HttpResult<Any?>?> {
        // user_id, token and topic are forwarded in this order with no checks.
        return OverseasApi.getService2().saveToken(user_id, token, topic)
    }

    override fun getBannerDetail(id: String): Observable<HttpResult<BannerInfoBean?>?> {
        return OverseasApi.getService2().getBannerDetail(id)
    }

    override fun queryAiPaintResult(
        page: Int,
        pageSize: Int
    ): Observable<HttpResult<List<AIPaintResult?>?>?> {
        return OverseasApi.getService2().listAiPaintings(page, pageSize)
    }

    override fun recommendRegion(): Observable<HttpResult<RecommendRegion?>?> {
        return OverseasApi.getService2().recommendRegion()
    }

    override fun checkVipCustomSwapNum(): Observable<HttpResult<CheckWatchAdBean?>?> {
        // Takes no arguments and always passes 9 to checkIsWatchAd.
        return OverseasApi.getService2().checkIsWatchAd(9)
    }

    override fun bindInviter(code: String): Observable<HttpResult<Any?>?> {
        // The code is sent as given; nothing here validates it.
        return OverseasApi.getService2().bindInviter(code)
    }
}
