/*
 * Checks a male style list response before it reaches subscribers. It uses the same branch rules
 * as the female style mapper.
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

internal object AIArtRelationRealsTypeListMaleMapper : Function<BaseResponse<List<PhotoAlbumStyleBean>>, ObservableSource<out List<PhotoAlbumStyleBean>>> {
    override fun apply(it: BaseResponse<List<PhotoAlbumStyleBean>>): ObservableSource<out List<PhotoAlbumStyleBean>> {
        // Emits the style list only for an ok, non-empty response. Every other outcome ends the
        // stream with a CodedException.
        return if (it.isOk()) {
            if (it.result.isNotEmpty()) {
                RxPresenter.createObservable<List<PhotoAlbumStyleBean>>(it.result)
            } else {
                // An ok but empty response keeps the ok status as the exception code and uses the
                // localized no-data text as the message.
                Observable.error<List<PhotoAlbumStyleBean>>(
                    CodedException(
                        it.status,
                        App.instance.getString(R.string.str_non_data)
                    )
                )
            }
        } else {
            // Non-ok responses carry the server's status and msg unchanged.
            Observable.error<List<PhotoAlbumStyleBean>>(
                CodedException(
                    it.status,
                    it.msg
                )
            )
        }
    }
}
