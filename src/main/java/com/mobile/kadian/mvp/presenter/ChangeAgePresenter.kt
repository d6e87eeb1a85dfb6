/*
 * Drives an age-change and 3D-portrait screen: it loads gold balance, ad-watch eligibility, popup
 * and AI config for the view, and turns a chosen or captured photo into a processed result. Age
 * and portrait requests first shrink the photo, then either upload it to COS and send the URL, or
 * send it as Base64. While the server works, a ticking timer moves the view's progress up to 70
 * and ends with a timeout message. A short second timer then takes progress from 70 to 100 before
 * the view gets the result. The fields timerDispose, postAfterDispose, ageDispose and
 * portraitDispose hold these running subscriptions so they can be stopped, and attachView must run
 * before any request because api starts null.
 */
package com.mobile.kadian.mvp.presenter

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.bytedance.sdk.open.tiktok.utils.Md5Utils
import com.google.gson.Gson
import com.liulishuo.okdownload.DownloadTask
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.permissions.PermissionConfig
import com.mobile.kadian.App
import com.mobile.kadian.LoginLogic
import com.mobile.kadian.R
import com.mobile.kadian.base.http.exception.ExceptionHandle
import com.mobile.kadian.base.rx.SchedulerUtils
import com.mobile.kadian.http.Api
import com.mobile.kadian.http.HttpManager
import com.mobile.kadian.http.bean.CheckWatchAdBean
import com.mobile.kadian.http.bean.CurrentGoldBean
import com.mobile.kadian.http.bean.FaceAgeBean
import app.error.CodedException
import com.mobile.kadian.mvp.RxPresenter
import com.mobile.kadian.mvp.contract.ChangeAgeContract
import com.mobile.kadian.ui.activity.ImageSelectUI
import app.files.BitmapUtil
import com.mobile.kadian.util.CosUtil
import com.mobile.kadian.util.FileUtil
import com.mobile.kadian.util.PermissionUtil2
import com.mobile.kadian.util.download.DownloadManager
import com.orhanobut.logger.Logger
import com.mobile.kadian.service.AiAvatarTaskService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.min

class ChangeAgePresenter : RxPresenter<ChangeAgeContract.View>(), ChangeAgeContract.Presenter<ChangeAgeContract.View> {

    /**
     * Set only in attachView, so every request method's api!! throws if it is called before the
     * view is attached.
     */
    private var api: Api? = null
    private var gson: Gson? = null
    /**
     * Written by getTempPath inside uploadImage's background step and read again in its
     * subscriber, so it holds the path of the most recently saved upload file.
     */
    private var dstPath: String? = null
    private var media_source: String? = null
    private var campaign: String? = null
    /**
     * Set through the DisposableContainer callbacks when an age or portrait request subscribes, so
     * stopAgeFetcher and stopPortraitFetcher can drop the in-flight request when the timer
     * expires.
     */
    private var ageDispose: Disposable? = null
    private var timerDispose: Disposable? = null
    private var postAfterDispose: Disposable? = null
    private var portraitDispose: Disposable? = null
    /**
     * Captured when a result download starts, so clearDisposable can cancel it; the download is
     * not tracked by the Rx disposables.
     */
    var okDownloadTask : DownloadTask? = null

    /**
     * Reads the attribution values once per attach. A missing "media_source" falls back to
     * "Organic" and a missing "campaign" falls back to empty, and both are sent with every
     * ad-watch check.
     */
    override fun attachView(mRootView: ChangeAgeContract.View) {
        super.attachView(mRootView)
        api = HttpManager.getInstance().provideApi()
        gson = Gson()
        media_source = SPUtils.getInstance().getString("media_source", "Organic")
        campaign = SPUtils.getInstance().getString("campaign", "")
    }

    /**
     * Runs the gold request and the ad-watch check in parallel and delivers one MergedData only
     * after both succeed. If either fails, zip fails as a whole and the view gets one error.
     */
    fun mergeGoldAndFreeNum(goldType: Int, funcType: Int, isClick: Boolean) {
        // A non-OK status becomes a CodedException so the error handler receives it. The same
        // pattern runs through every request here.
        var goldRequest = api!!.gold(goldType.toString()).flatMap {
            if (it.isOk) {
                createObservable(it.result)
            } else {
                Observable.error(CodedException(it.status, it.msg))
            }
        }
        var watchAdRequest = api!!.checkIsWatchAd(funcType, media_source, campaign).flatMap {
            if (it.isOk) {
                createObservable(it.result)
            } else {
                Observable.error(CodedException(it.status, it.msg))
            }
        }
        // zip pairs the first item of each stream. Each stream emits one unwrapped result, so
        // exactly one MergedData is produced.
        var obs = Observable.zip(goldRequest, watchAdRequest, BiFunction<CurrentGoldBean, CheckWatchAdBean, MergedData> { gold, watchAd ->
            return@BiFunction MergedData(gold, watchAd)
        })
        if (view != null ) {
            view?.showLoading("")
        }
        addDisposable(obs.compose(SchedulerUtils.ioToMain())
            .subscribe({
                if (view != null) {
                    view?.mergeGoldAndFreeNum(it, isClick)
                }},
            {
                if (view != null) {
                    view?.loadingComplete()
                    view?.showError(ExceptionHandle.handleException(it))
                }
            },
            {
                // When isClick is true the presenter leaves the loading indicator shown on
                // success, and hiding it is left to the view's mergeGoldAndFreeNum handling.
                if (!isClick) {
                    if (view != null) {
                        view?.loadingComplete()
                    }
                }
            }))
    }

    /**
     * Same request as getGoldNum, but it always passes true to the view and does not hide the
     * loading indicator on success, only on error.
     */
    fun getGoldNumCreate(type: Int) {
        if (isAttach()) {
            view!!.showLoading("")
        }
        addDisposable(api!!.gold(type.toString())
            .flatMap {
                if (it.isOk) {
                    createObservable(it.result)
                } else {
                    Observable.error(CodedException(it.status, it.msg))
                }
            }
            .compose(commonObserableScheduler())
            .subscribe({
                if (isAttach()) {
                    view!!.getGoldNum(it, true)
                }
            }, {
                if (isAttach()) {
                    view!!.loadingComplete()
                    view!!.showError(getErrorMsg(it))
                }
            }, {
            })
        )
    }

    /**
     * Shows loading, fetches the gold data for the given type and hides loading on completion or
     * error. isClickMake is passed through unchanged to the view.
     */
    fun getGoldNum(type: Int, isClickMake: Boolean) {
        if (isAttach()) {
            view!!.showLoading("")
        }
        addDisposable(api!!.gold(type.toString())
            .flatMap {
                if (it.isOk) {
                    createObservable(it.result)
                } else {
                    Observable.error(CodedException(it.status, it.msg))
                }
            }
            .compose(commonObserableScheduler())
            .subscribe({
                if (isAttach()) {
                    view!!.getGoldNum(it, isClickMake)
                }
            }, {
                if (isAttach()) {
                    view!!.loadingComplete()
                    view!!.showError(getErrorMsg(it))
                }
            }, {
                if (isAttach()) {
                    view!!.loadingComplete()
                }
            })
        )
    }

    /**
     * A missing result is treated like a failed status, so the view gets getPopupInfoFailed rather
     * than a null popup. No loading indicator is shown for this call.
     */
    fun activityPopup() {
        addDisposable(api!!.popup("1")
            .flatMap {
                if (it.isOk && it.result != null) {
                    createObservable(it.result)
                } else {
                    Observable.error(CodedException(it.status, it.msg))
                }
            }
            .compose(commonObserableScheduler())
            .subscribe({
                if (isAttach()) {
                    if (it != null) view?.getPopupInfo(it) else view?.getPopupInfoFailed()
                }
            }, {
                if (isAttach()) {
                    view?.getPopupInfoFailed()
                }
            }, {
                if (isAttach()) {
                }
            })

        )
    }

    /**
     * Loads the 3D portrait configuration, hiding loading on completion and showing the error
     * message on failure.
     */
    fun getAiAnime3DConfig(){
        if (isAttach()) {
            view?.showLoading("")
        }
        addDisposable(api!!.aiConfig()
            .flatMap {
                if (it.isOk) {
                    createObservable(it.result)
                } else {
                    Observable.error(CodedException(it.status, it.msg))
                }
            }
            .compose(commonObserableScheduler())
            .subscribe({
                if (isAttach()) {
                    view?.animeConfig3D(it)
                }
            }, {
                if (isAttach()) {
                    view?.showError(getErrorMsg(it))
                    view?.loadingComplete()
                }
            }, {
                if (isAttach()) {
                    view?.loadingComplete()
                }
            })

        )
    }

    /**
     * Any failure, whether from the network or from a null result, is reported through
     * checkWatchAdFail instead of showError, so the view decides how to handle it.
     */
    fun checkIsWatchAd(type: Int) {
        if (isAttach()) {
            view!!.showLoading("")
        }
        addDisposable(api!!.checkIsWatchAd(type, media_source, campaign)
            .flatMap {
                if (it.isOk && it.result != null) {
                    createObservable(it.result)
                } else {
                    Observable.error(CodedException(it.status, it.msg))
                }
            }
            .compose(commonObserableScheduler())
            .subscribe({
                if (isAttach()) {
                    view!!.checkWatchAdSuccess(it)
                }
            }, {
                if (isAttach()) {
                    view!!.loadingComplete()
                    view!!.checkWatchAdFail()
                }
            }, {
                if (isAttach()) {
                    view!!.loadingComplete()
                }
            })
        )
    }

    /**
     * Reports one use of the given ad-count type. Results and errors are ignored, so a failed
     * deduction is silent.
     */
    fun useAdNum(type: Int) {
        addDisposable(api!!.useAdNum(type)
            .flatMap {
                if (it.isOk) {
                    createObservable(it.result)
                } else {
                    Observable.error(CodedException(it.status, it.msg))
                }
            }
            .compose(commonObserableScheduler())
            .subscribe({
            }, {
            }, {
            })
        )
    }

    /**
     * Builds a unique file name from the current time in milliseconds, for example <album face
     * path>1700000000000.jpg, and records it in dstPath as a side effect.
     */
    private fun getTempPath(): String {
        dstPath = FileUtil.getAlbumFacePath() + System.currentTimeMillis() + ".jpg"
        return dstPath ?: ""
    }

    /**
     * Starts a 90-second timer, prepares the image, gets temporary COS credentials, uploads the
     * file and then calls changeAge with the uploaded URL. The timer keeps running through the
     * upload and is stopped by changeAge or by a failure handler.
     */
    fun uploadImage(age: Int, head_img: String, isAd: Int) {
        startTimer(90)
        addDisposable(Observable.create(ObservableOnSubscribe<String> {
            val bitmap = BitmapUtil.decodeBitmapCorrectOri(head_img)
            if (!BitmapUtil.isBitmapEnable(bitmap)) {
                return@ObservableOnSubscribe it.onError(CodedException("-1", App.getInstance().resources.getString(R.string.image_no_exist)))
            }
            // Scales the decoded image down to the IMAGE_MAX_SIZE limit of 3 * 1024 * 1024 =
            // 3145728 before it is saved as JPEG at quality 90.
            val saveBitmap = BitmapUtil.compressBitmap(bitmap, IMAGE_MAX_SIZE.toLong())
            val savePath = getTempPath()
            if (ImageUtils.save(saveBitmap, savePath, Bitmap.CompressFormat.JPEG, 90)) {
                it.onNext(savePath)
                it.onComplete()
            } else {
                it.onError(CodedException("-1", App.getInstance().resources.getString(R.string.image_deal_with_fail)))
            }
        }).concatMap {
            api!!.getCosTemporary()
        }.flatMap {
            if (it.isOk) {
                createObservable(it.result)
            } else {
                Observable.error(CodedException(it.status, it.msg))
            }
        }.compose(commonObserableScheduler())
            .subscribe({
                    if (isAttach()) {
                        // The upload name is the MD5 hex of the current time plus ".jpg", so it
                        // differs from the local file name. The isAttach lambda lets the upload
                        // check whether the view is still attached.
                        CosUtil.uploadFileTemporary(
                            view!!.viewContext!!,
                            it,
                            dstPath ?: "",
                            Md5Utils.hexDigest(System.currentTimeMillis().toString()) + ".jpg",
                            { isAttach() },
                            { url ->
                                if (isAttach()) {
                                    Logger.wtf(url!!)
                                    // Chains straight into the age request, which stops the timer
                                    // once it finishes.
                                    changeAge(age, url, isAd)
                                }
                            }, { clientException, serviceException ->
                                if (isAttach()) {
                                    stopTimer()
                                    view!!.loadingComplete()
                                    view!!.showError(App.getInstance().getString(R.string.str_file_upload_failed))
                                    clientException?.let { Logger.wtf(it.toString()) }
                                    serviceException?.let { Logger.wtf(it.message ?: "") }
                                }
                            }, true
                        )
                    }
            }, {
                if (isAttach()) {
                    stopTimer()
                    view!!.showError(getErrorMsg(it))
                    view!!.loadingComplete()
                }
            }
            , {
                if (isAttach()) {
                }
            })
        )
    }

    /**
     * Sends the uploaded image URL to the age endpoint. On success the result image is downloaded
     * into the cache before postAfterEvent runs, and on failure the timer stops and the error is
     * shown.
     */
    fun changeAge(age: Int, image: String, isAd: Int) {
        addDisposable(api!!.age(age, image, 1, isAd)
            .flatMap {
                if (it.isOk && it.result != null) {
                    createObservable(it.result)
                } else {
                    Observable.error(CodedException(it.status, it.msg))
                }
            }
            .compose(commonObserableScheduler())
            .subscribe({
                if (isAttach()) {
                    LoginLogic.isVip()
                    toDownloadImage(it)
                    stopTimer()
                }
            }, {
                if (isAttach()) {
                    stopTimer()
                    view!!.showError(getErrorMsg(it))
                }
            }, {
                if (isAttach()) {
                    stopTimer()
                }
            }, object : DisposableContainer {
                override fun add(d: Disposable?): Boolean {
                    if (isAttach()) {
                        ageDispose = d
                        view!!.startChangeAge()
                    }
                    return true
                }

                override fun delete(d: Disposable?): Boolean = false

                override fun remove(d: Disposable?): Boolean = false
            })
        )
    }

    /**
     * Sends the image to the age endpoint as Base64 instead of uploading it. There is no download
     * step: the server result goes directly into the 70-to-100 progress run.
     */
    fun changeAgeBase64(age: Int, image: String) {
        startTimer(90)
        addDisposable(Observable.create(ObservableOnSubscribe<String> {
            val bitmap = BitmapUtil.decodeBitmapCorrectOri(image)
            if (!BitmapUtil.isBitmapEnable(bitmap)) {
                return@ObservableOnSubscribe it.onError(CodedException("-1", App.getInstance().resources.getString(R.string.image_no_exist)))
            }
            var oriBase64 =
                BitmapUtil.compressToBase64(bitmap, IMAGE_MAX_SIZE.toLong(), true)
            // An empty Base64 string means compression failed and is reported as the
            // processing-failure message rather than being sent.
            if (!TextUtils.isEmpty(oriBase64)) {
                it.onNext(oriBase64)
                it.onComplete()
            } else {
                it.onError(CodedException("-1", App.getInstance().resources.getString(R.string.image_deal_with_fail)))
            }
        }).concatMap {
            api!!.age(age, it, 1)
        }.flatMap {
            if (it.isOk && it.result != null) {
                createObservable(it.result)
            } else {
                Observable.error(CodedException(it.status, it.msg))
            }
        }.compose(commonObserableScheduler())
            .subscribe({
                if (isAttach()) {
                    LoginLogic.isVip()
                    stopTimer()
                    postAfterEvent(5, it)
                }
            }, {
                if (isAttach()) {
                    stopTimer()
                    view!!.showError(getErrorMsg(it))
                }
            }, {
                if (isAttach()) {
                    // Runs when the request stream completes normally, after onNext has already
                    // stopped the timer.
                    stopAgeFetcher()
                    stopTimer()
                }
            }, object : DisposableContainer {
                override fun add(d: Disposable?): Boolean {
                    if (isAttach()) {
                        portraitDispose = d
                        view!!.startChangeAge()
                    }
                    return true
                }

                override fun delete(d: Disposable?): Boolean = false

                override fun remove(d: Disposable?): Boolean = false
            })
        )
    }

    /**
     * The field is cleared only when the subscription is still live. An already-disposed
     * subscription is left in the field, which is harmless because the check is repeated on every
     * call.
     */
    private fun stopAgeFetcher() {
        if (ageDispose != null && !ageDispose!!.isDisposed) {
            removeDisposable(ageDispose)
            ageDispose = null
        }
    }

    private fun stopPortraitFetcher() {
        if (portraitDispose != null && !portraitDispose!!.isDisposed) {
            removeDisposable(portraitDispose)
            portraitDispose = null
        }
    }

    /**
     * Like changeAgeBase64 but for the 3D portrait endpoint with a style id, and with a longer
     * 120-second timeout. Non-VIP users have one ad use of type 7 deducted after success.
     */
    fun aiPortrait3D(image: String, styleId: String) {
        startTimer(120)
        addDisposable(Observable.create(ObservableOnSubscribe<String> {
            val bitmap = BitmapUtil.decodeBitmapCorrectOri(image)
            if (!BitmapUtil.isBitmapEnable(bitmap)) {
                return@ObservableOnSubscribe it.onError(CodedException("-1", App.getInstance().resources.getString(R.string.image_no_exist)))
            }
            var oriBase64 = BitmapUtil.compressToBase64(bitmap, IMAGE_MAGIC_3d_MAX_SIZE.toLong(), true)
            if (!TextUtils.isEmpty(oriBase64)) {
                it.onNext(oriBase64)
                it.onComplete()
            } else {
                it.onError(CodedException("-1", App.getInstance().resources.getString(R.string.image_deal_with_fail)))
            }
        }).concatMap {
            api!!.aiPortrait(it, styleId, 1)
        }.flatMap {
            if (it.isOk && it.result != null) {
                createObservable(it.result)
            } else {
                Observable.error(CodedException(it.status, it.msg))
            }
        }.compose(commonObserableScheduler())
            .subscribe({
                if (isAttach()) {
                    if (!LoginLogic.isVip()) {   //如果免费用户则扣除次数
                        useAdNum(7)
                    }
                    stopTimer()
                    postAfterEvent(5, it)
                }
            }, {
                if (isAttach()) {
                    stopTimer()
                    view!!.showError(getErrorMsg(it))
                }
            }, {
                if (isAttach()) {
                    stopPortraitFetcher()
                    stopTimer()
                }
            }, object : DisposableContainer {
                override fun add(d: Disposable?): Boolean {
                    if (isAttach()) {
                        portraitDispose = d
                        view!!.startChangeAge()
                    }
                    return true
                }

                override fun delete(d: Disposable?): Boolean = false

                override fun remove(d: Disposable?): Boolean = false
            })
        )
    }

    /**
     * Shared by both progress timers. With factor 2 it maps input x to 1 - (1 - x)^4, so progress
     * rises fast early and slows near the end.
     */
    internal var interpolator = DecelerateInterpolator(2f)
    /**
     * Restarts the wait timer, stopping any earlier one first so only one timer feeds the progress
     * bar. Reaching the end of the run counts as a timeout.
     */
    private fun startTimer(maxSecond: Int) {
        stopTimer()
        // Emits the values 0 through maxSecond + 1, one per second starting at once, and then
        // completes. With maxSecond 90 that is 92 ticks, so completion arrives about 91 seconds
        // after the start.
        timerDispose = Observable.intervalRange(
            0,
            (maxSecond + 2).toLong(),
            0,
            1000,
            TimeUnit.MILLISECONDS
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Example with maxSecond 90 at tick 45: position is 0.5, the interpolation gives 1
                // - 0.5^4 = 0.9375, and 0.9375 * 70 = 65.6 becomes progress 65. From tick 90
                // onward the value is capped at 70.
                val position = min(it * 1f / maxSecond, 1f)
                val progress = (interpolator.getInterpolation(position) * 70).toInt()
                if (isAttach()) {
                    view?.changeProgress(progress)
                }
            }, {
                stopTimer()
                if (isAttach()) {
                    view?.showError(getErrorMsg(it))
                }
            }, {
                // Completion means no result arrived in time, so pending age and portrait requests
                // are dropped and the timeout message is shown.
                stopTimer()
                stopAgeFetcher()
                stopPortraitFetcher()
                if (isAttach()) {
                    view?.showError(App.getInstance().getString(R.string.str_task_time_out))
                }
            })
        addDisposable(timerDispose)
    }

    /**
     * Called both from request handlers and from the timer's own terminal callbacks. The null and
     * isDisposed check makes repeated calls do nothing.
     */
    internal fun stopTimer() {
        if (timerDispose != null && !timerDispose!!.isDisposed) {
            removeDisposable(timerDispose)
            timerDispose = null
        }
    }


    /**
     * Downloads the server image into the picture cache under a timestamp name. Success or failure
     * both continue to the final progress run, so the result is never lost, only left with its
     * remote URL.
     */
    private fun toDownloadImage(result: FaceAgeBean) {
        val fileName = "${System.currentTimeMillis()}.jpg"

        val savePath = FileUtil.getPicCachePath() + File.separator + fileName

        val listener = object : DownloadManager.DownloadListener {
            override fun taskStart(task: DownloadTask) {
                okDownloadTask = task
            }

            // Only on success is result.image replaced with the local cached path.
            override fun completed(task: DownloadTask) {
                result.image = savePath
                onCompleted(result)
            }

            // On a download error result.image keeps the original remote value from the server.
            override fun error(task: DownloadTask, e: Exception) {
                onCompleted(result)
            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {

            }
        }
        // The directory and file name are passed separately; they are the same two parts that make
        // up savePath above.
        DownloadManager.getInstance().startDownload(result.image, FileUtil.getPicCachePath(), fileName, listener)
    }

    private fun onCompleted(result: FaceAgeBean) {
        postAfterEvent(5, result)
    }

    /**
     * Plays the last stretch of progress, then hands the result to the view. With maxSecond 5 it
     * ticks 0 through 6 and completes after about 6 seconds.
     */
    private fun postAfterEvent(maxSecond: Int, result: FaceAgeBean) {
        stopAfterEvent()
        postAfterDispose = Observable.intervalRange(
            0,
            (maxSecond + 2).toLong(),
            0,
            1000,
            TimeUnit.MILLISECONDS
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isAttach()) {
                    val position = min(it * 1f / maxSecond, 1f)
                    // Maps ticks to 70..100. For example, tick 1 gives x 0.2, 1 - 0.8^4 = 0.5904,
                    // 0.5904 * 30 = 17.7 becomes 17, and 17 + 70 = 87. Tick 5 and later give 100.
                    val progress = (interpolator.getInterpolation(position) * 30).toInt() + 70
                    view?.changeProgress(progress)
                }
            }, {
                stopAfterEvent()
            }, {
                // changeAgeSuccess is delivered only on normal completion. An error in the timer
                // ends silently without notifying the view.
                stopAfterEvent()
                if (isAttach()) {
                    view!!.changeAgeSuccess(result)
                }
            })
        addDisposable(postAfterDispose)
    }

    private fun stopAfterEvent() {
        if (postAfterDispose != null && !postAfterDispose!!.isDisposed) {
            removeDisposable(postAfterDispose)
            postAfterDispose = null
        }
    }

    /**
     * Runs the base cleanup and then the timer stops and the download cancel, which covers work
     * held outside the base presenter's disposables.
     */
    override fun clearDisposable() {
        super.clearDisposable()
        this.stopTimer()
        this.stopAfterEvent()
        okDownloadTask?.cancel()
    }

    /**
     * Requests read permission for images. If it is granted, the view opens ImageSelectUI for a
     * result with cropping and the face requirement turned off. If it is denied, the view shows a
     * dialog whose button opens the app's system settings page.
     */
    fun onSelectImage(requestCode: Int) {
        addDisposable(Observable.create(ObservableOnSubscribe<Boolean>{
            // The permission callbacks only emit and never complete, so the subscription stays
            // registered until the presenter clears its disposables.
            PermissionUtils.permission(*PermissionConfig.getReadPermissionArray(view!!.viewContext, SelectMimeType.ofImage())).callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    it.onNext(true)
                }

                override fun onDenied() {
                    it.onNext(false)
                }

            }).request()
        }).subscribe({
            if (isAttach()) {
                if (it) {
                    val bundle = Bundle()
                    bundle.putBoolean("need_crop", false)
                    bundle.putBoolean("need_has_face", false)
                    LoginLogic.jump(view!!.viewContext, ImageSelectUI::class.java, bundle, true, requestCode)
                } else {
                    AlertDialog.Builder(view!!.viewContext!!)
                        .setTitle(App.getInstance().getString(R.string.str_tip))
                        .setMessage(App.getInstance().getString(
                            R.string.str_permission_storage))
                        .setPositiveButton(App.getInstance().getString(R.string.commom_sure)) { dialog, which ->
                            dialog.dismiss()
                            AppUtils.launchAppDetailsSettings()
                        }
                        .show()
                }
            }
        }, {
            it.printStackTrace()
            it.message
        }))
    }
    /**
     * Opens the camera only after CAMERA permission is granted; a denial does nothing.
     */
    fun takePicture(file: File?, requestCode: Int) {
        PermissionUtil2.checkPermission(view?.viewContext, Manifest.permission.CAMERA) { t ->
            if (t) {
                toTakePicture(file, requestCode)
            }
        }
    }
    /**
     * Asks the camera app to write a full-size photo into the given file through a content URI,
     * and asks for the front camera through two extras.
     */
    private fun toTakePicture(file: File?, requestCode: Int) {
        val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePicture.putExtra("android.intent.extras.CAMERA_FACING", 1)//调用前置摄像头
        takePicture.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)//调用前置摄像头
        // resolveActivity returns null when no installed app handles image capture, and that case
        // shows the install-camera message instead.
        if (takePicture.resolveActivity(view!!.viewContext!!.packageManager) != null) {
            if (file != null) {
                // getUriForFile throws if FILE_PROVIDER_AUTHORITY does not match a declared
                // provider or if the file lies outside that provider's configured paths.
                val photoURI = FileProvider.getUriForFile(view!!.viewContext!!, FILE_PROVIDER_AUTHORITY, file)
                takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                view!!.viewContext!!.startActivityForResult(takePicture, requestCode)
            } else {
                view!!.showError(App.getInstance().getString(R.string.str_fail_open_camera))
            }
        } else {
            view!!.showError(App.getInstance().getString(R.string.str_tip_install_camera))
        }
    }
    companion object {

        private const val IMAGE_MAX_SIZE = 3 * 1024 * 1024//最大3M
        private const val IMAGE_MAGIC_3d_MAX_SIZE = 3 * 1024 * 1024
        private const val IMAGE_MAX_WIDTH = 4096//最大宽度4096

        /**
         * Must equal the authority of the FileProvider declared in the app manifest, or the camera
         * URI cannot be created.
         */
        private const val FILE_PROVIDER_AUTHORITY = "com.mobile.kadian.fileProvider"
    }
}
