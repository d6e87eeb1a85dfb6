/*
 * A background Android service that builds an AI dance video for a locally stored task. When
 * started with the create action, it takes the first task whose status is 0 and asks the server
 * for that task's result every 30 seconds. When the result arrives, it downloads the source video
 * and extracts its audio, downloads the generated video, and merges the two with FFmpeg. It then
 * saves status 1 and the output path; a server-side failure saves status -1 with the server
 * message. Every Rx subscription goes into one CompositeDisposable that onDestroy disposes, and
 * every terminal path ends in stopSelf.
 */
package com.mobile.kadian.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.database.AiDanceTaskDao
import errors.ErrorConverter
import app.error.CodedException
import app.files.FfmpegCommands
import app.files.FileUtils2
import logging.Logger
import app.network.ApiService
import app.network.OverseasApi
import com.mobile.kadian.bean.AiTaskInfo
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.bean.event.UpdateDanceEvent
import com.mobile.kadian.bean.teevent.DanceActionType
import com.mobile.kadian.bean.teevent.DanceSourceType
import com.mobile.kadian.bean.teevent.teDanceEvent
import com.mobile.kadian.http.bean.DanceResultBean
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import task.factory.TaskFactory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus

class AiDanceTaskService : Service() {
    /**
     * Created lazily by addSubscription and disposed by clearSubscriptions; it holds the poll,
     * query, processing and FFmpeg-chain subscriptions together.
     */
    private var compositeDisposable: CompositeDisposable? = null

    //接口
    private var apiService: ApiService? = null

    //本地数据库接口
    private var taskDatabase: AiDanceTaskDao? = null

    // 添加 OkHttpClient 实例
    private val okHttpClient = OkHttpClient()


    /**
     * Raw "dance_from" extra from the last create intent; resolveSourceType turns it into
     * sourceType.
     */
    private var danceFrom = 0
    /**
     * Only read when reporting a successful build to teDanceEvent.
     */
    private var sourceType = DanceSourceType.DEFAULT

    /**
     * 下载视频文件
     */
    private fun downloadFile(url: String): Observable<ResponseBody> {
        // The call runs blocking with execute() on whatever thread subscribes. On success the body
        // is emitted unread, so the subscriber owns it; saveResponseBody reads it and closes its
        // stream.
        return Observable.create { emitter ->
            val request = Request.Builder()
                .url(url)
                .build()

            try {
                val response: Response = okHttpClient.newCall(request).execute()
                if (response.isSuccessful && response.body != null) {
                    val responseBody = response.body
                    emitter.onNext(responseBody!!)
                    emitter.onComplete()
                } else {
                    // Covers both a non-2xx status and a missing body; the URL is put in the
                    // message for the logs.
                    emitter.onError(IOException("Failed to download file: $url"))
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }


    private fun saveResponseBody(responseBody: ResponseBody, filePath: String): Completable {
        return Completable.fromAction {
            val file = File(filePath)
            val inputStream = responseBody.byteStream()
            val outputStream = FileOutputStream(file)
            val buffer = ByteArray(4096)
            var bytesRead: Int
            // read returns -1 at end of stream. The also block keeps the count, so only bytesRead
            // bytes of a partly filled buffer are written.
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            outputStream.close()
            inputStream.close()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 支持重试的下载函数
     */
    private fun downloadWithRetry(
        url: String,
        maxRetries: Long,
        retryDelayMillis: Long
    ): Observable<ResponseBody> {
        // defer gives each subscriber its own retryCount. retry(maxRetries) resubscribes to
        // downloadFile up to maxRetries more times. With 3 that makes at most 4 attempts: errors 1
        // to 3 raise retryCount from 0 to 3 and sleep retryDelayMillis each time, and the 4th
        // error logs the final message and passes through.
        return Observable.defer {
            // 用于记录当前重试次数的计数器
            var retryCount: Int = 0

            // The emitted count is only a trigger that starts a single inner download chain; the
            // retries happen inside the flatMap.
            Observable.just(retryCount)
                .flatMap { attempt ->
                    downloadFile(url)
                        .doOnError { error ->
                            if (retryCount < maxRetries) {
                                Logger.log("Download failed, retrying...")
                                retryCount++
                                Thread.sleep(retryDelayMillis) // 延迟后再重试
                            } else {
                                Logger.log("Max retries reached, download failed: ${error.message}", error)
                            }
                        }.retry(maxRetries)
                }
        }
    }


    /**
     * 下载视频文件
     */
    private fun downloadVideo(url: String, filePath: String): Completable {
        // Three retries one second apart; the file is written only once a successful response
        // arrives.
        return downloadWithRetry(url, 3, 1000)
            .flatMapCompletable { responseBody ->
                saveResponseBody(responseBody, filePath)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * 合并音频 + 视频
     */
    private fun combineAudioAndVideo(
        audioPath: String,
        videoPath: String,
        outputPath: String
    ): Completable {
        // FFmpeg runs asynchronously, so the emitter is finished from FFmpegKit's completion
        // callback and not from the subscribing thread. The merge command takes the video path
        // before the audio path, the reverse of this method's parameter order. FFmpeg log lines go
        // to Logger and statistics are ignored.
        return Completable.create { emitter ->

            FFmpegKit.executeWithArgumentsAsync(
                FfmpegCommands.buildMergeCommand(videoPath, audioPath, outputPath),
                { session ->
                    if (ReturnCode.isSuccess(session.returnCode)) {
                        emitter.onComplete()

                        Logger.log("combineAudioAndVideo: audioPath:$audioPath,videoPath:$videoPath,outputPath:$outputPath")
                    } else {
                        emitter.onError(Exception("Failed to combineAudioAndVideo"))

                        Logger.log("combineAudioAndVideo: fail")
                    }
                },
                { log -> Logger.log(log.message) },
                { stats -> }
            )
        }.subscribeOn(Schedulers.io())
    }


    /**
     * 从本地视频提取音频
     */
    private fun extractAudioFromLocalVideo(videoPath: String, outputPath: String): Completable {
        // Same callback-to-emitter pattern as combineAudioAndVideo, with the command built by
        // buildExtractAudioCommand.
        return Completable.create { emitter ->
            FFmpegKit.executeWithArgumentsAsync(
                FfmpegCommands.buildExtractAudioCommand(videoPath, outputPath),
                { session ->
                    if (ReturnCode.isSuccess(session.returnCode)) {
                        emitter.onComplete()

                        Logger.log("extractAudioFromLocalVideo: videoPath:$videoPath,outputPath:$outputPath")
                    } else {
                        emitter.onError(Exception("Failed to extract audio"))

                        Logger.log("extractAudioFromLocalVideo: fail")
                    }
                },
                { log -> Logger.log(log.message) },
                { stats -> }
            )
        }.subscribeOn(Schedulers.io())
    }


    /**
     * 从网络视频提取音频
     */
    private fun extractAudioFromVideo(
        url: String,
        filePath: String,
        audioPath: String
    ): Completable {
        // The original video is fully saved to filePath before extraction starts. A failure in the
        // download, the save or FFmpeg fails the whole Completable.
        return downloadWithRetry(url, 3, 1000)
            .flatMapCompletable { responseBody ->
                // 下载完成后提取音频
                saveResponseBody(responseBody, filePath).andThen(
                    // 提取音频
                    extractAudioFromLocalVideo(
                        filePath,
                        audioPath
                    )
                )
            }
            .subscribeOn(Schedulers.io())

    }


    /**
     * 待处理的任务
     */
    private fun pollPendingTasks() {
        // Emits at most one task: the first one in the database with status 0. In this service, 1
        // means built and -1 means failed. The scan stops there and the source never completes. If
        // no pending task exists, CodedException code 1 reaches onTaskError and the service stops.
        addSubscription(Observable.create<AiTaskInfo> { emitter ->
            if (taskDatabase == null) {
                // Each use of the DAO creates it here on first need, because nothing creates it in
                // onCreate.
                taskDatabase = AiDanceTaskDao()
            }

            //需要下载合并+音频替换
            var isPending = false
            val list = taskDatabase!!.queryAllTasks()
            for (task in list) {
                if (task.status == 0) {
                    emitter.onNext(task)
                    isPending = true
                    break
                }
            }

            if (!isPending) {
                emitter.onError(CodedException(1, "没有正在制作的任务"))
            }
        }.compose(TaskFactory.INSTANCE.create<AiTaskInfo>()).subscribe(Consumer<AiTaskInfo> { aiTaskInfo ->
            queryTaskStatus(DEFAULT_STATUS_CHECK_DELAY_SECONDS, aiTaskInfo)
        }, Consumer<Throwable> { throwable ->
            val error = ErrorConverter.convert(throwable)
            // The converted message is only logged; the service still stops.
            onTaskError(error)
        }, {
        })
        )
    }


    /**
     * 轮询任务状态
     */
    private fun queryTaskStatus(
        delaySeconds: Long, aiTaskInfo: AiTaskInfo
    ) {
        // delay shifts only the emitted result by delaySeconds; the query itself is sent as soon
        // as this chain is subscribed. By Rx's default, errors are not delayed.
        addSubscription((apiService?.queryDance(aiTaskInfo.requestId) as Observable<HttpResult<DanceResultBean>>?)?.compose(
            ObservableTransformer<HttpResult<DanceResultBean>, HttpResult<DanceResultBean>> { upstream ->
                upstream.delay(delaySeconds, TimeUnit.SECONDS)
            }
        )?.compose(
            TaskFactory.INSTANCE.create<HttpResult<DanceResultBean>>()
        )?.subscribe(Consumer<HttpResult<DanceResultBean>> { t ->
            if (t.isOk) {
                // A successful reply carries the URL of the generated video, which processTask
                // downloads and merges.
                val info = t.getResult()
                val video_url = info.video_url

                //保存到电影路径上
                processTask(aiTaskInfo, video_url)
            } else {
                // Status "0" means the server is still working. Each re-poll adds a new
                // subscription and waits another 30 seconds, with no limit on the number of
                // rounds.
                if (t.status == "0") {
                    queryTaskStatus(
                        DEFAULT_STATUS_CHECK_DELAY_SECONDS, aiTaskInfo
                    )
                } else {
                    // 添加或更新任务
                    if (taskDatabase == null) {
                        taskDatabase = AiDanceTaskDao()
                    }
                    // Any other status is final. The task is saved as failed with the server
                    // message, the service stops, and UpdateDanceEvent tells listeners to refresh.
                    aiTaskInfo.status = -1
                    aiTaskInfo.info = t.msg
                    taskDatabase?.saveTask(aiTaskInfo)

                    onTaskError("制作失败：" + t.msg)

                    //刷新新模板
                    EventBus.getDefault().post(UpdateDanceEvent())
                }
            }
        }, Consumer<Throwable> { throwable ->
            val error = ErrorConverter.convert(throwable)
            onTaskError(error)
        }))
    }

    private fun processTask(aiTaskInfo: AiTaskInfo, video_url: String) {
        // The single emitted true only carries the work through TaskFactory's transformer before
        // the file steps are set up.
        addSubscription(Observable.create<Boolean> { emitter -> emitter.onNext(true) }
            .compose(TaskFactory.INSTANCE.create<Boolean>())
            .subscribe(Consumer<Boolean> { result ->
                if (result) {
                    // Temporary file name for the generated video: the current milliseconds plus
                    // ".mp4", placed under the output dir.
                    val filePath = System.currentTimeMillis()
                        .toString() + ".mp4" // 临时存储的视频路径

                    val filePathName = FileUtils2.getOutputDir() + File.separator + filePath

                    //原画质视频的路径
                    val sourceFile = aiTaskInfo.sourceFile
                    val sourceFileName = sourceFile.substring(sourceFile.lastIndexOf("/"))
                    val sourceVideoOutputPath = FileUtils2.getOutputDir() + sourceFileName


                    // 融合后的视频路径
                    val outputPath = FileUtils2.getDanceVideoDir() + aiTaskInfo.requestId + ".mp4"



                    // 背景音频路径
                    val audioPath = FileUtils2.getOutputDir() + File.separator + aiTaskInfo.requestId + ".aac"


                    // andThen makes the steps strictly sequential: source download and audio
                    // extraction, then the generated-video download, then the merge. The first
                    // failure skips the remaining steps and goes to the error consumer.
                    addSubscription(extractAudioFromVideo(sourceFile,sourceVideoOutputPath,audioPath)
                        .andThen(downloadVideo(video_url, filePathName)
                            .andThen(combineAudioAndVideo(audioPath, filePathName, outputPath)))

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ // 保存结果路径
                            // Only this branch marks the task built. The saved result path points
                            // at the merged file in the dance video dir.
                            if (taskDatabase == null) {
                                taskDatabase = AiDanceTaskDao()
                            }
                            aiTaskInfo.status = 1
                            aiTaskInfo.result = outputPath
                            taskDatabase?.saveTask(aiTaskInfo)

                            //制作成功归因
                            teDanceEvent(DanceActionType.make_success, sourceType)

                            //删除旧的
                            FileUtils2.deleteFile(filePathName)
                            // Deletes the three intermediate files: the generated download, the
                            // local copy of the source, and the extracted audio. The merged output
                            // at outputPath is kept.
                            FileUtils2.deleteFile(sourceVideoOutputPath)
                            FileUtils2.deleteFile(audioPath)


                            //刷新新模板
                            EventBus.getDefault().post(UpdateDanceEvent())

                            // Used here to log the success message and stop the service.
                            onTaskError("制作成功：$outputPath")
                        }, object : Consumer<Throwable> {
                            override fun accept(it: Throwable) {
                                // On any failure in the chain the task record is not updated, so
                                // it stays at status 0 and is found again by the next create
                                // command.
                                onTaskError(ErrorConverter.convert(it))
                                Logger.log("" + it.message)
                            }
                        }
                        ))
                } else {
                    // 相机或存储授权失败
                    onTaskError("Missing storage permissions\nAccess photos, media and files on your device")
                }
            }, Consumer<Throwable> { throwable ->
                val error = ErrorConverter.convert(throwable)
                onTaskError(error)
                throwable.printStackTrace()
                throwable.message
            })
        )
    }

    /**
     * Shared stop path for success, failure and "no pending task"; a null message skips only the
     * log line.
     */
    private fun onTaskError(error: String?) {
        if (error != null) {
            Logger.log("onTaskError:$error")
        }
        // The label is a Kotlin expression label; the call is a plain stopSelf on this service.
        AiDanceTaskService@ stopSelf()
    }


    /**
     * The disposable must be non-null, because of the !!. The composite is created on first use.
     */
    fun addSubscription(disposable: Disposable?) {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(disposable!!)
    }

    /**
     * The field is not cleared after dispose. A later addSubscription therefore adds to a disposed
     * composite, and RxJava disposes that new item at once.
     */
    fun clearSubscriptions() {
        if (compositeDisposable != null) {
            compositeDisposable!!.dispose()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Without this, queryTaskStatus has no API to call.
        apiService = OverseasApi.getService2() as ApiService?
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels all pending polls, delays and download chains that are still
        // subscribed.
        clearSubscriptions()
        Logger.log("AiDanceTaskService onDestroy")
    }


    /**
     * Intents with any other action are ignored, and so is a null intent. The value returned is
     * Service's default.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            if (SERVICE_ACTION_CREATE_TASK == intent.getAction()) {
                // Missing extra defaults to 0, which maps to DanceSourceType.DEFAULT.
                danceFrom = intent.getIntExtra("dance_from", 0)
                resolveSourceType()
                //待处理的任务
                pollPendingTasks()
            } else if (SERVICE_ACTION_CANCEL_TASK == intent.getAction()) {
                stopSelf()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 解析来源类型
     */
    private fun resolveSourceType() {
        // Values outside 0 to 4 fall back to DEFAULT; for example, 7 gives DEFAULT.
        sourceType = when (danceFrom) {
            0 -> DanceSourceType.DEFAULT
            1 -> DanceSourceType.TRICK
            2 -> DanceSourceType.TYPE_CLASS
            3 -> DanceSourceType.HOME_BANNER
            4 -> DanceSourceType.SEARCH_TEMPLATE_INTO
            else -> DanceSourceType.DEFAULT
        }
    }


    companion object {
        /**
         * Intent actions compared in onStartCommand; senders must use these exact strings.
         */
        const val SERVICE_ACTION_CREATE_TASK: String = "com.mobile.kadian.service.createDanceTask"
        const val SERVICE_ACTION_CANCEL_TASK: String = "com.mobile.kadian.service.cancelDanceTask"
        /**
         * Used for every poll of the task result, including the first.
         */
        const val DEFAULT_STATUS_CHECK_DELAY_SECONDS: Long = 30 //每隔30秒请求一次
    }

}
