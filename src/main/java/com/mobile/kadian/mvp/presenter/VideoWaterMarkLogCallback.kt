/*
 * Forwards each non-null FFmpegKit log message from the video watermark run to Logger.wtf.
 */
package com.mobile.kadian.mvp.presenter

import com.arthenica.ffmpegkit.Log
import com.arthenica.ffmpegkit.LogCallback
import com.orhanobut.logger.Logger

internal class VideoWaterMarkLogCallback : LogCallback {
    override fun apply(log: Log) {
        if (log.message != null) {
            Logger.wtf(log.message)
        }
    }
}
