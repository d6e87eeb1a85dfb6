/*
 * Converts a banner-detail response into an ObservableSource. Responses that isOk accepts yield
 * their result through RxPresenter.createObservable, so the next step sees the BannerInfoBean
 * itself rather than the wrapper.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object BannerDetailMapper :
    Function<BaseResponse<BannerInfoBean>, ObservableSource<out BannerInfoBean>> {
    override fun apply(bannerInfoBeanBaseResponse: BaseResponse<BannerInfoBean>): ObservableSource<out BannerInfoBean> {
        // When isOk rejects the response, subscribers get CodedException with the server status
        // and msg.
        return if (bannerInfoBeanBaseResponse.isOk()) {
            // The result is passed on as is, and this mapper does no null or content check on it.
            RxPresenter.createObservable(bannerInfoBeanBaseResponse.result)
        } else Observable.error(
            CodedException(
                bannerInfoBeanBaseResponse.status,
                bannerInfoBeanBaseResponse.msg
            )
        )
    }
}
