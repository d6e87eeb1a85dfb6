package com.mobile.kadian.ui.viewmodel

import android.os.Handler
import android.os.Looper
import app.db.local.LocalImageDao
import app.db.local.TemplateTaskDao
import app.db.local.PhotoRecordDao
import com.mobile.kadian.http.bean.DiyTemplateRecordBean
import data.entity.DiyTemplateRecordEntity
import data.entity.LocalDiyTemplateEntity
import app.files.FileUtils2
import app.files.TemplateHelper
import utils.ValueChecker
import app.network.ServiceHolder
import com.volcengine.tos.comm.event.DataTransferListener
import com.volcengine.tos.comm.event.DataTransferType
import com.mobile.kadian.App
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.CosTemporaryBean
import com.mobile.kadian.http.bean.DiyTemplateBean
import com.mobile.kadian.http.bean.TOSConfig
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import com.tencent.cos.xml.transfer.TransferManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.gardanex.ApiException2
import net.gardanex.ErrorCode
import logging.Logger
import com.volcengine.tos.TOSV2ClientBuilder
import com.volcengine.tos.TosException
import com.blankj.utilcode.util.TimeUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.suspendCoroutine

/**
 * Uploads media to COS or TOS and deletes templates; every public-facing step runs on
 * Dispatchers.IO and reports failure through Result or a thrown exception.
 */
class DiyMediaRepository {

    // True only when the list is non-empty and every entry passes the check.
    private suspend fun checkAll(values: ArrayList<String>): Boolean = withContext(Dispatchers.IO) {
        if (values.isEmpty()) {
            return@withContext false
        }
        values.all { ValueChecker.check(it) }
    }

    private suspend fun uploadToCos(
        cosConfig: Any?,
        type: Int,
        imgName: String,
        data: ByteArray,
        imgPath: String,
        localFaceDao: LocalImageDao
    ): Result<String> = withContext(Dispatchers.IO) {
        // Bridges the callback-based upload to a suspend result. Every path must complete this, or
        // the await at the end never returns.
        val uploadResult = CompletableDeferred<Result<String>>()

        try {
            // A config of the wrong type throws here and is returned as a failure by the catch
            // below.
            cosConfig as CosTemporaryBean
            val serviceConfig = getCosServiceConfig(cosConfig.region)
            val qCloudCredentialProvider = getCredentialProvider(
                cosConfig.credentials.tmpSecretId,
                cosConfig.credentials.tmpSecretKey,
                cosConfig.credentials.token,
                cosConfig.startTime,
                cosConfig.expiredTime
            )

            val cosXmlService = CosXmlService(App.getAppContext(), serviceConfig, qCloudCredentialProvider)
            val transferManager = TransferManager(cosXmlService, getTransferConfig())

            // 上传文件夹
            val sdf = SimpleDateFormat("yyyy-MM/dd", Locale.CHINA)
            // Key layout is video or image directory, then t.j's output for pattern yyyy-MM/dd,
            // then the name, so uploads are split into month and day folders.
            val date = TimeUtils.millis2String(System.currentTimeMillis(), sdf)
            val uploadPath =
                (if (type == 0) getVideoDir() else getImageDir()) + date + "/" + imgName

            val mainHandler = Handler(Looper.getMainLooper())

            val request = PutObjectRequest(cosConfig.bucket, uploadPath, data)

            val cosXmlTask = transferManager.upload(request, null)

            cosXmlTask.setCosXmlProgressListener { _, _ -> }

            cosXmlTask.setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                    // The record save and completion run on the main thread, so the caller resumes
                    // only after the local record is written. The object key is returned, not the
                    // access URL.
                    mainHandler.post {
                        val taskResult = cosXmlTask.result

                        val uploadUrl = taskResult?.accessUrl ?: ""

                        // 保存到数据库
                        saveCosFaceRecord(cosConfig, uploadPath, imgPath, localFaceDao)

                        Logger.log("uploadUrl:$uploadUrl")
                        Logger.log("uploadPath:$uploadPath")

                        uploadResult.complete(Result.success(uploadPath))
                    }
                }

                override fun onFail(
                    request: CosXmlRequest?,
                    exception: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    Logger.log("CosXmlClientException: ${exception?.errorCode},${exception?.message}")
                    Logger.log("CosXmlServiceException: ${serviceException?.errorCode},${serviceException?.message}")
                    // A server-side error is passed through as is; client-side errors are reported
                    // as UPLOAD_FACE_FAILED.
                    if (serviceException != null) {
                        uploadResult.complete(Result.failure(serviceException))
                    } else {
                        uploadResult.complete(Result.failure(ApiException2(ErrorCode.UPLOAD_FACE_FAILED)))
                    }
                }
            })

        } catch (e: Exception) {
            // Setup failures complete the deferred at once, so the await below returns this
            // failure.
            uploadResult.complete(Result.failure(e))
        }

        uploadResult.await()
    }

    private suspend fun uploadToTos(
        tosConfig: Any?,
        facePath: String,
        localFaceDao: LocalImageDao
    ): Result<String> = withContext(Dispatchers.IO) {
        var result: Result<String>
        val uploadFaceImg = CompletableDeferred<Result<String>>()

        try {
        // A failed cast or client creation is caught by the outer catch, not the inner ones.
        tosConfig as TOSConfig

        val client = TOSV2ClientBuilder().build(
            tosConfig.region,
            tosConfig.endpoint,
            tosConfig.accessKey,
            tosConfig.secretKey,
            tosConfig.securityToken
        )

        // Only the failed event completes the deferred. A later complete call is ignored once it
        // is done, so whichever result arrives first is returned.
        val eventListener = DataTransferListener { event ->
            when (event.type) {
                DataTransferType.DATA_TRANSFER_STARTED -> {
                    Logger.logWithTag("putObject", "data transfer started.")
                }

                DataTransferType.DATA_TRANSFER_RW -> {
                    Logger.logWithTag(
                        "putObject",
                        "data transfer, sends ${event.rwOnceBytes} bytes once, has sent ${event.consumedBytes} bytes, total bytes: ${event.totalBytes}"
                    )
                    val percent = (event.consumedBytes * 100f) / event.totalBytes
                }

                DataTransferType.DATA_TRANSFER_FAILED -> {
                    Logger.logWithTag(
                        "putObject",
                        "data transfer failed, has sent bytes: ${event.consumedBytes}, total bytes: ${event.totalBytes}"
                    )
                    uploadFaceImg.complete(Result.failure(ApiException2(ErrorCode.UPLOAD_FACE_FAILED)))

                }

                DataTransferType.DATA_TRANSFER_SUCCEED -> {
                    Logger.logWithTag(
                        "putObject",
                        "data transfer finishes, has sent bytes: ${event.consumedBytes}, total bytes: ${event.totalBytes}"
                    )
                }

                else -> {}
            }
        }

        try {
            val tmpFile = File(tosConfig.filePath)
            val meta = com.volcengine.tos.model.object.ObjectMetaRequestOptions().setContentLength(tmpFile.length())
            // The record save and success result below run only if this call returns without
            // throwing.
            client.putObject(
                com.volcengine.tos.model.object.PutObjectInput()
                    .setBucket(tosConfig.bucketName)
                    .setKey(tosConfig.objectKey)
                    .setOptions(meta)
                    .setContent(FileInputStream(tosConfig.filePath))
                    .setDataTransferListener(eventListener)
            )

            val imageUrl =
                "https://${tosConfig.bucketName}.${tosConfig.endpoint}/${tosConfig.objectKey}"

            saveTosFaceRecord(
                tosConfig,
                imageUrl,
                facePath,
                localFaceDao
            )
            result = Result.success(imageUrl)
            uploadFaceImg.complete(result)

        } catch (e: TosException) {
            Logger.log("TosException:${e.code},${e.statusCode},${e.requestUrl},${e.message}")
            result = Result.failure(e)
            uploadFaceImg.complete(result)
        } catch (e: IOException) {
            Logger.logWithTag("IOException", "putObject read file failed")
            result = Result.failure(e)
            uploadFaceImg.complete(result)
        } catch (e: Exception) {
            Logger.log("uploadFileWithCoroutine:${e.message}")
            result = Result.failure(e)
            uploadFaceImg.complete(result)
        }
        } catch (e: Exception) {
            uploadFaceImg.complete(Result.failure(e))
        }

        uploadFaceImg.await()
    }

    private suspend fun uploadFileToCos(
        facePath: String,
        cosXmlService: CosXmlService,
        bucket: String
    ): String = withContext(Dispatchers.IO) {
        // The random prefix keeps two files with the same name from overwriting each other under
        // the same day folder.
        val faceImgName = "${TemplateHelper.generateRandomId()}_${File(facePath).name}"
        val cosXmlTransfer = TransferManager(cosXmlService, getTransferConfig())
        val sdf = SimpleDateFormat("yyyy-MM/dd", Locale.CHINA)
        val date = TimeUtils.millis2String(System.currentTimeMillis(), sdf)
        val uploadPath =
            (if (FileUtils2.isVideoFile(facePath)) getVideoDir() else getImageDir()) + date + "/" + faceImgName
        val request = PutObjectRequest(bucket, uploadPath, facePath)
        // Unlike the uploads above, this one throws on failure instead of returning a Result.
        // suspendCoroutine does not react to cancellation while the upload runs.
        suspendCoroutine { continuation ->
            val cosXmlUploadTask = cosXmlTransfer.upload(request, null)

            cosXmlUploadTask.setCosXmlProgressListener { _, _ -> }

            cosXmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                    val result2 = cosXmlUploadTask.result
                    val uploadUrl = result2?.accessUrl ?: ""
                    Logger.log("uploadUrl:$uploadUrl")
                    Logger.log("uploadPath:$uploadPath")
                    continuation.resumeWith(Result.success(uploadPath))
                }

                override fun onFail(
                    request: CosXmlRequest?,
                    exception: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    Logger.log("CosXmlClientException: ${exception?.errorCode},${exception?.message}")
                    Logger.log("CosXmlServiceException: ${serviceException?.errorCode},${serviceException?.message}")
                    // The client exception takes precedence over the service exception; a generic
                    // error is used only when both are null.
                    continuation.resumeWith(
                        Result.failure(
                            exception ?: serviceException ?: Exception("Unknown error")
                        )
                    )
                }
            })
        }
    }


    /**
     * The local row is removed only after the server confirms the delete; otherwise the server
     * status and message are thrown as ApiException2 and the local row is kept.
     */
    private suspend fun deleteTemplateTask(
        template: DiyTemplateBean,
        localRampDao: TemplateTaskDao
    ): HttpResult = withContext(Dispatchers.IO) {
        ServiceHolder.getDefaultService().deleteUserTemplate(template.id).apply {
            if (isOk) {
                localRampDao.deleteByRidAndTimestamp(template.id, template.created)
            } else {
                throw ApiException2(status, msg)
            }
        }
    }

    /**
     * A server template seen for the first time gets its local row (no local file yet); one seen
     * before takes the local file path its row holds.
     */
    suspend fun saveTemplateTask(
        bean: DiyTemplateBean,
        templateTaskDao: TemplateTaskDao
    ): DiyTemplateBean = withContext(Dispatchers.IO) {
        val local = templateTaskDao.findByRidAndTimestamp(bean.id, bean.created) as LocalDiyTemplateEntity?
        if (local == null) {
            templateTaskDao.insert(
                LocalDiyTemplateEntity(0, bean.id, bean.created, "", bean.link, "", ArrayList(), ArrayList())
            )
        } else {
            bean.localPath = local.localPath
        }
        bean
    }

    /**
     * A server record seen for the first time gets its local row; one seen before keeps its row
     * (the status and links are refreshed from the server) and the bean takes the local result
     * path.
     */
    suspend fun syncFaceRecord(
        bean: DiyTemplateRecordBean,
        photoRecordDao: PhotoRecordDao
    ): DiyTemplateRecordBean = withContext(Dispatchers.IO) {
        val local = photoRecordDao.findByUserAndTimestamp(bean.id, bean.createtime)
        if (local == null) {
            photoRecordDao.insert(
                DiyTemplateRecordEntity(0, bean.id, bean.status, bean.createtime, bean.param.tr, "", ArrayList(), bean.res_link)
            )
        } else {
            if (local.status != bean.status || local.resLink != bean.res_link) {
                photoRecordDao.update(
                    DiyTemplateRecordEntity(
                        local.id, local.rid, bean.status, local.timestamp, local.templateResLink,
                        local.resultLocalPath, local.localResLink, bean.res_link
                    )
                )
            }
            bean.result_local_path = local.resultLocalPath
        }
        bean
    }


}
