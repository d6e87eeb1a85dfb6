/*
 * Downloads a template's video link into the custom default directory through the overseas service
 * and returns the resulting File. Failures are logged and rethrown as a RuntimeException whose
 * message is prefixed with downloadVideo.
 */
package com.mobile.kadian.ui.viewmodel

import app.files.FileUtils2
import app.files.TemplateHelper
import app.files.VideoDownloader
import app.network.ServiceHolder
import com.mobile.kadian.http.bean.DiyTemplateBean
import java.io.File
import logging.Logger

class DownloadVideoJob(
    private val bean: DiyTemplateBean
) {
    suspend operator fun invoke(): File {
        try {
            // 视频下载
            val downloader =
                VideoDownloader(ServiceHolder.getOverseasService())
            // A link ending in mp4 keeps its last path segment, so ".../a/clip.mp4" becomes
            // "clip.mp4". Any other link gets a random id plus ".mp4".
            val fileName =
                if (bean.link.endsWith("mp4")) bean.link.substringAfterLast("/") else "${TemplateHelper.generateRandomId()}.mp4"
            val localFile: String = FileUtils2.getCustomDefaultDir() + fileName
            val file = downloader.downloadVideoFile(
                bean.link, localFile
            )
            return file
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.info("downloadVideo:${e.message}")
            throw RuntimeException("downloadVideo:${e.message}")
        }
    }
}
