/*
 * Runs the DIY face-swap flow against the app server, two object stores (COS, and TOS) and local
 * DAOs that mirror server templates, results and uploaded faces. Most public methods switch to
 * Dispatchers.IO, call ServiceHolder's default service, and pass each reply through checked, so a
 * null or not-ok reply becomes an ApiException2; data built locally is wrapped with success.
 * Creating a task always goes createTask, then faceKey (prune day-old face rows, reuse a stored
 * key or upload the face), then the caller's submit lambda, then a record row is inserted if
 * missing. Long templates and result merging use downloadTo and runFFmpeg, writing files into a
 * given output folder or a per-record temp folder. SDK callbacks are turned into suspending
 * results with CompletableDeferred or suspendCoroutine.
 */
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
import app.core.UserSession
import aiface.MergedGoldData
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.blankj.utilcode.util.GsonUtils
import com.mobile.kadian.http.bean.DiyTaskBean
import com.mobile.kadian.http.bean.DiyTemplate
import com.mobile.kadian.http.bean.DiyTemplateRecord
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import data.entity.MaterialImageEntity
import prefs.PreferenceStore
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no state of its own: DAOs, paths and configs come in with each call, so calls share
 * nothing through the instance.
 */
class DiyMediaRepository {

    // True only when the list is non-empty and every entry passes the check.
    private suspend fun checkAll(values: ArrayList<String>): Boolean = withContext(Dispatchers.IO) {
        // The empty case is handled first because all() on an empty list returns true.
        if (values.isEmpty()) {
            return@withContext false
        }
        values.all { ValueChecker.check(it) }
    }

    /**
     * Uploads an in-memory byte array to COS under a dated folder and resolves to the object key,
     * not the access URL, once an SDK callback fires. Type 0 picks the video folder; any other
     * value picks the image folder. cosConfig must be a CosTemporaryBean, or the cast throws into
     * the catch and the result is a failure.
     */
    private suspend fun uploadToCos(
        cosConfig: Any?,
        type: Int,
        imgName: String,
        data: ByteArray,
        imgPath: String,
        localFaceDao: LocalImageDao
    ): Result<String> = withContext(Dispatchers.IO) {
        // The deferred carries the callback's outcome back to this coroutine; complete() after the
        // first one is ignored, so a late callback after a caught exception cannot change the
        // result.
        val uploadResult = CompletableDeferred<Result<String>>()

        try {
            // Used as a statement, the cast smart-casts cosConfig for the rest of the block; a
            // wrong type throws ClassCastException into the catch below.
            cosConfig as CosTemporaryBean
            val serviceConfig = getCosServiceConfig(cosConfig.region)
            val qCloudCredentialProvider = getCredentialProvider(
                cosConfig.credentials.tmpSecretId,
                cosConfig.credentials.tmpSecretKey,
                cosConfig.credentials.token,
                cosConfig.startTime,
                cosConfig.expiredTime
            )

            // A new service and transfer manager are built on each call, so every upload uses the
            // temporary keys it was given.
            val cosXmlService = CosXmlService(App.getAppContext(), serviceConfig, qCloudCredentialProvider)
            val transferManager = TransferManager(cosXmlService, getTransferConfig())

            // 上传文件夹
            val sdf = SimpleDateFormat("yyyy-MM/dd", Locale.CHINA)
            // The pattern gives a year-month folder and a day folder, so the key reads as folder +
            // YYYY-MM/DD/ + imgName.
            val date = TimeUtils.millis2String(System.currentTimeMillis(), sdf)
            val uploadPath =
                (if (type == 0) getVideoDir() else getImageDir()) + date + "/" + imgName

            // Success work is posted to the main looper, so the database write and the completion
            // run there rather than on the thread that delivers the callback.
            val mainHandler = Handler(Looper.getMainLooper())

            val request = PutObjectRequest(cosConfig.bucket, uploadPath, data)

            val cosXmlTask = transferManager.upload(request, null)

            // An empty listener: progress is not reported anywhere.
            cosXmlTask.setCosXmlProgressListener { _, _ -> }

            cosXmlTask.setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                    mainHandler.post {
                        // The access URL is read only for the log; the value handed back is the
                        // key uploadPath.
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
                    // A service-side error is passed on as it is; a client-side error, or none at
                    // all, becomes UPLOAD_FACE_FAILED, so client error details reach only the log.
                    if (serviceException != null) {
                        uploadResult.complete(Result.failure(serviceException))
                    } else {
                        uploadResult.complete(Result.failure(ApiException2(ErrorCode.UPLOAD_FACE_FAILED)))
                    }
                }
            })

        } catch (e: Exception) {
            uploadResult.complete(Result.failure(e))
        }

        uploadResult.await()
    }

    /**
     * Streams the file at tosConfig.filePath to TOS under the config's bucket and object key,
     * writes a face row, and resolves to a URL built from bucket, endpoint and key. facePath is
     * only the local key of that row; the bytes come from tosConfig.filePath.
     */
    private suspend fun uploadToTos(
        tosConfig: Any?,
        facePath: String,
        localFaceDao: LocalImageDao
    ): Result<String> = withContext(Dispatchers.IO) {
        var result: Result<String>
        val uploadFaceImg = CompletableDeferred<Result<String>>()

        try {
        // Smart-casts for the rest of the block; a wrong type lands in the outer catch.
        tosConfig as TOSConfig

        // A client is built per call from the region, endpoint and temporary key set with its
        // security token.
        val client = TOSV2ClientBuilder().build(
            tosConfig.region,
            tosConfig.endpoint,
            tosConfig.accessKey,
            tosConfig.secretKey,
            tosConfig.securityToken
        )

        // Events are only logged, except a failed transfer, which completes the result with
        // UPLOAD_FACE_FAILED.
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
                    // As the first completion wins, a failure reported here is what the caller
                    // gets, even if putObject later returns or throws.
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

        // The inner try separates TOS, file and other errors for the log; the outer one catches
        // the cast and client building.
        try {
            val tmpFile = File(tosConfig.filePath)
            // The length is taken from the file, so the total bytes in the transfer events match
            // the file size.
            val meta = com.volcengine.tos.model.`object`.ObjectMetaRequestOptions().setContentLength(tmpFile.length())
            // If this returns without throwing, the upload counts as done and the lines after it
            // build the URL and the row.
            client.putObject(
                com.volcengine.tos.model.`object`.PutObjectInput()
                    .setBucket(tosConfig.bucketName)
                    .setKey(tosConfig.objectKey)
                    .setOptions(meta)
                    .setContent(FileInputStream(tosConfig.filePath))
                    .setDataTransferListener(eventListener)
            )

            // Virtual-host form: the bucket is a subdomain of the endpoint, followed by the object
            // key as the path.
            val imageUrl =
                "https://${tosConfig.bucketName}.${tosConfig.endpoint}/${tosConfig.objectKey}"

            // The row is saved before completing, so the same local path can later be looked up.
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
            // Reached when the cast or client building throws, before any transfer started.
            uploadFaceImg.complete(Result.failure(e))
        }

        uploadFaceImg.await()
    }

    /**
     * Uploads a file from disk (by path, not bytes) with a caller's service and bucket and
     * resolves to the object key; unlike uploadToCos it writes no database row. Video files, as
     * FileUtils2 judges them, go under the video folder and the rest under the image folder.
     */
    private suspend fun uploadFileToCos(
        facePath: String,
        cosXmlService: CosXmlService,
        bucket: String
    ): String = withContext(Dispatchers.IO) {
        // The object name is the id from TemplateHelper.generateRandomId(), an underscore and the
        // file's own name.
        val faceImgName = "${TemplateHelper.generateRandomId()}_${File(facePath).name}"
        val cosXmlTransfer = TransferManager(cosXmlService, getTransferConfig())
        val sdf = SimpleDateFormat("yyyy-MM/dd", Locale.CHINA)
        val date = TimeUtils.millis2String(System.currentTimeMillis(), sdf)
        val uploadPath =
            (if (FileUtils2.isVideoFile(facePath)) getVideoDir() else getImageDir()) + date + "/" + faceImgName
        val request = PutObjectRequest(bucket, uploadPath, facePath)
        // Suspends until one of the two callbacks resumes the continuation.
        suspendCoroutine { continuation ->
            val cosXmlUploadTask = cosXmlTransfer.upload(request, null)

            cosXmlUploadTask.setCosXmlProgressListener { _, _ -> }

            cosXmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                    val taskResult = cosXmlUploadTask.result
                    val uploadUrl = taskResult?.accessUrl ?: ""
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
                    // The client exception is preferred over the service one; if both are null a
                    // generic exception still resumes the continuation, so the caller never hangs
                    // on a silent failure.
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
     * Deletes on the server first; the local row, matched by id and created time, goes only on an
     * ok reply, and a not-ok reply throws with the server's status and message. The !! makes a
     * null reply throw NullPointerException.
     */
    private suspend fun deleteTemplateTask(
        template: DiyTemplateBean,
        localRampDao: TemplateTaskDao
    ): HttpResult<Any?> = withContext(Dispatchers.IO) {
        ServiceHolder.getDefaultService().deleteUserTemplate(template.id)!!.apply {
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
        // Rows are keyed by server id plus created time, so the same id with a different created
        // time counts as another template.
        val local = templateTaskDao.findByRidAndTimestamp(bean.id, bean.created) as LocalDiyTemplateEntity?
        if (local == null) {
            // The new row starts with empty local paths and empty split lists; generateSplitVideo
            // fills the lists later.
            templateTaskDao.insert(
                LocalDiyTemplateEntity(0, bean.id, bean.created, "", bean.link, "", ArrayList(), ArrayList())
            )
        } else {
            // The bean is changed in place and returned.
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
            // A write happens only when status or result links differ, so an unchanged record
            // costs no update; the stored local paths and template link are kept as they were.
            if (local.status != bean.status || local.resLink != bean.res_link) {
                photoRecordDao.update(
                    DiyTemplateRecordEntity(
                        local.id, local.rid, bean.status, local.timestamp, local.templateResLink,
                        local.resultLocalPath, local.localResLink, bean.res_link
                    )
                )
            }
            // The local result path goes onto the bean even when no update was needed.
            bean.result_local_path = local.resultLocalPath
        }
        bean
    }

    /**
     * Sends a purchase the billing client verified to the server (v8.google/pay): only the
     * server's ok makes the user VIP, and the user info is then read again so the session holds
     * the new state. An unverified purchase is not sent and fails with code -1 (screens only log it).
     */
    suspend fun refreshVipStatus(
        verified: Boolean,
        receipt: String,
        paymentModuleTag: String?,
        sku: String,
        orderCode: String?
    ): HttpResult<Any?> = withContext(Dispatchers.IO) {
        if (!verified) throw ApiException2(-1, "purchase not verified", null)
        val service = ServiceHolder.getDefaultService()
        // checked throws on a not-ok answer, so the user info is read only after the server
        // accepted the purchase; a null or not-ok user reply is skipped silently and the purchase
        // result is still returned.
        checked(service.verifyPurchaseReceipt(receipt, paymentModuleTag, sku, orderCode)).also {
            service.getUserInfoSuspend()?.takeIf { user -> user.isOk }?.result?.let { user -> UserSession.saveUser(user) }
        }
    }

    /** One page of the user's DIY templates (v9.Faceai/customTemplateList), each joined with its local row. */
    suspend fun refreshTemplates(pageNo: Int, templateTaskDao: TemplateTaskDao): HttpResult<DiyTemplate> =
        withContext(Dispatchers.IO) {
            // An ok reply with a null result becomes an empty page (time 0, no items) instead of
            // an error.
            val page = checked(ServiceHolder.getDefaultService().customTemplateList(pageNo)).result
                ?: DiyTemplate(0, ArrayList())
            // Items are joined one after another, each with its own DAO lookup and maybe an
            // insert.
            success(DiyTemplate(page.time, page.list.mapTo(ArrayList()) { saveTemplateTask(it, templateTaskDao) }))
        }

    /** One page of the user's DIY results (v9.Faceai/customResultList), each synced with its local row. */
    suspend fun refreshRecords(pageNo: Int, photoRecordDao: PhotoRecordDao): HttpResult<DiyTemplateRecord> =
        withContext(Dispatchers.IO) {
            // Same null handling as refreshTemplates: an ok reply without data gives an empty
            // page.
            val page = checked(ServiceHolder.getDefaultService().customResultList(pageNo)).result
                ?: DiyTemplateRecord(0, ArrayList())
            success(DiyTemplateRecord(page.time, page.list.mapTo(ArrayList()) { syncFaceRecord(it, photoRecordDao) }))
        }

    /**
     * Thin public entry over the private delete.
     */
    suspend fun deleteDiyTemplate(template: DiyTemplateBean, templateTaskDao: TemplateTaskDao): HttpResult<Any?> =
        deleteTemplateTask(template, templateTaskDao)

    /** The coin balance for this gold type and the free/ad state of DIY (ad type 9), as one result. */
    suspend fun mergeGoldAndFreeNum(type: Int): HttpResult<MergedGoldData> = withContext(Dispatchers.IO) {
        val service = ServiceHolder.getDefaultService()
        val prefs = PreferenceStore.getInstance()
        // The gold type goes to the server as a string, for example 2 becomes "2".
        val gold = checked(service.getCurrentGold(type.toString())).result
        // The ad check uses ad type 9 plus attribution values from preferences, defaulting to
        // "Organic" and an empty campaign.
        val free = checked(
            service.checkIsWatchAdSuspend(9, prefs.getString("media_source", "Organic"), prefs.getString("campaign", ""))
        ).result
        // Both replies must carry data; the gold request runs first, so if it fails the ad check
        // is never sent.
        if (gold == null || free == null) throw ApiException2(ErrorCode.PARSE_ERROR)
        success(MergedGoldData(gold, free))
    }

    /** Swaps the face into a template the server holds as a model (mid), v10.Faceai/dyFaceFusion. */
    suspend fun createDiyTask(
        imagePath: String,
        template: DiyTemplateBean,
        orientation: Int,
        localFaceDao: LocalImageDao,
        photoRecordDao: PhotoRecordDao
    ): HttpResult<DiyTaskBean?> = createTask(imagePath, localFaceDao, photoRecordDao) { face ->
        ServiceHolder.getDefaultService().dyFaceFusionSuspend(image = face, modelId = template.mid.toString())
    }

    /** Swaps the face into the user's own template video, sent by its link (dySingleFaceTask). */
    suspend fun createCustomDiyTask(
        imagePath: String,
        template: DiyTemplateBean,
        orientation: Int,
        localFaceDao: LocalImageDao,
        photoRecordDao: PhotoRecordDao
    ): HttpResult<DiyTaskBean?> = createTask(imagePath, localFaceDao, photoRecordDao) { face ->
        ServiceHolder.getDefaultService()
            .dySingleFaceTaskSuspend(face_url = face, template_url = template.link, duration = template.duration)
    }

    /**
     * Public entry that forwards the same arguments to generateSplitVideo.
     */
    suspend fun createLongDiyTask(
        imagePath: String,
        template: DiyTemplateBean,
        orientation: Int,
        outputDir: String,
        localFaceDao: LocalImageDao,
        templateTaskDao: TemplateTaskDao,
        photoRecordDao: PhotoRecordDao
    ): HttpResult<DiyTaskBean?> =
        generateSplitVideo(imagePath, template, orientation, outputDir, localFaceDao, templateTaskDao, photoRecordDao)

    /**
     * Long templates: the template video is cut into segments (ffmpeg) in outputDir, the segments
     * are uploaded once and kept on the template's local row, then one task swaps the face into
     * all of them (their keys go as a JSON array in template_url).
     */
    suspend fun generateSplitVideo(
        facePath: String,
        template: DiyTemplateBean,
        orientation: Int,
        outputDir: String,
        localFaceDao: LocalImageDao,
        templateTaskDao: TemplateTaskDao,
        photoRecordDao: PhotoRecordDao
    ): HttpResult<DiyTaskBean?> = withContext(Dispatchers.IO) {
        val local = templateTaskDao.findByRidAndTimestamp(template.id, template.created) as LocalDiyTemplateEntity?
        var segments: List<String> = local?.splitUrl.orEmpty()
        // Cutting and uploading run only when the row holds no segment keys; later calls reuse the
        // stored keys with no ffmpeg or upload. Without a local row the keys are never saved, so
        // every call cuts again.
        if (segments.isEmpty()) {
            // The row's downloaded file is preferred, then the bean's; only if neither is an
            // existing file is the template link downloaded into outputDir/template.mp4.
            val video = (local?.localPath ?: template.localPath)?.takeIf { File(it).isFile }
                ?: downloadTo(template.link, File(outputDir, "template.mp4")).path
            // The split folder is emptied first, so parts left by an earlier run are not uploaded
            // with the new ones.
            val dir = File(outputDir, "split").apply { deleteRecursively(); mkdirs() }
            // Stream copy cuts without re-encoding, so cuts land on keyframes and parts can run
            // past SEGMENT_SECONDS; -reset_timestamps starts each part at zero. Example: a
            // 35-second video gives about part_000 to part_003, the last near 5 seconds.
            runFFmpeg("-y -i \"$video\" -c copy -map 0 -f segment -segment_time $SEGMENT_SECONDS -reset_timestamps 1 \"${dir.path}/part_%03d.mp4\"")
            // Sorting by name matches cut order because the counter is zero-padded to three
            // digits.
            val parts = dir.listFiles().orEmpty().filter { it.isFile }.sortedBy { it.name }.map { it.path }
            // One set of temporary keys and one service serve all the parts.
            val cosConfig = cosConfig()
            val service = CosXmlService(App.getAppContext(), getCosServiceConfig(cosConfig.region), getCredentialProvider(cosConfig))
            // Parts are uploaded in order, one at a time; the list holds object keys, so its order
            // is the playback order the server receives.
            segments = parts.map { uploadImage(it, cosConfig.bucket, service) }
            // Local paths and keys are saved together, so a later call can skip straight to the
            // task.
            local?.let {
                it.localSplitPath = ArrayList(parts)
                it.splitUrl = ArrayList(segments)
                templateTaskDao.update(it)
            }
        }
        // The keys go as a JSON array string, for example two keys give a two-element array of
        // strings in template_url.
        createTask(facePath, localFaceDao, photoRecordDao) { face ->
            ServiceHolder.getDefaultService()
                .dySingleFaceTaskSuspend(face_url = face, template_url = GsonUtils.toJson(segments), duration = template.duration)
        }
    }

    /**
     * Downloads the result segments of a record and joins them (ffmpeg concat) into outputPath; a
     * single segment is only downloaded. The record's row then keeps the local file.
     */
    suspend fun mergeVideoSegments(
        record: DiyTemplateRecordBean,
        outputPath: String,
        photoRecordDao: PhotoRecordDao
    ): HttpResult<String> = withContext(Dispatchers.IO) {
        // An empty link list fails with NOT_FOUND before any folder or file is made.
        if (record.res_link.isEmpty()) throw ApiException2(ErrorCode.NOT_FOUND)
        // The temp folder is per record id, so merges of different records do not share files.
        val dir = File(FileUtils2.getTempDir(), "merge_${record.id}").apply { mkdirs() }
        try {
            // Links are fetched in list order; an entry that is already a local file is used in
            // place instead of copied.
            val parts = record.res_link.mapIndexed { i, url -> downloadTo(url, File(dir, "part_$i.mp4")) }
            // One part needs no ffmpeg: it is copied to outputPath, overwriting any file there.
            if (parts.size == 1) {
                parts[0].copyTo(File(outputPath), true)
            } else {
                // The concat demuxer reads one file '...' line per part, in order; -safe 0 lets it
                // accept the absolute paths written here.
                val list = File(dir, "list.txt").apply { writeText(parts.joinToString("\n") { "file '${it.path}'" }) }
                // Stream copy joins the parts without re-encoding.
                runFFmpeg("-y -f concat -safe 0 -i \"${list.path}\" -c copy \"$outputPath\"")
            }
        } finally {
            // Runs on success and on failure, removing downloaded parts and the list file.
            dir.deleteRecursively()
        }
        // Reached only when downloading and merging did not throw; the bean is changed in place
        // and then persisted.
        record.result_local_path = outputPath
        saveTaskResult(record, photoRecordDao)
        success(outputPath)
    }

    suspend fun downloadAndMergeVideos(
        record: DiyTemplateRecordBean,
        outputPath: String,
        photoRecordDao: PhotoRecordDao
    ): HttpResult<String> = mergeVideoSegments(record, outputPath, photoRecordDao)

    /** Keeps the record's local result file on its row (made here if the list has not synced it yet). */
    suspend fun saveTaskResult(
        record: DiyTemplateRecordBean,
        photoRecordDao: PhotoRecordDao
    ): HttpResult<DiyTemplateRecordBean> = withContext(Dispatchers.IO) {
        val local = photoRecordDao.findByUserAndTimestamp(record.id, record.createtime)
        // When the list sync has not run yet, the row is made here with the local path already
        // set.
        if (local == null) {
            photoRecordDao.insert(
                DiyTemplateRecordEntity(
                    0, record.id, record.status, record.createtime, record.param.tr,
                    record.result_local_path, ArrayList(), record.res_link
                )
            )
        } else {
            // Only the local path changes; the stored status and links are kept.
            local.resultLocalPath = record.result_local_path
            photoRecordDao.update(local)
        }
        success(record)
    }

    /** Uploads a face image to COS (temporary keys from v4.home/getCosTemporary); returns its key. */
    suspend fun uploadFace(facePath: String, imageByte: ByteArray, localFaceDao: LocalImageDao): String =
        uploadToCos(cosConfig(), 1, "${TemplateHelper.generateRandomId()}_${File(facePath).name}", imageByte, facePath, localFaceDao)
            .getOrThrow()

    /** Drops the uploaded-face rows older than a day: their temporary COS objects are gone by then. */
    suspend fun syncRecords(localFaceDao: LocalImageDao) = withContext(Dispatchers.IO) {
        // The job is built and invoked at once on the IO dispatcher.
        CleanupOneDayOldJob(localFaceDao)()
    }

    /** The bytes of a local file or of an http(s) address; null when there are none. */
    suspend fun downloadBytes(path: String): ByteArray? = withContext(Dispatchers.IO) {
        try {
            // Any path starting with "http" goes to the network, https included; everything else
            // is read as a file, and a missing file or any thrown exception gives null.
            if (path.startsWith("http")) {
                ServiceHolder.getDefaultService().downloadFile(path).bytes()
            } else {
                File(path).takeIf { it.isFile }?.readBytes()
            }
        } catch (e: Exception) {
            Logger.log("downloadBytes:${e.message}")
            null
        }
    }

    /**
     * Public wrapper; its argument order is path, bucket, service, while uploadFileToCos takes
     * path, service, bucket.
     */
    suspend fun uploadImage(path: String, bucket: String, service: CosXmlService): String =
        uploadFileToCos(path, service, bucket)

    /** Longest side, in pixels, of an image before it is uploaded. */
    fun getMaxRecordCount(): Int = 1280

    /** Largest size, in bytes, of an image before it is uploaded. */
    fun getMaxImageBytes(): Long = 500L * 1024L

    /**
     * HTTPS for the given region; builder() is the SDK's build call.
     */
    private fun getCosServiceConfig(region: String): CosXmlServiceConfig =
        CosXmlServiceConfig.Builder().setRegion(region).isHttps(true).builder()

    /**
     * Wraps the temporary key pair, session token and validity window from the server into the
     * provider the COS service signs with.
     */
    private fun getCredentialProvider(
        tmpSecretId: String,
        tmpSecretKey: String,
        sessionToken: String,
        startTime: Long,
        expiredTime: Long
    ): QCloudCredentialProvider = SessionCredentialProvider(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime)

    /**
     * Overload that unpacks the server's temporary-key bean.
     */
    private fun getCredentialProvider(cos: CosTemporaryBean): QCloudCredentialProvider = getCredentialProvider(
        cos.credentials.tmpSecretId, cos.credentials.tmpSecretKey, cos.credentials.token, cos.startTime, cos.expiredTime
    )

    /**
     * Default transfer settings.
     */
    private fun getTransferConfig(): TransferConfig = TransferConfig.Builder().build()

    // Object key folders in the bucket (temporary ones: the server drops them after a while).
    private fun getVideoDir(): String = "temporary/bateface/video/"

    /**
     * Image key folder, used for every upload that is not a video.
     */
    private fun getImageDir(): String = "temporary/bateface/image/"

    /** The uploaded face, kept by its local path so a second use skips the upload. */
    private fun saveCosFaceRecord(cosConfig: CosTemporaryBean, uploadPath: String, imgPath: String, localFaceDao: LocalImageDao) {
        // Builds the public COS address from bucket and region; the row keeps both this URL and
        // the bare key.
        val url = "https://${cosConfig.bucket}.cos.${cosConfig.region}.myqcloud.com/$uploadPath"
        // Delete then insert keeps one row per local path and gives it a fresh timestamp.
        localFaceDao.deleteByLocalPath(imgPath)
        localFaceDao.insert(MaterialImageEntity(0, System.currentTimeMillis(), imgPath, uploadPath, url))
    }

    private fun saveTosFaceRecord(tosConfig: TOSConfig, imageUrl: String, facePath: String, localFaceDao: LocalImageDao) {
        // Same one-row-per-path rule as for COS; the key column gets the config's object key.
        localFaceDao.deleteByLocalPath(facePath)
        localFaceDao.insert(MaterialImageEntity(0, System.currentTimeMillis(), facePath, tosConfig.objectKey, imageUrl))
    }

    /**
     * An ok reply with no data fails as PARSE_ERROR, so callers always get a usable bean.
     */
    private suspend fun cosConfig(): CosTemporaryBean =
        checked(ServiceHolder.getDefaultService().getCosTemporarySuspend()).result ?: throw ApiException2(ErrorCode.PARSE_ERROR)

    /** The face's COS key: the stored one while it is fresh (a day), else a new upload. */
    private suspend fun faceKey(facePath: String, localFaceDao: LocalImageDao): String {
        // Pruning first means any row found below is one the cleanup kept.
        syncRecords(localFaceDao)
        // An empty stored value counts as absent and leads to a new upload.
        localFaceDao.findByLocalPath(facePath)?.urlPath?.takeIf { it.isNotEmpty() }?.let { return it }
        // The path may be a local file or an http(s) address; nothing readable fails with
        // IMAGE_NOT_EXISTS.
        val bytes = downloadBytes(facePath) ?: throw ApiException2(ErrorCode.IMAGE_NOT_EXISTS)
        return uploadFace(facePath, bytes, localFaceDao)
    }

    /** Uploads the face, submits the task and keeps its record row. */
    private suspend fun createTask(
        facePath: String,
        localFaceDao: LocalImageDao,
        photoRecordDao: PhotoRecordDao,
        submit: suspend (String) -> HttpResult<DiyTaskBean?>?
    ): HttpResult<DiyTaskBean?> = withContext(Dispatchers.IO) {
        // The face key is ready before the task is submitted; a null or not-ok reply throws
        // through checked, so no row is written for a failed task.
        val response = checked(submit(faceKey(facePath, localFaceDao)))
        response.result?.let { task ->
            if (photoRecordDao.findByUserAndTimestamp(task.id, task.createtime) == null) {
                // The single result link becomes a list: "" gives an empty list, "k.mp4" gives
                // ["k.mp4"].
                val results = if (task.res_link.isEmpty()) ArrayList() else arrayListOf(task.res_link)
                photoRecordDao.insert(
                    DiyTemplateRecordEntity(0, task.id, task.status, task.createtime, ArrayList(task.param.tr), "", ArrayList(), results)
                )
            }
        }
        // The server reply is returned unchanged, null result included.
        response
    }

    /** A local file is used as it is; an http(s) address is downloaded into target. */
    private suspend fun downloadTo(url: String, target: File): File {
        // A url naming an existing file is returned as it is, and target is not touched.
        if (File(url).isFile) return File(url)
        // Streams the download into target, overwriting it; use closes both streams even when the
        // copy throws.
        ServiceHolder.getDefaultService().downloadFile(url).byteStream().use { input -> target.outputStream().use { input.copyTo(it) } }
        return target
    }

    /** Runs one ffmpeg command; a failed run throws, so the caller reports the failure. */
    private suspend fun runFFmpeg(command: String) {
        // Bridges ffmpeg's async run to the coroutine: the completion callback reports success,
        // and the await suspends until it fires.
        val done = CompletableDeferred<Boolean>()
        // The log callback forwards ffmpeg output to the logger; statistics are not collected.
        FFmpegKit.executeAsync(command, { session -> done.complete(ReturnCode.isSuccess(session.returnCode)) },
            { log -> Logger.log(log.message) }, null)
        if (!done.await()) {
            throw ApiException2(ErrorCode.UNKNOWN.code, "Video processing failed", null)
        }
    }

    /**
     * A null reply throws with a null status and message; a not-ok reply throws with the server's
     * own.
     */
    private fun <T> checked(response: HttpResult<T>?): HttpResult<T> {
        if (response == null || !response.isOk) {
            throw ApiException2(response?.status, response?.msg)
        }
        return response
    }

    private fun <T> success(data: T): HttpResult<T> = HttpResult(data).apply { status = "1" }

    companion object {
        // Length of one segment of a long template video.
        private const val SEGMENT_SECONDS = 10
    }
}
