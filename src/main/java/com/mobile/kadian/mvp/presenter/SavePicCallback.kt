/*
 * Ends savePic's Observable with the saved file's path. A successful album save passes the path
 * through; on failure it writes the bitmap to getOldSavePath with the presenter's imageSuffix,
 * which savePic has already defaulted to .png, then asks SystemUtil to update the gallery. If that
 * write fails too, a CodedException with str_error_copy goes to savePic's error handler.
 */
package com.mobile.kadian.mvp.presenter

import android.graphics.Bitmap

import com.mobile.kadian.App
import com.mobile.kadian.R
import app.error.CodedException
import app.files.BitmapUtil
import com.mobile.kadian.util.SaveUtils
import com.mobile.kadian.util.SystemUtil

import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * 图片保存到相册的Callback
 */
internal class SavePicCallback(
    private val emitter: ObservableEmitter<String>,
    private val presenter: AIFaceSwappingResultPresenter,
    private val bitmap: Bitmap?
) : SaveUtils.SaveFileCallback {
    override fun getSavePath(path: String) {
        emitter.onNext(path)
        emitter.onComplete()
    }

    override fun getSaveError(error: String) {
        //系统生成文件失败，则执行该处代码
        val path = presenter.getOldSavePath(presenter.imageSuffix)
        if (BitmapUtil.saveBitmap(bitmap, path)) {
            SystemUtil.updateGallery(path)
            emitter.onNext(path)
            emitter.onComplete()
        } else {
            emitter.onError(
                CodedException(
                    "-1",
                    App.instance.getString(R.string.str_error_copy)
                )
            )
        }
    }
}
