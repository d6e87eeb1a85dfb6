/*
 * Runs as a WorkManager coroutine job that polls the service every 10 seconds for one AI photo
 * task, taken from the "photo_task_id" input (0 if it is absent). On status 1 it downloads each
 * result image into the album directory, marks the local record as status 1 with the saved paths,
 * and posts a sticky event. Any other status, and any exception during polling or download, goes
 * through onTaskError, which updates the same record and posts a non-sticky event.
 */
package com.mobile.kadian.ui.viewmodel

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.network.ServiceHolder
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIPhotoTaskEvent
import com.mobile.kadian.http.bean.AiResult
import app.database2.FaceDatabase
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.delay
import logging.Logger
import app.files.FileUtils2
import app.files.VideoDownloader
import java.util.concurrent.TimeUnit

class QuickAIPhotoTaskWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    private val aiPhotoDao by lazy {
        FaceDatabase.getDatabase().aiPhotoRecordDao()
    }

    private val apiService by lazy {
        ServiceHolder.getDefaultService()
    }

    private val videoDownloader by lazy {
        VideoDownloader(
            ServiceHolder.getOverseasService()
        )
    }

    /**
     * Returns success whenever polling ends without an exception, even when the server reports a
     * failure status; failure only when an exception escapes queryTask.
     */
    override suspend fun doWork(): Result {
        val photoTaskId = inputData.getInt("photo_task_id", 0)
        try {//轮询过程异常
            //查询任务
            queryTask(photoTaskId)
            return Result.success()
        } catch (e: Exception) {
            handleException(photoTaskId, e)
            return Result.failure()
        }
    }

    private suspend fun handleException(photoTaskId: Int, e: Exception) {
        val message = e.message ?: "Unknown error"
        if (e is java.lang.RuntimeException && message == "downloadImage error") {
            val aiPhotoRecord = aiPhotoDao.findRecord(requestId = photoTaskId)
            // The record timestamp is compared in seconds: a record older than 259200 s (72 hours)
            // is stored with the plain download message and status -1, while a younger one keeps
            // its stored status and gets the generic polling-error text.
            val currentTimeMillis = System.currentTimeMillis()
            // 超过时限按下载失败处理
            if ((currentTimeMillis / 1000 - aiPhotoRecord.timestamp) > 72 * 60 * 60) {
                onTaskError(photoTaskId, -1, "downloadImage error")
            } else {
                onTaskError(photoTaskId, -1, "轮询过程中出现异常: $message")
            }
            return
        }
        onTaskError(photoTaskId, -1, "轮询过程中出现异常: $message")
    }

    private suspend fun queryTask(photoTaskId: Int) {
        var queryAiTask = apiService.getTxRealsInfo(photoTaskId)
        // Polls until status 1 or a status other than 0; a response that is not ok is queried
        // again after the same 10 s wait.
        while (true) {
            // A null or not-ok response is not treated as an error; it waits the same 10 seconds
            // and queries again.
            if (queryAiTask?.isOk == true) {
                // The cast throws if the result is not an AiResult, which doWork then routes
                // through handleException.
                val result = queryAiTask.result as AiResult
                when (result.status) {
                    0 -> {
                        // 10 秒后再查询
                        delay(TimeUnit.SECONDS.toMillis(10))
                    }

                    1 -> {
                        downloadImage(result)
                        // 下载完成，跳出循环
                        break
                    }

                    else -> {
                        // 其他状态按失败处理
                        val status = result.status
                        val message = result.remark
                        onTaskError(photoTaskId, status, message)
                        // 跳出循环
                        break
                    }
                }
            } else {
                delay(TimeUnit.SECONDS.toMillis(10))
            }
            queryAiTask = apiService.getTxRealsInfo(photoTaskId)
        }
    }

    private suspend fun downloadImage(res: AiResult) {
        val photoDir = FileUtils2.getAlbumDir()
        val localPathList = ArrayList<String>()
        res.res_imgs.forEach {
            try {
                // Downloads the m field of each result image; the first failing download stops the
                // loop and is rethrown with the exact message handleException checks for.
                localPathList.add(videoDownloader.downloadVideoPath(it.m, photoDir + "ai_photo_" + System.currentTimeMillis() + ".jpg"))
            } catch (e: Exception) {
                throw RuntimeException("downloadImage error")
            }
        }
        // 下载完成，更新记录状态
        val aiPhotoRecord = aiPhotoDao.findRecord(requestId = res.id)
        aiPhotoRecord.status = 1
        aiPhotoRecord.resultImage = ArrayList(localPathList)
        aiPhotoRecord.msg = applicationContext.getString(R.string.str_production_successful)
        aiPhotoDao.update(aiPhotoRecord)
        // 通知任务状态更新
        EventBus.getDefault().postSticky(AIPhotoTaskEvent(res.id, aiPhotoRecord.status))
    }

    private suspend fun onTaskError(
        photoTaskId: Int,
        status: Int,
        message: String? = ""
    ) {
        message?.let {
            Logger.log("onTaskError: taskId:$photoTaskId,status:$status,onTaskError:$it")
        }
        val aiPhotoRecord = aiPhotoDao.findRecord(requestId = photoTaskId)
        // The download message always writes the given status, so -1 is stored. For other
        // messages, -1 leaves the stored status unchanged, server statuses are written, and a null
        // message is stored as "failed".
        when (message) {
            "downloadImage error" -> {
                aiPhotoRecord.status = status
                aiPhotoRecord.msg = message
            }

            else -> {//-1表示异常
                if (status != -1) {
                    aiPhotoRecord.status = status
                }
                aiPhotoRecord.msg = message ?: "failed"
            }
        }
        aiPhotoDao.update(aiPhotoRecord)
        delay(500)
        // The event carries the status argument, which can be -1 even when the record's status was
        // left unchanged.
        EventBus.getDefault().post(
            AIPhotoTaskEvent(
                photoTaskId,
                status
            )
        )
    }


}
