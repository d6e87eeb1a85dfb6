/*
 * Runs a batch of AI avatar creations inside a started Android Service and reports status to
 * listeners as AiAvatarTaskEvent posts on the default EventBus. A create intent stores the avatar
 * list and make time in the companion and posts PREPARED. It then starts a progress timer that
 * maps elapsed seconds onto 0–70, sends one create request per avatar in parallel, and subscribes
 * a batch task that waits on a CountDownLatch until every create has answered before fetching the
 * batch result. A usable result stops the timer and runs a short countdown that moves progress
 * from 70 to 100 before TASK_COMPLETED is posted. Timeouts, failures and the cancel intent dispose
 * the matching subscriptions and post TASK_ERROR or CANCEL.
 */
package com.mobile.kadian.service

import com.mobile.kadian.http.bean.AiArtTaskResult
import aiface.AiFacePresenter4
import app.analytics.AdjustTracker
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import android.view.animation.DecelerateInterpolator
import com.mobile.kadian.service.AiAvatarTask
import com.mobile.kadian.service.AiAvatarTaskEvent
import com.mobile.kadian.service.TaskState
import com.mobile.kadian.App
import com.mobile.kadian.R
import com.mobile.kadian.http.bean.AiAvatarModel
import com.mobile.kadian.http.bean.BaseResponse
import app.core.UserSession
import app.error.BaseException
import app.error.CodedException
import app.files.AdEvent
import app.files.BitmapUtil
import app.files.NetworkUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import logging.Logger
import app.network.ApiManager
import app.network.FaceApi
import org.greenrobot.eventbus.EventBus
import presenter.BasePresenter2
import retrofit2.HttpException
import com.blankj.utilcode.util.TimeUtils

class AiAvatarTaskService : Service() {


    companion object {

        /**
         * Running-phase limit in seconds: the progress timer ticks this many plus two times before
         * onProgressComplete reports a timeout. The same value is also the single trigger item of
         * startAvatarTask's chain.
         */
        private const val CFG_TASK_TIME = 240
        /**
         * Shared task state; null means no active task, which the cancel branch, onTaskError and
         * both progress subscribers check before acting.
         */
        var currentTask: AiAvatarTask? = null
        var running = false
        var defaultCount = 5
        /**
         * Replaced wholesale by each create intent; runAllTasks sizes the latch from it, and
         * startAvatarTask compares failures against its size.
         */
        var avatars: ArrayList<AiAvatarModel> = arrayListOf()
        /**
         * Sent as a string with every createAiPainting request of the batch.
         */
        var makeTime = System.currentTimeMillis()

        /**
         * Emits data once and then completes. ResponseMapper and startAvatarTask use it to turn a
         * plain value into a one-item stream.
         */
        fun <T : Any> just(data: T): Observable<T> {
            return Observable.create { emitter ->
                try {
                    emitter.onNext(data)
                    emitter.onComplete()
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        }
    }

    /**
     * Created lazily by addSubscription and disposed as a whole by disposeAll from onDestroy.
     */
    private var disposables: CompositeDisposable? = null
    private var apiService: FaceApi? = null
    private var intervalDisposable: Disposable? = null
    private var taskDisposable: Disposable? = null
    private var progressTimer: Disposable? = null
    /**
     * Sized to avatars.size in runAllTasks; each avatar's create chain counts it down once when
     * that create answers.
     */
    private var latch: CountDownLatch? = null
    /**
     * Shared by both progress subscribers. With factor 2 it yields 1-(1-x)^4, so progress rises
     * quickly at first and slows near the end; for example, x=0.5 gives 0.9375.
     */
    private val interpolator = DecelerateInterpolator(2f)
    /**
     * Failed creates in the current batch, reset by buildObservables and read by startAvatarTask
     * after the latch opens.
     */
    private var errorCount = 0


    override fun onCreate() {
        super.onCreate()
        apiService = ApiManager.getInstance().apiService
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeAll()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // A create intent that lacks either extra is ignored entirely.
            if ("com.mobile.kadian.service.createAvatarTask" == intent.action) {
                if (intent.hasExtra("extra_param_avatars_key")
                    && intent.hasExtra("extra_param_make_time_key")
                ) {
                    avatars = intent.getSerializableExtra("extra_param_avatars_key")
                            as ArrayList<AiAvatarModel>
                    makeTime = intent.getLongExtra(
                        "extra_param_make_time_key",
                        TimeUtils.getNowMills() / 1000
                    )
                    // A new task object replaces any previous one, so older subscriptions that
                    // read currentTask act on this one.
                    currentTask = AiAvatarTask().apply {
                        state = TaskState.PREPARED
                    }
                    // PREPARED is posted before the list is checked, so listeners see it even when
                    // an empty list leads straight to TASK_ERROR.
                    EventBus.getDefault().post(AiAvatarTaskEvent(currentTask!!.state))
                    if (avatars.isNotEmpty()) {
                        currentTask?.state = TaskState.TASK_RUNNING
                        // Order matters: the timer starts first so its timeout covers the whole
                        // run. runAllTasks must precede startAvatarTask because it creates the
                        // latch; if the latch were null, await would be skipped and the batch
                        // request would be sent at once.
                        startProgressTimer(CFG_TASK_TIME)
                        runAllTasks()
                        startAvatarTask(avatars.size)
                    } else {
                        onTaskError("parameter error")
                    }
                }
            } else if ("com.mobile.kadian.service.cancelAvatarTask" == intent.action) {
                // Cancel stops the running timer and the batch task. currentTask is cleared before
                // CANCEL is posted, and the service stops even when no task existed.
                disposeProgressTimer()
                disposeTaskDisposable()
                currentTask?.run {
                    state = TaskState.CANCEL
                    val event = AiAvatarTaskEvent(state)
                    currentTask = null
                    EventBus.getDefault().post(event)
                }
                stopSelf()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * CompositeDisposable.remove also disposes what it removes, so this both unregisters and
     * cancels; the argument must be non-null.
     */
    fun disposeSubscription(disposable: Disposable?) {
        disposables?.remove(disposable!!)
    }

    /**
     * Once disposeAll has run, the composite is disposed and anything added afterwards is disposed
     * immediately.
     */
    fun addSubscription(disposable: Disposable?) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(disposable!!)
    }

    /**
     * Emits ticks 0..second+1 one second apart, starting at once. With 5 that is ticks 0..6:
     * progress reaches 100 at tick 5, and completion about six seconds in passes data on to
     * onTaskComplete.
     */
    private fun startPolling(second: Int, data: ArrayList<Any>) {
        disposeIntervalTask()
        intervalDisposable = Observable.intervalRange(
            0,
            (second + 2).toLong(),
            0,
            1000,
            TimeUnit.MILLISECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CountdownProgressSubscriber(second, this@AiAvatarTaskService),
                { disposeIntervalTask() },
                { onIntervalComplete(data) })
        addSubscription(intervalDisposable)
    }

    /**
     * Same tick shape as startPolling. With 240, ticks 0..241 drive progress toward 70, and
     * completion about 241 seconds in means no batch result arrived, so onProgressComplete reports
     * a timeout.
     */
    private fun startProgressTimer(second: Int) {
        disposeProgressTimer()
        progressTimer = Observable.intervalRange(
            0,
            (second + 2).toLong(),
            0,
            1000,
            TimeUnit.MILLISECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RunningProgressSubscriber(second, this@AiAvatarTaskService),
                {
                    disposeProgressTimer()
                    disposeTaskDisposable()
                    onTaskError(App.instance.getString(R.string.prompt_try_again_later))
                },
                { onProgressComplete() })
        addSubscription(progressTimer)
    }


    /**
     * Each dispose helper acts only on a live disposable and clears its field only in that case.
     */
    private fun disposeIntervalTask() {
        intervalDisposable?.let {
            if (!it.isDisposed) {
                disposeSubscription(it)
                intervalDisposable = null
            }
        }
    }

    private fun disposeTaskDisposable() {
        taskDisposable?.let {
            if (!it.isDisposed) {
                disposeSubscription(it)
                taskDisposable = null
            }
        }
    }

    private fun disposeProgressTimer() {
        progressTimer?.let {
            if (!it.isDisposed) {
                disposeSubscription(it)
                progressTimer = null
            }
        }
    }

    /**
     * The defaultCount parameter shadows the companion field; runAllTasks's caller passes
     * avatars.size.
     */
    private fun startAvatarTask(defaultCount: Int) {
        currentTask?.let {
            taskDisposable = Observable.just(CFG_TASK_TIME).concatMap(
                object : Function<Int, ObservableSource<BaseResponse<Any>>> {
                    @Throws(Exception::class)
                    override fun apply(t: Int): ObservableSource<BaseResponse<Any>> {
                        // Blocks an io thread until every per-avatar create has counted
                        // the latch down, whether it succeeded or failed, so the batch request
                        // only starts after all creates have answered.
                        latch?.await()
                        // Here defaultCount is avatars.size, so this branch is taken only when
                        // every create call failed; the synthetic status "-1"
                        // then fails through ResponseMapper as a CodedException.
                        return if (errorCount == defaultCount) {
                            just(BaseResponse<Any>().apply {
                                msg = App.instance.getString(R.string.prompt_painting_fault)
                                status = "-1"
                            })
                        } else {
                            Logger.debug("multiAiAvatar:delayTask,count:${latch?.count}")
                            apiService!!.getArtTaskBatch() as Observable<BaseResponse<Any>>
                        }
                    }

                }).concatMap(ResponseMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable: Throwable ->
                    if (throwable !is AiFacePresenter4.AiFaceException) {
                        disposeProgressTimer()
                        onTaskError(getErrorMessage(throwable))
                    }
                }
                .retryWhen(RetryDelayHandler)
                .subscribe(
                    { data ->
                        disposeProgressTimer()
                        // A usable batch result ends the 0–70 phase, and the five-second countdown
                        // then carries progress to 100.
                        startPolling(5, data as ArrayList<Any>)
                    },
                    { throwable ->
                        disposeProgressTimer()
                        onTaskError(getErrorMessage(throwable))
                    },
                    { })
            addSubscription(taskDisposable)
        } ?: run {
            // Without a task, onTaskError stops the timer and the service.
            onTaskError(App.instance.getString(R.string.prompt_try_again_later))
        }
    }

    private fun onIntervalComplete(data: ArrayList<Any>) {
        disposeIntervalTask()
        onTaskComplete(data)
    }

    /**
     * Marks the task completed, stores the batch results on it and posts the event; with no
     * current task it does nothing.
     */
    private fun onTaskComplete(data: ArrayList<Any>) {
        currentTask?.let {
            AdjustTracker.INSTANCE.onEvent(AdEvent.ad_complete.eventCode)
            it.state = TaskState.TASK_COMPLETED
            it.aiArtTaskResults = data as ArrayList<AiArtTaskResult>
            EventBus.getDefault().post(AiAvatarTaskEvent(it.state).apply {
                state = TaskState.TASK_COMPLETED
            })
            UserSession.isSupported()
        }
    }

    /**
     * The timer ran its full length without a result, so the pending batch task is cancelled and a
     * timeout is reported.
     */
    private fun onProgressComplete() {
        disposeProgressTimer()
        disposeTaskDisposable()
        onTaskError(App.instance.getString(R.string.prompt_task_timeout))
    }

    /**
     * A null or empty message falls back to the generic prompt. With a task present, the service
     * keeps running and only TASK_ERROR with the message is posted; without a task, the service
     * stops.
     */
    private fun onTaskError(message: String?) {
        var errorMessage = message
        if (errorMessage.isNullOrEmpty()) {
            errorMessage = App.instance.getString(R.string.prompt_try_again_later)
        }
        currentTask?.run {
            state = TaskState.TASK_ERROR
            this.stateMsg = errorMessage
            EventBus.getDefault().post(AiAvatarTaskEvent(state).apply {
                this.message = errorMessage
            })
        }?:run {
            disposeProgressTimer()
            stopSelf()
        }
    }

    /**
     * Maps a batch response in three ways: OK with a non-null result emits the result; status
     * "2023" becomes AiFaceException, which is retried; anything else becomes CodedException
     * carrying the response status and msg.
     */
    private object ResponseMapper : Function<BaseResponse<Any>, ObservableSource<Any>> {
        @Throws(Exception::class)
        override fun apply(aiFaceResultBeanBaseResponse: BaseResponse<Any>): ObservableSource<Any> {
            val data = aiFaceResultBeanBaseResponse.result
            if (aiFaceResultBeanBaseResponse.isOk && data != null) {
                return just(data)
            } else if (TextUtils.equals(
                    aiFaceResultBeanBaseResponse.status,
                    "2023"
                )
            ) {
                return Observable.error(AiFacePresenter4.AiFaceException())
            }
            return Observable.error(
                CodedException(
                    aiFaceResultBeanBaseResponse.status, aiFaceResultBeanBaseResponse.msg
                )
            )
        }
    }

    private object RetryPredicate :
        Predicate<Throwable> {
        @Throws(Exception::class)
        override fun test(throwable: Throwable): Boolean {
            return throwable is AiFacePresenter4.AiFaceException
        }
    }

    /**
     * Each AiFaceException waits four seconds and then resubscribes to the whole chain.
     * latch.await then returns at once and the batch request is sent again, repeating until a
     * result arrives or the progress timer disposes taskDisposable. Any other error ends the
     * takeWhile stream, so retryWhen completes instead of failing.
     */
    private object RetryDelayHandler : Function<Observable<Throwable>, ObservableSource<*>> {
        @Throws(Exception::class)
        override fun apply(throwableObservable: Observable<Throwable>): ObservableSource<*> {
            return throwableObservable.takeWhile(RetryPredicate).flatMap { throwable ->
                Logger.warning("轮询中，使用本地间隔时间:4")
                Observable.timer(4L, TimeUnit.SECONDS)
            }
        }
    }

    /**
     * Disposes every subscription added through addSubscription.
     */
    fun disposeAll() {
        disposables?.let {
            it.dispose()
        }
    }

    /**
     * Checks are ordered: no connectivity first, then network exceptions, then business errors by
     * their message, then exceptions in BaseException's package, then timeouts, then the generic
     * prompt. For example, an HttpException while connected yields the network-error prompt via
     * getErrorText.
     */
    fun getErrorMessage(throwable: Throwable): String? {
        throwable.printStackTrace()
        return if (!NetworkUtils.isConnected()) {
            App.instance.getString(R.string.prompt_network_error)
        } else if (isNetworkError(throwable)) {
            getErrorText(throwable)
        } else if (isBusinessError(throwable)) {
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
            App.instance.getString(R.string.prompt_general_error)
        }
    }

    fun getInterpolator(): DecelerateInterpolator {
        return interpolator
    }


    /**
     * Called from getErrorMessage only after isNetworkError returned true, so on that path it
     * yields the network-error prompt.
     */
    protected fun getErrorText(throwable: Throwable?): String {
        var message = ""
        if (isNetworkError(throwable)) {
            message = App.instance.getString(R.string.prompt_network_error)
        } else {
            message = App.instance.getString(R.string.prompt_general_error)
        }
        return message
    }

    /**
     * Nested rather than inner, so it reads the companion's currentTask directly. It posts
     * progress without storing it on the task.
     */
    private class CountdownProgressSubscriber(
        private val duration: Int,
        private val service: AiAvatarTaskService
    ) : Consumer<Long> {
        @Throws(Exception::class)
        override fun accept(uptime: Long) {
            updateCountdownProgress(uptime)
        }

        fun updateCountdownProgress(uptime: Long) {
            currentTask?.let {
                // Clamped rate so ticks past duration stay at 100. With duration 5 and uptime 2:
                // rate 0.4, interpolation 1-0.6^4=0.8704, times 30 gives 26, plus 70 gives 96.
                val progressRate = Math.min(uptime * 1f / duration, 1f)
                val progressValue = (service.getInterpolator()
                    .getInterpolation(progressRate) * 30).toInt() + 70//70-100
                EventBus.getDefault().post(AiAvatarTaskEvent(it.state).apply {
                    progress = progressValue.toLong()
                })

            }
        }

    }

    /**
     * Maps elapsed seconds onto 0–70 and both stores and posts it, but only while the task is
     * TASK_RUNNING.
     */
    private inner class RunningProgressSubscriber(
        private val duration: Int,
        private val service: AiAvatarTaskService
    ) : Consumer<Long> {

        @Throws(Exception::class)
        override fun accept(uptime: Long) {
            updateRunningProgress(uptime)
        }

        fun updateRunningProgress(uptime: Long) {
            val progressRate = Math.min(uptime * 1f / duration, 1f)
            // With duration 240 and uptime 60: rate 0.25, interpolation 1-0.75^4≈0.684, times 70
            // gives 47.
            var progressValue = (service.getInterpolator().getInterpolation(progressRate) * 70).toInt()
            // While buildObservables has set CRATE_TASK, ticks are skipped, so no progress is
            // posted until a request sets TASK_RUNNING again.
            if (currentTask != null && currentTask!!.state === TaskState.TASK_RUNNING) {
                currentTask!!.progress = progressValue.toLong()
                EventBus.getDefault().post(AiAvatarTaskEvent(currentTask!!.state).apply {
                    progress = progressValue.toLong()
                })
            }
        }
    }

    protected fun isBusinessError(e: Throwable?): Boolean {
        return (e != null
                && (e is CodedException || e is AiFacePresenter4.AiFaceException))
    }

    /**
     * 一般性网络错误
     */
    protected fun isNetworkError(e: Throwable?): Boolean {
        // HttpException counts here, so non-2xx server replies are reported with the network-error
        // prompt.
        return (e != null
                && (e is UnknownHostException || e is UnknownServiceException || e is HttpException))
    }

    /**
     * Builds one cold observable per avatar: decode, fit within 500x500, base64-encode, send
     * createAiPainting, then count down the latch. Decode and request failures are counted in
     * doOnError, and non-OK responses in flatMap. For a request that emits a single response, each
     * avatar counts the latch down exactly once.
     */
    fun buildObservables(): ArrayList<Observable<Any>> {
        errorCount = 0
        val list = ArrayList<Observable<Any>>()
        avatars.forEach { avatar ->
            val observable =
                Observable.create<String> { emitter ->
                    val unscaledBitmap = BitmapUtil.decodeFileRotated(avatar.image)
                    if (BitmapUtil.isValid(unscaledBitmap)) {
                        var images = BitmapUtil.bitmapToBase64(
                            if (unscaledBitmap.width > 500 || unscaledBitmap.height > 500) {
                                BitmapUtil.scaleBitmapFit(unscaledBitmap, 500, 500, true)
                            } else {
                                unscaledBitmap
                            }, 200 * 1024L, true
                        )
                        // An empty encoding fails this avatar with an encoding error instead of
                        // sending a request.
                        if (!TextUtils.isEmpty(images)) {
                            currentTask?.run { state = TaskState.CRATE_TASK }
                            emitter.onNext(images)
                            emitter.onComplete()
                        } else {
                            emitter.onError(
                                CodedException(
                                    "-1",
                                    resources.getString(R.string.encoding_error)
                                )
                            )
                        }
                    } else {
                        emitter.onError(
                            CodedException(
                                "-1",
                                resources.getString(R.string.choose_missing)
                            )
                        )
                    }
                }
            list.add(observable.concatMap { base64 ->
                currentTask?.run {
                    state = TaskState.TASK_RUNNING
                }
                apiService!!.createAiPainting(
                    base64,
                    avatar.desc,null , avatar.model_id, 1, makeTime.toString()
                )
            }.doOnError {
                // Sits before flatMap, so the error that flatMap raises for a non-OK response is
                // not counted a second time here.
                ++errorCount
                latch?.countDown()
            }.flatMap { response ->
                if (response.isOk) {
                    latch?.countDown()
                    BasePresenter2.createObservable(response.result)
                } else {
                    // Failed responses are counted here, earlier failures above; this count is what startAvatarTask
                    // compares against avatars.size.
                    ++errorCount
                    latch?.countDown()
                    Logger.debug("multiAiAvatar,errorNum:$errorCount")
                    Observable.error(CodedException(response.status, response.msg))
                }
            }.compose(BasePresenter2.schedulerTransformer())
                .doOnError(NoOpErrorConsumer))
        }
        return list
    }

    /**
     * Only observes errors; it neither handles nor stops them.
     */
    private object NoOpErrorConsumer : Consumer<Throwable> {

        override fun accept(it: Throwable) {

        }
    }

    /**
     * The latch is created before the observables are subscribed. mergeDelayError lets every
     * avatar chain run to its end even when one fails, so each reaches its countdown; errors reach
     * only the logging consumer.
     */
    fun runAllTasks() {
        latch = CountDownLatch(avatars.size)
        addSubscription(
            Observable.mergeDelayError(buildObservables())
                .compose(BasePresenter2.schedulerTransformer())
                .subscribe(Consumer {
                    Logger.debug("multiAiAvatar:subscribe,count:${latch?.count}")
                }, Consumer {
                    Logger.debug("multiAiAvatar:throwable,count:${latch?.count}")
                }, Action {
                    Logger.debug("multiAiAvatar:complete count:${latch?.count}")
                })
        )
    }

}
