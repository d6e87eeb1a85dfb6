/*
 * Runs one art-font generation job as an Android service. ACTION_CREATE_TASK builds the shared
 * currentTask, submitTask creates the server job, pollJobResult re-requests its result while the
 * server answers "not finished", and onMakeComplete downloads the image and marks the task
 * completed. A one-second timer starts before submission. It drives estimated progress from 0 to
 * 70% and turns the task into an error when its last tick is reached, and the download fills 70 to
 * 100%. Each state change is posted as an ArtFontTaskEvent on the default EventBus.
 * ACTION_CANCEL_TASK stops the timer, poll and download and resets currentTask to null.
 */
package com.mobile.kadian.service

import aiface.AiFacePresenter4
import app.analytics.AdjustTracker
import app.analytics.AppsFlyerTracker
import app.analytics.FacebookTracker
import app.analytics.FirebaseTracker
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import android.view.animation.DecelerateInterpolator
import com.mobile.kadian.App
import com.mobile.kadian.bean.AIFaceResultBean
import com.mobile.kadian.bean.AIFaceTaskBean
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.http.bean.BaseResponse
import app.core.AppConstants
import app.core.UserSession
import com.liulishuo.okdownload.DownloadTask
import com.mobile.kadian.util.download.DownloadManager
import app.error.BaseException
import app.error.CodedException
import app.files.AdEvent
import app.files.AfEvent
import app.files.EventType
import app.files.FileUtils2
import app.files.NetworkUtils
import app.files.TemplateHelper
import app.files.TrackingEvent
import logging.Logger
import app.network.ApiManager
import app.network.FaceApi
import presenter.BasePresenter2
import retrofit2.HttpException
import com.mobile.kadian.service.ArtFontTask
import com.mobile.kadian.service.TaskState
import com.mobile.kadian.service.ArtFontTaskEvent
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class ArtFontTaskService : Service() {
    companion object {
        /**
         * Length of the estimated-progress timer in seconds. startTimeout emits 182 ticks for it,
         * so the timeout error fires about 181 seconds after submission.
         */
        private const val START_TIMEOUT_SECONDS: Int = 180
        /**
         * Intent extras read by ACTION_CREATE_TASK: the template is read as a serializable
         * AIFaceTemplateBean and the input word as a string. An intent lacking either key is
         * ignored.
         */
        private const val EXTRA_PARAM_TEMPLATE_KEY: String = "extra_param_template_key"
        private const val EXTRA_PARAM_INPUT_WORD_KEY: String = "extra_param_input_word_key"
        private const val ACTION_CREATE_TASK: String = "com.mobile.kadian.service.createArtFontTask"
        private const val ACTION_CANCEL_TASK: String = "com.mobile.kadian.service.cancelArtFontTask"


        /**
         * The task being worked on, kept in the companion so every service instance and outside
         * code see the same one. Null marks the service idle. Callbacks such as the download
         * listener check it before use, since cancellation sets it to null.
         */
        @JvmField
        var currentTask: ArtFontTask? = null

        /**
         * Wraps a value in an Observable that emits it once and completes, with an exception from
         * the emitter calls routed to onError. The response mappers use it to pass a valid result
         * on inside concatMap.
         */
        fun toObservable(t: Any): Observable<Any> = Observable.create { emitter ->
            try {
                emitter.onNext(t)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }


    /**
     * Separate handles for the timer and the poll let the dispose helpers stop just one chain
     * while the others stay in disposables.
     */
    private var timeoutDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
        private var pollDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
        private var createDisposable: io.reactivex.rxjava3.disposables.Disposable? = null
        /**
         * Holds every subscription the service starts. addDisposable creates it on first use, and
         * onDestroy clears it.
         */
        private var disposables: io.reactivex.rxjava3.disposables.CompositeDisposable? = null
        private var apiService: FaceApi? = null
        /**
         * Ease-out curve for timer progress: with factor 2 it maps x to 1 - (1 - x)^4, so most of
         * the 70% is reached early and the rest creeps.
         */
        val interpolator = DecelerateInterpolator(2f)
        private var inputWord: String? = null
        /**
         * Set from the download listener's taskStart, so cancel and reportError can abort a
         * running image download.
         */
        private var downloadTask: DownloadTask? = null





        /**
         * 启动超时计时器，按插值器把预估进度推至 70%，计时结束仍未完成则按失败处理。
         */
        private fun startTimeout(totalSeconds: Int) {
            // Disposing any earlier timer first keeps a single timer alive, so a new submission
            // restarts the count from zero.
            disposeTimeout()
            // intervalRange emits 0 through totalSeconds + 1, one per second and starting at once.
            // The fraction is capped at 1, so the last two ticks hold progress at 70 before
            // completion calls onTimeoutComplete. Example with 180 seconds: tick 90 gives fraction
            // 0.5, and 1 - 0.5^4 = 0.9375, times 70, gives 65.
            timeoutDisposable = Observable
                .intervalRange(0, (totalSeconds + 2).toLong(), 0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // 使用插值器计算进度百分比
                        val fraction = (it * 1f / totalSeconds).coerceAtMost(1f)
                        val progress = (interpolator.getInterpolation(fraction) * 70).toInt()
                        // Only a running task receives timer progress; in any other state the tick
                        // posts nothing.
                        if (currentTask?.getState() == TaskState.TASK_RUNNING) {
                            currentTask?.setProgress(progress.toLong())
                            org.greenrobot.eventbus.EventBus.getDefault().post(
                                ArtFontTaskEvent(currentTask!!.getState()).apply {
                                    setProgress(progress.toLong())
                                }
                            )
                        }
                    },
                    {
                        disposeTimeout()
                        disposePoll()
                        // An error in the timer itself also stops polling and marks the task
                        // failed, with the code from getErrorCode and a generic string resource.
                        reportError(getErrorCode(it), App.instance().getString(2131952870))
                    },
                    {
                        onTimeoutComplete()
                    }
                )
                .also { addDisposable(it) }
        }

        /**
         * 超时到达且轮询仍未得到最终结果。
         */
        private fun onTimeoutComplete() {
            // 超时时中断任务
            disposeTimeout()
            // Polling is stopped too, so a result arriving after the deadline cannot replace the
            // error, which uses code "-1" like other uncoded failures.
            disposePoll()
            reportError("-1", App.instance().getString(2131952854))
        }

        /**
         * 轮询任务结果 Job（Observable）
         * - 根据 jobId 轮询图片生成结果直到成功或超时。
         */
        private fun pollJobResult(task: AIFaceTaskBean?) {
            // If the job is missing, or a cancel cleared currentTask while the create request was
            // in flight, reportError takes its no-task path when currentTask is null, which stops
            // the service instead of posting an event.
            if (task == null || currentTask == null) {
                reportError("-1", App.instance().getString(2131952870))
                return
            }
            // 标记正在生成
            currentTask?.let { currentTask!!.setState(TaskState.TASK_RUNNING) }
            // 服务器预估处理时间，不小于 0
            val intervalTime = task.getEstimatedProcessTime().coerceAtLeast(0)
            // 轮询次数
            val count = AtomicInteger(0)
            // Each resubscription by retryWhen runs the concatMap again, so every retry is a fresh
            // getTaskResult request for the same job id. JobResultMapper then turns the response
            // into a finished result, a retryable AiFaceException or a CodedException.
            pollDisposable = Observable.just(intervalTime)
                .concatMap {
                    // 获取生成结果
                    count.getAndIncrement()
                    apiService!!.getTaskResult(task.getJobId())
                }
                .concatMap(JobResultMapper)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError {
                    // 任务未完成的异常交给重试处理
                    if (it !is AiFacePresenter4.AiFaceException) {
                        // An error other than AiFaceException fails RetryPredicate, which ends
                        // retryWhen's handler stream and so completes the chain rather than
                        // erroring it. This doOnError is therefore where such failures are
                        // reported, before onPollComplete runs. For AiFaceException,
                        // computeRetryDelay sets the wait before the next request.
                        disposeTimeout()
                        reportError(getErrorCode(it), getErrorMessage(it))
                    }
                }
                .retryWhen { errors -> errors.takeWhile(RetryPredicate).flatMap { e -> computeRetryDelay(task, e) } }
                .subscribe(
                    {
                        // 中止超时计时器
                        disposeTimeout()
                        // The result's URL starts the download; a null bean or URL is passed on as
                        // an empty string.
                        onMakeComplete((it as AIFaceResultBean?)?.getUrl() ?: "")
                    },
                    {
                        disposeTimeout()
                        // Only errors raised by the retry handler itself reach here, since request
                        // failures end the chain through completion after doOnError.
                        reportError(getErrorCode(it), getErrorMessage(it))
                    },
                    { onPollComplete() }
                )
                .also { addDisposable(it) }
        }

        /**
         * 轮询任务结果 Job 完成
         */
        private fun onPollComplete() {}

        /**
         * 提交特效字任务 Job（Observable）
         * - 请求接口创建图像生成任务，
         */
        private fun submitTask(inputWord: String, modelId: String?) {
            // 记录生成开始时间
            AppConstants.lastBackgroundTime = System.currentTimeMillis()
            // 标记正在生成
            currentTask?.let { it.setState(TaskState.TASK_RUNNING) }
            // 开始预估进度的计时器
            startTimeout(START_TIMEOUT_SECONDS)
            // 创建生成任务请求
            apiService!!.createArtFontTask(modelId, inputWord)
                .concatMap {
                    // 取结果中的 task 对象
                    it.unwrapTaskResponse()
                }
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // 拿到创建任务成功后的 task 结果，然后去轮询具体的 job 结果
                        pollJobResult(it as AIFaceTaskBean?)
                    },
                    {
                        // 处理失败业务逻辑
                        disposeTimeout()
                        // A failed create request ends the run: the timer is stopped and the task
                        // marked failed. This includes a response that unwrapTaskResponse turned
                        // into a CodedException, whose status and message then usually become the
                        // reported code and text.
                        reportError(getErrorCode(it), getErrorMessage(it))
                    },
                    { onSubmitComplete() }
                )
                .also { addDisposable(it) }
        }

        /**
         * 提交特效字任务完成
         */
        private fun onSubmitComplete() {}

        /**
         * Passes the task on when the response is ok and carries either a non-empty job id or a
         * non-empty task id. Any other response becomes a CodedException built from the response
         * status and message, including an ok one with a null result or neither id.
         */
        private fun BaseResponse<AIFaceTaskBean>.unwrapTaskResponse(): Observable<Any> {
            if (this.isOk()) {
                if (result != null && !TextUtils.isEmpty(result.getJobId())) {
                    return toObservable(this.result)
                }
                if (result != null && !TextUtils.isEmpty(result.getTask_id())) {
                    return toObservable(this.result)
                }
            }
            return Observable.error(CodedException(this.status, this.msg))
        }

        /**
         * 下载结束后标记任务完成并通知
         */
        private fun markCompleted(url: String) {
            // After a cancel has cleared currentTask, nothing is recorded or posted. Otherwise the
            // event carries the task's state message.
            if (currentTask != null) {
                currentTask?.let { it.setState(TaskState.TASK_COMPLETED) }
                // The local file path when the download produced a file, otherwise the remote
                // image URL.
                currentTask?.setResultUrl(url)
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    ArtFontTaskEvent(currentTask!!.getState()).apply {
                        setState(TaskState.TASK_COMPLETED)
                        setMessage(currentTask!!.getStateMsg())
                    }
                )
            }
        }

/**
 * CompositeDisposable.remove also disposes a disposable it contained, so this both stops the chain
 * and forgets it. The argument must not be null.
 */
fun removeDisposable(disposable: io.reactivex.rxjava3.disposables.Disposable?) {
    if (null != disposables) {
        disposables!!.remove(disposable!!)
    }
}

    fun setDownloadTask(dt: DownloadTask) {
        downloadTask = dt
    }

/**
 * Reports a finished make to the server. TaskStatusMapper turns a non-ok response into an error,
 * and any error is only logged, so this never changes the task state.
 */
fun reportTaskResult(templateId:String, resourceId: String) {
    addDisposable(apiService!!.logTemplateMake(templateId, resourceId)
        .concatMap(TaskStatusMapper)
        .compose(BasePresenter2.schedulerTransformer())
        .subscribe(EmptyConsumer, { Logger.info("logTemplateMake: " + it.message) }))
}

    /**
     * After clearDisposables the container keeps accepting new subscriptions, because clear leaves
     * it usable. A null disposable throws.
     */
    fun addDisposable(disposable: io.reactivex.rxjava3.disposables.Disposable?) {
        if (null == disposables) {
            disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
        }
        disposables!!.add(disposable!!)
    }

/**
 * Disposes every held subscription, including a running timer, poll or server report.
 */
fun clearDisposables() {
    if (null != disposables) {
        disposables!!.clear()
    }
}

private fun disposeCreate() {
    if (null != createDisposable && !createDisposable!!.isDisposed) {
        removeDisposable(createDisposable)
        createDisposable = null
    }
}

private fun disposePoll() {
    // Disposed through removeDisposable and then forgotten, so a second call, or one after the
    // chain ended on its own, does nothing.
    if (null != pollDisposable && !pollDisposable!!.isDisposed) {
        removeDisposable(pollDisposable)
        pollDisposable = null
    }
}

    private fun disposeTimeout() {
        // Same pattern for the timer: only a live handle is disposed, and the field is nulled so
        // repeat calls do nothing.
        if (null != timeoutDisposable && !timeoutDisposable!!.isDisposed) {
            removeDisposable(timeoutDisposable)
            timeoutDisposable = null
        }
    }

    /**
     * Start-only service: binding is refused by returning null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Must be set before any intent is handled, since submitTask, pollJobResult and the
        // reporters dereference it with !!; onCreate runs before the first onStartCommand.
        apiService = ApiManager.getInstance().getApiService()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearDisposables()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            when (intent.getAction()) {
                ACTION_CREATE_TASK -> {
                    if (intent.hasExtra(EXTRA_PARAM_TEMPLATE_KEY) &&
                            intent.hasExtra(EXTRA_PARAM_INPUT_WORD_KEY)) {
                        val template = intent.getSerializableExtra(EXTRA_PARAM_TEMPLATE_KEY) as AIFaceTemplateBean?
                        // 标识正在准备生成
                        currentTask = ArtFontTask(template)
                        currentTask!!.setState(TaskState.PREPARED)
                        org.greenrobot.eventbus.EventBus.getDefault().post(ArtFontTaskEvent(currentTask!!.getState()))
                        inputWord = intent.getStringExtra(EXTRA_PARAM_INPUT_WORD_KEY)
                        currentTask!!.setWords(inputWord)
                        if (template != null &&
                                inputWord != null) {
                            // If the template did not deserialize or the word is missing, the new
                            // task fails with code "-1" and the message "parameter error".
                            submitTask(inputWord!!, template.getModelId())
                        } else {
                            reportError("-1", "parameter error")
                        }
                    }
                }

                ACTION_CANCEL_TASK -> {
                    // The timer and poll are stopped before the state changes, so neither can post
                    // for the cancelled task afterwards.
                    disposeTimeout()
                    disposePoll()
                    downloadTask?.cancel()
                    if (currentTask != null) {
                        currentTask!!.setState(TaskState.CANCEL)
                        // The event is built before currentTask is cleared, because it reads the
                        // task's state.
                        val event = ArtFontTaskEvent(currentTask!!.getState())

                        currentTask = null // 标识为空闲状态，可以接受新任务
                        org.greenrobot.eventbus.EventBus.getDefault().post(event)
                    }
                    // The service stops whether or not a task existed.
                    stopSelf()
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun reportError(code: String, msg: String?) {
        var msg = msg
        // An empty or null message falls back to a generic string resource.
        if (TextUtils.isEmpty(msg)) {
            msg = App.instance().getString(2131952870)
        }
        disposeCreate()
        // With no task to mark, the error cannot be posted, so the service cancels its timer and
        // download and stops itself.
        if (currentTask == null) {
            disposeTimeout()
            if (null != downloadTask) {
                downloadTask!!.cancel()
            }
            stopSelf()
        } else {
            // With a task, the service stays alive; the task keeps the error code and message, and
            // the event carries them as well.
            currentTask!!.setState(TaskState.TASK_ERROR)
            currentTask!!.setStateMsg(msg)
            currentTask!!.setErrorCode(code)
            org.greenrobot.eventbus.EventBus.getDefault().post(
                ArtFontTaskEvent(currentTask?.getState())
                    .apply { setMessage(msg) }
                    .apply { setCode(code) }
            )
        }
    }

    /**
     * 作图完成处理，给定的效果任务生成完成原图。对原图进行下载，并标志状态为完成
     */
    private fun onMakeComplete(imageUrl: String) {
        // A result arriving after a cancel is dropped here.
        if(currentTask==null){
            return;
        }
        // The time since submitTask set lastBackgroundTime is logged in milliseconds.
        AppConstants.lastResumeTime = System.currentTimeMillis();
        Logger.debug("COMPLETE_MAKE_TIME:" + (AppConstants.lastResumeTime - AppConstants.lastBackgroundTime))
        UserSession.isVip()
        // 制作完成促发上报
        recordTemplateUsage(currentTask?.getTemplateBean())
        UserSession.isVip()
        // The template's id goes in as resourceId while templateId is "0". A missing template
        // sends the text "null", since toString on a null receiver yields it.
        reportTaskResult("0", currentTask?.getTemplateBean()?.getId().toString())
        currentTask?.let {
            // Later progress events carry TASK_DOWNLOAD, since they read the task's state.
            it.setState(TaskState.TASK_DOWNLOAD)
            it.setResultUrl(imageUrl)
        }
        AppsFlyerTracker.getInstance().logEvent2(AfEvent.af_complete.eventName)
        AdjustTracker.INSTANCE.onEvent(AdEvent.ad_complete.eventCode)
        FirebaseTracker.getInstance().logSimpleEvent(TrackingEvent.fb_complete.eventId)
        FacebookTracker.getInstance().logEvent(EventType.fb_complete.key)
        // 下载图片
        val distFileName = System.currentTimeMillis().toString() + ".jpg"
        val distFilePath = FileUtils2.getRecordDir() + File.separator + distFileName
        DownloadManager.getInstance().startDownload(imageUrl, FileUtils2.getRecordDir(), distFileName, object : DownloadManager.DownloadListener {
            override fun taskStart(task: DownloadTask) {
                setDownloadTask(task)
            }

            override fun progress(task: DownloadTask, downedBytes: Long, totalBytes: Long) {
                // 下载进度映射到 70% ~ 100%
                val percent = ((downedBytes * 1.0f / totalBytes) * 30).toInt()
                if (currentTask != null) {
                    currentTask!!.setProgress((70 + percent).toLong())
                    org.greenrobot.eventbus.EventBus.getDefault().post(ArtFontTaskEvent(currentTask!!.getState())
                        .apply { setProgress((70 + percent).toLong()) })
                }
            }

            override fun error(task: DownloadTask, throwable: Exception) {
                // A failed download still completes the task, with the remote URL as its result.
                markCompleted(imageUrl)
            }

            override fun completed(task: DownloadTask) {
                // The local path is used only if the file exists once the download reports
                // completion.
                if (FileUtils2.isPathExists(distFilePath)) {
                    markCompleted(distFilePath)
                } else {
                    markCompleted(imageUrl)
                }
            }
        })
    }

    /**
     * Runs only with a template. It hands TemplateHelper.runIfDailyLimitAllows two preference
     * keys, the count 2 and MakeTwiceCompleteAction. It then calls the server's getAICount with
     * the template id, and that call's outcome is only logged.
     */
    fun recordTemplateUsage(template: AIFaceTemplateBean?) {
        if (null != template) {
            TemplateHelper.runIfDailyLimitAllows(
                "frequency_make_twice",
                "last_day_make_twice",
                2,
                MakeTwiceCompleteAction
            )

            //上传统计
            addDisposable(apiService!!.getAICount(template.id, 3, 0) //模板作图次数
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(MakeSuccessLogger, MakeFailureLogger))
        }
    }

/**
 * Delay before the next poll: the task's interval in seconds when it is positive, otherwise 8
 * seconds. An interval of 5 waits 5 seconds, while 0 or a null task waits 8.
 */
private fun computeRetryDelay(task:AIFaceTaskBean?,
throwable: Throwable): Observable<Long> {
    val initialDelay: Observable<Long>
    if (task != null) {
        val serverIntervalTime = task.getIntervalTime()
        if (serverIntervalTime > 0) {
            initialDelay = Observable.timer(serverIntervalTime.toLong(), TimeUnit.SECONDS)
                .also { Logger.info("轮询中，使用服务器配置间隔时间:$serverIntervalTime") }
            } else {
                initialDelay = Observable.timer(8, TimeUnit.SECONDS).also { Logger.info("轮询中，使用本地间隔时间:" + 8) }
            }
        } else {
            initialDelay = Observable.timer(8, TimeUnit.SECONDS).also{ Logger.info("轮询中，使用本地间隔时间:" + 8) }
        }
    return initialDelay
}

/**
 * Only a CodedException yields its own code. An AiFaceException counts as a business error but
 * still maps to "-1", like every other failure. The stack trace is printed on each call.
 */
fun getErrorCode(e: Throwable?): String {
    e?.printStackTrace()
    if (isBusinessError(e) && e is CodedException) {
        return e.getCode().toString()
    }
    return "-1"
}

    /**
     * Picks the network-failure string for UnknownHostException, UnknownServiceException and
     * retrofit HttpException, and the generic string otherwise.
     */
    protected fun getFallbackMessage(e: Throwable): String {
        return if (isNetworkError(e)) {
            App.instance().getString(2131951791)
        } else {
            App.instance().getString(2131951794)
        }
    }

    /*
    * 联网失败提示：
    * 判断是否是没有联网，
    * 判断是否是连接超时
    * 否则的就是服务器开小差了
    * */
    fun getErrorMessage(e: Throwable): String? {
        // Checks run in order, so a missing connection wins over everything. A network error then
        // gets getFallbackMessage, which in that branch is always the network-failure string.
        // Business errors and exceptions from BaseException's package show their own message. A
        // SocketTimeoutException gets a fixed English text, and the rest get the generic string.
        e.printStackTrace()
        return if (!NetworkUtils.isNetworkAvailable()) {
            App.instance().getString(2131951791)
        } else if (isNetworkError(e)) {
            getFallbackMessage(e)
        } else if (isBusinessError(e)) {
            e.message
        } else if (TextUtils.equals(e.javaClass.getPackage().name, BaseException::class.java.getPackage().name)) {
            e.message
        } else if (e is SocketTimeoutException) {
            "Request timed out"
        } else {
            App.instance().getString(2131951794)
        }
    }

    protected fun isBusinessError(e: Throwable?): Boolean {
        // AiFaceException marks a job that is not finished yet, and CodedException carries a
        // server status.
        return e != null && (e is AiFacePresenter4.AiFaceException || e is CodedException)
    }

    protected fun isNetworkError(e: Throwable?): Boolean {
        // HTTP status failures from retrofit count as network errors here, not as business errors.
        return e != null && (e is UnknownHostException || e is UnknownServiceException || e is HttpException)
    }
}
