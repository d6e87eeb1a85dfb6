/*
 * Unwraps the saved-album list. Status "1" with entries emits the list itself, an empty list fails
 * with code "-1", and any other status fails with the server's status and msg. Callers receive
 * either one list or one CodedException.
 */
package com.mobile.kadian.mvp.presenter

import android.text.TextUtils
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.PhotoAlbumSaveBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import com.mobile.kadian.util.Utils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object AIArtRelationMyAlbumSaveListMapper : Function<BaseResponse<List<PhotoAlbumSaveBean>>, ObservableSource<out List<PhotoAlbumSaveBean>>> {
    override fun apply(it: BaseResponse<List<PhotoAlbumSaveBean>>): ObservableSource<out List<PhotoAlbumSaveBean>> {
        // TextUtils.equals is null-safe, so a missing status never matches "1" and goes to the
        // server-error branch.
        return if (TextUtils.equals(it.status, "1")){
            // An empty saved list is turned into a CodedException with code "-1" and the
            // localized empty message. Subscribers therefore handle "nothing saved" in onError,
            // not onNext.
            if (!Utils.isEmptyList(it.result)){
                RxPresenter.createObservable<List<PhotoAlbumSaveBean>>(it.result)
            }else{
                Observable.error<List<PhotoAlbumSaveBean>>(
                    CodedException(
                        "-1",
                        App.instance.getString(R.string.commom_empty)
                    )
                )
            }
        }else {
            // The server's own status and msg pass through unchanged, which keeps them apart from
            // the locally built "-1" case.
            Observable.error<List<PhotoAlbumSaveBean>>(
                CodedException(
                    it.status,
                    it.msg
                )
            )
        }
    }
}
