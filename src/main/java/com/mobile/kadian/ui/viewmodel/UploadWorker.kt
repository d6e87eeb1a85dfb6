/*
 * Runs a WorkManager job that uploads one local image or video to Tencent COS with temporary
 * credentials and then registers it as a user template. doWork reads the credential JSON and the
 * file details from the input data and passes them to uploadFile. uploadFile builds a COS service
 * and a transfer task, attaches listeners, then suspends on a CompletableDeferred.
 * UploadResultListener completes that deferred from the COS callbacks and calls back into
 * addUserTemplate on success. While bytes transfer, progress is published as a whole percent under
 * the key progress.
 */
package com.mobile.kadian.ui.viewmodel

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.Gson
import com.mobile.kadian.bean.HttpResult
import com.mobile.kadian.http.bean.CosTemporaryBean
import com.mobile.kadian.http.bean.DiyTemplateBean
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import app.files.FileUtils2
import app.network.ServiceHolder
import app.storage.LocalDataStore
import app.error.CodedException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale
import app.task.TimeFormatter

class UploadWorker(
    private val appContext: Context, workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    /**
     * These are key prefixes inside the bucket. uploadFile appends a date folder and the file name
     * to them.
     */
    private val IMG_PATH = "temporary/bateface/image/"
    private val VIDEO_PATH = "temporary/bateface/video/"

    /**
     * 添加用户自定义模板
     */
    suspend fun addUserTemplate(link: String, mid: Int, fileDuration: Long): HttpResult<DiyTemplateBean> {
        // The Retrofit call runs on the IO dispatcher. Any exception it throws is rethrown as
        // CodedException with code -100, and the original message is not carried over.
        return withContext(Dispatchers.IO) {
            try {
                ServiceHolder.getDefaultService().addCustomTemplate(link, mid, 0, fileDuration) as HttpResult<DiyTemplateBean>
            } catch (e: Exception) {
                throw CodedException(
                    -100, "addUserTemplate err"
                )
            }
        }
    }

    private fun getSessionCredentialProvider(
        tmpSecretId: String, tmpSecretKey: String, sessionToken: String,
        startTime: Long, expiredTime: Long
    ): BasicLifecycleCredentialProvider =
        SessionCredentialProvider(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime)

    private fun getTemporaryCosXmlServiceConfig(region: String?): CosXmlServiceConfig =
        CosXmlServiceConfig.Builder().setRegion(region).isHttps(true).builder()

    private fun getTransferConfig(): TransferConfig =
        TransferConfig.Builder().build()

    private fun reportProgress(worker: UploadWorker, l: Long, l1: Long) {
        // Example: 512 of 2048 bytes gives 0.25 * 100 = 25, published as progress 25.
        val progress = ((l.toFloat() / l1) * 100).toInt()
        val data = workDataOf("progress" to progress)
        worker.setProgressAsync(data)
    }

    /**
     * 腾讯云存储，临时密钥上传
     */
    private suspend fun uploadFile(
        bean: CosTemporaryBean,
        filePath: String,
        fileName: String,
        fileDuration: Long,
        mid: Int,
        needDelete: Boolean
    ) = withContext(Dispatchers.IO) {
        // A new service and transfer manager are built for each upload, using the region, bucket
        // and credentials from the bean passed to doWork.
        val service: CosXmlService = CosXmlService(
            appContext.applicationContext,
            getTemporaryCosXmlServiceConfig(bean.region),
            getSessionCredentialProvider(
                bean.credentials.tmpSecretId,
                bean.credentials.tmpSecretKey,
                bean.credentials.token,
                bean.startTime,
                bean.expiredTime
            )
        )

        val transferManager = TransferManager(service, getTransferConfig())
        // The yyyy-MM/dd pattern contains a slash, so the key gets a month folder with a day
        // subfolder beneath it.
        val dateStr = TimeFormatter.millisToString(System.currentTimeMillis(), SimpleDateFormat("yyyy-MM/dd", Locale.CHINA))
        // Example: a video named a.mp4 goes to temporary/bateface/video/ followed by the month
        // folder, the day folder and a.mp4. Any file that FileUtils2 does not treat as video goes
        // under the image prefix.
        val uploadPath = (if (FileUtils2.isVideoFile(filePath)) VIDEO_PATH else IMG_PATH) + dateStr + "/" + fileName
        val uploadResult = CompletableDeferred<Result>()

        val cosXmlRequest: PutObjectRequest = PutObjectRequest(bean.bucket, uploadPath, filePath)
        val task = transferManager.upload(cosXmlRequest, null)
        task.setCosXmlProgressListener { progress, max ->
            reportProgress(this@UploadWorker, progress, max)
        }
        // The listener receives the task, the deferred and this worker, so it can read the task
        // result, call addUserTemplate and finish the work.
        task.setCosXmlResultListener(UploadResultListener(task, uploadPath, fileDuration, uploadResult, this@UploadWorker, mid, filePath, needDelete))
        // The worker stays suspended here until COS reports success or failure, and whatever the
        // listener completes becomes the job result.
        return@withContext uploadResult.await()
    }


    override suspend fun doWork(): Result {
        // If upload_info, file_path or file_name is missing, the job fails at once without being
        // retried.
        val resultJson = inputData.getString("upload_info") ?: return Result.failure()
        val filePath = inputData.getString("file_path") ?: return Result.failure()
        val fileName = inputData.getString("file_name") ?: return Result.failure()
        val fileDuration = inputData.getLong("file_duration", 0)
        val mid = inputData.getInt("file_mid", 0)
        val needDelete = inputData.getBoolean("file_need_delete", false)
        // upload_info holds the JSON form of CosTemporaryBean, which supplies the bucket, region,
        // credentials and validity times.
        val uploadInfo = Gson().fromJson(resultJson, CosTemporaryBean::class.java)
        // The local path is saved before the upload starts, so it is stored even if the upload
        // later fails.
        LocalDataStore.instance.setDiyLocalVideo(filePath)
        // The mid passed on is derived from the file name with a case-sensitive check: a.mp4 gives
        // 0, while a.jpg or a.MP4 gives 1.
        return uploadFile(uploadInfo, filePath, fileName, fileDuration,if (!fileName.endsWith(".mp4")) 1 else 0, needDelete)
    }

}
