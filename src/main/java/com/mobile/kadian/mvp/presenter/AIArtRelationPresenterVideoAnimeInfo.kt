/*
 * Passes a video-anime-info response on unchanged as an Observable and does not check isOk, so
 * subscribers must check the status themselves.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.VideoAnimeInfoBean
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

val AIArtRelationPresenter.videoAnimeInfo: Function<BaseResponse<VideoAnimeInfoBean?>, Observable<BaseResponse<VideoAnimeInfoBean?>>>
    get() = Function { RxPresenter.createObservable(it) }
