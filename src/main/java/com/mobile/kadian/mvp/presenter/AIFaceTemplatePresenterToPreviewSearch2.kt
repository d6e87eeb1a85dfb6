/*
 * Maps a permission flag to an observable list of search-result templates. If the flag is true, it
 * unwraps each VideoTemplateConcat's item in order and skips any flagged as banner, feed index,
 * blind, jump URL, AI animation or AI dance. If the flag is false, it fails with
 * PermissionException.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class AIFaceTemplatePresenterToPreviewSearch2(private val data: List<VideoTemplateConcat>) : Function<Boolean, ObservableSource<out List<AIFaceTemplateBean>>> {
    override fun apply(t: Boolean): ObservableSource<out List<AIFaceTemplateBean>> {
        if (t) {
            val list = mutableListOf<AIFaceTemplateBean>()
            for (i in data.indices) {
                // An entry survives only if every condition is false. If every entry is flagged,
                // an empty list is emitted rather than an error.
                if (!data[i].item.isBanner && !data[i].isFeedIndex && !data[i].item.isBlind && !data[i].item.isJumpUrl && !data[i].item.isAiAnim && !data[i].item.isAiDance) {
                    list.add(data[i].item)
                }
            }
            return RxPresenter.createObservable(list)
        } else {
            return Observable.error(AIArtRelationPresenter.PermissionException())
        }
    }
}
