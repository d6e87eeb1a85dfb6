package aiface

import android.text.TextUtils
import android.util.Log
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.http.bean.BaseResponse
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import app.ai.contract.ResultView
import app.db.local.LocalDaoProvider
import app.database2.FaceDatabase
import data.entity.TemplateUnlockEntity
import app.error.CodedException
import loading.LoadingCallback
import logging.Logger
import presenter.BasePresenter2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import app.files.CollectionUtils
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class AIFaceTemplatePresenter : BasePresenter2<AIFaceTemplateContract.View>() {

    private fun startRealsCreate(itemType: Int, itemId: String, url: String) {
    }

    /** Keeps plain templates, dropping banners, blind boxes, jump links and headers. */
    private class TemplateFilter(private val templates: List<Any?>) :
        Function<Boolean, ObservableSource<*>> {
        /**
         * A false flag fails the stream with a message-less ResponseException instead of emitting
         * an empty list.
         */
        override fun apply(filter: Boolean): ObservableSource<*> {
            if (filter) {
                val list: MutableList<AIFaceTemplateBean> =
                    ArrayList<AIFaceTemplateBean>()
                for (i in 0 until templates.size) {
                    val template = templates[i]
                    // Entries that are not AIFaceTemplateBean are skipped without error, so a
                    // mixed list yields only its templates.
                    if (template is AIFaceTemplateBean) {
                        if (!template.isBanner
                            && !template.isBlind
                            && !template.isJumpUrl
                            && !template.isHeader
                        ) {
                            list.add(template)
                        }
                    }
                }
                // An input with nothing left after filtering still emits an empty list, not an
                // error.
                return BasePresenter2.createObservable(list)
            }
            return Observable.error<Any>(ResponseException())
        }
    }

    /** Unwraps the templates of a concat list, dropping ads, banners and special template kinds. */
    private class ConcatTemplateFilter(private val templates: List<Any?>) :
        Function<Boolean, ObservableSource<*>> {
        /**
         * Every element must be a VideoTemplateConcat; any other element, or null, makes the cast
         * throw and aborts the whole filter.
         */
        override fun apply(filter: Boolean): ObservableSource<*> {
            if (filter) {
                val list: MutableList<AIFaceTemplateBean> =
                    ArrayList<AIFaceTemplateBean>()
                for (i in 0 until templates.size) {
                    // isFeedIndex is read from the wrapper, while every other flag is read from
                    // its item.
                    if (!(templates[i] as VideoTemplateConcat).item.isBanner
                        && !(templates[i] as VideoTemplateConcat).isFeedIndex
                        && !(templates[i] as VideoTemplateConcat).item.isBlind
                        && !(templates[i] as VideoTemplateConcat).item.isJumpUrl
                        && !(templates[i] as VideoTemplateConcat).item.isAiAnim
                        && !(templates[i] as VideoTemplateConcat).item.isAiDance
                    ) {
                        val item: AIFaceTemplateBean = (templates[i] as VideoTemplateConcat).item
                        list.add(item)
                    }
                }
                return BasePresenter2.createObservable(list)
            }
            return Observable.error<Any>(ResponseException())
        }
    }

    /**
     * Applies the same rules as ConcatTemplateFilter and fails the same way when the flag is
     * false.
     */
    private class ConcatTemplateFilterAlt(private val templates: List<Any?>) :
        Function<Boolean, ObservableSource<*>> {
        override fun apply(filter: Boolean): ObservableSource<*> {
            if (filter) {
                val list: MutableList<AIFaceTemplateBean> =
                    ArrayList<AIFaceTemplateBean>()
                for (i in 0 until templates.size) {
                    if (!(templates[i] as VideoTemplateConcat).item.isBanner
                        && !(templates[i] as VideoTemplateConcat).isFeedIndex
                        && !(templates[i] as VideoTemplateConcat).item.isBlind
                        && !(templates[i] as VideoTemplateConcat).item.isJumpUrl
                        && !(templates[i] as VideoTemplateConcat).item.isAiAnim
                        && !(templates[i] as VideoTemplateConcat).item.isAiDance
                    ) {
                        val item: AIFaceTemplateBean = (templates[i] as VideoTemplateConcat).item
                        list.add(item)
                    }
                }
                return BasePresenter2.createObservable(list)
            }
            return Observable.error<Any>(ResponseException())
        }
    }

    /**
     * Private, so callers can recognise this failure only by its type inside this presenter.
     */
    private class ResponseException : Exception()
    class UploadProgressCallback(private val presenter: AIFaceTemplatePresenter) :
        Function1<Int?, Unit> {
        /**
         * Progress is forwarded only while a view is attached and the value is non-null. The view
         * must implement LoadingCallback or the cast throws.
         */
        override fun invoke(p1: Int?) {
            if ((presenter.isViewAttached() && p1 != null)) {
                (presenter.getView() as LoadingCallback).uploadProgress(p1)
            }
        }
    }

    class UploadSuccessCallback(
        private val presenter: AIFaceTemplatePresenter,
        private val itemType: Int,
        private val itemId: String,
    ) : Function1<String?, Unit> {
        override fun invoke(p1: String?) {
            if ((presenter.isViewAttached())) {
                // With a view attached, a null URL throws here before anything is created. When
                // detached, the URL is dropped without logging.
                Logger.log(p1!!)
                presenter.startRealsCreate(itemType, itemId, p1)
            }
        }
    }

    class UploadErrorCallback(private val presenter: AIFaceTemplatePresenter) :
        Function2<CosXmlClientException?, CosXmlServiceException?, Unit> {
        override fun invoke(p1: CosXmlClientException?, p2: CosXmlServiceException?) {
            // The attached view must implement both LoadingCallback and ResultView. Loading is
            // ended first so the failure is not shown under a spinner.
            if ((presenter.isViewAttached())) {
                (presenter.getView() as LoadingCallback).loadingComplete()
                (presenter.getView() as ResultView).realsCreateFail(
                    App.getInstance().getString(R.string.file_analysis_error)
                )
                (presenter.getView() as LoadingCallback).showError(
                    App.getInstance().getString(R.string.file_analysis_error)
                )
                // Either exception may be null, and each is logged only when present. Both are
                // ignored entirely when no view is attached.
                if (p1 != null) {
                    Logger.log(p1.toString())
                }
                if (p2 != null) {
                    Logger.log(p2.message ?: "")
                }
            }
        }
    }

    companion object CREATOR {
        /** Wraps every template of a successful response into a [VideoTemplateConcat]. */
        val templateConcatMapper: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { it: BaseResponse<*> ->
                if (TextUtils.equals(it.status, "1")) {
                    // A null or empty result becomes a "-1" no_templates error rather than an
                    // empty list.
                    if (!CollectionUtils.isEmpty(it.result as List<*>?)) {
                        val list: MutableList<VideoTemplateConcat> = ArrayList()
                        for (i in 0 until (it.result as List<*>).size) {
                            val videoTemplateConcat = VideoTemplateConcat()
                            // Each result element must be an AIFaceTemplateBean. The output keeps
                            // the response order, one wrapper per template.
                            videoTemplateConcat.item = (it.result as List<*>)[i] as AIFaceTemplateBean
                            list.add(videoTemplateConcat)
                        }
                        return@n_2 if (!CollectionUtils.isEmpty(list)) {
                            BasePresenter2.createObservable(list)
                        } else {
                            Observable.error<Any>(
                                CodedException(
                                    "-1",
                                    App.getInstance().getString(R.string.no_templates)
                                )
                            )
                        }
                    }
                    return@n_2 Observable.error<Any>(
                        CodedException(
                            "-1",
                            App.getInstance().getString(R.string.no_templates)
                        )
                    )
                } else {
                    // A non-success response fails with the server's own status and msg, so
                    // callers can tell it apart from the local "-1".
                    return@n_2 Observable.error<Any>(
                        CodedException(
                            it.status,
                            it.msg
                        )
                    )
                }
            }
        /**
         * Behaves exactly like templateConcatMapper.
         */
        val templateConcatMapperAlt: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { it: BaseResponse<*> ->
                if (TextUtils.equals(it.status, "1")) {
                    if (!CollectionUtils.isEmpty(it.result as List<*>?)) {
                        val list: MutableList<VideoTemplateConcat> = ArrayList()
                        for (i in 0 until (it.result as List<*>).size) {
                            val videoTemplateConcat = VideoTemplateConcat()
                            videoTemplateConcat.item = (it.result as List<*>)[i] as AIFaceTemplateBean
                            list.add(videoTemplateConcat)
                        }
                        return@n_2 if (!CollectionUtils.isEmpty(list)) {
                            BasePresenter2.createObservable(list)
                        } else {
                            Observable.error<Any>(
                                CodedException(
                                    "-1",
                                    App.getInstance().getString(R.string.no_templates)
                                )
                            )
                        }
                    }
                    return@n_2 Observable.error<Any>(
                        CodedException(
                            "-1",
                            App.getInstance().getString(R.string.no_templates)
                        )
                    )
                } else {
                    return@n_2 Observable.error<Any>(
                        CodedException(
                            it.status,
                            it.msg
                        )
                    )
                }
            }
        /** Clears the VIP flag of every template the user has already unlocked. */
        val vipFlagMerger =
            BiFunction { t1: List<VideoTemplateConcat>, t2: List<TemplateUnlockEntity> ->
                for (unlock in t2) {
                    for (video in t1) {
                        val id = video.item.id
                        val templateId = unlock.templateId
                        // An unlock with a null templateId never matches. An item whose id is null
                        // never matches a non-null templateId either.
                        if (templateId == null || id != templateId) {
                            continue
                        }
                        val mid = video.item.mid
                        val unlockMid = unlock.mid
                        // Id and mid must both match. For example, an unlock for id 7 and mid 2
                        // leaves a template with id 7 and mid 3 still VIP.
                        if (unlockMid == null || mid != unlockMid) {
                            continue
                        }
                        // Duplicate unlock rows for one template only clear the flag again, so
                        // they are harmless. The cost is templates × unlocks comparisons.
                        video.item.is_vip = 0
                    }
                }
                t1
            }
        /**
         * The DAO is looked up on every call rather than once when the companion is initialised.
         */
        val unlockDaoProvider: () -> LocalDaoProvider =
            { FaceDatabase.getInstance().templateUnlockDao() }
        /**
         * Discards the throwable, so errors routed here leave no log entry.
         */
        val responseErrorLogger: Consumer<Throwable?> = Consumer { }
        /**
         * Logs only the message under the "templog" tag, without the stack trace.
         */
        val previewErrorLogger: Consumer<Throwable> = Consumer { throwable: Throwable ->
            Log.e("templog", "AI模板统计=预览失败:" + throwable.message)
        }
        /**
         * Behaves exactly like templateConcatMapper.
         */
        val templateConcatMapperSecond: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { it: BaseResponse<*> ->
                if (TextUtils.equals(it.status, "1")) {
                    if (!CollectionUtils.isEmpty(it.result as List<*>?)) {
                        val list: MutableList<VideoTemplateConcat> = ArrayList()
                        for (i in 0 until (it.result as List<*>).size) {
                            val videoTemplateConcat = VideoTemplateConcat()
                            videoTemplateConcat.item = (it.result as List<*>)[i] as AIFaceTemplateBean
                            list.add(videoTemplateConcat)
                        }
                        return@n_2 if (!CollectionUtils.isEmpty(list)) {
                            BasePresenter2.createObservable(list)
                        } else {
                            Observable.error<Any>(
                                CodedException(
                                    "-1",
                                    App.getInstance().getString(R.string.no_templates)
                                )
                            )
                        }
                    }
                    return@n_2 Observable.error<Any>(
                        CodedException(
                            "-1",
                            App.getInstance().getString(R.string.no_templates)
                        )
                    )
                } else {
                    return@n_2 Observable.error<Any>(
                        CodedException(
                            it.status,
                            it.msg
                        )
                    )
                }
            }
        /**
         * Behaves exactly like templateConcatMapper.
         */
        val templateConcatMapperThird: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { it: BaseResponse<*> ->
                if (TextUtils.equals(it.status, "1")) {
                    if (!CollectionUtils.isEmpty(it.result as List<*>?)) {
                        val list: MutableList<VideoTemplateConcat> = ArrayList()
                        for (i in 0 until (it.result as List<*>).size) {
                            val videoTemplateConcat = VideoTemplateConcat()
                            videoTemplateConcat.item = (it.result as List<*>)[i] as AIFaceTemplateBean
                            list.add(videoTemplateConcat)
                        }
                        return@n_2 if (!CollectionUtils.isEmpty(list)) {
                            BasePresenter2.createObservable(list)
                        } else {
                            Observable.error<Any>(
                                CodedException(
                                    "-1",
                                    App.getInstance().getString(R.string.no_templates)
                                )
                            )
                        }
                    }
                    return@n_2 Observable.error<Any>(
                        CodedException(
                            "-1",
                            App.getInstance().getString(R.string.no_templates)
                        )
                    )
                } else {
                    return@n_2 Observable.error<Any>(
                        CodedException(
                            it.status,
                            it.msg
                        )
                    )
                }
            }
        /**
         * Success is decided by isOk(), not by the literal "1" check. The result is passed on
         * unchecked, even when null or empty.
         */
        val itemResponseMapperAlt: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { it: BaseResponse<*> ->
                if (it.isOk()) {
                    return@n_2 BasePresenter2.createObservable(it.result)
                } else {
                    return@n_2 Observable.error<Any>(
                        CodedException(
                            it.status,
                            it.msg
                        )
                    )
                }
            }
        /**
         * Logs the whole response through its toString under the "templog" tag.
         */
        val responseLogger: Consumer<BaseResponse<*>?> = Consumer { response: BaseResponse<*>? ->
            Log.e("templog", "AI模板统计=预览:$response")
        }
        /**
         * No emptiness check here, unlike bannerResponseMapper, so an empty banner list is emitted
         * as a value.
         */
        val bannerResponseMapperAlt: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { bannerInfoBeanBaseResponse: BaseResponse<*> ->
                if (bannerInfoBeanBaseResponse.isOk()) {
                    BasePresenter2.createObservable(bannerInfoBeanBaseResponse.result)
                } else {
                    Observable.error<Any>(
                        CodedException(
                            bannerInfoBeanBaseResponse.status,
                            bannerInfoBeanBaseResponse.msg
                        )
                    )
                }
            }
        /**
         * Same rule as resultMapper: isOk() selects the result, otherwise the server's status and
         * msg become the error.
         */
        val resultMapperAlt: Function<BaseResponse<*>, ObservableSource<*>> = Function {
            it: BaseResponse<*> ->
            if (it.isOk()) {
                return@n_2 BasePresenter2.createObservable(it.result)
            } else {
                val observable =
                    Observable.error<Any>(CodedException(it.status, it.msg))
                return@n_2 observable
            }
        }
        val resultMapper: Function<BaseResponse<*>, ObservableSource<*>> = Function { t: BaseResponse<*> ->
            if (t.isOk()) {
                BasePresenter2.createObservable(t.result)
            } else {
                Observable.error<Any>(CodedException(t.status, t.msg))
            }
        }
        /**
         * The result is emitted as-is. Nothing here checks that it is a String.
         */
        val stringResponseMapper: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { stringBaseResponse: BaseResponse<*> ->
                if (stringBaseResponse.isOk()) {
                    BasePresenter2.createObservable(stringBaseResponse.result)
                } else {
                    Observable.error<Any>(
                        CodedException(
                            stringBaseResponse.status,
                            stringBaseResponse.msg
                        )
                    )
                }
            }
        /**
         * Uses the "1" status check rather than isOk(). Any result, including null or empty,
         * passes through.
         */
        val statusResultMapper: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { it: BaseResponse<*> ->
                if (TextUtils.equals(it.status, "1")) {
                    BasePresenter2.createObservable(it.result)
                } else {
                    Observable.error<Any>(
                        CodedException(
                            it.status,
                            it.msg
                        )
                    )
                }
            }
        /**
         * The result must be a List. Null or empty becomes the "-1" no_templates error, and a
         * non-empty list is emitted unwrapped.
         */
        val statusListResultMapper: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { it: BaseResponse<*> ->
                if (TextUtils.equals(it.status, "1")) {
                    if (!CollectionUtils.isEmpty(it.result as List<*>?)) {
                        BasePresenter2.createObservable(it.result)
                    } else {
                        Observable.error<Any>(
                            CodedException(
                                "-1",
                                App.getInstance().getString(R.string.no_templates)
                            )
                        )
                    }
                } else {
                    Observable.error<Any>(
                        CodedException(
                            it.status,
                            it.msg
                        )
                    )
                }
            }
        /**
         * A null or empty banner list reports no_templates with code "-1", the same error the
         * template mappers use.
         */
        val bannerResponseMapper: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { bannerInfoBeanBaseResponse: BaseResponse<*> ->
                if (bannerInfoBeanBaseResponse.isOk()) {
                    val result = bannerInfoBeanBaseResponse.result as List<*>?
                    if (result != null && !result.isEmpty()) {
                        BasePresenter2.createObservable(bannerInfoBeanBaseResponse.result)
                    } else {
                        Observable.error<Any>(
                            CodedException(
                                "-1",
                                App.getInstance().getString(R.string.no_templates)
                            )
                        )
                    }
                } else {
                    Observable.error<Any>(
                        CodedException(
                            bannerInfoBeanBaseResponse.status,
                            bannerInfoBeanBaseResponse.msg
                        )
                    )
                }
            }
        /**
         * Same as resultMapper.
         */
        val responseMapperAlt: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { it: BaseResponse<*> ->
                if (it.isOk()) {
                    return@n_2 BasePresenter2.createObservable(it.result)
                } else {
                    return@n_2 Observable.error<Any>(
                        CodedException(
                            it.status,
                            it.msg
                        )
                    )
                }
            }
        /**
         * Same as resultMapper.
         */
        val responseMapperSecond: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { t: BaseResponse<*> ->
                if (t.isOk()) {
                    BasePresenter2.createObservable(t.result)
                } else {
                    Observable.error<Any>(CodedException(t.status, t.msg))
                }
            }
        /**
         * Same as resultMapper.
         */
        val responseMapper: Function<BaseResponse<*>, ObservableSource<*>> =
            Function { t: BaseResponse<*> ->
                if (t.isOk()) {
                    BasePresenter2.createObservable(t.result)
                } else {
                    Observable.error<Any>(CodedException(t.status, t.msg))
                }
            }
    }
}
