/*
 * Unwraps the female style list. An ok response with at least one style emits the list, an ok but
 * empty one fails with the localized no-data text, and any other status fails with the server's
 * status and msg.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.PhotoAlbumStyleBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object AIArtRelationRealsTypeListFemaleMapper : Function<BaseResponse<List<PhotoAlbumStyleBean>>, ObservableSource<out List<PhotoAlbumStyleBean>>> {
    override fun apply(it: BaseResponse<List<PhotoAlbumStyleBean>>): ObservableSource<out List<PhotoAlbumStyleBean>> {
        return if (it.isOk()) {
            if (it.result.isNotEmpty()) {
                RxPresenter.createObservable<List<PhotoAlbumStyleBean>>(it.result)
            } else {
                // The code here is the response's own ok status, not "-1", so only the message
                // marks the empty case.
                Observable.error<List<PhotoAlbumStyleBean>>(
                    CodedException(
                        it.status,
                        App.instance.getString(R.string.str_non_data)
                    )
                )
            }
        } else {
            Observable.error<List<PhotoAlbumStyleBean>>(
                CodedException(
                    it.status,
                    it.msg
                )
            )
        }
    }
}
