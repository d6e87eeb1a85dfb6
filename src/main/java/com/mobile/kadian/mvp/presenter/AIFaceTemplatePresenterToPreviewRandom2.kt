/*
 * Turns a permission flag into a stream of AIFaceTemplateBean items drawn from VideoTemplateConcat
 * entries. If the flag is true, banner, feed-index, blind, jump-url, AI-animation and AI-dance
 * entries are left out. If the flag is false, it emits a PermissionException error rather than a
 * list.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class AIFaceTemplatePresenterToPreviewRandom2(private val data: List<VideoTemplateConcat>) : Function<Boolean, ObservableSource<out List<AIFaceTemplateBean>>> {
    override fun apply(t: Boolean): ObservableSource<out List<AIFaceTemplateBean>> {
        if (t) {
            val list = mutableListOf<AIFaceTemplateBean>()
            for (i in data.indices) {
                // isFeedIndex is read from the wrapper entry and the other flags from its item.
                // For example, a wrapper marked isFeedIndex is dropped even if its item is plain.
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
