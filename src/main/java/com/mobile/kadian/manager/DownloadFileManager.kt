/*
 * Caches one remote video locally. downloadDefaultVipVideo builds a file name from the URL. It
 * returns early when that name is already stored in the app preferences or the file already
 * exists. Otherwise it starts an asynchronous FileDownloader task whose completed callback stores
 * the name and path for later checks.
 */
package com.mobile.kadian.manager

import android.text.TextUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.mobile.kadian.util.FileUtil
import com.mobile.kadian.util.sp.SPUtil
import com.orhanobut.logger.Logger

/**
 *● 缓存远程资源
 *@file DownloadFileManager
 */
object DownloadFileManager {


    fun downloadDefaultVipVideo(url:String?){
        try {
            if (TextUtils.isEmpty(url)||url==null)return
            //文件名
            val fileName=url.substring(url.lastIndexOf("/"))
            // fileName keeps the leading slash, so "a/b/clip.mp4" gives "/clip.mp4". A URL with no
            // slash makes substring throw, which the catch below handles.
            val default_face_video_name=SPUtil.getInstance().appPreferences.getString("default_face_video_name","")
            if (default_face_video_name==fileName)return
            // 本地保存路径
            val savePath=FileUtil.getAiFacePath()+ fileName
            // This check is separate from the preference check, so a file that is on disk but was
            // never recorded is not fetched again.
            if (FileUtil.isFileExists(savePath))return
            Logger.wtf("start")
            // The download runs asynchronously with up to three automatic retries. Transfer
            // failures go to error() rather than the surrounding catch.
            FileDownloader.getImpl().create(url)
                .setPath(savePath)
                .setAutoRetryTimes(3)
                .setListener(object : FileDownloadListener() {
                    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                    }

                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                    }

                    override fun completed(task: BaseDownloadTask?) {
                        Logger.wtf("completed")
                        task?.pause()
                        // Saving the name here lets the check above skip later calls for the same
                        // name.
                        SPUtil.getInstance().appPreferences.put("default_face_video_name",fileName)
                        SPUtil.getInstance().appPreferences.put("default_face_video_path",savePath)
                    }

                    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        Logger.wtf("paused")
                    }

                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                       task?.pause()
                        Logger.wtf("error"+e?.message)
                    }

                    override fun warn(task: BaseDownloadTask?) {

                    }
                }).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
