/*
 * Builds a DownloadManager request that writes to a file in the given folder and enqueues it. Any
 * exception thrown along the way becomes -1 with a log line.
 */
package com.mobile.kadian.util.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import logging.Logger
import java.io.File

/**
 * Hands a file download to the system DownloadManager, which shows its progress in the
 * notification bar.
 */
object DownloadHelper {

    /**
     * Downloads url into dir, by default the public Download folder. The file name is the one the
     * url names. Returns the DownloadManager id, or -1 when the download could not start.
     */
    @JvmStatic
    @JvmOverloads
    fun download(
        context: Context,
        url: String?,
        dir: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
    ): Long {
        // A null or empty url is rejected before any request is built.
        if (url.isNullOrEmpty()) return -1
        return try {
            // With no content disposition or mime type, the name comes from the url alone: a url
            // whose path ends in clip.mp4 gives clip.mp4.
            val fileName = URLUtil.guessFileName(url, null, null)
            val request = DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(File(dir, fileName)))
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            manager.enqueue(request)
        } catch (e: Exception) {
            Logger.log("download failed: " + e.message)
            -1
        }
    }
}
