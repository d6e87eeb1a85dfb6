/*
 * Sets up the contract for an art font result list. It covers paged artFontList fetching, retrying
 * a task by id, a parameterless artFontGetTask call, and creating a task from a font and text that
 * yields an AIFaceTaskBean. Retry and artFontGetTask return HttpResult<Any>, and the View
 * callbacks artFontRetry, artFontEnable and artFontUnEnable take no arguments.
 */
package com.mobile.kadian.mvp.contract

import com.mobile.kadian.base.bean.ListDataUiState
import com.mobile.kadian.base.mvp.IModel
import com.mobile.kadian.base.mvp.IPresenter
import com.mobile.kadian.base.mvp.IView
import com.mobile.kadian.bean.AIFaceTaskBean
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.ArtFontBean

import io.reactivex.rxjava3.core.Observable

interface ArtFontResultContract {
    interface Model : IModel {
        fun artFontList(
            currentPage: Int,
            pageCount: Int = 10
        ): Observable<HttpResult<MutableList<ArtFontBean>>>

        fun artFontRetry(id: Int): Observable<HttpResult<Any>>
        fun artFontGetTask(): Observable<HttpResult<Any>>

        fun createArtFontTask(font: String, txt: String): Observable<HttpResult<AIFaceTaskBean>>
    }

    interface View : IView {
        fun artFontList(result: ListDataUiState<ArtFontBean>)
        fun artFontRetry()
        fun artFontEnable()
        fun artFontUnEnable()
        fun createArtFontTask(result: AIFaceTaskBean)
    }

    interface Presenter : IPresenter<View> {
        /**
         * Unlike Model.artFontList, this takes no page number, so the implementation keeps the
         * current page between calls.
         */
        fun artFontList(
            pageCount: Int = 10,
            isPullRefresh: Boolean = false,
            isFirstPage: Boolean = false
        )

        fun artFontRetry(id: Int)
        fun artFontGetTask()
        fun createArtFontTask(font: String, txt: String)
    }
}
