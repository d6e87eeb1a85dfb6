/*
 * Drives the result screen of a face swap: it saves the swapped image or video to the album, can
 * stamp a watermark on it first, and queries and reports save counts to the server. attachView
 * must run first, since it creates the Api and reads the watermark path and attribution values
 * that the other calls use. Network and file work run as RxJava streams registered with
 * addDisposable, and their subscribers check isAttach() before updating the view. A save runs save
 * → onImageSave or onVideoSave → download, FFmpeg or bitmap compositing → SaveUtils, and the
 * SaveUtils callbacks fall back to writing into the gallery path when the album save fails.
 */
package com.mobile.kadian.mvp.presenter

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.Statistics
import com.arthenica.ffmpegkit.StatisticsCallback
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.liulishuo.okdownload.DownloadTask
import com.mobile.kadian.App
import com.mobile.kadian.Constant
import com.mobile.kadian.R
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.http.Api
import com.mobile.kadian.http.HttpManager
import com.mobile.kadian.http.bean.BaseResponse
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.PopuBean
import com.mobile.kadian.http.bean.TemplateUploadBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import com.mobile.kadian.mvp.contract.AIFaceSwappingResultContract
import app.files.BitmapUtil
import com.mobile.kadian.util.FileUtil
import app.files.NumberUtil
import com.mobile.kadian.util.PermissionUtil2
import com.mobile.kadian.util.SaveUtils
import app.files.ScreenUtils
import com.mobile.kadian.util.StringUtil
import com.mobile.kadian.util.download.DownloadManager
import com.mobile.kadian.util.sp.SPUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlin.math.min

class AIFaceSwappingResultPresenter :
    RxPresenter<AIFaceSwappingResultContract.View?>(),
    AIFaceSwappingResultContract.Presenter<AIFaceSwappingResultContract.View?> {

    /**
     * True when the result came from a video-anime template; together with a non-empty templateId
     * it makes save send its statistic through countSaveVideoAnime instead of countSave.
     */
    private var isVideoAnime: Boolean = false
    /**
     * Template id kept as text; countSaveVideoAnime parses it to Int, so a non-numeric value means
     * no statistic is sent.
     */
    private var templateId: String? = null
    /**
     * save treats every value other than 1 as video, and the value is also sent as the third
     * argument of each aiFaceStatistics request.
     */
    private var swappingType = 0 //0  视频    1  图片
    /**
     * Null until attachView runs; every request method dereferences it with api!!, so calling one
     * before attachView throws.
     */
    private var api: Api? = null
    /**
     * Local watermark image file, set in attachView to the same string as Constant.watermarkPath;
     * the watermark getter reuses it when the server URL is unchanged, and the watermark methods
     * fill it from the bundled asset when the file is missing.
     */
    private var watermarkPath: String? = null
    /**
     * Captures the text right after time= up to the first character that is not a digit, colon or
     * dot; in a log line containing time=00:01:02.50 bitrate it matches 00:01:02.50.
     */
    var timePattern: Pattern? = Pattern.compile("(?<=time=)[\\d:.]*")
    /**
     * Written by onVideoAddWaterMark from the video metadata and read by its FFmpeg statistics
     * callback as the progress denominator; a later run overwrites it, so overlapping runs share
     * one value.
     */
    var durationStr: String? = null
    /**
     * Image extension including the dot; savePic replaces null or empty with .png before
     * SavePicCallback builds a fallback path from it.
     */
    var imageSuffix: String? = null
    /**
     * Attribution values read in attachView from SPUtils, defaulting to Organic and an empty
     * string, and sent with every checkIsWatchAd request.
     */
    private var media_source: String? = null
    private var campaign: String? = null

    /**
     * 0视频  1是图片
     */
    fun setSwappingType(type: Int, suffix: String?) {
        swappingType = type
        imageSuffix = suffix
    }

    fun setVideoAnime(videoAnime: Boolean, templateId: String?) {
        isVideoAnime = videoAnime
        this.templateId = templateId
    }

    override fun attachView(view: AIFaceSwappingResultContract.View?) {
        super.attachView(view)
        api = HttpManager.getInstance().provideApi()

        // Constant.watermarkPath and the field get the same string, so onImageAddWatermark, which
        // copies the asset to the constant but checks the field, works on one file.
        Constant.watermarkPath = FileUtil.getDefaultWatermark() + "watermark.png"
        watermarkPath = Constant.watermarkPath
        media_source = SPUtils.getInstance().getString("media_source", "Organic");
        campaign = SPUtils.getInstance().getString("campaign", "");
    }

    /**
     * Shows loading, then fetches the user's template info; UserTemplateInfoMapper turns a non-ok
     * response into a CodedException so one error handler shows the message. loadingComplete is
     * called in both the error and completion handlers, because a failed stream never reaches the
     * completion Action.
     */
    fun userTemplateInfo() {
        if (isAttach()) {
            getView()!!.showLoading(App.instance.getString(R.string.str_loading))
        }
        addDisposable(api!!.userTemplateInfo()
            .flatMap(UserTemplateInfoMapper)
            .compose(RxPresenter.commonObserableScheduler())
            .subscribe(Consumer { templateUploadBean: TemplateUploadBean? ->
                if (isAttach()) {
                    getView()!!.templateInfoSuccess(templateUploadBean)
                }
            }, Consumer { throwable: Throwable ->
                if (isAttach()) {
                    getView()!!.showError(getErrorMsg(throwable))
                    getView()!!.loadingComplete()
                }
            }, Action {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                }
            })
        )
    }

    /**
     * 获取弹窗信息
     */
    fun activityPopup() {
        // Requests popups with the arguments "2" and null and hands the list to getPopupInfo; a
        // non-ok status or null result becomes a CodedException, and errors are dropped without
        // telling the view.
        addDisposable(api!!.popup("2", null)
            .flatMap { stringPopupListBaseResponse ->
                if (stringPopupListBaseResponse.isOk && stringPopupListBaseResponse.result != null) {
                    RxPresenter.createObservable(stringPopupListBaseResponse.result)
                } else {
                    Observable.error(
                        CodedException(
                            stringPopupListBaseResponse.status,
                            stringPopupListBaseResponse.msg
                        )
                    )
                }
            }
            .compose(RxPresenter.commonObserableScheduler())
            .subscribe(Consumer { order: List<PopuBean?> ->
                if (isAttach()) {
                    getView()!!.getPopupInfo(order)
                }
            }, Consumer { throwable: Throwable? ->
                isAttach()
            }, Action {
                isAttach()
            })
        )
    }

    /**
     * AI模板保存次数
     */
    fun checkSaveNum() {
        // Queries the server with code 8 and the attribution values from attachView; an ok
        // response with a result reaches getFreeSaveNum, while any failure, including a non-ok
        // status turned into a CodedException, calls getFreeSaveNumFail.
        addDisposable(api!!.checkIsWatchAd(8, media_source, campaign)
            .flatMap { stringWatchAdBaseResponse ->
                if (stringWatchAdBaseResponse.isOk && stringWatchAdBaseResponse.result != null) {
                    RxPresenter.createObservable(stringWatchAdBaseResponse.result)
                } else {
                    Observable.error(
                        CodedException(
                            stringWatchAdBaseResponse.status,
                            stringWatchAdBaseResponse.msg
                        )
                    )
                }
            }
            .compose(RxPresenter.commonObserableScheduler())
            .subscribe(Consumer { checkWatchAdBean: CheckWatchAdBean? ->
                if (isAttach()) {
                    getView()!!.getFreeSaveNum(checkWatchAdBean)
                }
            }, Consumer { throwable: Throwable? ->
                if (isAttach()) {
                    getView()!!.getFreeSaveNumFail()
                }
            }, Action {
                isAttach()
            })
        )
    }

    /**AI模板免费保存次数加一
     *
     */
    fun useSaveNum() {
        // Reports one use with code 8; neither success nor failure is passed to the view, so the
        // caller gets no confirmation.
        addDisposable(api!!.useAdNum(8)
            .flatMap { stringUnLimitBaseResponse ->
                if (stringUnLimitBaseResponse.isOk && stringUnLimitBaseResponse.result != null) {
                    RxPresenter.createObservable(stringUnLimitBaseResponse.result)
                } else {
                    Observable.error(
                        CodedException(
                            stringUnLimitBaseResponse.status,
                            stringUnLimitBaseResponse.msg
                        )
                    )
                }
            }
            .compose(RxPresenter.commonObserableScheduler())
            .subscribe(Consumer { unLimitBean: Any? ->
                if (isAttach()) {
                }
            }, Consumer { throwable: Throwable? ->
                if (isAttach()) {
                }
            }, Action {
                isAttach()
            })
        )
    }

    /**
     * Checks the storage write permission, then records and stores the result. The emitter only
     * carries the permission answer; when granted, a statistic is sent and the image or video is
     * saved without a watermark, and when denied a dialog points to the app settings. Errors from
     * the permission stream go to SaveErrorConsumer, which only prints them.
     */
    fun save(
        videoPath: String?,
        faceSwapBeanDatas: AIFaceTemplateBean?,
        bitmap: Bitmap?,
        hasWatermark: Boolean = false
    ) {
        addDisposable(
            Observable.create { emitter: ObservableEmitter<Boolean> ->
                PermissionUtil2.checkPermission(
                    getView()?.viewContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) { isSucess: Boolean -> emitter.onNext(isSucess) }
            }
                .subscribe({ isSucess: Boolean ->
                    if (isAttach()) {
                        if (isSucess) {
                            // Only a video-anime result with an id uses the string id; every other
                            // save sends the id from faceSwapBeanDatas.
                            if (isVideoAnime && !TextUtils.isEmpty(templateId)) {
                                countSaveVideoAnime(templateId) //Ai模板保存次数+1
                            } else {
                                countSave(faceSwapBeanDatas) //Ai模板保存次数+1
                            }
                            if (swappingType == 1) {
                                onImageSave(bitmap, false)
                            } else {
                                if (videoPath != null) {
                                    onVideoSave(videoPath, false)
                                }
                            }
                        } else {
                            // The dialog's only button dismisses it and opens this app's system
                            // settings page, where storage access can be granted.
                            val builder = AlertDialog.Builder(getView()!!.viewContext)
                            builder.setTitle(App.instance.getString(R.string.str_tip))
                            builder.setMessage(App.instance.getString(R.string.str_permission_storage))
                            builder.setPositiveButton(
                                App.instance.getString(R.string.commom_sure)
                            ) { dialogInterface, i ->
                                dialogInterface.dismiss()
                                AppUtils.launchAppDetailsSettings()
                            }.show()
                        }
                    }
                }, SaveErrorConsumer)
        )
    }

    /**
     * Sends a save statistic with the template id, 2 and the current swappingType; a null bean
     * sends nothing, and the outcome is only logged by the two consumers.
     */
    fun countSave(faceSwapBeanDatas: AIFaceTemplateBean?) {
        if (faceSwapBeanDatas != null) {
            addDisposable(
                api!!.aiFaceStatistics(
                    faceSwapBeanDatas.id,
                    2,
                    swappingType
                )
                    .compose(RxPresenter.commonObserableScheduler())
                    .subscribe(CountSaveSuccessConsumer, CountSaveErrorConsumer)
            )
        }
    }

    /**
     * 保存统计
     *
     * @param id
     */
    fun countSaveVideoAnime(id: String?) {
        // A templateId that is not a decimal Int makes toInt throw; the catch prints it and no
        // statistic is sent, so 12 is sent but 12a is not.
        if (null != id) {
            try {
                addDisposable(
                    api!!.aiFaceStatistics(id.toInt(), 2, swappingType)
                        .compose(RxPresenter.commonObserableScheduler())
                        .subscribe(
                            CountSaveVideoAnimeSuccessConsumer,
                            CountSaveVideoAnimeErrorConsumer
                        )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Either composites the watermark before saving through onImageAddWatermark or writes the
     * bitmap as is through savePic; save passes false, so it takes the savePic route.
     */
    private fun onImageSave(resultBitmap: Bitmap?, hasWatermark: Boolean) {
        if (hasWatermark) {
            onImageAddWatermark(resultBitmap)
        } else {
            savePic(resultBitmap)
        }
    }

    /**
     * Picks one of four routes: a URL is downloaded first (startSave adds the watermark
     * afterwards, startSaveNoWatermark does not), while a local path goes straight to FFmpeg
     * watermarking or to the album copy. The local no-watermark branch shows loading here because
     * onErrorCopyFileToCamera does not.
     */
    private fun onVideoSave(videoPath: String, isShowWatermark: Boolean) {
        if (isShowWatermark) {
            if (StringUtil.hasUrl(videoPath)) {
                startSave(videoPath)
            } else {
                getView()!!.showLoading(
                    getView()!!.viewContext.resources
                        .getString(R.string.commom_saving)
                )
                onVideoAddWaterMark(videoPath, false)

            }
        } else {
            if (StringUtil.hasUrl(videoPath)) {
                startSaveNoWatermark(videoPath)
            } else {
                getView()!!.showLoading(
                    getView()!!.viewContext.resources
                        .getString(R.string.commom_saving)
                )
                onErrorCopyFileToCamera(videoPath, false)
            }
        }
    }

    //下载水印图片
    private fun onDownloadImage(path: String) {
        // Downloads the watermark from the server URL into the default watermark directory as
        // watermark.png and gives the view the local path on completion; download errors reach
        // showError, and an exception while starting is only printed.
        try {
            val fileName = "watermark.png"
            val filePath = FileUtil.getDefaultWatermark()

            val downloadPath = filePath + File.separator + fileName
            DownloadManager.getInstance()
                .startDownload(
                    path,
                    FileUtil.getDefaultWatermark(),
                    fileName,
                    object : DownloadManager.DownloadListener {
                        override fun taskStart(task: DownloadTask) {

                        }

                        override fun progress(
                            task: DownloadTask,
                            currentOffset: Long,
                            totalLength: Long
                        ) {
                            // Maps download progress onto the upper half of the bar, 50 to 100: 30
                            // of 60 bytes gives 0.5 × 50 = 25, plus 50 is 75.
                            val p: Float = currentOffset.toFloat() * 1f / totalLength * 50
                            val pint: Int = (p.toInt()
                                    + 50)
                            if (isAttach()) {
                                getView()!!.uploadProgress(pint)
                            }
                        }

                        override fun completed(task: DownloadTask) {
                            if (isAttach()) {
                                getView()!!.downloadWatermarkSuccess(downloadPath)
                            }
                        }

                        override fun error(task: DownloadTask, e: Exception) {
                            if (isAttach()) {
                                getView()!!.showError(e.message)
                            }
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * A property whose every read starts a network request for the watermark URL. If the URL
     * equals the one stored under watermark_path and the local file exists, the local file is
     * reported and no download runs; otherwise the URL is reported and onDownloadImage fetches it.
     * The received URL is stored in either branch.
     */
    val watermark: Unit
        get() {
            if (isAttach()) {
                getView()!!.showLoading("")
            }
            addDisposable(api!!.watermark()
                .flatMap { stringBaseResponse: BaseResponse<String> ->
                    if (stringBaseResponse.isOk) {
                        RxPresenter.createObservable(stringBaseResponse.result)
                    } else {
                        Observable.error(
                            CodedException(
                                stringBaseResponse.status,
                                stringBaseResponse.msg
                            )
                        )
                    }
                }
                .compose(RxPresenter.commonObserableScheduler())
                .subscribe(Consumer { s: String ->
                    if (isAttach()) {
                        // This local shadows the field: it holds the last stored URL, while
                        // this.watermarkPath below is the local file.
                        val watermarkPath = SPUtil.getInstance().appPreferences
                            .getString("watermark_path", "")
                        if (TextUtils.equals(
                                s,
                                watermarkPath
                            ) && FileUtil.isFileExists(this.watermarkPath)
                        ) { //与上次保存的地址一致，并且文件存在，则直接返回
                            getView()!!.getWatermarkSuccess(this.watermarkPath)

                            getView()!!.downloadWatermarkSuccess(this.watermarkPath)
                        } else {
                            getView()!!.getWatermarkSuccess(s)//不相等则下载
                            onDownloadImage(s)
                        }
                        SPUtil.getInstance().appPreferences.put("watermark_path", s)
                    }
                }, Consumer { throwable: Throwable? ->
                    if (isAttach()) {
                        getView()!!.loadingComplete()
                        getView()!!.getWatermarkFailed()
                    }
                }, Action {
                    if (isAttach()) {
                        getView()!!.loadingComplete()
                    }
                })
            )
        }

    /**
     * Builds a timestamped path in the gallery directory, such as <gallery>/aiFace_<millis>.mp4; a
     * null suffix is appended as the text null. The save callbacks use it as their fallback
     * target.
     */
    fun getOldSavePath(imageSuffix: String?): String {
        return FileUtil.getGallaryPath() + File.separator + "aiFace_" + System.currentTimeMillis() + imageSuffix
    }

    private fun getTempPath(imageSuffix: String): String {
        return FileUtil.getPicCachePath() + File.separator + "aiFace_" + System.currentTimeMillis() + imageSuffix
    }

    /**
     * Downloads a remote video into the MP4 directory under a timestamped name and, once the file
     * is confirmed on disk, copies it to the album through onErrorCopyFileToCamera with no
     * watermark.
     */
    private fun startSaveNoWatermark(path: String) {
        if (isAttach()) {
            getView()!!.showLoading(
                getView()!!.viewContext.resources
                    .getString(R.string.commom_saving)
            )
        }
        val fileName = "${File.separator}aiFace_${System.currentTimeMillis()}.mp4"
        val filePath = FileUtil.getMp4Path()
        val savePath = filePath + File.separator + fileName
        DownloadManager.getInstance()
            .startDownload(
                path,
                filePath,
                fileName,
                object : DownloadManager.DownloadListener {
                    override fun taskStart(task: DownloadTask) {

                    }

                    override fun progress(
                        task: DownloadTask,
                        currentOffset: Long,
                        totalLength: Long
                    ) {
                        // Same 50 to 100 mapping as onDownloadImage, passed to the view unchanged.
                        val p: Float = currentOffset.toFloat() * 1f / totalLength * 50
                        val pint: Int = (p.toInt()
                                + 50)
                        if (isAttach()) {
                            getView()!!.uploadProgress(pint)
                        }
                    }

                    override fun completed(task: DownloadTask) {
                        if (isAttach()) {
                            // The finished download is checked on disk before copying, so a
                            // missing file reports a download error instead of failing later in
                            // the copy.
                            if (FileUtil.isFileExists(savePath)) {
                                onErrorCopyFileToCamera(savePath, false)
                            } else {
                                getView()!!.showError(
                                    getView()!!.viewContext.resources
                                        .getString(R.string.commom_download_error) + App.instance.getString(
                                        R.string.str_error_no_exsit
                                    )
                                )
                            }
                        }
                    }

                    override fun error(task: DownloadTask, e: Exception) {
                        if (isAttach()) {
                            getView()!!.showError(
                                getView()!!.viewContext.resources
                                    .getString(R.string.commom_download_error) + App.instance.getString(
                                    R.string.str_error_no_exsit
                                )
                            )
                        }
                    }
                })
    }

    /**
     * @param path 需要下载的地址
     */
    private fun startSave(path: String) {
        // Downloads a remote video like startSaveNoWatermark but sends the file through
        // onVideoAddWaterMark, so the watermark is stamped before the album copy.
        if (isAttach()) {
            getView()!!.showLoading(
                getView()!!.viewContext.resources
                    .getString(R.string.commom_saving)
            )
        }
        val fileName = "${File.separator}aiFace_${System.currentTimeMillis()}.mp4"
        val filePath = FileUtil.getMp4Path()
        val savePath = filePath + File.separator + fileName
        DownloadManager.getInstance()
            .startDownload(
                path,
                filePath,
                fileName,
                object : DownloadManager.DownloadListener {
                    override fun taskStart(task: DownloadTask) {

                    }

                    override fun progress(
                        task: DownloadTask,
                        currentOffset: Long,
                        totalLength: Long
                    ) {
                        val p: Float = currentOffset.toFloat() * 1f / totalLength * 50
                        val pint: Int = (p.toInt()
                                + 50)
                        if (isAttach()) {
                            // Unlike startSaveNoWatermark, the 50 to 100 value goes through
                            // NumberUtil.getStepPercent with the arguments 100, 0 and 2;
                            // onVideoAddWaterMark calls it with 100, 1 and 2 when isDownload is
                            // set.
                            getView()!!.uploadProgress(NumberUtil.getStepPercent(pint,100,0,2))
                        }
                    }

                    override fun completed(task: DownloadTask) {
                        // No isAttach check here; onVideoAddWaterMark checks it itself before
                        // touching the view.
                        if (FileUtil.isFileExists(savePath)) {
                            //下载完成，添加水印
                            onVideoAddWaterMark(savePath, false)
                        } else {
                            if (isAttach()) {
                                getView()!!.loadingComplete()
                                getView()!!.showError(
                                    getView()!!.viewContext.resources
                                        .getString(R.string.commom_download_error) + App.instance.getString(
                                        R.string.str_error_no_exsit
                                    )
                                )
                            }
                        }
                    }

                    override fun error(task: DownloadTask, e: Exception) {
                        if (isAttach()) {
                            getView()!!.loadingComplete()
                            getView()!!.showError(
                                getView()!!.viewContext.resources
                                    .getString(R.string.commom_download_error) + App.instance.getString(
                                    R.string.str_error_no_exsit
                                )
                            )
                        }
                    }
                })

    }

    /**
     * Stamps the watermark onto a local video with FFmpegKit, then copies the output to the album.
     * The setup runs on the io scheduler, the FFmpeg session ends asynchronously and emits the
     * temporary output path, or an empty string when FFmpeg fails, and the subscriber reports an
     * empty path as str_video_save_fail. Progress comes from FFmpeg statistics; isDownload only
     * changes how that progress is scaled.
     */
    fun onVideoAddWaterMark(path: String, isDownload: Boolean) {
        if (isAttach()) {
            getView()!!.showLoading(App.instance.getString(R.string.str_loading))
        }
        addDisposable(
            Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<String> ->
                if (!FileUtil.isFileExists(watermarkPath)) {
                    FileUtil.copyAssets(
                        App.instance,
                        "icon_ai_face_watermark.png",
                        watermarkPath
                    ) //拷贝Assets中的文件
                }
                var waterWidth = 0
                var waterHeight = 0
                // This decode and the size reads sit outside the try; if decoding yields null, the
                // width read throws and Observable.create routes it to the subscriber's error
                // handler.
                val waterBitmap = BitmapFactory.decodeFile(watermarkPath)
                val decodedWaterWidth = waterBitmap.width
                val decodedWaterHeight = waterBitmap.height
                if (!FileUtil.isFileExists(watermarkPath)) {
                    BitmapUtil.saveBitmap(waterBitmap, watermarkPath)
                    BitmapUtil.recycleBitmap(waterBitmap)
                }
                var vDuration = 0f
                try {
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(path)
                    // The duration text is kept in durationStr for the statistics callback; a
                    // missing duration or width makes the parse throw, and the catch emits a
                    // CodedException.
                    durationStr = retriever.extractMetadata(9)
                    val width =
                        retriever.extractMetadata(18) //mVideoWidth
                    val originalWidth = width!!.toInt() //获取视频原本的宽度
                    vDuration = (durationStr!!.toInt() / 1000f)
                    retriever.release()
                    LogUtils.e("TAG", "=====width=====:$originalWidth")
                    // Scales the watermark width to the video width by the dp2px(77)/dp2px(26)
                    // ratio; with that ratio at 3, a 720-pixel-wide video gives 240. These sizes
                    // only reach getWaterMarkKitCmd, whose command text does not depend on them.
                    waterWidth =
                        (originalWidth / (ScreenUtils.dp2px(77f) * 1f / ScreenUtils.dp2px(26f))).toInt()
                    waterHeight =
                        (decodedWaterWidth.toFloat() / (waterBitmap.width * 1f / waterBitmap.height)).toInt()
                } catch (e: Exception) {
                    emitter.onError(CodedException("-1", "Video parse exception"))
                }

                //保存临时路径
                var suffix = path.substring(path.lastIndexOf("."))
                if (TextUtils.isEmpty(suffix)) suffix = ".mp4"
                val tempPath =
                    FileUtil.getTempPath() + System.currentTimeMillis() + suffix
                LogUtils.e("TAG", "=====vDuration=====:$vDuration")
                // executeAsync returns at once; the completion callback runs when FFmpeg ends and
                // is the only place that emits the result.
                FFmpegKit.executeAsync(
                    getWaterMarkKitCmd(  //视频加水印
                        path,
                        waterWidth,
                        waterHeight,
                        watermarkPath,
                        tempPath
                    ),
                    { session: FFmpegSession ->
                        if (ReturnCode.isSuccess(session.returnCode)) {
                            emitter.onNext(tempPath)
                            emitter.onComplete()
                        } else {
                            // Failure emits an empty path without completing; the subscriber
                            // treats empty as a failed save.
                            emitter.onNext("")
                        }
                    },
                    VideoWaterMarkLogCallback(),
                    object : StatisticsCallback {
                        override fun apply(statistics: Statistics) {
                            try {
                                val time = statistics.time
                                val vt = durationStr!!.toInt()
                                // Percent of the video processed, rounded half up: with
                                // durationStr 10000 and statistics time 2500.4, 2500.4 × 100 /
                                // 10000 = 25.004, giving 25. A null durationStr or a zero duration
                                // throws into the catch, which emits an error.
                                val timeProgress = BigDecimal(time).multiply(BigDecimal(100)).divide(
                                    BigDecimal(
                                        vt
                                    ), 0, BigDecimal.ROUND_HALF_UP
                                ).toBigInteger().toInt()
                                var progress = 0
                                // Negative values become 0; only the isDownload branch also caps
                                // the value at 100.
                                if (timeProgress >= 0) {
                                    progress = timeProgress
                                }
                                // Every caller in this class passes isDownload false, so the raw
                                // percentage is what reaches uploadProgress.
                                if (isAttach()) {
                                    if (isDownload) {
                                        getView()!!.uploadProgress(
                                            NumberUtil.getStepPercent(min(progress, 100), 100, 1, 2)
                                        )
                                    } else {
                                        getView()!!.uploadProgress(progress)
                                    }
                                }
                            } catch (e: Exception) {
                                emitter.onError(CodedException("-1", "Video parse exception"))
                            }
                        }
                    }
                )

            } as ObservableOnSubscribe<String>)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tempPath: String ->
                    if (isAttach()) {

                        // A non-empty path means FFmpeg succeeded; the temporary file goes to the
                        // album with deleteFile false, so it stays on disk.
                        if (!TextUtils.isEmpty(tempPath)) {
                            onErrorCopyFileToCamera(tempPath, false)
                        } else {
                            getView()!!.loadingComplete()
                            getView()!!.showError(
                                getView()!!.viewContext.resources
                                    .getString(R.string.str_video_save_fail)
                            )
                        }
                    }
                }, { throwable: Throwable? ->
                    if (isAttach()) {
                        getView()!!.loadingComplete()
                        getView()!!.showError(
                            getView()!!.viewContext.resources
                                .getString(R.string.str_video_save_fail)
                        )
                    }
                }, Action {
                    if (isAttach()) {
                        getView()!!.loadingComplete()
                    }
                })

        )

    }

    /**
     * Draws the watermark on a copy of the bitmap and saves that copy to the album, falling back
     * to savePic with the original bitmap when the emitted path is empty or missing.
     * ImageAddWatermarkCallback ends the stream and recycles the copy and the scaled watermark, so
     * neither may be used afterwards. The result is handled after a 500 ms delay on the main
     * thread.
     */
    fun onImageAddWatermark(resultBitmap: Bitmap?) {
        if (isAttach()) {
            getView()!!.showLoading(App.instance.getString(R.string.commom_saving))
        }
        addDisposable(Observable.create { emitter: ObservableEmitter<String> ->
            if (!FileUtil.isFileExists(watermarkPath)) {
                // Copies to Constant.watermarkPath while checking the field; attachView gives both
                // the same value.
                FileUtil.copyAssets(
                    App.instance,
                    "icon_ai_face_watermark.png",
                    Constant.watermarkPath
                )
            }
            if (FileUtil.isFileExists(watermarkPath)) {
                if (resultBitmap != null) {
                    // The input may be immutable, so drawing happens on a mutable ARGB_8888 copy
                    // and resultBitmap itself is not drawn on.
                    val tempBit = resultBitmap.copy(Bitmap.Config.ARGB_8888, true)
                    val waterBitmap = BitmapFactory.decodeFile(watermarkPath)
                    val waterRation =
                        ScreenUtils.dp2px(77f) * 1f / ScreenUtils.dp2px(
                            26f
                        ) //水印宽高比
                    val originalWaterWidth = waterBitmap.width.toFloat()
                    val originalWaterHeight = waterBitmap.height.toFloat()
                    // The watermark width is the image width divided by the dp2px(77)/dp2px(26)
                    // ratio, and its height keeps the watermark file's own aspect ratio: with the
                    // ratio at 3, a 1080-pixel-wide image gives width 360, and a 150×50 watermark
                    // file gives height 360 / 3 = 120.
                    val scaleBitWidth: Float = tempBit.width / waterRation
                    val scaleBitHeight: Int = (scaleBitWidth / (originalWaterWidth / originalWaterHeight)).toInt()
                    val onDrawBitmap = BitmapUtil.decodeAbsSizeBitmap(
                        waterBitmap,
                        scaleBitWidth.toInt(),
                        scaleBitHeight,
                        true
                    )
                    if (onDrawBitmap != null) {
                        val canvas = Canvas(tempBit)
                        // Drawn 10 pixels in from the top-left corner, the same position the
                        // FFmpeg overlay uses for video.
                        canvas.drawBitmap(onDrawBitmap, 10f, 10f, null)
                        SaveUtils.saveBitmapToAlbum(
                            getView()!!.viewContext,
                            tempBit,
                            ImageAddWatermarkCallback(tempBit, onDrawBitmap, emitter, this)
                        )
                    } else {
                        BitmapUtil.recycleBitmap(tempBit)
                        emitter.onError(CodedException("-1", "水印Bitmap缩放失败"))
                    }
                } else {
                    emitter.onError(CodedException("-1", "图片转Bitmap失败"))
                }
            } else {
                emitter.onError(CodedException("-1", "水印图片获取失败"))
            }
        }
            .compose(RxPresenter.commonObserableScheduler<String>()).delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(Consumer { s: String? ->
                if (isAttach()) {
                    if (!TextUtils.isEmpty(s) && FileUtil.isFileExists(s)) {
                        getView()!!.saveSuccess(s)
                    } else {
                        // An empty or missing path falls back to saving the original image without
                        // the watermark.
                        savePic(resultBitmap) //水印图片保存失败的话，就保存原图
                    }
                }
            }, Consumer { throwable: Throwable? ->
                if (isAttach()) {

                    // Errors only end the loading state; no message is shown.
                    getView()!!.loadingComplete()
                }
            }, Action {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                }
            })
        )
    }


    /**
     * Produces the watermarked copy for preview instead of saving it, with the same sizing and
     * placement as onImageAddWatermark. The scaled watermark is recycled right after drawing, and
     * the new bitmap is handed to addImageWatermarkSuccess, which then owns it; the input bitmap
     * is not drawn on.
     */
    fun onImageAddWatermarkNoSave(resultBitmap: Bitmap?) {
        if (isAttach()) {
            getView()!!.showLoading(App.instance.getString(R.string.str_loading))
        }
        addDisposable(Observable.create { emitter: ObservableEmitter<Bitmap> ->
            if (!FileUtil.isFileExists(watermarkPath)) {
                FileUtil.copyAssets(
                    App.instance,
                    "icon_ai_face_watermark.png",
                    watermarkPath
                ) //拷贝Assets中的文件
            }
            if (resultBitmap != null) {
                val tempBit = resultBitmap.copy(Bitmap.Config.ARGB_8888, true)
                val waterBitmap = BitmapFactory.decodeFile(watermarkPath)
                val waterRation =
                    ScreenUtils.dp2px(77f) * 1f / ScreenUtils.dp2px(
                        26f
                    ) //水印宽高比
                val originalWaterWidth = waterBitmap.width.toFloat()
                val originalWaterHeight = waterBitmap.height.toFloat()
                val scaleBitWidth: Float = tempBit.getWidth() / waterRation
                val scaleBitHeight: Int = (scaleBitWidth / (originalWaterWidth / originalWaterHeight)).toInt()
                val onDrawBitmap = BitmapUtil.decodeAbsSizeBitmap(
                    waterBitmap,
                    scaleBitWidth.toInt(),
                    scaleBitHeight,
                    true
                )
                if (onDrawBitmap != null) {
                    val canvas = Canvas(tempBit)
                    canvas.drawBitmap(onDrawBitmap, 10f, 10f, null)
                    BitmapUtil.recycleBitmap(onDrawBitmap)
                    emitter.onNext(tempBit)
                    emitter.onComplete()
                } else {
                    BitmapUtil.recycleBitmap(tempBit)
                    emitter.onError(CodedException("-1", "水印Bitmap缩放失败"))
                }
            } else {
                emitter.onError(CodedException("-1", "图片转Bitmap失败"))
            }
        }
            .compose(RxPresenter.commonObserableScheduler<Bitmap>()).subscribe(Consumer { resultBitmap: Bitmap? ->
                if (isAttach() && BitmapUtil.isBitmapEnable(resultBitmap)) {
                    getView()!!.addImageWatermarkSuccess(resultBitmap)
                }
            }, Consumer { throwable: Throwable ->
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    getView()!!.showError(getErrorMsg(throwable))
                }
            }, Action {
                if (isAttach()) {
                    getView()!!.loadingComplete()
                }
            })
        )
    }

    /**
     * Copies a video file to the album through SaveUtils.saveVideoToAlbum on the io scheduler;
     * ErrorCopyFileToCameraCallback emits the album path or, after a failed album save, the path
     * of a copy in the gallery directory. Every caller in this class passes deleteFile false, so
     * the source file is kept.
     */
    private fun onErrorCopyFileToCamera(path: String, deleteFile: Boolean) {
        addDisposable(Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<String> ->
            SaveUtils.saveVideoToAlbum(
                getView()!!.viewContext,
                path,
                ErrorCopyFileToCameraCallback(deleteFile, path, emitter, this)
            )
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { s: String? ->
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    // The emitted path is checked on disk before saveSuccess, so a path with no
                    // file shows str_error_no_exsit.
                    if (FileUtil.isFileExists(s)) {
                        getView()!!.saveSuccess(s)
                    } else {
                        getView()!!.showError(App.instance.getString(R.string.str_error_no_exsit))
                    }
                }
            }, Consumer { throwable: Throwable? ->
                if (isAttach()) {
                    getView()!!.loadingComplete()
                    getView()!!.showError(getErrorMsg(throwable))
                }
            })
        )
    }

    /**
     * Saves the bitmap unchanged to the album through SavePicCallback; a null bitmap fails with
     * Bitmap is null. The result is handled after a 500 ms delay on the main thread, and
     * saveSuccess is called only when the path exists on disk.
     */
    fun savePic(bitmap: Bitmap?) {
        if (isAttach()) {
            getView()!!.showLoading(
                getView()!!.viewContext.resources
                    .getString(R.string.commom_saving)
            )
        }
        addDisposable(
            Observable.create { emitter: ObservableEmitter<String> ->
                if (bitmap != null) {
                    // Defaulted here because SavePicCallback builds its fallback path from
                    // imageSuffix.
                    if (TextUtils.isEmpty(imageSuffix)) {
                        imageSuffix = ".png"
                    }

                    SaveUtils.saveBitmapToAlbum(
                        getView()!!.viewContext,
                        bitmap,
                        SavePicCallback(emitter, this, bitmap)
                    )
                } else {
                    emitter.onError(CodedException("-1", "Bitmap is null"))
                }
            }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(Consumer { s: String? ->
                    if (isAttach()) {
                        if (FileUtil.isFileExists(s)) {
                            getView()!!.saveSuccess(s)
                        } else {
                            getView()!!.showError(App.instance.getString(R.string.str_error_no_exsit))
                        }
                    }
                }, Consumer { throwable: Throwable ->
                    if (isAttach()) {
                        getView()!!.loadingComplete()
                        getView()!!.showError(getErrorMsg(throwable))
                    }
                }, Action {
                    if (isAttach()) {
                        getView()!!.loadingComplete()
                    }
                })
        )
    }

    companion object{
         /**
          * Builds a complete ffmpeg argument array by splitting the command on spaces, so the
          * paths must not contain spaces. A positive wmWidth scales the watermark to
          * wmWidth×wmHeight and places it 10 pixels from the top-left; otherwise it sits 10 pixels
          * in from the bottom-right at its own size. -y overwrites targetFile.
          */
         fun getWaterMarkCmd(
            srcFile: String?,
            wmWidth: Int,
            wmHeight: Int,
            waterMark: String?,
            targetFile: String?
        ): Array<String?> {
            val cmd: String = if (wmWidth > 0) {
                String.format(
                    "ffmpeg -y -i %s -i %s -filter_complex [1]scale=%d:%d[wm];[0][wm]overlay=x=10:y=10 -q:v 4 -q:a 4 %s",
                    srcFile, waterMark, wmWidth, wmHeight, targetFile
                )
            } else {
                String.format(
                    "ffmpeg -y -i %s -i %s -filter_complex overlay=x=main_w-overlay_w-10:y=main_h-overlay_h-10 %s",
                    srcFile, waterMark, targetFile
                )
            }
            return cmd.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        }

         /**
          * Builds the argument string that onVideoAddWaterMark passes to FFmpegKit, without the
          * ffmpeg program name. Both branches produce the same text: the watermark is overlaid at
          * its own pixel size 10 pixels from the top-left with -q:v 4 and -q:a 4, so wmWidth and
          * wmHeight do not change the command.
          */
         fun getWaterMarkKitCmd(
            srcFile: String?,
            wmWidth: Int,
            wmHeight: Int,
            waterMark: String?,
            targetFile: String?
        ): String {
            var cmd: String? = null
            if (wmWidth > 0) {
                cmd = String.format(
                    "-i %s -i %s -filter_complex 'overlay=x=10:y=10' -q:v 4 -q:a 4 %s",
                    srcFile, waterMark, targetFile
                )
            } else {
                cmd = String.format(
                    "-i %s -i %s -filter_complex 'overlay=x=10:y=10' -q:v 4 -q:a 4 %s",
                    srcFile, waterMark, targetFile
                )
            }
            return cmd
        }
    }


}
