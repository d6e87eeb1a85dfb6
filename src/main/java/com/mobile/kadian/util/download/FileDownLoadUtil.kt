/*
 * Starts a download from a URL to a given path and only logs what happens, with no result or
 * callback passed back to the caller. It uses the large-file listener, so byte counts arrive as
 * Long values. Progress is mapped into the upper half of a percentage scale.
 */
package com.mobile.kadian.util.download

import com.blankj.utilcode.util.LogUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadLargeFileListener
import com.liulishuo.filedownloader.FileDownloader

/**
 *● 视频下载
 *@file FileDownLoadUtil
 */
object FileDownLoadUtil {

    /**
     * 下载视频
     *
     * @param url      下载地址
     * @param savePath 保存路径
     */
    fun toDownloadVideo(url: String,savePath: String) {
            FileDownloader.getImpl().create(url).setPath(savePath)
                .setListener(object : FileDownloadLargeFileListener(){
                    override fun started(task: BaseDownloadTask) {
                        super.started(task)
                    }

                    override fun pending(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {}

                    override fun progress(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {
                        // The fraction is scaled to 0..50 and then 50 is added, so 30 of 60 bytes
                        // gives 25 and then 75. The division is done in float, so a zero total
                        // does not throw.
                        val currentPercent=(soFarBytes * 1.0f / totalBytes * 50.0f ).toInt()
                        val percentText=currentPercent + 50
                        LogUtils.i("progress${percentText}url")
                    }

                    override fun paused(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {}

                    override fun completed(task: BaseDownloadTask) {
                        LogUtils.i("completed")
                    }

                    override fun error(task: BaseDownloadTask, e: Throwable) {
                        LogUtils.i("error"+e.localizedMessage)
                    }

                    override fun warn(task: BaseDownloadTask) {}
                }).start()
    }
}
