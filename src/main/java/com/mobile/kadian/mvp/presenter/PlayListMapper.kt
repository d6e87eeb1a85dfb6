/*
 * Unwraps a banner-list response for an Rx chain. It fails with CodedException in two cases: a
 * rejected response, carrying its status and msg, and an accepted response whose list is null or
 * empty.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.BannerInfoBean
import com.mobile.kadian.http.bean.BaseResponse
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object PlayListMapper :
    Function<
            BaseResponse<List<BannerInfoBean>>,
            ObservableSource<out List<BannerInfoBean>>> {
    override fun apply(bannerInfoBeanBaseResponse: BaseResponse<List<BannerInfoBean>>): ObservableSource<out List<BannerInfoBean>> {
        return if (bannerInfoBeanBaseResponse.isOk()) {
            val result = bannerInfoBeanBaseResponse.result
            // A null or empty list counts as failure, so subscribers never receive an empty list
            // from this mapper.
            if (result != null && result.isNotEmpty()) {
                RxPresenter.createObservable(bannerInfoBeanBaseResponse.result)
            } else {
                // Code "-1" with a localized empty-content string marks the empty case apart from
                // server errors.
                Observable.error(
                    CodedException(
                        "-1",
                        App.instance.getString(R.string.commom_empty)
                    )
                )
            }
        } else Observable.error(
            CodedException(
                bannerInfoBeanBaseResponse.status,
                bannerInfoBeanBaseResponse.msg
            )
        )
    }
}
