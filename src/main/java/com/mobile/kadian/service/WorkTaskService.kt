/*
 * Runs a face-swap job inside a started Android service. A create intent builds a TemplateTask,
 * shrinks the user's photos, submits them through FaceApi, polls for the result and downloads it,
 * and a cancel intent stops all of that. Each stage is an RxJava chain that works on the io
 * scheduler and delivers its callbacks on the main thread, and every subscription goes into one
 * CompositeDisposable that onDestroy clears. Progress, completion, errors and cancellation are
 * posted as TaskEvent2 on the default EventBus, and other code can also read the static
 * currentTask. Two one-second timers ease progress up to 70 while the server works, and the
 * download fills 70 to 100. The fake-progress timer used for video and template jobs fails the job
 * if it runs out before polling finds a result.
 */
package com.mobile.kadian.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.animation.DecelerateInterpolator
import app.network.ApiManager
import app.network.FaceApi
import presenter.BasePresenter2
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceResultBean
import com.mobile.kadian.bean.AIFaceTaskBean
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.MoreImgFaceBean
import com.mobile.kadian.bean.teevent.SwapActionType
import com.mobile.kadian.bean.teevent.SwapFaceType
import com.mobile.kadian.bean.teevent.teSwapFaceEvent
import com.mobile.kadian.http.bean.BaseResponse
import app.core.AppConstants
import app.core.UserSession
import com.mobile.kadian.util.download.DownloadManager
import errors.ErrorConverter
import org.greenrobot.eventbus.EventBus
import app.error.BaseException
import app.error.CodedException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import prefs.PreferenceStore
import aiface.AiFacePresenter4
import retrofit2.HttpException
import com.mobile.kadian.service.TaskEvent2
import com.mobile.kadian.service.TaskState
import com.mobile.kadian.service.TemplateTask
import app.analytics.AdjustTracker
import app.analytics.AppsFlyerTracker
import app.analytics.FacebookTracker
import app.analytics.FirebaseTracker
import com.liulishuo.okdownload.DownloadTask
import app.files.AdEvent
import app.files.AfEvent
import app.files.Analytics
import app.files.BitmapUtil
import app.files.EventType
import app.files.NetworkUtils
import app.files.FileUtils2
import app.files.TrackingEvent
import app.files.TemplateHelper
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The service cannot be bound and is driven only by startService intents. Instance fields hold the
 * settings of each request and the subscriptions of the running chains, while the companion holds
 * the task that other screens read.
 */
class WorkTaskService : Service() {
    /**
     * Set once in onCreate. Every request below dereferences it with !!, so each one relies on
     * onCreate having run first.
     */
    private var apiService: FaceApi? = null
    /**
     * Log id from the intent. When it is non-null, finishTask reports the finished make with it
     * through fetchProjectInfo.
     */
    private var logId: String? = null
    /**
     * When non-empty, pollJob polls getBlindboxFaceResult with this key instead of the regular
     * result queries.
     */
    private var blindKey: String? = null
    /**
     * Read from the intent with a default of 1, and passed as the last argument of the create and
     * result requests.
     */
    private var adFlag = 1  // 广告奖励标记
    /**
     * Copied onto the task with setCustom; nothing else in this class reads it.
     */
    private var customFlag = false
    /**
     * Created lazily by addDisposable and cleared in onDestroy.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Polling subscription of pollJob. It is kept separately so cancelJobSubscription can stop
     * polling without touching the other chains.
     */
    private var jobDisposable: Disposable? = null
    /**
     * Timer from startProgressTimer, used for picture swaps.
     */
    private var progressDisposable: Disposable? = null
    /**
     * Timer from startFakeProgress, used for video and template swaps. When it completes, the task
     * fails.
     */
    private var fakeProgressDisposable: Disposable? = null
    /**
     * Handed over in the download's taskStart callback, so that a cancel intent, or failTask with
     * no current task, can cancel the transfer.
     */
    private var downloadTask: DownloadTask? = null
    /**
     * Shared by both timers. With factor 2 it maps x to 1-(1-x)^4, so progress rises fast at first
     * and then slows near the top.
     */
    private val interpolator = DecelerateInterpolator(2.0f)

    /**
     * Chosen by startTemplateTask from which paths are non-empty: 1 means only the first, 2 only
     * the second, 3 both. prepareImages and createSwapRequest both branch on it.
     */
    private var inputMode = 0

    companion object {
        /**
         * The task in progress, shared across the process. It is set on create and nulled on
         * cancel, and every callback that may run after a cancel checks it for null.
         */
        @JvmField
        var currentTask: TemplateTask? = null

        /** The screens read the current task under this name. */
        val task: TemplateTask? get() = currentTask
        @JvmField
        var swapType = 0 // 换脸类型：0--视频，1--图片
        @JvmField
        var swapFlag = 0
        @JvmField
        var moreImages: List<MoreImgFaceBean>? = ArrayList()

        /**
         * Wraps an already-known value as an Observable that emits it once and completes. This
         * lets the response mappers return results and errors with the same type.
         */
        fun <T : Any> toSingle(t: T): Observable<T> {
            return Observable.create(ObservableOnSubscribe<T> { emitter -> emitValue(t, emitter) })
        }

        /**
         * If delivering onNext or onComplete throws, the exception is turned into onError instead
         * of escaping the source.
         */
        private fun <T : Any> emitValue(t: T, emitter: ObservableEmitter<T>) {
            try {
                emitter.onNext(t)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }

        }
    }

    fun getInterpolator(): DecelerateInterpolator {
        return interpolator
    }

    /**
     * Returns null, so the service can only be started, never bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        apiService = ApiManager.getInstance().getFaceApi()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes every chain still in the composite, including timers and polling left
        // over from a failed or cancelled task.
        disposeAll()
    }

    /**
     * Only the create and cancel actions do anything. A null intent or any other action just falls
     * through to the default return.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let { protoIntent ->
            val protoAction = protoIntent.action
            if ("com.mobile.kadian.service.createTask" == protoAction) {
                // A create intent that lacks the template, the swap type, or both image extras is
                // ignored: no task is created and no event is posted.
                if (protoIntent.hasExtra("extra_param_template_key") && protoIntent.hasExtra("extra_param_swap_type")
                    && (protoIntent.hasExtra("extra_param_images_key") || protoIntent.hasExtra("extra_param_more_images_key"))
                ) {
                    val task = protoIntent.getSerializableExtra("extra_param_template_key") as AIFaceTemplateBean?
                    logId = protoIntent.getStringExtra("extra_param_log_id")
                    blindKey = protoIntent.getStringExtra("extra_param_blind_key")
                    adFlag = protoIntent.getIntExtra("extra_param_swap_is_ad", 1)
                    customFlag = protoIntent.getBooleanExtra("extra_param_custom_key", false)
                    moreImages =
                        protoIntent.getSerializableExtra("extra_param_more_images_key") as MutableList<MoreImgFaceBean>?
                    currentTask = TemplateTask(task).also {
                        it.setIsAd(adFlag)
                        it.setCustom(customFlag)
                        it.setState(TaskState.PREPARED)
                    }
                    swapType = protoIntent.getIntExtra("extra_param_swap_type", 0)
                    currentTask?.setSwapType(swapType)
                    EventBus.getDefault().post(TaskEvent2(currentTask!!.getState()))
                    // The VIP argument passed on is 0 when the user is VIP or the template's
                    // is_vip is 0, and 1 otherwise. For example, a non-VIP user on a template with
                    // is_vip 1 sends 1.
                    val isVip = task!!.is_vip
                    val images: Array<String>? = protoIntent.getStringArrayExtra("extra_param_images_key")
                    currentTask!!.setImages(images)
                    currentTask!!.setMoreImages(moreImages)
                    // A multi-image template takes precedence over swapType whenever the
                    // more-images list is present. Otherwise the image array drives the flow.
                    if (task.isMoreImg && moreImages != null) {
                        startMoreImagesTask(
                            moreImages,
                            task.projectId,
                            task.modelId,
                            if (UserSession.isVip() || isVip == 0) 0 else 1
                        )
                    } else {
                        if (images != null && images.isNotEmpty()) {
                            // Types 0 and 1 share the single-image path, which branches again on
                            // swapType inside startTaskRequest and onSingleTaskResponse. Type 2 is
                            // the template path. Any other value starts nothing, and no event
                            // follows PREPARED.
                            when (swapType) {
                                0, 1 -> {
                                    startSingleImageTask(
                                        images[0],
                                        task.projectId,
                                        task.modelId,
                                        if (UserSession.isVip() || isVip == 0) 0 else 1
                                    )

                                }
                                2 -> {
                                    // With two paths the template gets both. With one, the empty
                                    // second path makes startTemplateTask pick inputMode 1.
                                    if (images.size > 1) {
                                        startTemplateTask(
                                            images[0],
                                            images[1],
                                            task,
                                            if (UserSession.isVip() || isVip == 0) 0 else 1
                                        )
                                    } else {
                                        startTemplateTask(
                                            images[0],
                                            "",
                                            task,
                                            if (UserSession.isVip() || isVip == 0) 0 else 1
                                        )
                                    }
                                }

                            }
                        } else {
                            // A missing or empty image array fails the task through failTask,
                            // which posts TASK_ERROR.
                            failTask("-1", "parameter error")
                        }
                    }
                }
            } else if ("com.mobile.kadian.service.cancelTask" == protoAction) {
                // The fake-progress timer, the poll and the download are stopped first, so none of
                // their callbacks can post progress or a result after CANCEL.
                cancelFakeProgress()
                cancelJobSubscription()
                downloadTask?.cancel()
                currentTask?.let {
                    it.setState(TaskState.CANCEL)
                    // The event is built before currentTask is cleared because it needs the CANCEL
                    // state. After this, callbacks see null and either return or, in failTask,
                    // stop the service.
                    val event = TaskEvent2(currentTask!!.getState())
                    currentTask = null
                    EventBus.getDefault().post(event)
                }
                // Stopping leads to onDestroy, which disposes any chains still running, such as
                // the picture progress timer.
                stopSelf()
            }
        }
        // Returns Service's default start mode for both actions.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun onTaskComplete() {

    }

    /**
     * 开始单图换脸任务流程：
     * 第一步：图片压缩
     * 第二步：创建换脸任务
     * 第三步：轮询任务结果，拿到结果后下载
     * @param imagePath
     * @param projectId
     * @param modelId
     * @param isVip
     */
    private fun startSingleImageTask(imagePath: String?, projectId: String?, modelId: String?, isVip: Int) {
        AppConstants.makeStartTime = System.currentTimeMillis()
        // concatMap keeps the steps in order: compressed path, then the create request, then the
        // checked response. Compression and the request run on the io scheduler, and dispatchJob
        // and failTask run on the main thread.
        addDisposable(
            Observable.create(ObservableOnSubscribe<String?> { emitter ->
                prepareSingleImage(
                    imagePath,
                    emitter
                )
            })
                .concatMap { compressedImagePath ->
                    startTaskRequest(
                        projectId,
                        modelId,
                        isVip,
                        compressedImagePath
                    )
                }
                .concatMap { response -> onSingleTaskResponse(response) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> dispatchJob(response) },
                    { throwable ->
                        failTask(
                            errorCode(throwable),
                            errorMessage(throwable!!)
                        )
                    },
                    { onSingleTaskDone() }
                )
        )
    }

    private fun prepareSingleImage(
        imagePath: String?,
        emitter: ObservableEmitter<String?>
    ) {
        // The bitmap is decoded on the io thread. A missing or unreadable file ends the chain with
        // code -1 and the not-exist message.
        val mBmp = BitmapUtil.decodeFile(imagePath)
        if (!BitmapUtil.isValid(mBmp)) {
            emitter.onError(
                CodedException(
                    "-1",
                    App.instance.resources.getString(
                        R.string.aiface_img_not_exist
                    )
                )
            )
        } else {
            val w = mBmp.width
            val h = mBmp.height
            var compressedImagePath: String? = null
            // An image larger than 500 on either side is scaled within a 500 x 500 bound before
            // being compressed with the limit argument 204800. For example, a 1200 x 800 photo is
            // scaled first, while a 400 x 300 one is compressed as is.
            compressedImagePath = if (w > 500 || h > 500) {
                BitmapUtil.compress(
                    BitmapUtil.scale(
                        mBmp,
                        500,
                        500,
                        true
                    ), 200 * 1024.toLong(),
                    true
                )
            } else {
                BitmapUtil.compress(mBmp, 200 * 1024.toLong(), true)
            }
            // CRATE_TASK is set only once a compressed path exists. An empty path fails the chain
            // with the compress-failed message.
            if (!TextUtils.isEmpty(compressedImagePath)) {
                currentTask?.setState(TaskState.CRATE_TASK)
                emitter.onNext(compressedImagePath)
                emitter.onComplete()
            } else {
                emitter.onError(
                    CodedException(
                        "-1",
                        App.instance.resources.getString(
                            R.string.aiface_compress_failed
                        )
                    )
                )
            }
        }
    }

    /**
     * 开始换脸任务(换视频/换图片)
     *
     * @param projectId
     * @param modelId
     * @param isVip
     * @return
     */
    private fun startTaskRequest(
        projectId: String?,
        modelId: String?,
        isVip: Int,
        compressedImagePath: String?
    ): Observable<BaseResponse<AIFaceTaskBean>> {
        // Picture swaps call facefusionUse with the image in the first slot, the other five slots
        // empty, and a 30-second visual timer. Everything else calls createFaceTask under a
        // 60-second fake-progress timer, which also acts as a time limit.
        return if (1 == swapType) { // 图片换脸
            currentTask?.setState(TaskState.TASK_RUNNING)
            startProgressTimer(30)
            apiService!!.facefusionUse(
                compressedImagePath,
                "",
                "",
                "",
                "",
                "",
                projectId,
                modelId,
                isVip,
                adFlag
            )
        } else { // 视频换脸
            currentTask?.setState(TaskState.TASK_RUNNING)
            startFakeProgress(60)
            apiService!!.createFaceTask(
                compressedImagePath,
                projectId,
                modelId,
                isVip,
                adFlag
            )
        }

    }

    private fun onSingleTaskResponse(response: BaseResponse<AIFaceTaskBean>): Observable<AIFaceTaskBean> {
        // An OK status is not enough: the result must carry the field the next step needs.
        // Otherwise the chain fails with the response's own status and message.
        if (response.isOk) {
            // A picture result already holds the image URL, so the progress timer stops here and
            // pollJob downloads the image without polling.
            if (swapType == 1 && response.result != null && !TextUtils.isEmpty((response.result as AIFaceTaskBean).image)) {
                cancelProgressTimer()
                return toSingle(response.result)
            } else if (swapType == 0 && response.result != null && !TextUtils.isEmpty((response.result as AIFaceTaskBean).jobId)) {
                return toSingle(response.result)
            } else if (swapType == 0 && response.result != null && !TextUtils.isEmpty((response.result as AIFaceTaskBean).task_id)) {
                return toSingle(response.result)
            }
        }
        return Observable.error(CodedException(response.status, response.msg))
    }

    private fun onSingleTaskDone() {

    }

    private fun prepareMoreImages(
        imageList: List<MoreImgFaceBean>?,
        emitter: ObservableEmitter<List<MoreImgFaceBean>?>
    ) { // 压缩图片
        // Each input yields exactly one output entry, so positions stay aligned with facePos even
        // when an image is skipped.
        val newImageList: MutableList<MoreImgFaceBean> = ArrayList()
        if (imageList != null) {
            for (moreImgBean in imageList) {
                // Only an empty url string marks a slot as unused. A null url goes on to decode
                // localPath.
                if (moreImgBean.url?.isEmpty() == true) {
                    val emptyBean = MoreImgFaceBean(localPath = "")
                    newImageList.add(emptyBean)
                } else {
                    // A file that cannot be decoded also becomes an empty placeholder instead of
                    // failing the whole task.
                    var mBmp = BitmapUtil.decodeFile(moreImgBean.localPath)
                    if (!BitmapUtil.isValid(mBmp)) { // 图片不存在
                        val emptyBean = MoreImgFaceBean(localPath = "")
                        newImageList.add(emptyBean)
                    } else {
                        val w = mBmp.width
                        val h = mBmp.height
                        val compressedImagePath: String?
                        if (w > 500 || h > 500) {
                            mBmp = BitmapUtil.scale(mBmp, 500, 500, true)
                        }
                        // Uses the same 500 x 500 bound and 204800 limit as the single-image flow.
                        // The face position is carried over from the input bean.
                        compressedImagePath = BitmapUtil.compress(
                            mBmp,
                            200 * 1024.toLong(),
                            true
                        )
                        val newMoreImgBean = MoreImgFaceBean(
                            localPath = compressedImagePath,
                            facePos = moreImgBean.facePos
                        )
                        newImageList.add(newMoreImgBean)
                    }
                }
            }
        }

        // Because placeholders count as entries, this error happens only when the input list is
        // null or empty.
        if (newImageList.isNotEmpty()) {
            currentTask?.setState(TaskState.CRATE_TASK)
            emitter.onNext(newImageList)
            emitter.onComplete()
        } else {
            emitter.onError(
                CodedException(
                    "-1",
                    App.instance.resources.getString(R.string.aiface_compress_failed)
                )
            )
        }
    }

    /**
     * 异步开始多图换脸任务流程：
     * 第一步：图片压缩
     * 第二步：创建换脸任务
     * 第三步：轮询任务结果，拿到结果后下载
     * @param moreImgs
     * @param projectId
     * @param modelId
     * @param isVip
     */
    fun startMoreImagesTask(moreImgs: List<MoreImgFaceBean>?, projectId: String?, modelId: String?, isVip: Int) {
        AppConstants.makeStartTime = System.currentTimeMillis()
        addDisposable(
            Observable.create(ObservableOnSubscribe<List<MoreImgFaceBean>?> { emitter ->
                prepareMoreImages(
                    moreImgs,
                    emitter
                )
            })
                .concatMap { imgs ->
                    requestMoreImagesJob(
                        projectId, modelId, isVip,
                        imgs!!
                    )
                }
                .concatMap { response -> mapImageResponse(response) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> dispatchJob(response) },
                    { throwable ->
                        failTask(
                            errorCode(throwable),
                            errorMessage(throwable)
                        )
                    },
                    { onMoreImagesDone() }
                )
        )
    }

    private fun requestMoreImagesJob(
        projectId: String?,
        modelId: String?,
        isVip: Int, newImageList: List<MoreImgFaceBean>?
    ): Observable<BaseResponse<AIFaceTaskBean>> {
        // Starts the same 30-second visual timer that picture swaps use.
        currentTask?.setState(TaskState.TASK_RUNNING)
        startProgressTimer(30)
        // Reads positions 0 to 5, so the prepared list must hold at least six entries. With fewer,
        // indexing throws on the io thread and failTask reports code -1.
        return apiService!!.facefusionUse(
            newImageList!![0].localPath,
            newImageList[1].localPath,
            newImageList[2].localPath,
            newImageList[3].localPath,
            newImageList[4].localPath,
            newImageList[5].localPath,
            projectId,
            modelId,
            isVip,
            adFlag
        )
    }

    private fun mapImageResponse(response: BaseResponse<AIFaceTaskBean>): Observable<AIFaceTaskBean> {
        if (response.isOk) {
            // Only picture results with an image URL are accepted. The progress timer stops before
            // pollJob downloads the image directly.
            if (swapType == 1 && response.result != null && !TextUtils.isEmpty((response.result as AIFaceTaskBean).image)) {
                cancelProgressTimer()
                return toSingle(response.result)
            }
        }
        return Observable.error(CodedException(response.status, response.msg))
    }

    private fun onMoreImagesDone() {

    }

    private fun finishTask(resultUrl: String) {
        if (currentTask != null) {
            // Marks the task complete, stores the final path or URL and posts it as the event
            // message. The service keeps running and currentTask stays set.
            currentTask?.setState(TaskState.TASK_COMPLETED)
            currentTask?.setResultPath(resultUrl)
            val event = TaskEvent2(currentTask!!.getState())
            event.setState(TaskState.TASK_COMPLETED)
            event.setMessage(currentTask!!.getResultPath())
            EventBus.getDefault().post(event)

            // logId is passed to fetchProjectInfo, and makeLogReported is raised before that
            // request returns.
            if (logId != null) { // 记录生成完成
                AppConstants.makeLogReported = true
                fetchProjectInfo(logId)
            }
        }
    }

    private fun pollJob(jobResponse: AIFaceTaskBean?) {
        // Every successful create step arrives here. A picture response with an image skips
        // polling entirely; everything else needs a non-null response and a live task.
        if (1 == swapType && jobResponse != null && !TextUtils.isEmpty(jobResponse.image)) { // 换图片
            onDownloadResult(jobResponse.image)
            return
        }

        if (jobResponse == null || currentTask == null) {
            failTask("-1", App.instance.getString(R.string.aiface_status_exception))
            return
        }
        // TASK_RUNNING is set here because the fake-progress timer only posts progress while the
        // task is in that state.
        currentTask!!.setState(TaskState.TASK_RUNNING)
        val estimatedProcessTime = jobResponse.estimatedProcessTime
        val times = Math.max(estimatedProcessTime, 0)
        val mExecutionCount = AtomicInteger(0)
        // Each subscription sends one result query. A pending result becomes AiFaceException, and
        // retryWhen waits the interval and resubscribes, which repeats the query. Any other error
        // ends the handler through takeWhile, so the chain completes instead of erroring. That
        // failure is therefore reported by doOnError, not by the subscribe error callback.
        jobDisposable = Observable.just(times)
            .concatMap {
                mExecutionCount.get()
                mExecutionCount.incrementAndGet()
                // A non-empty blindKey selects the blind-box query by jobId. Otherwise an empty
                // task_id selects the regular query by jobId with adFlag, and a non-empty task_id
                // selects dyResultQuery.
                if (!TextUtils.isEmpty(blindKey)) {
                    apiService!!.getBlindboxFaceResult(jobResponse.jobId, blindKey)
                } else {
                    if (TextUtils.isEmpty(jobResponse.task_id)) {
                        apiService!!.getFaceResult(
                            jobResponse.jobId,
                            adFlag
                        )
                    } else {
                        apiService!!.dyResultQuery(
                            jobResponse.task_id
                        )
                    }
                }
            }
            .concatMap { response -> mapResultResponse(response) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                if (throwable !is AiFacePresenter4.AiFaceException) {
                    // Pending results also pass through here on every retry, so only errors other
                    // than AiFaceException stop the timer and fail the task.
                    cancelFakeProgress()
                    failTask(
                        errorCode(throwable),
                        errorMessage(throwable!!)
                    )
                }
            }
            .retryWhen { throwableObservable -> // 轮询控制逻辑
                throwableObservable.takeWhile { throwable -> throwable is AiFacePresenter4.AiFaceException }
                    .flatMap { throwable: Throwable? ->
                        if (jobResponse != null && jobResponse.intervalTime > 0) {
                            // The wait uses the server's intervalTime in seconds when it is
                            // positive, and 8 seconds otherwise. For example, an intervalTime of 5
                            // polls about every 5 seconds plus the request time.
                            Logger.info("轮询中，使用服务器配置间隔时间:" + jobResponse.intervalTime)
                            return@flatMap Observable.timer(
                                jobResponse.intervalTime.toLong(),
                                TimeUnit.SECONDS
                            )
                        } else {
                            Logger.info("轮询中，使用本地间隔时间:8")
                            return@flatMap Observable.timer(
                                8L,
                                TimeUnit.SECONDS
                            )
                        }
                    }
            }
            .subscribe(
                { response: AIFaceResultBean? ->
                    cancelFakeProgress()
                    // Finding a result stops the fake timer before the download starts, so its
                    // completion can no longer fail the task.
                    downloadResultWith(response?.url ?: "")
                },
                { throwable ->
                    cancelFakeProgress()
                    failTask(
                        errorCode(throwable),
                        errorMessage(throwable!!)
                    )
                },
                { onPollComplete() }
            )
        addDisposable(jobDisposable)
    }

    /**
     * 结果有地址时继续下发；状态为 "0" 时表示仍在处理中，抛出可重试的异常
     */
    private fun mapResultResponse(response: BaseResponse<AIFaceResultBean>): Observable<AIFaceResultBean> {
        // A usable result needs an OK status and a non-empty url. This check runs before the
        // status-0 rule.
        if (response.isOk && response.result != null && !TextUtils.isEmpty((response.result as AIFaceResultBean).url)) {
            return toSingle(response.result)
        }
        // Status "0" means the job is still processing and maps to the retryable exception. Any
        // other status ends polling with a CodedException that carries the server's code.
        if (TextUtils.equals(response.status, "0")) {
            return Observable.error(AiFacePresenter4.AiFaceException())
        }
        return Observable.error(CodedException(response.status, response.msg))
    }

    private fun onPollComplete() {

    }

    private fun prepareImages(
        image1Path: String?, image2Path: String?,
        emitter: ObservableEmitter<List<String?>?>
    ) {
        // Compressed paths are appended in input order, so index 0 holds image1 when it is used
        // and image2 otherwise.
        var compressedImagePath1: String? = null
        var compressedImagePath2: String? = null
        val compressedImagePaths: MutableList<String?> = ArrayList()
        // Modes 1 and 3 read image1 with the same 500 x 500 bound and 204800 limit as the other
        // flows. A failed decode or an empty compressed path emits an error with a message
        // specific to that image.
        if (1 == inputMode || 3 == inputMode) { // 单/双图
            var mBmp = BitmapUtil.decodeFile(image1Path)
            if (!BitmapUtil.isValid(mBmp)) {
                emitter.onError(
                    CodedException(
                        "-1",
                        App.instance.getString(
                            R.string.aiface_source_img_not_exist
                        )
                    )
                )
            } else {
                val w = mBmp.width
                val h = mBmp.height
                if (w > 500 || h > 500) {
                    mBmp = BitmapUtil.scale(mBmp, 500, 500, true)
                }
                compressedImagePath1 = BitmapUtil.compress(
                    mBmp, (200 * 1024).toLong(), true
                )
                if (!TextUtils.isEmpty(compressedImagePath1)) {
                    compressedImagePaths.add(compressedImagePath1)
                } else {
                    emitter.onError(
                        CodedException(
                            "-1",
                            App.instance.getString(
                                R.string.aiface_compress_img1_failed
                            )
                        )
                    )
                }
            }
        }
        // Modes 2 and 3 read image2 the same way, using the target-image messages.
        if (2 == inputMode || 3 == inputMode) { // 双图
            var mBmp = BitmapUtil.decodeFile(image2Path)
            if (!BitmapUtil.isValid(mBmp)) {
                emitter.onError(
                    CodedException(
                        "-1",
                        App.instance.getString(
                            R.string.aiface_target_img_not_exist
                        )
                    )
                )
            } else {
                val w = mBmp.width
                val h = mBmp.height
                if (w > 500 || h > 500) {
                    mBmp = BitmapUtil.scale(mBmp, 500, 500, true)
                }
                compressedImagePath2 = BitmapUtil.compress(
                    mBmp, (200 * 1024).toLong(), true
                )
                if (!TextUtils.isEmpty(compressedImagePath2)) {
                    compressedImagePaths.add(compressedImagePath2)
                } else {
                    emitter.onError(
                        CodedException(
                            "-1",
                            App.instance.getString(
                                R.string.aiface_compress_img2_failed
                            )
                        )
                    )
                }
            }
        }
        // An empty path list produces the combined compress-failed message.
        if (compressedImagePaths.size > 0) {
            currentTask?.setState(TaskState.CRATE_TASK)
            emitter.onNext(compressedImagePaths)
            emitter.onComplete()
        } else {
            emitter.onError(
                CodedException(
                    "-1",
                    App.instance.getString(
                        R.string.aiface_compress_imgs_failed
                    )
                )
            )
        }
    }

    /**
     * 第一步：图片压缩
     * 第二步：创建换脸任务
     * 第三步：轮询任务结果，拿到结果后下载
     * -------------
     * 开始模板换脸任务
     * @param image1Path 用户图片-1
     * @param image2Path 用户图片-2
     * @param task 模板信息
     * @param isVip 是否VIP标记
     */
    fun startTemplateTask(image1Path: String?, image2Path: String?, task: AIFaceTemplateBean?, isVip: Int) {
        // A null template returns without posting any event, so the task stays in PREPARED.
        if (task == null) {
            return
        }
        AppConstants.makeStartTime = System.currentTimeMillis()
        val projectId = task.projectId
        val modelId = task.modelId

        // If both paths are empty, the task fails right away. Otherwise inputMode records which
        // paths are present before the chain reads it on the io thread.
        if (TextUtils.isEmpty(image1Path) && TextUtils.isEmpty(image2Path)) {
            failTask("-1", App.instance.getString(R.string.aiface_source_img_not_exist))
        } else {
            // For example, a path plus an empty string gives 1, an empty string plus a path gives
            // 2, and two non-empty paths give 3.
            if (!TextUtils.isEmpty(image1Path) && TextUtils.isEmpty(image2Path)) {
                inputMode = 1
            } else if (TextUtils.isEmpty(image1Path) && !TextUtils.isEmpty(image2Path)) { // 单图
                inputMode = 2
            } else { // 双图
                inputMode = 3
            }
            // Follows the same three-step order as the other flows, but the response must carry a
            // jobId before polling starts.
            addDisposable(
                Observable.create(ObservableOnSubscribe<List<String?>?> { emitter ->
                    prepareImages(
                        image1Path,
                        image2Path,
                        emitter
                    )
                })
                    .concatMap { compressedImagePaths: List<String?>? ->
                        createSwapRequest(
                            projectId,
                            modelId,
                            isVip,
                            compressedImagePaths!!
                        )
                    }
                    .concatMap { response -> mapJobResponse(response) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response -> dispatchJob(response) },
                        { throwable: Throwable ->
                            failTask(
                                errorCode(throwable),
                                errorMessage(throwable)
                            )
                        },
                        { onTaskComplete() }
                    )
            )
        }
    }

    private fun mapJobResponse(response: BaseResponse<AIFaceTaskBean>): Observable<AIFaceTaskBean> {
        return if (response.isOk) {
            // Template jobs are polled by jobId, so a response without one fails with the server's
            // status and message even when its status is OK.
            if (response.result != null && !TextUtils.isEmpty((response.result as AIFaceTaskBean).jobId)) {
                toSingle(response.result)
            } else {
                Observable.error(CodedException(response.status, response.msg))
            }
        } else {
            Observable.error(CodedException(response.status, response.msg))
        }
    }

    /**
     * 创建换脸任务
     * @param projectId
     * @param modelId
     * @param isVip
     * @param compressedImagePaths
     * @return
     */
    private fun createSwapRequest(
        projectId: String?,
        modelId: String?,
        isVip: Int,
        compressedImagePaths: List<String?>
    ): Observable<BaseResponse<AIFaceTaskBean>> {
        // Every template mode runs under the 60-second fake-progress timer. The VIP value is
        // recomputed with the same rule, so an incoming 1 stays 1 unless the user is VIP.
        currentTask?.setState(TaskState.TASK_RUNNING)
        startFakeProgress(60)
        // Mode 1 uses the single-face request, with the path first and an empty second argument.
        return if (1 == inputMode) { // 单图换脸
            apiService!!.dySingleFaceTask(
                compressedImagePaths[0]!!,
                "",
                modelId,
                if (UserSession.isVip() || isVip == 0) 0 else 1,
                adFlag
            )
        } else if (2 == inputMode) {  // 单图换脸
            // In mode 2 only image2 was compressed, so it sits at index 0. It is sent as the
            // second image, with the first left empty.
            apiService!!.createMultiFaceTask(
                "",
                compressedImagePaths[0]!!,
                projectId,
                modelId,
                if (UserSession.isVip() || isVip == 0) 0 else 1
            )
        } else { // 双图换脸
            // Mode 3 sends both paths, in image1, image2 order, and expects both compressed paths
            // to exist.
            apiService!!.createMultiFaceTask(
                compressedImagePaths[0]!!,
                compressedImagePaths[1]!!,
                projectId, modelId, if (UserSession.isVip() || isVip == 0) 0 else 1
            )
        }
    }

    /**
     * 下一步：轮询任务结果，拿到结果后下载
     * @param jobResponse
     */
    private fun dispatchJob(jobResponse: AIFaceTaskBean?) {
        // All three flows end here, on the main thread.
        pollJob(jobResponse)
    }

    /**
     * 下载
     * @param sourceUrl
     */
    private fun onDownloadResult(sourceUrl: String) {
        // Returns without logging or downloading when no task is current, as after a cancel.
        if (currentTask == null) {
            return
        }
        // Make time runs from the start of the flow to this call. For example, a start of 10000 ms
        // and a current time of 55000 ms logs COMPLETE_MAKE_TIME:45000.
        val costTime = System.currentTimeMillis()
        AppConstants.makeEndTime = costTime
        val duration = AppConstants.makeEndTime - AppConstants.makeStartTime
        val log: String = "COMPLETE_MAKE_TIME:$duration"
        Logger.debug(log)
        recordTemplateMake(currentTask?.getTemplateBean())
        UserSession.isVip()
        // TASK_DOWNLOAD and the source URL are stored before the analytics and the download, so
        // progress events during the download carry this state.
        currentTask?.setState(TaskState.TASK_DOWNLOAD)
        currentTask?.setSourceUrl(sourceUrl)
        var swapTypeTE = SwapFaceType.single
        // The template's mid picks the tracking parameter and the swap type: 0 gives "1" and
        // single, 1 gives "3" and pic, 2 gives "2" and double. Any other or missing mid logs no
        // all_complete event and reports single.
        when (currentTask?.getTemplateBean()?.mid) {
            0 -> {
                logEvent(TrackingEvent.all_complete.eventId, "1")
            }
            1 -> {
                logEvent(TrackingEvent.all_complete.eventId, "3")
                swapTypeTE = SwapFaceType.pic
            }
            2 -> {
                logEvent(TrackingEvent.all_complete.eventId, "2")
                swapTypeTE = SwapFaceType.double
            }
        }
        teSwapFaceEvent(
            SwapActionType.complete,
            swapTypeTE,
            currentTask?.getTemplateBean()?.id ?: 0,
            currentTask?.getTemplateBean()?.bannerOrTemplateTypeId ?: 0,
            currentTask?.getTemplateBean()?.name ?: ""
        )
        AppsFlyerTracker.getInstance().logEvent2(AfEvent.af_complete.eventName)
        AdjustTracker.INSTANCE.onEvent(AdEvent.ad_complete.eventCode)
        FirebaseTracker.getInstance().logSimpleEvent(TrackingEvent.fb_complete.eventId)
        FacebookTracker.getInstance().logEvent(EventType.fb_complete.key)

        val time = System.currentTimeMillis()
        // The file name is the current time in milliseconds, with .jpg for picture swaps and .mp4
        // otherwise. mergePath is where the download below writes that file.
        val fileName = "$time" + if (swapType == 1) ".jpg" else ".mp4"
        val mergePath = FileUtils2.getResultDir() + File.separator + fileName
        try {
            // The task then finishes with sourceUrl unchanged, and no time-named file is created.
            if (FileUtils2.isFileExists(sourceUrl)) { // 如果源文件如果已经存在直接返回
                finishTask(sourceUrl)
            } else {
                // 下载
                DownloadManager.getInstance().startDownload(
                    sourceUrl,
                    FileUtils2.getResultDir(),
                    fileName,
                    object : DownloadManager.DownloadListener {
                        override fun progress(task: DownloadTask, downloadBytes: Long, totalBytes: Long) {
                            // Download progress fills the last 30 points above the timers' 70. For
                            // example, 5 MB of 10 MB gives 0.5 * 30 = 15, which is posted as 85.
                            val progress =
                                ((downloadBytes * 1.0f / totalBytes) * 30.0f).toInt()
                            val max = 70 + progress
                            if (currentTask != null) {
                                currentTask!!.setProgress(max.toLong())
                                val event = TaskEvent2(currentTask!!.getState())
                                event.setProgress(max.toLong())
                                EventBus.getDefault().post(event)
                            }
                        }

                        override fun taskStart(task: DownloadTask) {
                            // Keeps the handle so a cancel intent can stop this transfer.
                            setDownloadTask(task)
                        }

                        override fun completed(task: DownloadTask) {
                            // Finishes with the local file when it exists and with the remote URL
                            // otherwise, so a completed download always finishes the task.
                            if (FileUtils2.isFileExists(mergePath)) {
                                finishTaskWith(mergePath)
                            } else {
                                finishTaskWith(sourceUrl)
                            }
                        }

                        override fun error(task: DownloadTask, e: Exception) {
                            // A failed download still completes the task, with the remote URL as
                            // the result instead of an error.
                            finishTaskWith(sourceUrl)
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Only exceptions thrown while starting the download land here; listener failures go
            // through error above.
            failTask("-1", ErrorConverter.getErrorMessage(e))
        }
    }

    private fun logEvent(alFinishJpg: String?, param: String?) {
        Analytics.logEventParam(
            alFinishJpg,
            param
        )
    }

    fun recordTemplateMake(task: AIFaceTemplateBean?): Unit {
        // Does nothing for a null template. checkFrequency receives the two preference keys and
        // the count 2, and its callback logs the two-make events and stores the current time under
        // complete_twice_make_last. getAICount is then sent with the template id, 3 and swapType,
        // and its outcome is only logged.
        task?.let {
            // 验证两次制作情况
            TemplateHelper.checkFrequency("frequency_make_twice", "last_day_make_twice", 2
            ) {
                Logger.debug("完成两次制作")
                // 统计完成两次制作
                AppsFlyerTracker.getInstance().logEvent2(AfEvent.af_complete_2.eventName)
                FirebaseTracker.getInstance().logSimpleEvent(TrackingEvent.fi_compelte_2.eventId)
                // 缓存满足条件的时间戳
                PreferenceStore.getInstance().put("complete_twice_make_last", System.currentTimeMillis())
            }
            // 上报统计
            addDisposable(this.apiService!!.getAICount(it.id, 3, swapType)
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(
                    { response -> Log.e("rowan", "AI模板统计=制作完成:" + response) },
                    { throwable -> Log.e("rowan", "AI模板统计=制作失败:" + throwable.message) }
                ))
        }
    }

    private fun failTask(errorCode: String?, errorMessage: String?) {
        var errorMessage = errorMessage
        // An empty message falls back to the status-exception text. Both timers are stopped in
        // every case.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = App.instance.getString(R.string.aiface_status_exception)
        }
        cancelProgressTimer()
        cancelFakeProgress()
        // With no current task, as after a cancel, there is no one to notify, so the download is
        // cancelled and the service stops. With a task, the error is stored and posted, while the
        // service and currentTask stay as they are.
        if (currentTask == null) {
            downloadTask?.cancel()
            stopSelf()
        } else {
            currentTask?.setState(TaskState.TASK_ERROR)
            currentTask?.setStateMsg(errorMessage)
            currentTask?.setErrorCode(errorCode)
            val evt = TaskEvent2(currentTask!!.getState())
            evt.setMessage(errorMessage)
            evt.setErrorCode(errorCode)
            EventBus.getDefault().post(evt)
        }
    }

    private fun startProgressTimer(progressTime: Int) {
        cancelProgressTimer()
        // Emits 0 up to progressTime + 1, once per second, starting immediately. For example, 30
        // gives 32 ticks over about 31 seconds.
        progressDisposable = Observable.intervalRange(
            0,
            progressTime + 2.toLong(),
            0,
            1000,
            TimeUnit.MILLISECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { aLong: Long ->
                    if (currentTask == null) return@subscribe

                    // fraction is clamped to 1, so the last two ticks hold at 70. For example,
                    // tick 3 of 30 gives 0.1, eased to 1 - 0.9^4 = 0.3439 and posted as 24, while
                    // tick 15 gives 0.9375 and 65.
                    val fraction = Math.min(aLong * 1.0f / progressTime, 1.0f)

                    val progress = interpolator.getInterpolation(fraction)
                    val curProgress = (70 * progress).toInt()

                    // Unlike the fake timer, this one only posts events; it neither stores
                    // progress on the task nor checks its state.
                    val event = TaskEvent2(currentTask!!.getState())
                    event.setProgress(curProgress.toLong())
                    EventBus.getDefault().post(event)
                },
                {
                    cancelProgressWith()
                },
                {
                    onProgressDone()
                }
            )
        addDisposable(progressDisposable)
    }

    /**
     * When the picture timer ends normally it is only released; it never fails the task.
     */
    private fun onProgressDone() {
        cancelProgressTimer()
    }

    private fun startFakeProgress(time: Int) {
        cancelFakeProgress()
        // Uses the same tick schedule as startProgressTimer. With 60, the last tick comes after
        // about 61 seconds, and reaching the end of that range counts as a time-out.
        fakeProgressDisposable = Observable.intervalRange(
            0,
            time + 2.toLong(),
            0,
            1000,
            TimeUnit.MILLISECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { aLong: Long ->
                    val fraction = Math.min(aLong * 1.0f / time, 1.0f)

                    val progress = interpolator.getInterpolation(fraction)
                    val curProgress = (70 * progress).toInt().toLong()

                    // Progress is stored and posted only while the task is TASK_RUNNING, so the
                    // bar stops moving after completion, an error, or the start of the download.
                    if (currentTask == null) return@subscribe
                    if (currentTask?.getState() == TaskState.TASK_RUNNING) {
                        currentTask?.setProgress(curProgress)
                        val event = TaskEvent2(currentTask!!.getState())
                        event.setProgress(curProgress)
                        EventBus.getDefault().post(event)
                    }
                },
                {
                    // A timer error stops the fake timer and the poll, then fails the task with
                    // the generic status message.
                    cancelFakeWith()
                    cancelJobWith()
                    failTaskWith(
                        errorCode(it),
                        App.instance.getString(R.string.aiface_status_exception)
                    )
                },
                {
                    onFakeProgressDone()
                }
            )
        addDisposable(fakeProgressDisposable)
    }

    /**
     * If the timer runs out before pollJob cancels it, polling stops and the task fails with code
     * -1 and the db_error message.
     */
    private fun onFakeProgressDone() {
        cancelFakeWith()
        cancelJobWith()
        failTaskWith("-1", App.instance.getString(R.string.aiface_db_error))
    }


    /**
     * The *With helpers only forward to the matching method; the timer and download callbacks call
     * these.
     */
    private fun finishTaskWith(s: String) {
        finishTask(s)
    }


    private fun failTaskWith(errorCode: String?, errorMessage: String?) {
        failTask(errorCode, errorMessage)
    }

    private fun cancelJobWith() {
        cancelJobSubscription()
    }

    private fun cancelProgressWith() {
        cancelProgressTimer()
    }

    private fun cancelFakeWith() {
        cancelFakeProgress()
    }

    private fun downloadResultWith(s: String) {
        onDownloadResult(s)
    }

    private fun cancelJobSubscription() {
        // Removing the item from the composite also disposes it, which stops polling. The field is
        // then reset, so a second call does nothing.
        if (jobDisposable != null && !jobDisposable!!.isDisposed) {
            removeDisposable(jobDisposable)
            jobDisposable = null
        }
    }

    private fun cancelProgressTimer() {
        if (progressDisposable != null && !progressDisposable!!.isDisposed) {
            removeDisposable(progressDisposable)
            progressDisposable = null
        }
    }

    /**
     * Follows the same pattern as cancelJobSubscription and does nothing when no fake timer is
     * running.
     */
    private fun cancelFakeProgress() {
        if (fakeProgressDisposable != null && !fakeProgressDisposable!!.isDisposed) {
            removeDisposable(fakeProgressDisposable)
            fakeProgressDisposable = null
        }
    }

    /**
     * Reports the finished make with the template's mid as a string (null when there is no
     * template) and the given id. A non-OK response becomes an error, which is only logged;
     * success is ignored.
     */
    fun fetchProjectInfo(projectId: String?) {
        addDisposable(
            apiService!!.logTemplateMake(currentTask?.getTemplateBean()?.mid?.toString(), projectId)
                .concatMap(Function<BaseResponse<Any>, ObservableSource<Any?>> { response ->
                    if (response.isOk) {
                        BasePresenter2.createObservable(Any())
                    } else {
                        Observable.error(CodedException(response.status, response.msg))
                    }
                })
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(Consumer {}, Consumer { throwable -> Logger.info("logTemplateMake: " + throwable.message) })
        )
    }

    /**
     * Creates the composite on first use. A null disposable throws at !! instead of being skipped.
     */
    fun addDisposable(disposable: Disposable?) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(disposable!!)
    }

    /**
     * CompositeDisposable.remove also disposes the item. When no composite exists yet, this does
     * nothing.
     */
    fun removeDisposable(disposable: Disposable?) {
        if (disposables != null) {
            disposables!!.remove(disposable!!)
        }
    }

    /**
     * clear disposes every item but keeps the composite usable for later additions.
     */
    fun disposeAll() {
        if (disposables != null) {
            disposables!!.clear()
        }
    }

    fun setDownloadTask(task: DownloadTask?) {
        downloadTask = task
    }

    fun errorCode(throwable: Throwable?): String {
        throwable?.printStackTrace()
        // Only a CodedException yields its own code; AiFaceException and everything else give
        // "-1". The stack trace is printed first.
        return if (isApiError(throwable) && throwable is CodedException) {
            throwable.code.toString()
        } else "-1"
    }

    fun errorMessage(throwable: Throwable): String? {
        throwable.printStackTrace()
        // Lost connectivity takes precedence over everything else, whatever the exception is.
        if (!NetworkUtils.isNetworkAvailable()) {
            return App.instance.getString(R.string.aiface_network_error)
        }
        // UnknownHost, UnknownService and HttpException always map to the network-error text
        // through defaultErrorMessage. SocketTimeoutException is not in that group and reaches its
        // own branch below.
        return if (isNetworkError(throwable)) {
            defaultErrorMessage(throwable)
        } else if (isApiError(throwable)) {
            throwable.message
        } else if (TextUtils.equals(
                throwable.javaClass.getPackage().name,
                BaseException::class.java.getPackage().name
            )
        ) {
            // Exceptions whose class is in the same package as BaseException show their own
            // message.
            throwable.message
        } else if (throwable is SocketTimeoutException) {
            "Request timed out"
        } else {
            App.instance.getString(R.string.aiface_unknown_error)
        }
    }

    protected fun defaultErrorMessage(throwable: Throwable): String {
        return if (isNetworkError(throwable)) {
            App.instance.getString(R.string.aiface_network_error)
        } else {
            App.instance.getString(R.string.aiface_unknown_error)
        }
    }

    /**
     * AiFaceException counts as an API error here, so errorMessage shows its message rather than
     * the unknown-error text.
     */
    protected fun isApiError(throwable: Throwable?): Boolean {
        return throwable != null && (throwable is CodedException || throwable is AiFacePresenter4.AiFaceException)
    }

    /**
     * Used both to choose the message in errorMessage and inside defaultErrorMessage.
     */
    protected fun isNetworkError(throwable: Throwable?): Boolean {
        return throwable != null && (throwable is UnknownHostException
                || throwable is UnknownServiceException
                || throwable is HttpException)
    }

}
