/*
 * Connects SaveUtils to an Rx stream of the saved path. Success emits the path and completes. An
 * error retries by copying filePath to a new timestamped file.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.App
import com.mobile.kadian.R
import app.error.CodedException
import com.mobile.kadian.util.FileUtil
import com.mobile.kadian.util.SaveUtils
import com.mobile.kadian.util.SystemUtil
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.core.ObservableEmitter
import java.io.File

class AIArtRelationSavePicCallback internal constructor(private val emitter:ObservableEmitter<String>,private val presenter: AIArtRelationPresenter,private val filePath:String) : SaveUtils.SaveFileCallback{
    override fun getSavePath(path: String) {
        emitter.onNext(path)
        emitter.onComplete()
    }

    override fun getSaveError(msg: String) {
        val savePath = "/" + System.currentTimeMillis() + ".png"
        val path = presenter.getOldSavePath(savePath)
        Logger.e(presenter.getOldSavePath(path))
        val copyFile = FileUtil.copyFile(File(filePath), File(path))
        if (copyFile) {
            // Only after a successful copy is the new path passed to SystemUtil.updateGallery and
            // emitted, followed by onComplete.
            SystemUtil.updateGallery(path)
            emitter.onNext(path)
            emitter.onComplete()
        } else {
            // A copy failure is terminal: onError with code "-1" and the localized copy-error
            // string.
            emitter.onError(
                CodedException(
                    "-1",
                    App.instance.getString(R.string.str_error_copy)
                )
            )
        }
    }

}
