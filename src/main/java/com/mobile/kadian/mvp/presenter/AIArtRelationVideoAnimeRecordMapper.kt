/*
 * Unwraps the video anime record list. Status "1" with records emits the list, an empty list fails
 * with code "-1" and the localized empty text, and any other status fails with the server's status
 * and msg.
 */
package com.mobile.kadian.mvp.presenter

import android.text.TextUtils
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.VideoAnimeRecordBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import com.mobile.kadian.util.Utils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object AIArtRelationVideoAnimeRecordMapper : Function<BaseResponse<List<VideoAnimeRecordBean>>, ObservableSource<out List<VideoAnimeRecordBean>>> {
    override fun apply(it: BaseResponse<List<VideoAnimeRecordBean>>): ObservableSource<out List<VideoAnimeRecordBean>> {
        // Uses a string comparison through TextUtils.equals, so a null status counts as a failure
        // instead of throwing.
        return if (TextUtils.equals(it.status, "1")){
            if (!Utils.isEmptyList(it.result)){
                RxPresenter.createObservable<List<VideoAnimeRecordBean>>(it.result)
            }else{
                Observable.error<List<VideoAnimeRecordBean>>(
                    CodedException(
                        "-1",
                        App.instance.getString(R.string.commom_empty)
                    )
                )
            }
        }else {
            // Server failures keep their own status and msg.
            Observable.error<List<VideoAnimeRecordBean>>(
                CodedException(
                    it.status,
                    it.msg
                )
            )
        }
    }
}
