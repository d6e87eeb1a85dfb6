package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object BannerDetailJumpMapper :
    Function<BaseResponse<BannerInfoBean>, ObservableSource<out BannerInfoBean>> {
    override fun apply(bannerInfoBeanBaseResponse: BaseResponse<BannerInfoBean>): ObservableSource<out BannerInfoBean> {
        // Unwraps a banner response into its result. When isOk rejects it, the stream fails with
        // CodedException carrying the server status and msg.
        return if (bannerInfoBeanBaseResponse.isOk()) {
            RxPresenter.createObservable(bannerInfoBeanBaseResponse.result)
        } else Observable.error(
            CodedException(
                bannerInfoBeanBaseResponse.status,
                bannerInfoBeanBaseResponse.msg
            )
        )
    }
}
