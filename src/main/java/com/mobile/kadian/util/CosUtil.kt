/*
 * Uploads local files or in-memory image bytes to a Tencent COS bucket, using the temporary
 * session credentials supplied in a CosTemporaryBean. Every public upload method follows the same
 * path. It builds a CosXmlService from the bean's region and credentials, stores it in the shared
 * mCosXmlService field and wraps it in a TransferManager. It then composes an object key from a
 * folder prefix, a date folder and a file name, starts the upload, and relays progress and results
 * through the caller's lambdas. Each call replaces mCosXmlService, so release() acts only on the
 * service built by the most recent upload call.
 */
package com.mobile.kadian.util

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.bytedance.sdk.open.tiktok.utils.Md5Utils
import com.mobile.kadian.http.bean.CosTemporaryBean
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

object CosUtil {
    /**
     * Fallback values for the SPUtils lookups in getCredentialProviderWithIdAndKey, used only when
     * nothing is stored under COS_SECRETID or COS_SECRETKEY.
     */
    const val accessId = "YOUR_COS_SECRET_ID"
    const val accessKey = "YOUR_COS_SECRET_KEY"
    /**
     * Preference key names; within this object only COS_SECRETID and COS_SECRETKEY are read, both
     * in getCredentialProviderWithIdAndKey.
     */
    const val COS_REGION = "cos_region"

    const val COS_BUCHET = "cos_bucket"

    const val COS_SECRETID = "cos_secret_id"

    const val COS_SECRETKEY = "cos_secret_key"

    const val COS_CDN = "cos_cdn"

    // 临时文件夹
    private const val IMG_PATH = "temporary/bateface/image/"
    /**
     * Every prefix ends with a slash because the upload methods append the date folder directly;
     * IMG_PATH is shared by uploadFileTemporary, uploadDanceCover and uploadFilesTemporary.
     */
    private const val VIDEO_PATH = "temporary/bateface/video/"

    // 永久文件夹
    private const val AI_DONCE_PATH = "permanent/ai_dance/"

    // 模板封面
    private const val MODEL_COVER_PATH = "6months/image/"

    /**
     * Holds only the most recently created service; every upload method overwrites it, and
     * release() releases and clears whatever it holds at that moment.
     */
    private var mCosXmlService: com.tencent.cos.xml.CosXmlService? = null

    /**
     * 上传临时文件
     */
    fun uploadFileTemporary(
        context: Context,
        cosConfig: CosTemporaryBean,
        uploadPath: String,
        fileName: String,
        onProgress: (Int) -> Unit,
        onSuccess: (String) -> Unit,
        onError: (CosXmlClientException?, CosXmlServiceException?) -> Unit,
        allPath: Boolean = false
    ) {
        // A fresh service is built on every call from the bean's region and its temporary id, key,
        // token and validity window, so the credentials of one call do not carry into the next.
        mCosXmlService = com.tencent.cos.xml.CosXmlService(
            context,
            getTemporaryCosXmlServiceConfig(cosConfig.region),
            getSessionCredentialProvider(
                cosConfig.credentials.tmpSecretId,
                cosConfig.credentials.tmpSecretKey,
                cosConfig.credentials.token,
                cosConfig.startTime.toLong(),
                cosConfig.expiredTime.toLong()
            )
        )

        //初始化TransferManger
        val transferManager = com.tencent.cos.xml.transfer.TransferManager(
            mCosXmlService as com.tencent.cos.xml.CosXmlSimpleService,
            getTransferConfig()
        )


        // Formats the current time as year and month, a slash, then day, so objects land in a
        // month folder with one subfolder per day; Locale.CHINA fixes the digits, and the device's
        // default time zone decides which day it is.
        val dateTime: String = TimeUtils.millis2String(
            System.currentTimeMillis(),
            SimpleDateFormat("yyyy-MM/dd", Locale.CHINA)
        )
        // Picks VIDEO_PATH when FileUtil.isVideoDocument accepts the local path and IMG_PATH
        // otherwise; for a file named a.jpg the key becomes IMG_PATH, the date folders, a slash,
        // then a.jpg.
        val cosPath: String = (if (FileUtil.isVideoDocument(
                uploadPath
            )
        ) VIDEO_PATH else IMG_PATH) + dateTime + "/" + fileName

        val cosxmlTask = transferManager.upload(
            PutObjectRequest(
                cosConfig.bucket,
                cosPath,
                uploadPath
            ), null
        )
        // Converts bytes sent into a whole percent by float division and then truncation: 512 of
        // 2048 bytes gives 25.0, which is reported as 25.
        cosxmlTask.setCosXmlProgressListener { complete, target ->
            onProgress((complete.toFloat() / target * 100).toInt())
        }
        cosxmlTask.setCosXmlResultListener(object :
            com.tencent.cos.xml.listener.CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                // With allPath the caller receives the full access URL from the result, and a
                // missing URL is reported through onError with both exceptions null; without
                // allPath the caller receives only the object key built above.
                if (allPath) {
                    result?.accessUrl?.let {
                        onSuccess(it)
                    } ?: run {
                        onError(null, null)
                    }
                } else {
                    onSuccess(cosPath)
                }
            }

            override fun onFail(
                request: CosXmlRequest?,
                exception: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                // Client-side failures arrive in exception and server-side ones in
                // serviceException; both are forwarded unchanged, and either may be null.
                onError(exception, serviceException)
            }
        })
    }

    /**
     * 上传模板封面
     */
    fun uploadModelCover(
        context: Context,
        cosConfig: CosTemporaryBean,
        uploadPath: String,
        fileName: String,
        onProgress: (Int) -> Unit,
        onSuccess: (String) -> Unit,
        onError: (CosXmlClientException?, CosXmlServiceException?) -> Unit,
        allPath: Boolean = false
    ) {
        // Same service and transfer setup as uploadFileTemporary; the object key and its prefix
        // are what differ.
        mCosXmlService = com.tencent.cos.xml.CosXmlService(
            context,
            getTemporaryCosXmlServiceConfig(cosConfig.region),
            getSessionCredentialProvider(
                cosConfig.credentials.tmpSecretId,
                cosConfig.credentials.tmpSecretKey,
                cosConfig.credentials.token,
                cosConfig.startTime.toLong(),
                cosConfig.expiredTime.toLong()
            )
        )

        //初始化TransferManger
        val transferManager = com.tencent.cos.xml.transfer.TransferManager(
            mCosXmlService as com.tencent.cos.xml.CosXmlSimpleService,
            getTransferConfig()
        )


        val dateTime: String = TimeUtils.millis2String(
            System.currentTimeMillis(),
            SimpleDateFormat("yyyy-MM/dd", Locale.CHINA)
        )
        // There is no file-type check here: every cover goes under MODEL_COVER_PATH, followed by
        // the date folders and the caller's file name.
        val cosPath: String = MODEL_COVER_PATH + dateTime + "/" + fileName

        val cosxmlTask = transferManager.upload(
            PutObjectRequest(
                cosConfig.bucket,
                cosPath,
                uploadPath
            ), null
        )
        cosxmlTask.setCosXmlProgressListener { complete, target ->
            onProgress((complete.toFloat() / target * 100).toInt())
        }
        cosxmlTask.setCosXmlResultListener(object :
            com.tencent.cos.xml.listener.CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                // Result handling matches uploadFileTemporary: the full URL when allPath is set,
                // otherwise the key.
                if (allPath) {
                    result?.accessUrl?.let {
                        onSuccess(it)
                    } ?: run {
                        onError(null, null)
                    }
                } else {
                    onSuccess(cosPath)
                }
            }

            override fun onFail(
                request: CosXmlRequest?,
                exception: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                onError(exception, serviceException)
            }
        })
    }

    //上传舞蹈封面
    fun uploadDanceCover(
        context: Context,
        cosConfig: CosTemporaryBean,
        imageData: ByteArray,
        fileName: String,
        onProgress: (Int) -> Unit,
        onSuccess: (String) -> Unit,
        onError: (CosXmlClientException?, CosXmlServiceException?) -> Unit,
        allPath: Boolean = false
    ) {
        // Identical setup; this variant uploads a byte array held in memory instead of reading a
        // local file.
        mCosXmlService = com.tencent.cos.xml.CosXmlService(
            context,
            getTemporaryCosXmlServiceConfig(cosConfig.region),
            getSessionCredentialProvider(
                cosConfig.credentials.tmpSecretId,
                cosConfig.credentials.tmpSecretKey,
                cosConfig.credentials.token,
                cosConfig.startTime.toLong(),
                cosConfig.expiredTime.toLong()
            )
        )

        //初始化TransferManger
        val transferManager = com.tencent.cos.xml.transfer.TransferManager(
            mCosXmlService as com.tencent.cos.xml.CosXmlSimpleService,
            getTransferConfig()
        )


        val dateTime: String = TimeUtils.millis2String(
            System.currentTimeMillis(),
            SimpleDateFormat("yyyy-MM/dd", Locale.CHINA)
        )
        // Dance covers share the IMG_PATH prefix with temporary images, so only fileName keeps
        // them apart within one day's folder.
        val cosPath: String = IMG_PATH + dateTime + "/" + fileName

        val cosxmlTask = transferManager.upload(
            PutObjectRequest(
                cosConfig.bucket,
                cosPath,
                imageData
            ), null
        )
        cosxmlTask.setCosXmlProgressListener { complete, target ->
            onProgress((complete.toFloat() / target * 100).toInt())
        }
        cosxmlTask.setCosXmlResultListener(object :
            com.tencent.cos.xml.listener.CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                if (allPath) {
                    result?.accessUrl?.let {
                        onSuccess(it)
                    } ?: run {
                        onError(null, null)
                    }
                } else {
                    onSuccess(cosPath)
                }
            }

            override fun onFail(
                request: CosXmlRequest?,
                exception: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                onError(exception, serviceException)
            }
        })
    }

    fun uploadFilesTemporary(
        context: Context,
        cosConfig: CosTemporaryBean,
        uploadPaths: List<String>,
        onProgress: (Int) -> Unit,
        onSuccess: (List<String>) -> Unit,
        onError: (CosXmlClientException?, CosXmlServiceException?, List<String>) -> Unit,
        allPath: Boolean = false
    ) {
        // An empty list returns at once and calls none of the callbacks, so a caller waiting on
        // onSuccess or onError is not notified.
        if (uploadPaths.isEmpty()) {
            return
        }
        mCosXmlService = com.tencent.cos.xml.CosXmlService(
            context,
            getTemporaryCosXmlServiceConfig(cosConfig.region),
            getSessionCredentialProvider(
                cosConfig.credentials.tmpSecretId,
                cosConfig.credentials.tmpSecretKey,
                cosConfig.credentials.token,
                cosConfig.startTime.toLong(),
                cosConfig.expiredTime.toLong()
            )
        )

        //初始化TransferManger
        val transferManager = com.tencent.cos.xml.transfer.TransferManager(
            mCosXmlService as com.tencent.cos.xml.CosXmlSimpleService,
            getTransferConfig()
        )

        val dateTime: String = TimeUtils.millis2String(
            System.currentTimeMillis(),
            SimpleDateFormat("yyyy-MM/dd", Locale.CHINA)
        )
        // These counters are shared by every file's listener: doneCount counts finished files of
        // either outcome and decides when the batch ends, and failCount decides which final
        // callback runs.
        val successCount = AtomicInteger(0)
        val failCount = AtomicInteger(0)
        val doneCount = AtomicInteger(0)
        // Synchronized lists are used because several listeners may append at once; successIndexes
        // holds keys or URLs and failedIndexes holds local paths, both in completion order rather
        // than input order.
        val failedIndexes = Collections.synchronizedList(mutableListOf<String>())
        val successIndexes = Collections.synchronizedList(mutableListOf<String>())

        uploadPaths.forEachIndexed { index, uploadPath ->
            // 同一毫秒内的多个文件靠下标区分文件名
            val fileName = "${Md5Utils.hexDigest(System.currentTimeMillis().toString() + index)}.jpg"
            // Every batch file is stored as a .jpg under IMG_PATH whatever its local name, since
            // the key uses only the hashed name.
            val cosPath = "$IMG_PATH$dateTime/$fileName"

            val cosxmlTask = transferManager.upload(
                PutObjectRequest(
                    cosConfig.bucket,
                    cosPath,
                    uploadPath
                ), null
            )

            // Each task reports its own percentage to the same onProgress, so with several files
            // the values interleave per file rather than forming one overall figure.
            cosxmlTask.setCosXmlProgressListener { complete, target ->
                onProgress((complete.toFloat() / target * 100).toInt())
            }

            cosxmlTask.setCosXmlResultListener(object :
                com.tencent.cos.xml.listener.CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                    if (allPath) {
                        result?.accessUrl?.let {
                            successIndexes.add(it)
                            successCount.incrementAndGet()
                        } ?: run {
                            // A success without an access URL counts as a failure and records the
                            // local path, which then steers the batch to onError.
                            failedIndexes.add(uploadPath)
                            failCount.incrementAndGet()
                        }
                    } else {
                        successIndexes.add(cosPath)
                        successCount.incrementAndGet()
                    }
                    // 全部文件上传成功时回调
                    if (doneCount.incrementAndGet() == uploadPaths.size) {
                        // Reached only by the listener that raised doneCount to the list size;
                        // with three files, the third completion of any outcome triggers it once.
                        // A success here still ends in onError with null exceptions when any
                        // earlier file failed or returned no URL.
                        if (failCount.get() == 0) {
                            onSuccess(successIndexes)
                        } else {
                            onError(null, null, failedIndexes)
                        }
                    }
                }

                override fun onFail(
                    request: CosXmlRequest?,
                    exception: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    failedIndexes.add(uploadPath)
                    // onError fires once every file has finished and at least one has failed, and
                    // it carries only the exceptions of the last failure, plus all failed local paths.
                    failCount.incrementAndGet()
                    if (doneCount.incrementAndGet() == uploadPaths.size) {
                        onError(exception, serviceException, failedIndexes)
                    }
                }
            })
        }
    }

    /**
     * Releases and clears only the service currently held in mCosXmlService; with nothing stored
     * the call does nothing.
     */
    fun release() {
        mCosXmlService?.release()
        mCosXmlService = null
    }


    /**
     * Default TransferConfig with no settings changed.
     */
    private fun getTransferConfig(): com.tencent.cos.xml.transfer.TransferConfig {
        return com.tencent.cos.xml.transfer.TransferConfig.Builder()
            .build()
    }

    /**
     * Uses the bean's region and forces HTTPS; builder() is the SDK's name for the build step.
     */
    private fun getTemporaryCosXmlServiceConfig(region: String): CosXmlServiceConfig {
        return com.tencent.cos.xml.CosXmlServiceConfig.Builder()
            .setRegion(region)
            .isHttps(true)
            .builder()
    }

    /**
     * Reads the stored id and key from the default SPUtils instance, falling back to accessId and
     * accessKey, and passes 300 as the key duration; the upload methods use the session provider
     * instead.
     */
    private fun getCredentialProviderWithIdAndKey(): QCloudCredentialProvider {
        return ShortTimeCredentialProvider(
            SPUtils.getInstance().getString(COS_SECRETID, accessId),
            SPUtils.getInstance().getString(COS_SECRETKEY, accessKey),
            300L
        )
    }

    private fun getSessionCredentialProvider(
        tmpSecretId: String,
        tmpSecretKey: String,
        sessionToken: String,
        startTime: Long,
        expiredTime: Long
    ): BasicLifecycleCredentialProvider {
        // fetchNewCredentials returns the same id, key, token, start and expiry every time it is
        // called, so a refresh after expiredTime yields the same values rather than new ones.
        return object : BasicLifecycleCredentialProvider() {
            override fun fetchNewCredentials(): QCloudLifecycleCredentials {
                return SessionQCloudCredentials(
                    tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime
                )
            }
        }
    }
}
