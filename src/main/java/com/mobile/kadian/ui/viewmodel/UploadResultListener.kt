/*
 * Receives the outcome of one COS upload task and turns it into the result that UploadWorker is
 * suspended on. On success it starts a new thread that registers the uploaded object key as a user
 * template through the worker and records a success event. It then either stores a local template
 * row or deletes the local file, and completes the deferred with output data. On a failed upload,
 * a non-ok server response or any exception, it logs and completes the deferred with failure. The
 * deferred is the only channel back to the worker, whose await returns once it is completed.
 */
package com.mobile.kadian.ui.viewmodel

import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.mobile.kadian.bean.teevent.DiySwapActionType
import com.mobile.kadian.bean.teevent.teDiySwapEvent
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import app.database2.FaceDatabase
import data.entity.LocalDiyTemplateEntity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import logging.Logger

class UploadResultListener(
    private val task: COSXMLUploadTask,
    private val uploadPath: String,
    private val fileDuration: Long,
    private val uploadResult: CompletableDeferred<ListenableWorker.Result>,
    private val worker: UploadWorker,
    private val mid: Int,
    private val filePath: String,
    private val needDelete: Boolean
) : CosXmlResultListener {

    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
        // handleUploadResult runs on a background thread. Its runBlocking calls hold that thread
        // until the template request and database work finish.
        Thread {
            handleUploadResult(task, uploadPath, fileDuration, uploadResult, worker, mid, filePath, needDelete)
        }.start()
    }

    override fun onFail(request: CosXmlRequest?, e: CosXmlClientException?, en: CosXmlServiceException?) {
        Logger.log("CosXmlClientException: ${e?.errorCode},${e?.message}")
        Logger.log("CosXmlServiceException: ${en?.errorCode},${en?.message}")
        // Either exception may be null. In both cases the worker still gets a failure result, so
        // its await does not hang.
        uploadResult.complete(ListenableWorker.Result.failure())
    }

    private fun handleUploadResult(
        task: COSXMLUploadTask,
        uploadPath: String,
        fileDuration: Long,
        uploadResult: CompletableDeferred<ListenableWorker.Result>,
        worker: UploadWorker,
        mid: Int,
        filePath: String,
        needDelete: Boolean
    ) {
        // The URL is read from the task rather than from the callback's result argument. If the
        // task has no result, allPath in the output is empty.
        val cosResult = task.result
        val accessUrl = cosResult?.accessUrl ?: ""
        try {
            // addUserTemplate rethrows any network error as a CodedException, which the catch
            // below turns into a failure result.
            val response = runBlocking { worker.addUserTemplate(uploadPath, mid, fileDuration) }
            if (response.isOk) {
                teDiySwapEvent(DiySwapActionType.diy_upload_success, fileDuration)
                val diyTemplateBean = response.result
                runBlocking {
                    val templateDao = FaceDatabase.getDatabase().diyLocalTemplateDao()
                    // Only type 5 templates are stored locally, keyed by the server id and created
                    // time with the local path and link, and the file is kept for them. For any
                    // other type the file is removed only when needDelete is true.
                    if (diyTemplateBean.type == 5) {
                        templateDao.insert(
                            LocalDiyTemplateEntity(
                                0,
                                diyTemplateBean.id,
                                diyTemplateBean.created,
                                filePath,
                                diyTemplateBean.link,
                                "",
                                ArrayList(),
                                ArrayList()
                            )
                        )
                    } else if (needDelete) {
                        FileUtils.delete(filePath)
                        Logger.log("删除缓存文件 长视频不能删除:$filePath")
                    }
                }
                val gson = GsonUtils.toJson(diyTemplateBean)
                // allPath is the full access URL, subPath the object key inside the bucket, and
                // upload_template the server's template serialized as JSON.
                uploadResult.complete(ListenableWorker.Result.success(workDataOf("allPath" to accessUrl, "subPath" to uploadPath, "upload_template" to gson)))
            } else {
                uploadResult.complete(ListenableWorker.Result.failure())
            }
        } catch (e: Exception) {
            // This also catches failures in the database insert or file delete, so an upload that
            // the server accepted can still end as a failure.
            Logger.log("onSuccess: ${e.message}")
            uploadResult.complete(ListenableWorker.Result.failure())
        }
    }
}
