/*
 * Turns a permission flag into a stream of AIFaceTemplateBean items, filtered from a list of any
 * objects. If the flag is true, banners, blind, jump-url and header beans are excluded, and
 * non-bean entries are skipped. If the flag is false, the stream errors with PermissionException.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class AIFaceTemplatePresenterToPreviewDailyRandom2(private val data: List<Any>)  : Function<Boolean, ObservableSource<out List<AIFaceTemplateBean>>> {
    override fun apply(t: Boolean): ObservableSource<out List<AIFaceTemplateBean>> {
        if (t) {
            var list = mutableListOf<AIFaceTemplateBean>()
            for (i in data.indices) {
                // The type test guards the casts that follow. Because && stops early, a bean with
                // isBanner set is rejected before its other flags are read.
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
