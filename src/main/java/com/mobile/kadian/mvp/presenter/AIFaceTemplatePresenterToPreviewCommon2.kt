/*
 * Turns a permission flag into a stream of previewable templates. If the flag is true, it walks
 * the concatenated entries in order and keeps each inner item that has none of six flags set. If
 * the flag is false, it returns a PermissionException error. Its Function<Boolean,
 * ObservableSource> shape fits an RxJava flatMap.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class AIFaceTemplatePresenterToPreviewCommon2(private val data: List<VideoTemplateConcat>)  : Function<Boolean, ObservableSource<out List<AIFaceTemplateBean>>> {
    override fun apply(t: Boolean): ObservableSource<out List<AIFaceTemplateBean>> {
        if (t) {
            val list = mutableListOf<AIFaceTemplateBean>()
            for (i in data.indices) {
                // All six flags must be false. For example, with entries [plain, banner,
                // isFeedIndex], only the first item is kept. An empty data list yields an empty
                // list, not an error.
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
