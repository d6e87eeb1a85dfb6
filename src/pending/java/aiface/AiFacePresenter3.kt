package aiface

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.UploadMediaBean
import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.http.bean.AiArtTaskResult
import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.ui.activity.VideoEditorActivity
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import app.core.UserSession
import app.database2.FaceDatabase
import app.db.local.LocalDaoProvider
import app.error.CodedException
import app.files.CollectionUtils
import app.files.FileUtils2
import logging.Logger
import data.entity.TemplateUnlockEntity
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min
import presenter.BasePresenter2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class AiFacePresenter3 {

    // Clears the VIP flag on every template the user has already unlocked
    object VipFlagMerger : BiFunction<List<VideoTemplateConcat>, List<TemplateUnlockEntity>, List<VideoTemplateConcat>> {
        /**
         * This mutates the items of t1 in place and returns the same list. An item is unlocked
         * only when both its id and its mid match an unlock entry.
         */
        override fun apply(t1: List<VideoTemplateConcat>, t2: List<TemplateUnlockEntity>): List<VideoTemplateConcat> {
            for (entity in t2) {
                for (concat in t1) {
                    val concatBean = concat.getItem()
                    if (concatBean.getId() == entity.getTemplateId() && concatBean.getMid() == entity.getMid()) {
                        concat.getItem().is_vip = 0
                    }
                }
            }
            return t1
        }

    }

    /**
     * A false input fails with AiFaceException. A true input emits only plain template items, so
     * an empty list can still be emitted.
     */
    class AvailableTemplateFilter(private val data: List<VideoTemplateConcat>) : Function<Boolean, ObservableSource<List<AIFaceTemplateBean>>> {
        override fun apply(t: Boolean): ObservableSource<List<AIFaceTemplateBean>> {
            return if (t) {
                val list: MutableList<AIFaceTemplateBean> = mutableListOf()
                for (i in data.indices) {
                    // The null check must come first, because the later checks dereference the
                    // item.
                    if (data[i].getItem() != null && !data[i].getItem().isBanner()
                        && !data[i].isFeedIndex() && !data[i].getItem().isBlind()
                        && !data[i].getItem().isJumpUrl()) {
                        list.add(data[i].getItem())
                    }
                }
                BasePresenter2.createObservable(list)
            } else {
                Observable.error(AiFaceException())
            }
        }
    }

    /**
     * Status is compared as the string "1". A null status fails with a null code. A null or empty
     * result fails with code "-1". B, C and D behave identically.
     */
    object StatusResultMapper : Function<BaseResponse<out List<out Any?>?>, ObservableSource<out MutableList<out Any?>>> {
        override fun apply(it: BaseResponse<out List<out Any?>?>): ObservableSource<out MutableList<out Any?>> {
            return if (TextUtils.equals(it.getStatus(), "1")) {
                if (!CollectionUtils.isEmpty(it.getResult())) {
                    BasePresenter2.createObservable(it.getResult())
                } else {
                    Observable.error(CodedException("-1", App.b().getString(R.string.server_error_tip)))
                }
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    object StatusResultMapperB : Function<BaseResponse<out List<out Any?>?>, ObservableSource<out MutableList<out Any?>>> {
        override fun apply(it: BaseResponse<out List<out Any?>?>): ObservableSource<out MutableList<out Any?>> {
            return if (TextUtils.equals(it.getStatus(), "1")) {
                if (!CollectionUtils.isEmpty(it.getResult())) {
                    BasePresenter2.createObservable(it.getResult())
                } else {
                    Observable.error(CodedException("-1", App.b().getString(R.string.server_error_tip)))
                }
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    object StatusResultMapperC : Function<BaseResponse<out List<out Any?>?>, ObservableSource<out MutableList<out Any?>>> {
        override fun apply(it: BaseResponse<out List<out Any?>?>): ObservableSource<out MutableList<out Any?>> {
            return if (TextUtils.equals(it.getStatus(), "1")) {
                if (!CollectionUtils.isEmpty(it.getResult())) {
                    BasePresenter2.createObservable(it.getResult())
                } else {
                    Observable.error(CodedException("-1", App.b().getString(R.string.server_error_tip)))
                }
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    object StatusResultMapperD : Function<BaseResponse<out List<out Any?>?>, ObservableSource<out MutableList<out Any?>>> {
        override fun apply(it: BaseResponse<out List<out Any?>?>): ObservableSource<out MutableList<out Any?>> {
            return if (TextUtils.equals(it.getStatus(), "1")) {
                if (!CollectionUtils.isEmpty(it.getResult())) {
                    BasePresenter2.createObservable(it.getResult())
                } else {
                    Observable.error(CodedException("-1", App.b().getString(R.string.server_error_tip)))
                }
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    /**
     * Only null is rejected here, so an empty list passes through.
     */
    object NonNullResultMapper : Function<BaseResponse<out Any?>, ObservableSource<out Any?>> {
        override fun apply(it: BaseResponse<out Any?>): ObservableSource<out Any?> {
            return if (TextUtils.equals(it.getStatus(), "1")) {
                if (it.getResult() != null) {
                    BasePresenter2.createObservable(it.getResult())
                } else {
                    Observable.error(CodedException("-1", App.b().getString(R.string.server_error_tip)))
                }
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    /**
     * Unlike the status mappers, an empty result keeps the server's status code and uses the
     * concat-type-empty message.
     */
    object NonEmptyResultMapper : Function<BaseResponse<out List<out Any?>?>, ObservableSource<out List<out Any?>?>> {
        override fun apply(it: BaseResponse<out List<out Any?>?>): ObservableSource<out List<out Any?>?> {
            return if (it.isOk()) {
                if (!it.getResult()!!.isEmpty()) {
                    BasePresenter2.createObservable(it.getResult())
                } else {
                    Observable.error(CodedException(it.getStatus(), App.b().getString(R.string.video_concat_type_empty)))
                }
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    object PassThroughMapper : Function<BaseResponse<out Any?>, ObservableSource<BaseResponse<out Any?>>> {
        override fun apply(it: BaseResponse<out Any?>): ObservableSource<BaseResponse<out Any?>> {
            return BasePresenter2.createObservable(it)
        }
    }

    /**
     * The result is passed on unchecked, whether it is null or empty.
     */
    object OkResultMapperA : Function<BaseResponse<out Any?>, ObservableSource<out Any?>> {
        override fun apply(it: BaseResponse<out Any?>): ObservableSource<out Any?> {
            return if (it.isOk()) {
                BasePresenter2.createObservable(it.getResult())
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    object OkResultMapperB : Function<BaseResponse<out Map<String, String>?>, ObservableSource<out Map<String, String>?>> {
        override fun apply(it: BaseResponse<out Map<String, String>?>): ObservableSource<out Map<String, String>?> {
            return if (it.isOk()) {
                BasePresenter2.createObservable(it.getResult())
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    object OkResultMapperC : Function<BaseResponse<out Any?>, ObservableSource<out Any?>> {
        override fun apply(it: BaseResponse<out Any?>): ObservableSource<out Any?> {
            return if (it.isOk()) {
                BasePresenter2.createObservable(it.getResult())
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    object OkResultMapperD : Function<BaseResponse<out Long?>, ObservableSource<out Long?>> {
        override fun apply(it: BaseResponse<out Long?>): ObservableSource<out Long?> {
            return if (it.isOk()) {
                BasePresenter2.createObservable(it.getResult())
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    object OkResultMapperE : Function<BaseResponse<out Long?>, ObservableSource<out Long?>> {
        override fun apply(it: BaseResponse<out Long?>): ObservableSource<out Long?> {
            return if (it.isOk()) {
                BasePresenter2.createObservable(it.getResult())
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    object OkResultMapperF : Function<BaseResponse<out List<out Any?>?>, ObservableSource<out List<out Any>?>> {
        override fun apply(it: BaseResponse<out List<out Any?>?>): ObservableSource<out List<out Any>?> {
            return if (it.isOk()) {
                BasePresenter2.createObservable(it.getResult())
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    object OkResultMapperG : Function<BaseResponse<out List<out Any?>?>, ObservableSource<out List<Any>?>> {
        override fun apply(it: BaseResponse<out List<out Any?>?>): ObservableSource<out List<Any>?> {
            return if (it.isOk()) {
                BasePresenter2.createObservable(it.getResult())
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    /**
     * Order matters: success is checked first, and a result still loading becomes
     * AiFacePresenter4.AiFaceException even when isOk() is false. RetryOnLoadingMapper treats that
     * exception as its retry signal.
     */
    object AiArtTaskMapper : Function<BaseResponse<out AiArtTaskResult?>, ObservableSource<out AiArtTaskResult?>> {
        override fun apply(it: BaseResponse<out AiArtTaskResult?>): ObservableSource<out AiArtTaskResult?> {
            return when{
                it.isOk() && it.getResult() != null && it.getResult()!!.isSuccess() -> {
                    BasePresenter2.createObservable(it.getResult())
                }
                it.getResult() != null && it.getResult()!!.isLoading() -> {
                    Observable.error(AiFacePresenter4.AiFaceException())
                }
                else -> {
                    // Any other outcome, including a null result, becomes a CodedException, which
                    // ends the loading retries.
                    Observable.error(CodedException(it.getStatus(), it.getMsg()))
                }
            }
        }
    }

    object OkBodyMapper : Function<BaseResponse<out Any?>, ObservableSource<out Any?>> {
        override fun apply(it: BaseResponse<out Any?>): ObservableSource<out Any?> {
            return if (it.isOk()) {
                BasePresenter2.createObservable(it.getResult())
            } else {
                Observable.error(CodedException(it.getStatus(), it.getMsg()))
            }
        }
    }

    class UploadMediaCallback(private val maxCropMill: Long, private val style: String, private val type: String, private val presenter: AiFacePresenter3) : OnResultCallbackListener<LocalMedia> {

        override fun onResult(list: ArrayList<LocalMedia>?) {
            if (list == null || list.isEmpty()) {
                return
            }
            // Only the first selected item is used, and any further selections are ignored.
            val media: LocalMedia? = list[0]
            if (null == media) {
                return
            }
            val bean = UploadMediaBean()
            var path = media.getAvailablePath()
            // A content URI is resolved to a File. Cropped or compressed media are opened directly
            // as a path.
            val file = if(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()){
                UriUtils.uri2File(Uri.parse(path))
            } else{
                File(path)
            }
            if (FileUtils2.isFileExists(file)) {
                // The bean stores the parent directory, not the file. If the file does not exist,
                // no media path is set.
                path = FileUtils2.getParentPath(file.getPath())
                bean.setMediaPath(path)
            }
            bean.setMediaName(media.getFileName())
            bean.setMaxCropMill(maxCropMill)
            bean.setDestination(1)
            // The minimum crop is 3000 ms, which is 3 seconds.
            bean.setMinCropMill(3*1000L)
            bean.setFileDuration(media.getDuration())
            bean.setStyle(style)
            bean.setType(type)
            val 素材选择结果集: MutableList<UploadMediaBean> = mutableListOf()
            素材选择结果集.add(bean)
            val bundle = Bundle()
            // mutableListOf yields an ArrayList on the JVM, so this cast succeeds. The editor
            // receives a one-element list under the key "video".
            bundle.putSerializable("video", 素材选择结果集 as Serializable)
            UserSession.startActivityWithBundle(presenter.getView().getViewContext(), VideoEditorActivity::class.java, bundle, true)
        }

        override fun onCancel() {
        }
    }

    object TemplateUnlockDaoProvider : Function0<LocalDaoProvider> {
        override fun invoke(): LocalDaoProvider {
            return FaceDatabase.getDatabase().templateUnlockDao()
        }
    }

    // Keeps retrying every 3 seconds while the task reports it is still loading
    object RetryOnLoadingMapper : Function<Observable<Throwable>, ObservableSource<*>> {
        override fun apply(throwables: Observable<Throwable>): ObservableSource<*> {
            // There is no retry limit. Retries go on while the error is the loading exception, and
            // the first other error ends the stream with no further delay.
            return throwables
                .takeWhile(LoadingErrorPredicate)
                .flatMap(RetryDelayMapper)
        }

        object LoadingErrorPredicate : Predicate<Throwable> {
            override fun test(throwable: Throwable): Boolean {
                // This must be the same exception type that AiArtTaskMapper raises for a loading
                // result, or polling stops after one attempt.
                return throwable is AiFacePresenter4.AiFaceException
            }
        }

        object RetryDelayMapper : Function<Throwable, ObservableSource<*>> {
            override fun apply(throwable: Throwable): ObservableSource<*> {
                return Observable.timer(3000L, TimeUnit.MILLISECONDS)
            }
        }
    }

    class ProgressConsumer(private val durationMs: Int, private val presenter: AiFacePresenter3) : Consumer<Long> {
        override fun accept(t: Long) {
            // The fraction is clamped to 1, so ticks past durationMs hold the bar at its cap. The
            // tick value must be in the same unit as durationMs, and durationMs must be positive.
            val fraction = min(1F * t / durationMs, 1F)
            // The result is scaled to 0..90, which leaves the last part of the bar for completion.
            // For example, t = 5000 and durationMs = 10000 give a fraction of 0.5, which a linear
            // interpolator turns into 45.
            val progress = (90 * presenter.getInterpolator().getInterpolation(fraction)).toInt()
            if (presenter.isViewAttached()) {
                presenter.getView()?.changeProgress(progress)
            }
        }
    }

    class UploadProgressListener(private val presenter: AiFacePresenter3) : Function1<Int?, Unit> {
        override fun invoke(integer: Int?) {
            // Null progress values are dropped.
            if (presenter.isViewAttached() && integer != null) {
                presenter.getView().uploadProgress(integer)
            }
        }
    }

    class UploadUrlListener(private val presenter: AiFacePresenter3, private val type: Int, private val mediaType: String) : Function1<String?, Unit> {
        override fun invoke(cosPath: String?) {
            // If the view has detached, the uploaded path is discarded and no task is submitted.
            if (presenter.isViewAttached()) {
                Logger.log(cosPath!!)
                presenter.submitRealsTaskFrom(type, mediaType, cosPath)
            }
        }
    }

    class UploadErrorListener(private val presenter: AiFacePresenter3) : Function2<CosXmlClientException?, CosXmlServiceException?, Unit> {
        override fun invoke(clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
            // Both exceptions may be null. Nothing is shown or logged once the view has detached.
            if (presenter.isViewAttached()) {
                presenter.getView().loadingComplete()
                presenter.getView()?.realsCreateFail(App.b().getString(R.string.ai_face_upload_fail))
                presenter.getView().showError(App.b().getString(R.string.ai_face_upload_fail))
                if (clientException != null) {
                    Logger.log(clientException.toString())
                }
                if (serviceException != null) {
                    Logger.log(serviceException.message ?: "")
                }
            }
        }
    }

    object SaveLogSuccessConsumer : Consumer<BaseResponse<Any?>> {
        override fun accept(t: BaseResponse<Any?>?) {
            Log.e("statlog", "AI模板统计=保存:${t}")
        }

    }

    object SaveLogErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            Log.e("statlog", "AI模板统计=保存失败:${t?.message}")
        }
    }

    /**
     * Only true results are counted. AtomicInteger lets several streams share one counter.
     */
    class SuccessCounter(private val counter: AtomicInteger) : Consumer<Boolean> {
        override fun accept(success: Boolean) {
            if (success) {
                counter.addAndGet(1)
            }
        }
    }

    object EmptyConsumer : Consumer<Any?> {
        override fun accept(t: Any?) {}
    }

    object IgnoreErrorConsumer : Consumer<Throwable?> {
        /**
         * The error is swallowed without being logged.
         */
        override fun accept(t: Throwable?) {}
    }
}
