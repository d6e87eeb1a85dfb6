/*
 * Turns an album response into a stream step for flatMap. Status "1" with a non-empty result.list
 * emits the whole PhotoAlbumResult. An empty list, or any other status, ends the stream in onError
 * with a CodedException.
 */
package com.mobile.kadian.mvp.presenter

import android.text.TextUtils
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.PhotoAlbumResult
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import com.mobile.kadian.util.Utils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object AIArtRelationMyAlbumMapper : Function<BaseResponse<PhotoAlbumResult>, ObservableSource<out PhotoAlbumResult>> {
    override fun apply(it: BaseResponse<PhotoAlbumResult>): ObservableSource<out PhotoAlbumResult> {
        // Compares the status as a string to "1" instead of calling isOk(), so a null status falls
        // to the server-error branch.
        return if (TextUtils.equals(it.status, "1")){
            if (!Utils.isEmptyList(it.result.list)){
                RxPresenter.createObservable<PhotoAlbumResult>(it.result)
            }else{
                // An empty list uses code "-1" and the localized empty text, not the server msg.
                Observable.error<PhotoAlbumResult>(
                    CodedException(
                        "-1",
                        App.instance.getString(R.string.commom_empty)
                    )
                )
            }
        }else {
            Observable.error<PhotoAlbumResult>(
                CodedException(
                    it.status,
                    it.msg
                )
            )
        }
    }
}
