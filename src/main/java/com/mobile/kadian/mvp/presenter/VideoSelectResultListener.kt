/*
 * Turns the first picked video into an UploadMediaBean carrying crop limits, style, type and
 * template, then opens VideoEditorActivity with it in a Bundle. Cancelling the picker does
 * nothing.
 */
package com.mobile.kadian.mvp.presenter

import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.mobile.kadian.LoginLogic
import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.bean.UploadMediaBean
import com.mobile.kadian.ui.activity.VideoEditorActivity
import com.mobile.kadian.util.FileUtil

import android.os.Bundle

import java.io.File

class VideoSelectResultListener(
    private val maxCutTime: Long,
    private val style: String,
    private val type: String,
    private val templateBean: AIFaceTemplateBean,
    private val context: FragmentActivity
    ) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        // A null or empty selection returns without navigating.
        if (result.isNullOrEmpty()) return
        val localMedia = result[0] ?: return
        val videoBean = UploadMediaBean()

        val availablePath = localMedia.availablePath
        // A content URI is resolved to a file only when the item was neither cut nor compressed.
        // Otherwise availablePath is used as a plain file path.
        val file: File = if (PictureMimeType.isContent(availablePath) && !localMedia.isCut && !localMedia.isCompressed) {
            UriUtils.uri2File(Uri.parse(availablePath))
        } else File(availablePath)
        val fileExists = FileUtils.isFileExists(file)
        if (fileExists) {
            // mediaPath is set from FileUtil.getParentByPath of the file's path, and only when
            // that file exists.
            videoBean.mediaPath = FileUtil.getParentByPath(file.path)
        }
        videoBean.mediaName = localMedia.fileName
        videoBean.maxCropMill = maxCutTime
        videoBean.destination = 2
        // minCropMill is fixed at 3000, while maxCropMill comes from the constructor.
        videoBean.minCropMill = 3000L
        videoBean.fileDuration = localMedia.duration
        videoBean.style = style
        videoBean.type = type
        videoBean.templateBean = templateBean
        val list = ArrayList<UploadMediaBean>()
        list.add(videoBean)
        val bundle = Bundle()
        // The one-item list is stored under the key "video".
        bundle.putSerializable("video", list)
        // 跳转视频编辑页面
        LoginLogic.jump(context, VideoEditorActivity::class.java, bundle, true)
    }

    override fun onCancel() {}
}
