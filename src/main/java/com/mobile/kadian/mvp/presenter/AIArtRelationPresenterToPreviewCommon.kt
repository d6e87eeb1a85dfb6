/*
 * When the Boolean permission result is true, collects the templates that can be previewed from a
 * VideoTemplateConcat list and emits them as one list. When it is false, it emits a
 * PermissionException so the chain ends in an error.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class AIArtRelationPresenterToPreviewCommon<T, R>(
    private val data: List<VideoTemplateConcat>
) : Function<Boolean, Observable<List<AIFaceTemplateBean>>> {
    override fun apply(t: Boolean): Observable<List<AIFaceTemplateBean>> {
        return if (t) {
            val list = arrayListOf<AIFaceTemplateBean>()
            for (i in data.indices) {
                // Entries with a null item are dropped, as are feed-index slots and banner, blind
                // and jump-url items, and the rest keep their order.
                if (data[i].item != null && !data[i].item.isBanner && !data[i].isFeedIndex && !data[i].item.isBlind && !data[i].item.isJumpUrl) {
                    list.add(data[i].item)
                }
            }
            RxPresenter.createObservable(list)
        } else {
            Observable.error(AIArtRelationPresenter.PermissionException())
        }
    }
}
