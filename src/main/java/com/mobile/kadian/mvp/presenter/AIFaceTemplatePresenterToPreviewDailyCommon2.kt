/*
 * Turns a permission flag into a stream of templates taken from a mixed list. If the flag is true,
 * only AIFaceTemplateBean entries are kept, in order, and banner, blind, jump-url and header beans
 * are dropped. If the flag is false, it returns a PermissionException error instead.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class AIFaceTemplatePresenterToPreviewDailyCommon2(private val data: List<Any>) : Function<Boolean, ObservableSource<out List<AIFaceTemplateBean>>> {
    override fun apply(t: Boolean): ObservableSource<out List<AIFaceTemplateBean>> {
        if (t) {
            var list = mutableListOf<AIFaceTemplateBean>()
            for (i in data.indices) {
                // The is check comes first, so the casts after it cannot fail. Entries of any
                // other type are skipped silently. For example, [header bean, String, plain bean]
                // gives [plain bean].
                if (data[i] is AIFaceTemplateBean && !(data[i] as AIFaceTemplateBean).isBanner && !(data[i] as AIFaceTemplateBean).isBlind && !(data[i] as AIFaceTemplateBean).isJumpUrl && !(data[i] as AIFaceTemplateBean).isHeader) {
                    list.add(data[i] as AIFaceTemplateBean)
                }
            }
            return RxPresenter.createObservable(list)
        } else {
            return Observable.error(AIArtRelationPresenter.PermissionException())
        }
    }
}
