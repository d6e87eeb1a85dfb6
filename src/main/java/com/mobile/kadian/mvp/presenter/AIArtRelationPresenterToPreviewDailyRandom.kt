/*
 * When the permission flag is true, keeps only the AIFaceTemplateBean entries of a mixed list and
 * emits them together as one list. When it is false, it emits a PermissionException, so
 * subscribers receive an error instead of templates.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class AIArtRelationPresenterToPreviewDailyRandom<T, R>(
    private val data: List<Any>
) : Function<Boolean, Observable<List<AIFaceTemplateBean>>> {
    override fun apply(t: Boolean): Observable<List<AIFaceTemplateBean>> {
        return if (t) {
            val list = arrayListOf<AIFaceTemplateBean>()
            for (i in data.indices) {
                // Any other object type is skipped, and so are banner, blind, jump-url and header
                // templates, while the rest keep their order.
                if (data[i] is AIFaceTemplateBean && !(data[i] as AIFaceTemplateBean).isBanner && !(data[i] as AIFaceTemplateBean).isBlind && !(data[i] as AIFaceTemplateBean).isJumpUrl && !(data[i] as AIFaceTemplateBean).isHeader) {
                    list.add(data[i] as AIFaceTemplateBean)
                }
            }
            RxPresenter.createObservable(list)
        } else {
            Observable.error(AIArtRelationPresenter.PermissionException())
        }
    }
}
