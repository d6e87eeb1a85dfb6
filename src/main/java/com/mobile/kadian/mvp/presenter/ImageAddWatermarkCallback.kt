/*
 * Ends the onImageAddWatermark Observable once the watermarked image is saved, and owns both
 * bitmaps it is handed: every path recycles the composited image and the scaled watermark before
 * emitting. When the album save fails it writes the image as a timestamped .png from
 * getOldSavePath; if that also fails it emits a CodedException, which onImageAddWatermark only
 * answers by ending the loading state.
 */
package com.mobile.kadian.mvp.presenter

import android.graphics.Bitmap

import app.error.CodedException
import app.files.BitmapUtil
import com.mobile.kadian.util.SaveUtils

import io.reactivex.rxjava3.core.ObservableEmitter

internal class ImageAddWatermarkCallback(
    private val saveBitmap: Bitmap,
    private val markScaleBitmap: Bitmap,
    private val emitter: ObservableEmitter<String>,
    private val presenter: AIFaceSwappingResultPresenter
) : SaveUtils.SaveFileCallback {
    override fun getSavePath(path: String) {
        BitmapUtil.recycleBitmap(saveBitmap)
        BitmapUtil.recycleBitmap(markScaleBitmap)
        emitter.onNext(path)
        emitter.onComplete()
    }

    override fun getSaveError(error: String) {
        val path = presenter.getOldSavePath(".png")
        if (BitmapUtil.saveBitmap(saveBitmap, path)) {
            BitmapUtil.recycleBitmap(saveBitmap)
            BitmapUtil.recycleBitmap(markScaleBitmap)
            emitter.onNext(path)
            emitter.onComplete()
        } else {
            BitmapUtil.recycleBitmap(saveBitmap)
            BitmapUtil.recycleBitmap(markScaleBitmap)
            emitter.onError(CodedException("-1", "水印添加失败"))
        }
    }
}
