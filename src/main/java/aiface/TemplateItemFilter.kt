package aiface

import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.VideoTemplateConcat
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import presenter.BasePresenter2
import io.reactivex.rxjava3.functions.Function

internal class TemplateItemFilter (private val items: MutableList<VideoTemplateConcat>): Function<Boolean, ObservableSource<MutableList<AIFaceTemplateBean>>> {
    override fun apply(t: Boolean): ObservableSource<MutableList<AIFaceTemplateBean>> {
        return if (t)  {
            val itemList = mutableListOf<AIFaceTemplateBean>()
            for (i in 0..items.size - 1) {
                // Keep only plain templates: skip banners, feed entries, blind boxes, links and AI animation/dance items
                if (!items[i].item.isBanner && !items[i].isFeedIndex && !items[i].item.isBlind && !items[i].item.isJumpUrl && !items[i].item.isAiAnim && !items[i].item.isAiDance) {
                    itemList.add(items[i].item)
                }
            }
            BasePresenter2.createObservable(itemList)
        } else {
            Observable.error(AIFaceTemplatePresenter.ResponseException())
        }
    }
}
