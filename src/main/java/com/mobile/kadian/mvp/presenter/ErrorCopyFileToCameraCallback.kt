/*
 * Receives the result of SaveUtils.saveVideoToAlbum for onErrorCopyFileToCamera and ends that
 * Observable with one path or one error. On success it forwards the album path. On failure it
 * copies the source file itself to a timestamped .mp4 from getOldSavePath, asks SystemUtil to
 * update the gallery, and emits that copy's path; if the copy fails it emits a CodedException
 * carrying str_error_copy, which the presenter shows as an error.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.App
import com.mobile.kadian.R
import app.error.CodedException
import com.mobile.kadian.util.FileUtil
import com.mobile.kadian.util.SaveUtils
import com.mobile.kadian.util.SystemUtil

import io.reactivex.rxjava3.core.ObservableEmitter

import java.io.File

/**
 * Bridges the album save result into the Rx emitter. When deleteFile is set, the source video is
 * deleted only after it has been copied.
 */
internal class ErrorCopyFileToCameraCallback(
    private val deleteFile: Boolean,
    private val path: String,
    private val emitter: ObservableEmitter<String>,
    private val presenter: AIFaceSwappingResultPresenter
) : SaveUtils.SaveFileCallback {
    override fun getSavePath(path: String) {
        if (deleteFile) {
            FileUtil.deleteFile(this.path)
        }
        emitter.onNext(path)
        emitter.onComplete()
    }

    override fun getSaveError(msg: String) {
        val path = presenter.getOldSavePath(".mp4")
        if (FileUtil.copyFile(File(this.path), File(path))) {
            if (deleteFile) {
                FileUtil.deleteFile(this.path)
            }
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
