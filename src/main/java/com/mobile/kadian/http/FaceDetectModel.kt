/*
 * Sends a face image, or a recorded video plus an image, to the server for checking and reports
 * the result through a callback. livenessCompare base64-encodes the request's video, posts it with
 * the request image and reports success only when the response check is "1". faceDetection decodes
 * the image with its orientation corrected, scales it down when a side exceeds IMAGE_MAX_WIDTH,
 * compresses it to base64 and posts it, returning that string on success. Both do their work on
 * the io scheduler, deliver on the main thread and register their subscription in the shared
 * compositeDisposable, which detachView clears.
 */
package com.mobile.kadian.http

import android.content.Context
import android.text.TextUtils
import com.mobile.kadian.R
import com.mobile.kadian.bean.FaceDetectionReq
import com.mobile.kadian.bean.FaceVerifyReq
import app.error.CodedException
import app.files.BitmapUtil
import com.mobile.kadian.util.FileUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

object FaceDetectModel {

    /**
     * Created lazily by addDisposable; clear() disposes the members but keeps the container
     * usable, so calls made after detachView still register.
     */
    private var compositeDisposable: CompositeDisposable? = null

    const val IMAGE_MAX_WIDTH = 2000
    /**
     * Size budget passed to compressToBase64: 200 * 1024 = 204800.
     */
    const val IMAGE_MAX_SIZE = 200 * 1024


    fun livenessCompare(context: Context, req: FaceVerifyReq, faceDetectionResult: FaceDetectionResult) {
        val disposable = Observable.create<String> { emitter ->
            val base64Video = FileUtil.fileBase64String(FileUtil.getPath(context, req.videoUri))
            // A null or empty encoding ends the stream with an error, so no request is sent.
            if (!TextUtils.isEmpty(base64Video)) {
                emitter.onNext(base64Video)
                emitter.onComplete()
            } else {
                emitter.onError(CodedException("-1", context.resources.getString(R.string.str_video_deal_with_fail)))
            }
        }.concatMap { video ->
            val params = HashMap<String, String>()
            params["image"] = req.image
            params["video"] = video
            HttpManager.getInstance().provideApi().livenessCompare(params)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                if (response.isOk) {
                    val livenessResp = response.result
                    // Any other check value counts as a failure, and showError is not called.
                    if (livenessResp.check == "1") {
                        faceDetectionResult.detectionResult(true)
                    } else {
                        faceDetectionResult.detectionResult(false)
                    }
                } else {
                    faceDetectionResult.detectionResult(false)
                    faceDetectionResult.showError(response.msg)

                }
            }, { e ->
                faceDetectionResult.detectionResult(false)
                faceDetectionResult.showError(e.message)

            }, {

            })
        addDisposable(disposable)
    }

    fun faceDetection(context: Context, req: FaceDetectionReq, faceDetectionResult: FaceDetectionResult) {
        // Holds the compressed image sent to the server, reported back on success
        var imageBase64: String? = null
        val disposable = Observable.create<String> { emitter ->
            val bitmap = BitmapUtil.decodeBitmapCorrectOri(req.image)
            if (!BitmapUtil.isBitmapEnable(bitmap)) {
                emitter.onError(CodedException("-1", context.resources.getString(R.string.image_no_exist)))
                return@create
            }
            // Example: a 3000x1500 image exceeds the limit and goes to decodeAbsSizeBitmap with
            // 2000x2000 bounds; an 1800x1200 image is used as it is.
            val newbitmap = if (bitmap.width > IMAGE_MAX_WIDTH || bitmap.height > IMAGE_MAX_WIDTH) {
                BitmapUtil.decodeAbsSizeBitmap(bitmap, IMAGE_MAX_WIDTH, IMAGE_MAX_WIDTH, true)
            } else {
                bitmap
            }
            val compressedBase64 = BitmapUtil.compressToBase64(newbitmap, IMAGE_MAX_SIZE.toLong(), true)
            if (!TextUtils.isEmpty(compressedBase64)) {
                emitter.onNext(compressedBase64)
                emitter.onComplete()
            } else {
                emitter.onError(CodedException("-1", context.resources.getString(R.string.str_image_deal_with_fail)))
            }
        }.concatMap { image ->
            imageBase64 = image
            val params = HashMap<String, String>()
            params["image"] = image
            HttpManager.getInstance().provideApi().detectFace(params)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                if (response.isOk) {
                    faceDetectionResult.detectionResult(true, imageBase64)
                } else {
                    faceDetectionResult.detectionResult(false)
                    faceDetectionResult.showError(response.msg)
                }
            }, { e ->
                faceDetectionResult.detectionResult(false)
                faceDetectionResult.showError(e.message)
            }, {

            })
        addDisposable(disposable)
    }


    /**
     * 添加订阅
     */
    fun addDisposable(disposable: Disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(disposable)
    }

    /**
     * 移除订阅
     */
    fun removeDisposable(disposable: Disposable) {
        // Does nothing if no subscription was ever added.
        compositeDisposable?.remove(disposable)
    }

    /**
     * 解除所有订阅
     */
    fun clearDisposable() {
        // Pending requests are disposed, so their callbacks no longer fire.
        compositeDisposable?.clear()
    }

    /**
     * Wraps a single value in an Observable that emits it and completes.
     */
    fun <T : Any> createObservable(t: T): Observable<T> {
        return Observable.create { observableEmitter ->
            try {
                observableEmitter.onNext(t)
                observableEmitter.onComplete()
            } catch (e: Exception) {
                observableEmitter.onError(e)
            }
        }
    }

    /**
     * 解绑view
     */
    fun detachView() {
        // Call when the owning view goes away, so no result is delivered to it afterwards.
        clearDisposable()
    }

    /**
     * On failure, detectionResult(false) comes first and may be followed by showError with a
     * nullable message.
     */
    interface FaceDetectionResult {
        /**
         * imageBase64 is non-null only on faceDetection's success path.
         */
        fun detectionResult(success: Boolean, imageBase64: String? = null)

        fun showError(msg: String?)
    }
}
