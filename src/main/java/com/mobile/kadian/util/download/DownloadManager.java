/*
 * Starts single-file downloads through OkDownload and passes some of its callbacks on to a
 * listener supplied by the caller. Callers get the shared instance from getInstance and call
 * startDownload once per file. Each call builds and enqueues its own task, so the manager keeps no
 * per-download state. Start, progress, completion and error reach the listener; retry, connection,
 * cancel and warn events are only logged.
 */
package com.mobile.kadian.util.download;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.orhanobut.logger.Logger;

public class DownloadManager {

  private DownloadManager(){

  }
  private static DownloadManager instance;
  /**
   * The instance is created lazily and checked both before and inside the class lock, so threads
   * that arrive together still create one instance.
   */
  public static DownloadManager getInstance(){
    if (instance==null){
      synchronized (DownloadManager.class){
        if (instance==null)
          instance=new DownloadManager();
      }
    }
    return instance;
  }

  /**
   * listener may be null, in which case events are only logged. The task uses one connection and
   * sends progress callbacks no closer than 30 ms apart. A file already completed at
   * parentPath/fileName is downloaded again rather than reported as done.
   */
  public void startDownload(String url,  String parentPath, String fileName,DownloadListener listener){
    new DownloadTask.Builder(url, parentPath, fileName)
        .setConnectionCount(1)
        .setMinIntervalMillisCallbackProcess(30)
        .setPassIfAlreadyCompleted(false)
        .build()
        .enqueue(new DownloadListener3() {
      @Override
      public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
        Logger.wtf("retry:");
      }

      @Override
      public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        Logger.wtf("connected:"+currentOffset+"---"+totalLength);
      }

      @Override
      public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
        Logger.wtf("progress:"+currentOffset+"---"+totalLength);
        if (listener!=null){
          listener.progress(task,currentOffset,totalLength);
        }
      }

      @Override
      protected void started(@NonNull DownloadTask task) {
        Logger.wtf("started:");
        if (listener!=null){
          listener.taskStart(task);
        }
      }

      @Override
      protected void completed(@NonNull DownloadTask task) {
        Logger.wtf("completed:");
        if (listener!=null){
          listener.completed(task);
        }

      }

      // Cancellation is not forwarded, so a listener waiting for completed or error hears nothing
      // when the task is canceled.
      @Override
      protected void canceled(@NonNull DownloadTask task) {
        Logger.wtf("canceled:");
      }

      @Override
      protected void error(@NonNull DownloadTask task, @NonNull Exception e) {
        Logger.wtf("error:"+e.getMessage());
        if (listener!=null){
          listener.error(task,e);
        }
      }

      @Override
      protected void warn(@NonNull DownloadTask task) {
        Logger.wtf("warn:");
      }
    });
  }


  public  interface DownloadListener {

    void taskStart(DownloadTask task);

    void progress(DownloadTask task,long currentOffset, long totalLength);

    void completed(DownloadTask task);

    void error(DownloadTask task, Exception e);
  }
}
