/*
 * Merges the video segments of an already created task in the background. A JSON record and an
 * output path come from the work input, and the record is parsed into a DiyTemplateRecordBean. The
 * call to mergeVideoSegments runs inside executeRequest with the record DAO. An ok result succeeds
 * and returns both inputs unchanged as output data, while anything else fails.
 */
package com.mobile.kadian.ui.viewmodel

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.Gson
import com.mobile.kadian.http.bean.DiyTemplateRecordBean
import app.db.local.PhotoRecordDao
import app.database2.FaceDatabase
import helper.executeRequest
import logging.Logger
import work.SharedViewModelHolder

class DownloadMergeWorker(private val appContext: Context, workerParameters: WorkerParameters) : CoroutineWorker(
    appContext,
    workerParameters
) {

    private val diyTemplateRecordDao: PhotoRecordDao by lazy {
        FaceDatabase.getDatabase().diyTemplateRecordDao()
    }

    override suspend fun doWork(): Result {
        val taskResult = inputData.getString("diy_template_record_info") ?: return Result.failure()
        val outpathPath =
            inputData.getString("file_output_path") ?: return Result.failure()

        // As in the other worker, a parse error here is outside the try block.
        val taskResultBean = Gson().fromJson(taskResult, DiyTemplateRecordBean::class.java)

        return try {
            val result = executeRequest {
                SharedViewModelHolder.getSharedViewModel().mergeVideoSegments(
                    taskResultBean,
                    outpathPath,
                    diyTemplateRecordDao
                )
            }

            if (result.isOk()) {

                // The output reuses the input keys, with the raw JSON string rather than a
                // re-serialized bean.
                Result.success(
                    workDataOf(
                        "file_output_path" to outpathPath,
                        "diy_template_record_info" to taskResult
                    )
                )
            } else {
                Result.failure()
            }
        } catch (e: Exception) {
            Logger.wtf("CreateTaskWorker:${e.message}")
            Result.failure()
        }
    }

}
