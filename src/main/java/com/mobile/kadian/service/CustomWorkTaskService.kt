/*
 * Runs a single face-swap task inside a started Android service: a create intent brings a template
 * and a local image, and a cancel intent tears the task down. The image is either reused by URL,
 * when a stored record exists and its URL still answers, or it is decoded, resized, recompressed,
 * uploaded to COS storage with temporary credentials and recorded in the local database. A swap
 * job is then submitted, and unless the reply already carries the image, its result is polled
 * until a URL arrives. The result is downloaded to local storage, or used as is when it is base64,
 * and state changes, progress from 0 to 100 and errors are posted as TaskCompletedEvent on the
 * default EventBus. The task, swap type and image list sit in the companion object, and RxJava
 * interval timers drive the progress figures and the time limit, all held in one
 * CompositeDisposable.
 */
package com.mobile.kadian.service

import app.analytics.AdjustTracker
import app.analytics.AppsFlyerTracker
import app.analytics.FacebookTracker
import app.analytics.FirebaseTracker
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.IBinder
import android.text.TextUtils
import android.view.animation.DecelerateInterpolator
import app.network.ApiManager
import app.network.FaceApi
import com.blankj.utilcode.util.ImageUtils
import com.bytedance.sdk.open.tiktok.utils.Md5Utils
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceResultBean
import com.mobile.kadian.bean.AIFaceTaskBean
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.teevent.DiySwapActionType
import com.mobile.kadian.bean.teevent.teDiySwapEvent
import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.CosTemporaryBean
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import app.helper.isBase64
import app.helper.isUrlReachable
import app.core.AppConstants
import app.core.UserSession
import app.database2.FaceDatabase
import com.mobile.kadian.util.download.DownloadManager
import com.liulishuo.okdownload.DownloadTask
import com.mobile.kadian.bean.MoreImgFaceBean
import data.entity.MaterialImageEntity
import errors.ErrorConverter
import app.error.BaseException
import app.error.CodedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger
import prefs.PreferenceStore
import aiface.AiFacePresenter4
import retrofit2.HttpException
import presenter.BasePresenter2
import com.mobile.kadian.service.TaskCompletedEvent
import com.mobile.kadian.service.TaskState
import com.mobile.kadian.service.TemplateTask
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.files.AdEvent
import app.files.AfEvent
import app.files.BitmapUtil
import app.files.CosUploader
import app.files.EventType
import app.files.FileUtils2
import app.files.NetworkUtils
import app.files.TemplateHelper
import app.files.TrackingEvent
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * A started service only: onBind returns null, so callers drive it solely through the create and
 * cancel intent actions handled in onStartCommand.
 */
class CustomWorkTaskService : Service() {
    /**
     * Taken from ApiManager in onCreate; every request dereferences it with !!, so a call made
     * before onCreate would throw.
     */
    private var api: FaceApi? = null
    /**
     * Path of the most recently compressed JPEG, written by generateOutputFileName and read later
     * by the COS upload, so the upload sends whichever file was prepared last rather than the path
     * passed down the chain.
     */
    private var outputPath: String? = null
    /**
     * Main-thread coroutine scope used for the URL reachability checks; onDestroy cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Download handle captured in taskStart, so that cancel and reportError can stop a running
     * download.
     */
    private var downloadTask: DownloadTask? = null
    /**
     * Created lazily by addDisposable; timers are stopped by removing them from it, and onDestroy
     * clears it.
     */
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Polling subscription started by handleTaskBean; cancel and the overall timeout dispose it.
     */
    private var makeTimer: Disposable? = null
    /**
     * Short fake-progress run used when the download fails or its file is missing; on completion
     * it finishes the task with the remote URL.
     */
    private var countdownTimer: Disposable? = null
    /**
     * Progress timer for the 0 to 70 stage on the swapType 1 path; when it runs out it only
     * disposes itself and reports nothing.
     */
    private var queryTimer: Disposable? = null
    /**
     * Progress timer on the swapType 0 path that also works as the time limit: when it completes,
     * onUploadTimerComplete stops polling and reports a timeout.
     */
    private var uploadTimer: Disposable? = null
    /**
     * A factor of 2 gives 1 - (1 - x)^4, so progress rises quickly and slows near the end; for x =
     * 0.25 it gives about 0.68.
     */
    private var interpolator: DecelerateInterpolator = DecelerateInterpolator(2f)

    /**
     * Takes the accepted reply of a swap submission. With swapType 1, a reply that already carries
     * an image skips polling and goes straight to completeTask; otherwise the result is polled by
     * task_id or jobId until a URL comes back.
     */
    private fun handleTaskBean(bean: AIFaceTaskBean?) {
        if (1 == swapType && bean != null && !TextUtils.isEmpty(bean.image)) {
            completeTask(bean.image ?: "")
            return
        }
        // A null reply, or a task already cleared by cancel, ends here; with no task, reportError
        // also stops the service.
        if (bean == null || currentTask == null) {
            reportError("-1", App.instance.getString(R.string.task_error_default))
            return
        }
        val currentTask = currentTask ?: return
        currentTask.state = TaskState.TASK_RUNNING
        val delay = bean.estimatedProcessTime.coerceAtLeast(0)
        // Shared with PollTaskFunction; each resubscription by retryWhen runs apply again and
        // increments it.
        val attempt = AtomicInteger(0)
        // One pass of this chain queries the result once and maps the reply; repeated queries come
        // only from retryWhen resubscribing after an AiFaceException.
        makeTimer = Observable.just(delay)
            .concatMap(PollTaskFunction(attempt, bean, this))
            .concatMap(AiFaceResultMapper())
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError {
                // AiFaceException, which the mapper raises for status "0", is retried below, so
                // only other errors stop the time limit and are reported here. This step is needed
                // because takeWhile ends the retry stream on the first such error, and retryWhen
                // then completes the chain instead of passing the error on, so the error callback
                // in subscribe would not see it.
                if (it !is AiFacePresenter4.AiFaceException) {
                    disposeUploadTimer()
                    reportError(getErrorCode(it), getErrorMessage(it))
                }
            }
            .retryWhen { errors ->
                errors
                    .takeWhile(RetryablePredicate())
                    .flatMap {
                        // Wait before the next query: the server's intervalTime in seconds when it
                        // is positive, otherwise 8 seconds. For example, intervalTime 5
                        // resubscribes after 5 s and intervalTime 0 after 8 s; each resubscription
                        // runs PollTaskFunction again.
                        val interval = bean.intervalTime
                        if (interval > 0) {
                            Logger.log("轮询中，使用服务器配置间隔时间:$interval")
                            Observable.timer(interval.toLong(), TimeUnit.SECONDS)
                        } else {
                            Logger.log("轮询中，使用本地间隔时间:8")
                            Observable.timer(8, TimeUnit.SECONDS)
                        }
                    }
            }
            .subscribe({
                // A URL arrived: the time limit is stopped before the download begins, so a
                // timeout cannot fire during the download.
                disposeUploadTimer()
                completeTask((it?.url ?: ""))
            }, {
                disposeUploadTimer()
                reportError(getErrorCode(it), getErrorMessage(it))
            }, {})
        // Registered so that cancel and onDestroy can stop the polling.
        makeTimer?.let { addDisposable(it) }
    }


    /**
     * Sends one result query per call and counts each call in the shared counter.
     */
    private class PollTaskFunction(
        private val attempts: AtomicInteger,
        private val job: AIFaceTaskBean,
        private val service: CustomWorkTaskService
    ) : Function<Int, ObservableSource<BaseResponse<AIFaceResultBean>>> {
        @Throws(Exception::class)
        override fun apply(ignored: Int): ObservableSource<BaseResponse<AIFaceResultBean>> {
            attempts.get()
            attempts.incrementAndGet()
            // task_id takes precedence; a null or empty task_id falls back to getFaceResult by
            // jobId.
            return if (job.task_id.isNullOrEmpty()) {
                service.api!!.getFaceResult(job.jobId)
            } else {
                service.api!!.dyResultQuery(job.task_id)
            }
        }
    }

    /**
     * A reply that is ok and holds a non-empty URL emits the result. Status "0" becomes the
     * retryable AiFaceException. Anything else becomes a CodedException carrying the server status
     * and message, which ends polling.
     */
    private class AiFaceResultMapper : Function<BaseResponse<AIFaceResultBean>, ObservableSource<AIFaceResultBean>> {
        @Throws(Exception::class)
        override fun apply(value: BaseResponse<AIFaceResultBean>): ObservableSource<AIFaceResultBean> {
            return if (value.isOk && value.result != null
                && !TextUtils.isEmpty(value.result!!.url)
            ) {
                createObservable(value.result!!)
            } else if (TextUtils.equals(value.status, "0")) {
                Observable.error(AiFacePresenter4.AiFaceException())
            } else {
                Observable.error(CodedException(value.status, value.msg))
            }
        }
    }

    /**
     * Used by takeWhile in retryWhen: true keeps the retry loop going, so only AiFaceException is
     * retried, and the first error of any other kind ends it.
     */
    private class RetryablePredicate : Predicate<Throwable> {
        @Throws(Exception::class)
        override fun test(throwable: Throwable): Boolean {
            return throwable is AiFacePresenter4.AiFaceException
        }
    }

    /**
     * Called from the upload success actions with the key the uploader returned. It builds the
     * object URL from the credential's bucket and region plus that key, and inserts it with the
     * local image path (tempUrl), the key, 0 as the first field and the current time. Null strings
     * are stored as empty strings. The start methods later call the DAO's get with the same local
     * path.
     */
    private fun saveMaterialImage(
        cosTemporaryBean: CosTemporaryBean,
        materialUrl: String?,
        tempUrl: String?
    ) {
        val cosUrl =
            "https://" + cosTemporaryBean.bucket + ".cos" + "." + cosTemporaryBean.region + ".myqcloud.com/" + materialUrl
        val materialImageEntity = MaterialImageEntity(
            0,
            System.currentTimeMillis(),
            tempUrl ?: "",
            cosUrl,
            materialUrl ?: ""
        )
        FaceDatabase.getDatabase().materialImageDao().insert(materialImageEntity)
    }

    /**
     * Entry for swapType 0 and every other type except 1. If the database returns a record for
     * this local image and its stored URL still answers, the swap is submitted by URL through
     * submitUrlSwap; otherwise uploadLocalImage prepares and uploads the image.
     */
    private fun startSwapWithMaterialAndModel(
        materialUrl: String?,
        projectId: String?,
        modelId: String?,
        isFree: Int
    ) {
        try {
            // Start stamp for the elapsed time that completeTask logs.
            AppConstants.hotStartDelayMs = System.currentTimeMillis()
            // The lookup runs synchronously on the thread that calls onStartCommand, which for a
            // service is the main thread.
            val materialImageEntity =
                materialUrl?.let { FaceDatabase.getDatabase().materialImageDao().get(it) }
            if (materialImageEntity != null) {
                val urlPath = materialImageEntity.urlPath
                val urlTempPath = materialImageEntity.urlTempPath
                // The check runs inside scope, so onDestroy cancels it if the service ends first.
                // The branch taken also decides which timer, submit endpoint and reply mapper the
                // task will use.
                scope.launch {
                    if (isUrlReachable(urlPath)) {
                        Logger.log("图片地址可访问")
                        // 使用链接发起换脸
                        submitUrlSwap(urlTempPath, modelId)
                    } else {
                        Logger.log("图片地址不可访问")
                        // 使用本地图片发起换脸并保存
                        uploadLocalImage(materialUrl, modelId)
                    }
                }
            } else {
                // 使用本地图片发起换脸并保存
                uploadLocalImage(materialUrl, modelId)
            }
        } catch (ignored: Exception) {
            // Only failures thrown synchronously land here, such as from the database lookup or
            // from building the upload chain; errors inside the Rx chains are reported by their
            // own callbacks.
            reportError(
                getErrorCode(ignored),
                getErrorMessage(ignored)
            )
            ignored.printStackTrace()
        }
    }

    /**
     * The swapType 1 counterpart of startSwapWithMaterialAndModel, with the same cached lookup and
     * reachability choice, but it submits through submitFaceSwap or uploadAndSubmitFaceSwap, which
     * use the query timer and the fusion endpoints that swapSource selects. taskUName receives the
     * template's modelId.
     */
    private fun startSwapFromMaterial(materialUrl: String?, taskUName: String?) {
        AppConstants.hotStartDelayMs = System.currentTimeMillis()
        try {
            AppConstants.hotStartDelayMs = System.currentTimeMillis()
            val materialImageEntity =
                materialUrl?.let { FaceDatabase.getDatabase().materialImageDao().get(it) }
            if (materialImageEntity != null) {
                val urlPath = materialImageEntity.urlPath
                val urlTempPath = materialImageEntity.urlTempPath
                scope.launch {
                    if (isUrlReachable(urlPath)) {
                        Logger.log("图片地址可访问")
                        // 使用链接发起换脸
                        submitFaceSwap(urlTempPath, taskUName)
                    } else {
                        Logger.log("图片地址不可访问")
                        // 使用本地图片发起换脸并保存
                        uploadAndSubmitFaceSwap(materialUrl, taskUName)
                    }
                }
            } else {
                // 使用本地图片发起换脸并保存
                uploadAndSubmitFaceSwap(materialUrl, taskUName)
            }
        } catch (ignored: Exception) {
            reportError(
                getErrorCode(ignored),
                getErrorMessage(ignored)
            )
            ignored.printStackTrace()
        }
    }

    /**
     * Must run before any request, because every network call dereferences api.
     */
    override fun onCreate() {
        super.onCreate()
        api = ApiManager.getInstance().apiService
    }

    /**
     * 当这个服务不再被使用且将要被销毁时执行, （绑定到 Activity ，未绑定到 Activity ，
     * 在服务内部调用 stopService() 方法， 在服务内部调用stopSelf() 方法,）
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops a pending reachability check, and clearing the composite
        // disposes every timer, poller and upload chain that was added to it.
        scope.cancel()
        disposeAll()
    }

    /**
     * A create request needs the template and swap-type extras and at least one of the two image
     * extras; otherwise it returns without doing anything. It then builds a fresh TemplateTask,
     * stores it and the request settings in shared fields, and starts the path chosen by swapType.
     * A cancel request stops the poller, the time limit and the download, marks the task
     * cancelled, clears it and stops the service. Every path returns the base class default.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            if ("com.mobile.kadian.service.createCustomTask" == intent.action) {
                if (!intent.hasExtra("extra_param_template_key") || !intent.hasExtra(
                        "extra_param_swap_type"
                    ) || !(intent.hasExtra("extra_param_images_key") || intent.hasExtra(
                        "extra_param_more_images_key")
                    )
                ) {
                    return super.onStartCommand(intent, flags, startId)
                }
                val from = intent.getSerializableExtra("extra_param_template_key") as AIFaceTemplateBean?
                logId = intent.getStringExtra("extra_param_log_id")
                // Defaults when the extras are absent: swapIsAd 1 and swapSource 0.
                swapIsAd = intent.getIntExtra("extra_param_swap_is_ad", 1)
                swapSource = intent.getIntExtra("extra_param_swap_source", 0)
                moreImages = intent.getSerializableExtra("extra_param_more_images_key") as MutableList<MoreImgFaceBean>?
                val task = TemplateTask(from)
                // Replaces any earlier task in the shared companion field that the nested helpers
                // and the screens read.
                currentTask = task
                task.isAd = swapIsAd
                task.setSwapSource(swapSource)
                task.state = TaskState.PREPARED
                swapType = intent.getIntExtra("extra_param_swap_type", 0)
                task.setSwapType(swapType)
                // The PREPARED state is announced before any work starts.
                org.greenrobot.eventbus.EventBus.getDefault().post(TaskCompletedEvent(task.state))
                // 是否免费
                val isFree = from!!.is_vip
                // 直接使用本地图片,发起AI换脸
                val images = intent.getStringArrayExtra("extra_param_images_key")
                task.images = images
                task.moreImages = moreImages
                // Checked after the task was announced, so the parameter error reaches listeners
                // as an error event on this task.
                if (images == null || images.isEmpty()) {
                    reportError( "-1", "parameter error")
                    return super.onStartCommand(intent, flags, startId)
                }
                // Type 1 goes to the path that reuses or uploads the image and then calls the
                // fusion endpoints; 0 and all other values share the single-face task path. Both
                // paths use only images[0]. The last argument is 0 for a VIP user or when the
                // template's is_vip is 0, and 1 otherwise.
                when (swapType) {
                    1 -> {
                        val materialImg = images[0]
                        startSwapFromMaterial(materialImg, from.modelId)
                    }

                    0 -> {
                        val materialImg = images[0]
                        startSwapWithMaterialAndModel(
                            materialImg,
                            from.projectId,
                            from.modelId,
                            if (UserSession.isVipUser() || isFree == 0) 0 else 1
                        )
                    }

                    else -> {
                        val materialImg = images[0]
                        startSwapWithMaterialAndModel(
                            materialImg,
                            from.projectId,
                            from.modelId,
                            if (UserSession.isVipUser() || isFree == 0) 0 else 1
                        )
                    }
                }
            } else if ("com.mobile.kadian.service.cancelCustomTask" == intent.action) {
                // The poller and the time limit are stopped first, so they cannot post a timeout
                // or result for the cancelled task.
                disposeUploadTimer()
                disposeMakeTimer()
                if (downloadTask != null) {
                    downloadTask!!.cancel()
                }
                // The state is read before currentTask is cleared, so the event still carries
                // CANCEL; once the field is null, the progress consumers post nothing.
                currentTask?.let {
                    it.state = TaskState.CANCEL
                    val currentTaskState = it.state
                    currentTask = null
                    org.greenrobot.eventbus.EventBus.getDefault().post(TaskCompletedEvent(currentTaskState))
                }
                // Stops the service; onDestroy then clears whatever is still in the composite.
                stopSelf()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Final success step. It marks the task completed with its result, which is the local file
     * path, the base64 string or the remote URL, depending on how completeTask ended. It posts an
     * event whose message is the logId, and with a logId it also sets popupShown and reports the
     * make to the server.
     */
    private fun onTaskFinished(url: String) {
        val task = currentTask
        if (task != null) {
            task.state = TaskState.TASK_COMPLETED
            task.resultUrl = url
            val finished = TaskCompletedEvent(task.state)
            finished.setStatus(TaskState.TASK_COMPLETED)
            finished.setMessage(logId)
            org.greenrobot.eventbus.EventBus.getDefault().post(finished)
            if (this.logId != null) {
                AppConstants.popupShown = true
                submitLogId(logId!!)
            }
        }
    }

    /**
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    fun reportError(errorCode: String? = "-1", errorMessage: String?) {
        var errorMessage = errorMessage
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = App.instance.getString(R.string.task_error_default)
        }
        disposeQueryTimer()
        val task = currentTask
        if (task == null) {
            disposeUploadTimer()
            if (downloadTask != null) {
                downloadTask!!.cancel()
            }
            stopSelf()
        } else {
            task.state = TaskState.TASK_ERROR
            task.stateMsg = errorMessage
            task.errorCode = errorCode

            val errorEvent = TaskCompletedEvent(task.state)
            errorEvent.setMessage(errorMessage)
            errorEvent.setCode(errorCode)
            org.greenrobot.eventbus.EventBus.getDefault().post(errorEvent)
        }
    }

    /**
     * Names the compressed JPEG after the current millisecond in the temp directory and keeps the
     * name in outputPath, which the upload step reads.
     */
    private fun generateOutputFileName(): String {
        outputPath = FileUtils2.getTempDir()
            .toString() + System.currentTimeMillis().toString() + ".jpg"
        return outputPath!!
    }

    private fun startProgressTimer(duration: Int, url: String) {
        disposeCountdownTimer()
        // Runs duration + 2 ticks, one second apart and starting at 0. With duration 5, ticks 0 to
        // 6 run and f caps at 1 from tick 5. Completion then finishes the task with url.
        countdownTimer =
            Observable.intervalRange(
                0,
                (duration + 2).toLong(),
                0,
                1000,
                TimeUnit.MILLISECONDS
            )
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(MakeProgressConsumer(duration, this),
                    Consumer<Throwable> { disposeCountdownTimer() })
                { this.onProgressComplete(url) }
        // Added to the composite so that onDestroy clears it; disposeCountdownTimer removes it
        // again.
        this.addDisposable(countdownTimer!!)
    }

    /**
     * Maps ticks to progress from 70 to 100 for the fallback after a download problem. The
     * fraction f is tick / total, capped at 1, then eased and scaled to 30. With total 5, tick 1
     * gives f 0.2, which eases to 0.59, so 87; ticks 5 and 6 give 100.
     */
    private class MakeProgressConsumer(
        private val total: Int,
        private val service: CustomWorkTaskService
    ) : Consumer<Long> {
        private fun updateProgress(tick: Long) {
            // The nested helpers are not inner classes, so they read the task from the companion
            // field; a missing or cancelled task means no event is posted.
            val workTask = currentTask
            if (workTask == null) {
                return
            }
            val f = (tick * 1.0f / total).coerceAtMost(1.0f)
            val moveTick = (service.interpolator.getInterpolation(f) * 30).toInt() + 70
            val progressEvent = TaskCompletedEvent(workTask.state)
            progressEvent.setProgress(moveTick.toLong())
            org.greenrobot.eventbus.EventBus.getDefault().post(progressEvent)
        }

        @Throws(Exception::class)
        override fun accept(tick: Long) {
            updateProgress(tick)
        }
    }

    /**
     * Posts progress from 0 to 70 over duration + 2 one-second ticks; with 120 it ticks 0 to 121,
     * and progress reaches 70 at tick 120. Its completion and its errors only dispose it, so this
     * stage has no time limit.
     */
    private fun startQueryTimer(duration: Int) {
        disposeQueryTimer()
        this.queryTimer =
            Observable.intervalRange(
                0,
                (duration + 2).toLong(),
                0,
                1000,
                TimeUnit.MILLISECONDS
            )
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    PrepareProgressConsumer(
                        duration,
                        this
                    ),
                    Consumer<Throwable> { disposeQueryTimer() }
                ) { this.onQueryTimerComplete() }
        this.addDisposable(this.queryTimer!!)
    }


    private class PrepareProgressConsumer(
        private val total: Int,
        private val service: CustomWorkTaskService
    ) : Consumer<Long> {
        /**
         * Progress is 70 times the eased fraction, truncated. It posts whatever the task state is,
         * unlike RunningProgressConsumer, which needs TASK_RUNNING. With total 120 and tick 30, f
         * is 0.25, which eases to about 0.68, so 47.
         */
        private fun updatePrepareProgress(tick: Long) {
            val workTask = currentTask
            if (workTask == null) {
                return
            }
            val f = (tick * 1.0f / total).coerceAtMost(1.0f)
            val moveTick = (70 * service.interpolator.getInterpolation(f)).toInt()
            val progressEvent = TaskCompletedEvent(workTask.state)
            progressEvent.setProgress(moveTick.toLong())
            org.greenrobot.eventbus.EventBus.getDefault().post(progressEvent)
        }

        @Throws(Exception::class)
        override fun accept(tick: Long) {
            updatePrepareProgress(tick)
        }
    }

    /**
     * Both the progress source and the time limit for the swapType 0 path: with 240 it ticks from
     * 0 to 241, about 241 s, and then onUploadTimerComplete reports a timeout. Any earlier success
     * or failure on that path must dispose it, which is why so many callbacks call
     * disposeUploadTimer.
     */
    private fun startUploadTimer(duration: Int) {
        disposeUploadTimer()
        this.uploadTimer =
            Observable.intervalRange(
                0,
                (duration + 2).toLong(),
                0,
                1000,
                TimeUnit.MILLISECONDS
            )
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    RunningProgressConsumer(
                        duration,
                        this
                    ),
                    Consumer<Throwable> { e ->
                        this.disposeUploadTimer()
                        // An error from the interval itself also ends the poller and reports the
                        // default message with the derived code.
                        this.disposeMakeTimer()
                        this.reportError(
                            this.getErrorCode(e),
                            App.instance.getString(R.string.task_error_default)
                        )
                    }
                ) { this.onUploadTimerComplete() }
        this.addDisposable(this.uploadTimer!!)
    }

    /**
     * Creates the composite on first use; a null disposable fails the !! with a
     * NullPointerException.
     */
    fun addDisposable(disposable: Disposable?) {
        if (this.compositeDisposable == null) {
            this.compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(disposable!!)
    }

    /**
     * clear disposes every member but keeps the composite usable, so later additions still work.
     */
    fun disposeAll() {
        if (this.compositeDisposable != null) {
            compositeDisposable!!.clear()
        }
    }

    /**
     * Stores and posts progress from 0 to 70 only while the task is TASK_RUNNING, so once
     * completeTask switches to TASK_DOWNLOAD these figures cannot overwrite the download's 70 to
     * 100. The easing is the same as in the prepare stage.
     */
    private class RunningProgressConsumer(
        private val total: Int,
        private val service: CustomWorkTaskService
    ) : Consumer<Long> {
        private fun updateRunningProgress(tick: Long) {
            val fraction = (tick * 1.0f / total).coerceAtMost(1.0f)
            val moveTick = (70 * service.interpolator.getInterpolation(fraction)).toInt()
            val workTask = currentTask
            if (workTask == null) {
                return
            }
            if (workTask.state == TaskState.TASK_RUNNING) {
                workTask.setProgress(moveTick.toLong())
                val progressEvent = TaskCompletedEvent(workTask.state)
                progressEvent.setProgress(moveTick.toLong())
                org.greenrobot.eventbus.EventBus.getDefault().post(progressEvent)
            }
        }

        @Throws(Exception::class)
        override fun accept(tick: Long) {
            updateRunningProgress(tick)
        }
    }

    /**
     * Upload path for swapType 1. It prepares the image, fetches temporary COS credentials while
     * starting the query timer, and uploads the file. On success it hands the key to
     * UploadSubmitAction, which records it and submits the fusion.
     */
    private fun uploadAndSubmitFaceSwap(materialImgUrl: String?, modelId: String?) {
        addDisposable(Observable.create<String> { emitter ->
            val bitmap: Bitmap? = BitmapUtil.decodeFileRotated(materialImgUrl)
            if (!BitmapUtil.isValid(bitmap)) {
                emitter.onError(CodedException("-1", App.instance.resources.getString(R.string.decode_image_failed)))
                return@create
            }
            // Sides above 500 are fitted into 500 by 500. A side under 128 scales by the smaller
            // of 128/width and 128/height, so 64 by 100 becomes about 82 by 128. Anything else
            // also goes through the 500 fit.
            var scaledBitmap: Bitmap?
            if (bitmap!!.width > 500 || bitmap.height > 500) {
                scaledBitmap = BitmapUtil.scaleBitmapFit(bitmap, 500, 500, true)
            } else if (bitmap.width < 128 || bitmap.height < 128) {
                val fit = (128f / bitmap.width).coerceAtMost(128f / bitmap.height)
                scaledBitmap = BitmapUtil.scaleBitmap(bitmap, fit, true)
            } else {
                scaledBitmap = BitmapUtil.scaleBitmapFit(bitmap, 500, 500, true)
            }
            // Quality-compresses toward a 200 KiB limit, recycling the scaled bitmap, then decodes
            // the bytes into a new bitmap that is saved as JPEG.
            val bytes = ImageUtils.compressByQuality(scaledBitmap, 200 * 1024L, true)
            scaledBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val outputFileName = generateOutputFileName()
            if (ImageUtils.save(
                    scaledBitmap,
                    outputFileName,
                    Bitmap.CompressFormat.JPEG
                )
            ) {
                // CRATE_TASK marks the local file as ready; queryAfterSubmit moves the state to
                // TASK_RUNNING right after.
                currentTask?.state = TaskState.CRATE_TASK
                emitter.onNext(outputFileName)
                emitter.onComplete()
            } else {
                emitter.onError(CodedException("-1", App.instance.resources.getString(R.string.compress_image_failed)))
            }
        }.concatMap { path: String -> queryAfterSubmit(path) }
            .flatMap(UploadStringResponseMapper())
            .compose(BasePresenter2.schedulerTransformer() as ObservableTransformer<CosTemporaryBean, CosTemporaryBean>)
            .subscribe({ result ->
                CosUploader.instance.uploadMedia(
                    App.instance,
                    result,
                    outputPath ?: "",
                    Md5Utils.hexDigest(System.currentTimeMillis().toString()) + ".jpg",
                    UploadIgnoreAction(),
                    UploadSubmitAction(this@CustomWorkTaskService, result, modelId, materialImgUrl),
                    UploadCosErrorHandler(this@CustomWorkTaskService),
                    false
                )
            }, {
                // Covers decode, compression, credential and mapping failures; failures of the
                // upload itself arrive through UploadCosErrorHandler.
                reportError(getErrorCode(it), getErrorMessage(it))
            }))
    }

    /**
     * Unwraps the credential reply: an ok reply passes its result on, and any other reply becomes
     * a CodedException with the server status and message.
     */
    private class UploadStringResponseMapper :
        Function<BaseResponse<CosTemporaryBean>, ObservableSource<CosTemporaryBean>> {
        @Throws(Exception::class)
        override fun apply(response: BaseResponse<CosTemporaryBean>): ObservableSource<CosTemporaryBean> {
            if (response.isOk) {
                return BasePresenter2.createObservable(response.result)
            }
            return Observable.error(CodedException(response.status, response.msg))
        }
    }

    /**
     * Receives the uploader's Int? callback and discards the value.
     */
    private class UploadIgnoreAction : (Int?) -> Unit {
        fun ignoreResult(result: Int?) {
        }

        override fun invoke(result: Int?) {
            ignoreResult(result)
        }
    }

    /**
     * Upload success callback on the swapType 1 path. It records the uploaded key, submits the
     * fusion by that key with swapSource choosing the endpoint, accepts the reply only through
     * mapSubmitResponse, and passes it to handleTaskBean.
     */
    private class UploadSubmitAction(
        private val service: CustomWorkTaskService,
        private val bean: CosTemporaryBean,
        private val modelId: String?,
        private val materialImgUrl: String?
    ) : (String?) -> Unit {
        @Throws(Exception::class)
        fun submitAfterUpload(uploadResult: String?) {
            Logger.log(uploadResult.toString())
            service.saveMaterialImage(bean, uploadResult, materialImgUrl)
            val observable: Observable<BaseResponse<AIFaceTaskBean>>
            if (service.swapSource == 0) {
                observable = service.api!!.localFaceFusion(uploadResult, modelId, 1, service.swapIsAd)
            } else {
                observable = service.api!!.dyFaceFusion(uploadResult, modelId, 1, service.swapIsAd)
            }
            observable
                .concatMap { response: BaseResponse<AIFaceTaskBean> ->
                    service.mapSubmitResponse(response)
                }
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ taskBean: AIFaceTaskBean? -> service.handleTaskBean(taskBean) }, { e: Throwable ->
                    service.reportError(service.getErrorCode(e), service.getErrorMessage(e))
                }, {})
        }

        override fun invoke(uploadResult: String?) {
            submitAfterUpload(uploadResult)
        }
    }

    /**
     * Every COS client or service failure is reported as the generic upload-failed message with
     * code -1; the exception details are not passed on.
     */
    private class UploadCosErrorHandler(private val service: CustomWorkTaskService) :
        (CosXmlClientException?, CosXmlServiceException?) -> Unit {
        fun showUploadError(
            clientException: CosXmlClientException?,
            serviceException: CosXmlServiceException?
        ) {
            service.reportError("-1", App.instance.getString(R.string.tip_UPLOAD_FAILED))
        }

        override fun invoke(clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
            showUploadError(clientException, serviceException)
        }
    }

    /**
     * Runs once the local file exists: marks TASK_RUNNING, starts the 120-tick query timer and
     * returns the credential request. The upload later reads outputPath.
     */
    private fun queryAfterSubmit(path: String): ObservableSource<BaseResponse<CosTemporaryBean>> {
        currentTask?.state = TaskState.TASK_RUNNING
        startQueryTimer(120)
        return api!!.getCosTemporaryCredential()
    }


    /**
     * Same as queryAfterSubmit for the swapType 0 path, but it starts the 240-tick upload timer,
     * which also serves as the time limit.
     */
    private fun startUploadAfterSubmit(path: String): ObservableSource<BaseResponse<CosTemporaryBean>> {
        currentTask?.state = TaskState.TASK_RUNNING
        startUploadTimer(240)
        return api!!.getCosTemporaryCredential()
    }

    /**
     * A reply is accepted only when it is ok, swapType is 1 and the result carries an image; that
     * stops the query timer and emits the result. Every other reply becomes a CodedException with
     * the server status and message.
     */
    private fun mapSubmitResponse(response: BaseResponse<AIFaceTaskBean>): ObservableSource<AIFaceTaskBean> {
        if (response.isOk) {
            if (swapType == 1 && response.result != null
                && !TextUtils.isEmpty(response.result!!.image)
            ) {
                disposeQueryTimer()
                return createObservable(response.result!!)
            }
        }
        return Observable.error(CodedException(response.status, response.msg))
    }

    /**
     * The swapType 1 path when the stored URL answers: it submits that URL without uploading.
     * swapSource 0 chooses localFaceFusion and other values dyFaceFusion, always with the fixed
     * argument 1. The state passes through CRATE_TASK to TASK_RUNNING before the query timer
     * starts.
     */
    private fun submitFaceSwap(
        materialImgUrl: String?,
        modelId: String?
    ) {
        currentTask?.state = TaskState.CRATE_TASK
        currentTask?.state = TaskState.TASK_RUNNING
        startQueryTimer(120)
        val observable: Observable<BaseResponse<AIFaceTaskBean>>
        if (swapSource == 0) {
            observable = api!!.localFaceFusion(
                materialImgUrl,
                modelId,
                1,
                swapIsAd
            )
        } else {
            observable = api!!.dyFaceFusion(
                materialImgUrl,
                modelId,
                1,
                swapIsAd
            )
        }
        addDisposable(observable
            .concatMap { response: BaseResponse<AIFaceTaskBean> ->
                mapSubmitResponse(
                    response
                )
            }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ bean: AIFaceTaskBean? -> handleTaskBean(bean) }, { e: Throwable? ->
                reportError(
                    getErrorCode(e),
                    getErrorMessage(e!!)
                )
            }) { this.doNothingB() })
    }

    /**
     * Upload path for swapType 0, with the same image preparation as uploadAndSubmitFaceSwap. It
     * starts the 240-tick upload timer and, after the upload, submits through dySingleFaceTask via
     * LocalSubmitAction.
     */
    private fun uploadLocalImage(
        materialImgUrl: String?,
        modelId: String?
    ) {
        addDisposable(Observable.create<String> { emitter ->
            val bitmap: Bitmap? = BitmapUtil.decodeFileRotated(materialImgUrl)
            if (!BitmapUtil.isValid(bitmap)) {
                emitter.onError(CodedException("-1", App.instance.resources.getString(R.string.decode_image_failed)))
                return@create
            }
            var scaledBitmap: Bitmap?
            if (bitmap!!.width > 500 || bitmap.height > 500) {
                scaledBitmap = BitmapUtil.scaleBitmapFit(bitmap, 500, 500, true)
            } else if (bitmap.width < 128 || bitmap.height < 128) {
                val fit = (128f / bitmap.width).coerceAtMost(128f / bitmap.height)
                scaledBitmap = BitmapUtil.scaleBitmap(bitmap, fit, true)
            } else {
                scaledBitmap = BitmapUtil.scaleBitmapFit(bitmap, 500, 500, true)
            }
            val bytes = ImageUtils.compressByQuality(scaledBitmap, 200 * 1024L, true)
            scaledBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val outputFileName = generateOutputFileName()
            if (ImageUtils.save(
                    scaledBitmap,
                    outputFileName,
                    Bitmap.CompressFormat.JPEG
                )
            ) {
                currentTask?.state = TaskState.CRATE_TASK
                emitter.onNext(outputFileName)
                emitter.onComplete()
            } else {
                emitter.onError(CodedException("-1", App.instance.resources.getString(R.string.compress_image_failed)))
            }
        }
            .concatMap { path: String -> startUploadAfterSubmit(path) }
            .flatMap(LocalStringResponseMapper())
            .compose(BasePresenter2.schedulerTransformer() as ObservableTransformer<CosTemporaryBean, CosTemporaryBean>)
            .subscribe({ result ->
                CosUploader.instance.uploadMedia(
                    App.instance,
                    result,
                    outputPath ?: "",
                    Md5Utils.hexDigest(System.currentTimeMillis().toString()) + ".jpg",
                    LocalIgnoreAction(),
                    LocalSubmitAction(this@CustomWorkTaskService, result, modelId, materialImgUrl),
                    LocalCosErrorHandler(this@CustomWorkTaskService),
                    false
                )
            }, {
                // Stops the time limit so it cannot post a timeout after this error.
                disposeUploadTimer()
                this.reportError(getErrorCode(it), getErrorMessage(it))
            }))
    }

    private class LocalStringResponseMapper :
        Function<BaseResponse<CosTemporaryBean>, ObservableSource<CosTemporaryBean>> {
        @Throws(Exception::class)
        override fun apply(response: BaseResponse<CosTemporaryBean>): ObservableSource<CosTemporaryBean> {
            if (response.isOk) {
                return BasePresenter2.createObservable(response.result)
            }
            return Observable.error(CodedException(response.status, response.msg))
        }
    }

    private class LocalIgnoreAction : (Int?) -> Unit {
        fun ignoreResult(result: Int?) {
        }

        override fun invoke(result: Int?) {
            ignoreResult(result)
        }
    }

    /**
     * Accepts an ok reply when swapType 1 brings an image, which also stops the query timer, or
     * when swapType 0 brings a jobId or task_id. For any other swapType, or an ok reply without
     * those fields, it emits a CodedException built from status and msg.
     */
    private fun mapSubmitResponseType0(response: BaseResponse<AIFaceTaskBean>): ObservableSource<AIFaceTaskBean> {
        if (response.isOk) {
            if (swapType == 1 && response.result != null
                && !TextUtils.isEmpty(response.result!!.image)
            ) {
                disposeQueryTimer()
                return createObservable(response.result!!)
            } else if (swapType == 0 && response.result != null
                && !TextUtils.isEmpty(response.result!!.jobId)
            ) {
                return createObservable(response.result!!)
            } else if (swapType == 0 && response.result != null
                && !TextUtils.isEmpty(response.result!!.task_id)
            ) {
                return createObservable(response.result!!)
            }
        }
        return Observable.error(CodedException(response.status, response.msg))
    }

    /**
     * The swapType 0 path when the stored URL answers. It starts the 240-tick upload timer as both
     * progress and limit, then submits a single-face task by URL; an accepted reply goes to
     * handleTaskBean for polling.
     */
    private fun submitUrlSwap(
        materialImgUrl: String?,
        modelId: String?
    ) {
        currentTask?.state = TaskState.CRATE_TASK
        currentTask?.state = TaskState.TASK_RUNNING
        startUploadTimer(240)
        addDisposable(api!!.dySingleFaceTask(
            faceUrl = materialImgUrl,
            modelId = modelId,
            isAd = swapIsAd
        )
            .concatMap { response: BaseResponse<AIFaceTaskBean> ->
                mapSubmitResponseType0(
                    response
                )
            }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ bean: AIFaceTaskBean? -> handleTaskBean(bean) }, { e: Throwable? ->
                disposeUploadTimer()
                reportError(
                    getErrorCode(e),
                    getErrorMessage(e!!)
                )
            }) { this.doNothingC() })
    }


    /**
     * Upload success on the swapType 0 path. It records the upload, submits dySingleFaceTask with
     * the uploaded key, and hands an accepted reply to handleTaskBean; on failure it stops the
     * time limit before reporting.
     */
    private class LocalSubmitAction(
        private val service: CustomWorkTaskService,
        private val bean: CosTemporaryBean,
        private val modelId: String?,
        private val materialImgUrl: String?
    ) : (String?) -> Unit {
        @Throws(Exception::class)
        fun submitAfterDownload(uploadResult: String?) {
            Logger.log("path:$uploadResult")
            service.saveMaterialImage(bean, uploadResult, materialImgUrl)
            service.api!!.dySingleFaceTask(
                faceUrl = uploadResult,
                modelId = modelId,
                isAd = service.swapIsAd
            )
                .concatMap { response: BaseResponse<AIFaceTaskBean> ->
                    service.mapSubmitResponseType0(response)
                }
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ taskBean: AIFaceTaskBean? -> service.handleTaskBean(taskBean) }, { e: Throwable ->
                    service.disposeUploadTimer()
                    service.reportError(service.getErrorCode(e), service.getErrorMessage(e))
                }, {})
        }

        override fun invoke(uploadResult: String?) {
            submitAfterDownload(uploadResult)
        }
    }

    /**
     * Like UploadCosErrorHandler, but it also stops the upload timer, which is the time limit on
     * this path.
     */
    private class LocalCosErrorHandler(private val service: CustomWorkTaskService) :
        (CosXmlClientException?, CosXmlServiceException?) -> Unit {
        fun showUploadError(
            clientException: CosXmlClientException?,
            serviceException: CosXmlServiceException?
        ) {
            service.disposeUploadTimer()
            service.reportError("-1", App.instance.getString(R.string.tip_UPLOAD_FAILED))
        }

        override fun invoke(clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
            showUploadError(clientException, serviceException)
        }
    }

    /**
     * Turns a result into a local file. It returns when the task is gone, logs the time since
     * hotStartDelayMs, records analytics and marks TASK_DOWNLOAD. It then either finishes at once
     * with a base64 result or downloads the URL.
     */
    private fun completeTask(url: String) {
        if (currentTask == null) {
            return
        }
        AppConstants.hotStartMinMs = System.currentTimeMillis()
        // Elapsed milliseconds since a start method stamped hotStartDelayMs.
        val timeCount = AppConstants.hotStartMinMs - AppConstants.hotStartDelayMs
        Logger.d("COMPLETE_MAKE_TIME:$timeCount")

        UserSession.isVipUser()
        recordMakeTwiceFrequency(currentTask?.templateBean)
        UserSession.isVipUser()
        currentTask!!.state = TaskState.TASK_DOWNLOAD
        currentTask!!.localPath = url
        val projectId = currentTask?.templateBean?.projectId
        // diy_complete is logged only for templates without a projectId.
        if (projectId == null) {
            teDiySwapEvent(DiySwapActionType.diy_complete)
        }
        AppsFlyerTracker.getInstance().logEvent2(AfEvent.af_complete.getEventName())
        AdjustTracker.INSTANCE.onEvent(AdEvent.ad_complete.getEventCode())
        FacebookTracker.getInstance().logEvent(EventType.fb_complete.getKey())
        FirebaseTracker.getInstance().logSimpleEvent(TrackingEvent.fb_complete.getEventId())

        // swapType 1 results are saved as .jpg and all others as .mp4, named after the current
        // millisecond in the default directory.
        val fileEx = if (swapType == 1) ".jpg" else ".mp4"
        val name: String =
            "" + System.currentTimeMillis().toString() + fileEx
        val path: String = FileUtils2.getDefaultDir().toString() + File.separator + name
        try {
            // Base64 data is passed on as is, so the task's result is then the encoded string
            // rather than a file path.
            if (isBase64(url)) {
                onTaskFinished(url)
            } else {
                DownloadManager.getInstance().startDownload(url, FileUtils2.getDefaultDir(), name, object :
                    DownloadManager.DownloadListener {
                    override fun progress(cosTask: DownloadTask, soFar: Long, total: Long) {
                        Logger.log("progress,$soFar,$total")
                        // Maps download progress onto 70 to 100, so half of the bytes gives 85.
                        // With total 0 and soFar 0 the float is NaN, which toInt turns into 0,
                        // giving 70.
                        val percentage = (soFar * 1.0f / total * 30.0f).toInt() + 70
                        val workTask = currentTask
                        if (workTask != null) {
                            workTask.setProgress(percentage.toLong())
                            val progressEvent = TaskCompletedEvent(workTask.state)
                            progressEvent.setProgress(percentage.toLong())
                            org.greenrobot.eventbus.EventBus.getDefault().post(progressEvent)
                        }
                    }

                    override fun taskStart(task: DownloadTask) {
                        // Keeps the handle so that cancel and reportError can stop this download.
                        setDownloadTask(task)
                    }

                    override fun completed(task: DownloadTask) {
                        // Finishes with the local path only when the file is really there;
                        // otherwise a 5-second fake progress run finishes with the remote URL.
                        if (FileUtils2.isFileExists(path)) {
                            onTaskFinished(path)
                        } else {
                            startProgressTimer(5, url)
                        }
                    }

                    override fun error(task: DownloadTask, e: Exception) {
                        Logger.log("error:" + e.message)
                        // A failed download does not fail the task: after the fake progress run,
                        // the task finishes with the remote URL.
                        startProgressTimer(5, url)
                    }
                })
            }
        } catch (e: Exception) {
            // An exception thrown while starting the download is converted to a message and
            // reported with reportError's default code -1.
            e.printStackTrace()
            reportError(errorMessage = ErrorConverter.convert(e))
        }
    }

    /**
     * Does nothing for a null template. Otherwise it hands TemplateHelper.checkFrequency the two
     * preference keys and the count 2, with a block that logs the second-completion events and
     * stores the current time under complete_twice_make_last.
     */
    fun recordMakeTwiceFrequency(bean: AIFaceTemplateBean?) {
        if (bean != null) {
            TemplateHelper.checkFrequency("frequency_make_twice", "last_day_make_twice", 2) {
                Logger.d("完成两次制作")
                AppsFlyerTracker.getInstance().logEvent2(AfEvent.af_complete_2.getEventName())
                FirebaseTracker.getInstance().logSimpleEvent(TrackingEvent.fi_compelte_2.getEventId())
                PreferenceStore.getInstance().putLong("complete_twice_make_last", System.currentTimeMillis())
            }
        }
    }

    /**
     * When the query timer runs out it only stops; no timeout is reported on this path.
     */
    private fun onQueryTimerComplete() {
        disposeQueryTimer()
    }

    /**
     * Disposal goes through disposeSubscription, whose remove disposes the member. The field is
     * cleared only when the timer was still live; one that is already disposed stays in place,
     * which is harmless.
     */
    private fun disposeCountdownTimer() {
        if (countdownTimer == null) {
            return
        }
        if (!countdownTimer!!.isDisposed) {
            disposeSubscription(countdownTimer!!)
            countdownTimer = null
        }
    }

    /**
     * Same pattern as disposeCountdownTimer, applied to the poller.
     */
    private fun disposeMakeTimer() {
        if (makeTimer == null) {
            return
        }
        if (!makeTimer!!.isDisposed) {
            disposeSubscription(makeTimer!!)
            makeTimer = null
        }
    }

    private fun disposeQueryTimer() {
        if (queryTimer == null) {
            return
        }
        if (!queryTimer!!.isDisposed) {
            disposeSubscription(queryTimer!!)
            queryTimer = null
        }
    }

    private fun disposeUploadTimer() {
        if (uploadTimer == null) {
            return
        }
        if (!uploadTimer!!.isDisposed) {
            disposeSubscription(uploadTimer!!)
            uploadTimer = null
        }
    }

    /**
     * CompositeDisposable.remove disposes the item if it belongs to the set, so this both stops it
     * and forgets it; with no composite, nothing is disposed.
     */
    fun disposeSubscription(disposable: Disposable?) {
        if (compositeDisposable != null) {
            compositeDisposable!!.remove(disposable!!)
        }
    }

    /**
     * End of the fallback progress run: the task finishes with the remote URL.
     */
    private fun onProgressComplete(url: String) {
        disposeCountdownTimer()
        onTaskFinished(url)
    }

    /**
     * The time limit ran out: polling stops and the make-timeout message is reported.
     */
    private fun onUploadTimerComplete() {
        disposeUploadTimer()
        disposeMakeTimer()
        reportError("-1", App.instance.getString(R.string.tip_MAKE_TIMEOUT))
    }

    private fun doNothingB() {
    }

    private fun doNothingC() {
    }

    /**
     * Reports the finished make with the logId as tid; errors are only logged, so this cannot turn
     * a completed task into a failed one.
     */
    fun submitLogId(id: String?) {
        addDisposable(
            api!!.logTemplateMake(mid = null, tid = id)
                .concatMap { response ->
                    if (response.isOk) BasePresenter2.createObservable(Any())
                    else Observable.error<Any>(CodedException(response.status, response.msg))
                }
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe({

                }, { Logger.info("logTemplateMake: " + it.message) })
        )
    }

    fun setDownloadTask(task: DownloadTask?) {
        this.downloadTask = task
    }

    /**
     * A CodedException yields its code as text; every other throwable, including AiFaceException
     * and null, yields -1. It also prints the stack trace.
     */
    fun getErrorCode(throwable: Throwable?): String {
        throwable?.printStackTrace()
        return if (isBusinessError(throwable) && throwable is CodedException) {
            throwable.code.toString()
        } else "-1"
    }

    /**
     * Chooses the message in this order: no network at all, then a known network exception, then a
     * business error's own message, then any exception from BaseException's package, then a socket
     * timeout, and otherwise a generic text. For example, an HttpException while the network is up
     * gives tip_NETWORK_ERROR through getNetworkErrorMessage.
     */
    fun getErrorMessage(throwable: Throwable): String? {
        throwable.printStackTrace()
        return if (!NetworkUtils.isNetworkAvailable()) {
            App.instance.getString(R.string.tip_NETWORK_ERROR)
        } else if (isNetworkError(throwable)) {
            this.getNetworkErrorMessage(throwable)
        } else {
            if (isBusinessError(throwable)) {
                throwable.message
            } else if (TextUtils.equals(
                    throwable.javaClass.getPackage().name,
                    BaseException::class.java.getPackage().name
                )
            ) {
                throwable.message
            } else if (throwable is SocketTimeoutException) {
                "Request timed out"
            } else {
                App.instance.getString(R.string.tip_NETWORK_ERROR_THEME0)
            }
        }
    }

    fun getInterpolator(): DecelerateInterpolator {return interpolator}

    // ============================================================
    // Business error message handling
    // ============================================================
    protected fun getNetworkErrorMessage(throwable: Throwable?): String {
        // Repeats the isNetworkError test; when called from getErrorMessage the test is always
        // true, so that caller always gets tip_NETWORK_ERROR.
        return if (isNetworkError(throwable)) {
            App.instance.getString(R.string.tip_NETWORK_ERROR)
        } else {
            App.instance.getString(R.string.tip_NETWORK_ERROR_THEME0)
        }
    }

    /**
     * CodedException covers both server replies and local image failures; together with
     * AiFaceException these have their messages shown as they are.
     */
    protected fun isBusinessError(throwable: Throwable?): Boolean {
        return throwable != null && (throwable is CodedException || throwable is AiFacePresenter4.AiFaceException)
    }

    /**
     * A SocketTimeoutException does not count here and gets its own text in getErrorMessage.
     */
    protected fun isNetworkError(throwable: Throwable?): Boolean {
        return throwable != null && (throwable is UnknownHostException
                || throwable is UnknownServiceException || throwable is HttpException)
        //已尝试将此服务器主机名解析为IP地址，但连接失败
        //发送到服务器的字节不能格式化为HTTP、未知或未提供指定的数据类型、响应不是HTTP、不能连接、由服务器返回的错误状态码
    }

    /**
     * State shared with the nested helper classes, which have no outer instance, and with the
     * screens. Being static, it outlives a service instance and holds at most one task.
     */
    companion object {
        /**
         * 1 selects the image path with the fusion endpoints; 0 and other values select the
         * single-face task path. It also decides between .jpg and .mp4 for the result.
         */
        @JvmField
        var swapType = 0

        /**
         * Overwritten by the more-images extra on each create request, which may leave it null.
         */
        @JvmField
        var moreImages: List<MoreImgFaceBean>? = ArrayList<MoreImgFaceBean>()

        /**
         * Null when no task runs or after cancel; the progress consumers and download callbacks
         * check it before posting.
         */
        @JvmField
        var currentTask: TemplateTask? = null

        /** The screens read the current task under this name. */
        val task: TemplateTask? get() = currentTask

        /**
         * Emits t once and completes; if a downstream onNext throws, the exception is delivered as
         * onError.
         */
        fun <T : Any> createObservable(t: T): Observable<T> {
            return Observable.create { emitter: ObservableEmitter<T> ->
                try {
                    emitter.onNext(t)
                    emitter.onComplete()
                } catch (ex: Exception) {
                    emitter.onError(ex)
                }
            }
        }
    }

    /**
     * Per-request log id from the intent; when it is set, completion sends it as the event message
     * and reports it through submitLogId.
     */
    private var logId: String? = null
    /**
     * On the swapType 1 path, 0 selects localFaceFusion and any other value dyFaceFusion.
     */
    private var swapSource = 0
    /**
     * Passed to every submission as isAd and set on the task; it defaults to 1.
     */
    private var swapIsAd: Int = 1
}
