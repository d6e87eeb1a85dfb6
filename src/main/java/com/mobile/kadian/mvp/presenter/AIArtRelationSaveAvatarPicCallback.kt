/*
 * Bridges a save-file callback to an Rx emitter. A saved path is emitted and the stream completes.
 * A save error falls back to copying the source file under a timestamped name.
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

class AIArtRelationSaveAvatarPicCallback internal constructor(private val emitter:ObservableEmitter<String>,private val presenter: AIArtRelationPresenter,private val filePath:String) : SaveUtils.SaveFileCallback{
    override fun getSavePath(path: String) {
        emitter.onNext(path)
        emitter.onComplete()
    }

    override fun getSaveError(msg: String) {
        // The name is "/" plus epoch millis, so 1234 gives "/1234.png". presenter.getOldSavePath
        // turns it into the copy target.
        val savePath = "/" + System.currentTimeMillis() + ".png"
        val path = presenter.getOldSavePath(savePath)
        Logger.e(presenter.getOldSavePath(path))
        val copyFile = FileUtil.copyFile(File(filePath), File(path))
        // A failed copy ends the stream with code "-1" and the localized copy-error text.
        if (copyFile) {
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
