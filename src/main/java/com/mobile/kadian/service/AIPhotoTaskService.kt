/*
 * Started with a task id and a photo type, the service polls a remote service on a background
 * coroutine until the task's status leaves 0. Status 1 downloads every result image into the temp
 * output directory. It then marks the stored record successful with those paths and posts a sticky
 * event. Any other status, or an exception thrown while polling, writes the status and message to
 * the record and posts a normal event. Either outcome stops the service, and onDestroy cancels the
 * shared scope, ending any loop still running.
 */
package com.mobile.kadian.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIPhotoTaskEvent
import com.mobile.kadian.http.bean.AiResult
import app.database2.FaceDatabase
import app.files.FileUtils2
import app.files.VideoDownloader
import app.network.ServiceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class AIPhotoTaskService : Service() {

    private var photoType: Int = 0
    private var taskId: Int = 0
    /**
     * Polling is launched on this scope with Dispatchers.IO, so cancelling it in onDestroy ends
     * every loop started by this instance.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val recordDao by lazy { FaceDatabase.getDatabase().aiPhotoRecordDao() }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private suspend fun handleResult(result: AiResult) {
        val overseasService =
            ServiceHolder.getOverseasService()
        val downloader = VideoDownloader(overseasService)
        val dir = FileUtils2.getTempOutputDir()

        // Images are downloaded one after another, and the returned paths keep the order of
        // res_imgs; the index ix is not used.
        val outPutByList = result.res_imgs.mapIndexed { ix, it ->
            val item = downloader.downloadVideoPath(it.m, dir + "ai_photo_${System.currentTimeMillis()}.jpg")
            return@mapIndexed item
        }
        // The record is looked up by the id carried in the result, not by the id the service was
        // started with.
        val taskId = result.id

        val record = recordDao.findRecord(requestId = taskId)
        record.status = 1
        record.resultImage = ArrayList(outPutByList)
        record.msg = getString(R.string.str_production_successful)
        recordDao.update(record)

        // The event is posted as sticky, so a subscriber that registers after the service has
        // stopped still receives the success.
        EventBus.getDefault().postSticky(AIPhotoTaskEvent(result.id, record.status))
        stopSelf()
    }

    private suspend fun reportTaskError(
        taskId: Int,
        status: Int,
        msg: String?
    ) {
        msg?.let {
            Logger.logError("onTaskError: taskId:$taskId,status:$status,onTaskError:$it")
        }

        val record = recordDao.findRecord(requestId = taskId)
        // A status of -1 marks an exception caught in startPolling, so in that case the record
        // keeps its previous status while the event still carries -1.
        if (status != -1) {
            record.status = status
        }
        record.msg = msg?: "failed"
        recordDao.update(record)
        delay(500)
        EventBus.getDefault().post(AIPhotoTaskEvent(taskId, status))
        stopSelf()
    }

    private suspend fun pollTask(taskId: Int) {
        while (true) {
            // The !! turns a null response into an exception, which startPolling catches and
            // reports with status -1.
            val result = ServiceHolder.getDefaultService().getTxRealsInfo(taskId)!!
            if (result.isOk) {
                when (result.result!!.status) {
                    // Still processing: wait before asking again
                    0 -> {
                        if (photoType == 0) {
                            // Photo type 0 is polled every 10 seconds and any other type every 30
                            // seconds, for example 6 checks per minute against 2.
                            delay(TimeUnit.SECONDS.toMillis(10))
                        } else {
                            delay(TimeUnit.SECONDS.toMillis(30))
                        }
                    }
                    1 -> {
                        handleResult(result.result!!)
                        break
                    }
                    else -> {
                        reportTaskError(taskId, result.result!!.status, result.result!!.remark)
                        break
                    }
                }
            } else {
                // A server error status is asked again after the same wait as a running task.
                delay(TimeUnit.SECONDS.toMillis(if (photoType == 0) 10 else 30))
            }
        }
    }

    private fun startPolling(taskId: Int) {
        scope.launch(Dispatchers.IO) {
            try {
                pollTask(taskId)
            }catch (e: Exception) {
                reportTaskError(taskId, -1, "轮询过程中出现异常: ${e.message}")
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            when (it.action) {
                "com.mobile.kadian.service.createAIPhotoTask" -> {
                    // Each create action overwrites both fields; a loop that is already running
                    // keeps its own taskId argument but reads the new photoType for its waits.
                    photoType = it.getIntExtra("key_ai_photo_type", 0)
                    taskId = it.getIntExtra("key_ai_photo_task_id", 0)
                    startPolling(taskId)
                }

                "com.mobile.kadian.service.cancelAIPhotoTask" -> {
                    // This stops the service, and onDestroy cancels the polling coroutines
                    // launched on scope.
                    stopSelf()
                }

                else -> {
                    stopSelf()
                }
            }
        }
        // A null intent skips the when block, so it neither starts polling nor stops the service.
        return super.onStartCommand(intent, flags, startId)
    }

    companion object
}
