/*
 * Runs one background job that builds a split video from a template, a face image and an output
 * folder. The template arrives as JSON in the work input, alongside the two paths, and is handed
 * with three DAOs to the shared view model's generateSplitVideo inside executeRequest. An ok
 * result records an upload-success event and ends the work as a success. Any other result, a
 * missing input key or a thrown exception ends it as a failure, which WorkManager does not retry.
 */
package com.mobile.kadian.ui.viewmodel

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.mobile.kadian.bean.teevent.DiySwapActionType
import com.mobile.kadian.bean.teevent.teDiySwapEvent
import com.mobile.kadian.http.bean.DiyTemplateBean
import app.db.local.LocalImageDao
import app.db.local.PhotoRecordDao
import app.db.local.TemplateTaskDao
import app.database2.FaceDatabase
import helper.executeRequest
import logging.Logger
import work.SharedViewModelHolder

class CreateTaskWorker(private val appContext: Context, workerParameters: WorkerParameters) : CoroutineWorker(
    appContext,
    workerParameters
) {

    private val diyLocalTemplateDao: TemplateTaskDao by lazy {
        FaceDatabase.getDatabase().diyLocalTemplateDao()
    }

    private val diyTemplateRecordDao: PhotoRecordDao by lazy {
        FaceDatabase.getDatabase().diyTemplateRecordDao()
    }

    private val localFaceDao: LocalImageDao by lazy { FaceDatabase.getDatabase().materialImageDao() }

    override suspend fun doWork(): Result {
        // Each required key is checked in turn, and the first missing one ends the work before any
        // parsing.
        val templateInfo = inputData.getString("diy_template_info") ?: return Result.failure()
        val faceImagePath = inputData.getString("file_face_path") ?: return Result.failure()
        val outpathPath =
            inputData.getString("file_output_dir_path") ?: return Result.failure()

        // This parse runs before the try block, so an exception thrown here is not caught by the
        // handler below.
        val template = Gson().fromJson(templateInfo, DiyTemplateBean::class.java)

        return try {
                    val result = executeRequest {
                        // The three DAOs are lazy, so the first access here opens each one from
                        // FaceDatabase.
                        SharedViewModelHolder.getSharedViewModel().generateSplitVideo(
                            faceImagePath,
                            template,
                            0,
                            outpathPath,
                            localFaceDao,
                            diyLocalTemplateDao,
                            diyTemplateRecordDao
                        )
                    }
                    if (result.isOk()){
                        // The event fires only on success and carries the template's duration
                        // converted to Long.
                        teDiySwapEvent(DiySwapActionType.diy_upload_success, template.duration.toLong())

                        Result.success()
                    }else {
                        Result.failure()
                    }

        } catch (e: Exception) {
            // Exceptions are logged with their message and turned into a failure instead of
            // escaping doWork.
            Logger.wtf("CreateTaskWorker:${e.message}")
            Result.failure()
        }
    }

}
