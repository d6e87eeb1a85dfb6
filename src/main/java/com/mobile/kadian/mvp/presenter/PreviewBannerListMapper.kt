/*
 * Holds a template list and takes a Boolean from an earlier step. On true it emits the plain
 * template items, and on false it fails with AIArtRelationPresenter.PermissionException.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.mvp.RxPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class PreviewBannerListMapper(private val data: List<VideoTemplateConcat>):Function<Boolean, ObservableSource<out List<AIFaceTemplateBean>>>{
    override fun apply(t: Boolean): ObservableSource<out List<AIFaceTemplateBean>> {
        return if (t) {
            val list = ArrayList<AIFaceTemplateBean>()
            val size = data.size
            for (i in 0 until size) {
                // Only items that are none of banner, feed index, blind, jump URL, AI animation or
                // AI dance are kept, in their original order.
                if (!data[i].item.isBanner && !data[i].isFeedIndex && !data[i].item.isBlind && !data[i].item.isJumpUrl && !data[i].item.isAiAnim && !data[i].item.isAiDance) {
                    list.add(data[i].item)
                }
            }
            RxPresenter.createObservable(list)
        } else
            Observable.error(AIArtRelationPresenter.PermissionException())
    }
}
