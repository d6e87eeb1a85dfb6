/*
 * Polls a remote AI photo task from a WorkManager coroutine worker until it finishes, then saves
 * the result images and records the outcome in the local AI photo record. doWork passes the input
 * task id and make-model flag to queryTask, which loops on the server status and hands a completed
 * result to downloadImage. Any thrown exception goes through handleException to onTaskError. Both
 * completion paths update the database record first and then post an AIPhotoTaskEvent on EventBus.
 */
package com.mobile.kadian.ui.viewmodel

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIPhotoTaskEvent
import com.mobile.kadian.http.bean.AiResult
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.delay
import app.database2.FaceDatabase
import app.files.FileUtils2
import app.files.VideoDownloader
import app.network.ServiceHolder
import logging.Logger
import java.util.concurrent.TimeUnit

class QuickModelAIPhotoTaskWorker(private val appContext: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(appContext, workerParameters) {

    private val aiPhotoDao by lazy { FaceDatabase.getDatabase().aiPhotoRecordDao() }
    private val videoDownloader by lazy { VideoDownloader(ServiceHolder.getOverseasService()) }

    override suspend fun doWork(): Result {
        // A missing key yields task id 0, which is still polled.
        val taskId = inputData.getInt("photo_task_id", 0)
        val isMakeModel = inputData.getBoolean("photo_is_make_model", false)

        try {
            queryTask(taskId, isMakeModel)
            // Also reached when the server reports an error status, because onTaskError has
            // already recorded it; only a thrown exception leads to failure.
            return Result.success()
        } catch (e: Exception) {
            handleException(taskId, e)
        }
        return Result.failure()
    }

    private suspend fun queryTask(taskId: Int, isMakeModel: Boolean) {
        while (true) {
            val result = ServiceHolder.getDefaultService().getTxRealsInfo(taskId)
            // A null or not-ok response counts as transient: wait 30 s and poll again, with no
            // limit on attempts.
            if (result?.isOk() == true) {
                val aiResult = result.result as AiResult
                when(aiResult.status) {
                    // 未完成，磨模延时更久
                    0 -> {
                        // Status 0 with isMakeModel waits 60,000 ms between polls; otherwise it
                        // waits 30,000 ms.
                        val duration = if (isMakeModel) {
                            TimeUnit.SECONDS.toMillis(60)
                        } else {
                            TimeUnit.SECONDS.toMillis(30)
                        }
                        delay(duration)
                    }

                    // 已完成，下载图片
                    1 -> {
                        downloadImage(aiResult)
                        return
                    }
                    else -> {
                        // Any status other than 0 or 1 is stored on the record and ends polling.
                        onTaskError(taskId, aiResult.status, aiResult.remark)
                        break
                    }
                }
            } else {
                delay(TimeUnit.SECONDS.toMillis(30))
            }
        }
    }

    private suspend fun handleException(taskId: Int, e: Exception) {
        val error = e.message ?: "Unknown error"
        // 超过三天的单独处理
        if (e !is RuntimeException || error != "downloadImage error") {
            onTaskError(taskId, -1, "轮询过程中出现异常: $error")
            return
        }

        val record = aiPhotoDao.getRecord(taskId = taskId)
        // Record timestamps are in seconds, and 259,200 s is three days; an older record gets the
        // bare message that onTaskError uses to set status -1.
        if (System.currentTimeMillis() / 1000 - record.timestamp > 259_200) {
            onTaskError(taskId, -1, "downloadImage error")
            return
        }

        onTaskError(taskId, -1, "轮询过程中出现异常: $error")
    }

    private suspend fun onTaskError(taskId: Int, status: Int, msg: String? = "") {
        try {
            msg?.let {
                Logger.e("onTaskError: taskId:$taskId,status:${status},onTaskError:${msg}")
            }
            val record = aiPhotoDao.getRecord(taskId = taskId)
            // Other calls with status -1 leave the stored status unchanged and only replace msg.
            if (msg == "downloadImage error") {
                record.status = status
            } else {
                if (status != -1) {
                    record.status = status
                }
            }
            // A null msg is stored as "failed".
            record.msg = msg ?: "failed"
            aiPhotoDao.update(record)

            // 延时下发，对应图片记录需要进行更新，再广播删除轮询
            delay(500)
            EventBus.getDefault().post(AIPhotoTaskEvent(taskId, status))
        } catch (e: Exception) {
            // Exceptions are swallowed here, so doWork still returns normally.
            e.printStackTrace()
        }
    }

    private suspend fun downloadImage(result: AiResult) {
        val path = FileUtils2.getAlbumDir()
        val paths = ArrayList<String>(result.res_imgs.size)

        for (e in result.res_imgs) {
            try {
                paths.add(
                    videoDownloader.downloadVideoPath(
                        e.m,
                        "${path}ai_photo_${System.currentTimeMillis()}.jpg"
                    )
                )
            } catch (e: Exception) {
                // One failed image aborts the whole task and leaves the record unchanged;
                // handleException matches on this exact message.
                throw RuntimeException("downloadImage error")
            }
        }

        // 下载完毕之后，更新ai photo记录
        val record = aiPhotoDao.getRecord(taskId = result.id)
        // Uses the same value 1 that the server uses for completed.
        record.status = 1
        record.resultImage = ArrayList(paths)
        record.msg = applicationContext.getString(R.string.str_production_successful)
        aiPhotoDao.update(record)

        EventBus.getDefault().post(AIPhotoTaskEvent(result.id, record.status))
    }
}
