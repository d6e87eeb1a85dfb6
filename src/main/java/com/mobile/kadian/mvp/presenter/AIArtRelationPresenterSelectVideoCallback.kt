/*
 * Turns the first video picked in the picture selector into a one-item upload list and opens the
 * video editor with it. onResult finds the File behind the media's path and copies its name,
 * duration, crop bounds, style and type into an UploadMediaBean. It then puts the list in a Bundle
 * under "video" and passes it to LoginLogic.jump, using the presenter's view context as the
 * Activity. Cancelling the selector does nothing.
 */
package com.mobile.kadian.mvp.presenter

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.mobile.kadian.LoginLogic
import com.mobile.kadian.bean.UploadMediaBean
import com.mobile.kadian.ui.activity.VideoEditorActivity
import com.mobile.kadian.util.FileUtil
import java.io.File

class AIArtRelationPresenterSelectVideoCallback(
    private val maxCutTime: Long,
    private val style: String?,
    private val type: String,
    private val presenter: AIArtRelationPresenter
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        // Only the first entry is used, so a null or empty result, or a null first entry, opens
        // nothing.
        if (!result.isNullOrEmpty()) {
            val media = result[0]
            if (media != null) {
                val uploadMediaBean = UploadMediaBean()
                // A content-scheme path that was neither cut nor compressed is turned into a file
                // with UriUtils.uri2File, and any other path is read as a plain file path.
                val videoFile: File = if (PictureMimeType.isContent(
                        media.availablePath
                    ) && !media.isCut && !media.isCompressed
                ) {
                    UriUtils.uri2File(
                        Uri.parse(
                            media.availablePath
                        )
                    )
                } else {
                    File(media.availablePath)
                }
                if (FileUtil.isFileExists(videoFile)) {
                    // mediaPath holds the file's parent directory, not the file itself, and stays
                    // unset when the file does not exist.
                    uploadMediaBean.mediaPath = FileUtil.getParentByPath(videoFile.path)
                }
                uploadMediaBean.mediaName = media.fileName
                uploadMediaBean.maxCropMill = maxCutTime
                uploadMediaBean.destination = 1
                // The minimum crop is 3 * 1000 = 3000 ms, and the maximum comes from maxCutTime.
                uploadMediaBean.minCropMill = 1000 * 3L
                uploadMediaBean.fileDuration = media.duration
                uploadMediaBean.style = style
                uploadMediaBean.type = type
                val videos = ArrayList<UploadMediaBean>()
                videos.add(uploadMediaBean)
                val bundle = Bundle()
                bundle.putSerializable("video", videos)
                // This needs a view whose viewContext is an Activity, or the !! or the cast
                // throws.
                LoginLogic.jump(
                    presenter.view!!.viewContext as Activity,
                    VideoEditorActivity::class.java,
                    bundle,
                    true
                )
            }
        }
    }

    override fun onCancel() {}
}
