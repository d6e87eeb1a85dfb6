/*
 * Two static download entry points each build a platform download request for a URL and name the
 * target file after the URL's last path segment. Each then deletes any earlier file with that
 * name, enqueues the request and shows a toast with the destination path. checkType classifies
 * that name by its extension. The one-argument variant stores the file under the app's external
 * Downloads folder and keeps the notification after completion. The path variant creates the
 * folder if needed and shows the notification only while downloading. Any exception in either
 * variant ends in a generic download-error toast.
 */
package com.mobile.kadian.util.download;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;

import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.util.ToastUtil;

import java.io.File;

/**
 * Hands downloads to the platform download service, which writes into the app's external Downloads
 * folder, or into the given folder when one is passed.
 */
public class SystemDownloadManager {

  public static void download(Context context, String url){
    try {
      // A null or empty URL stops here with a toast instead of reaching the request builder.
      if (TextUtils.isEmpty(url)){
        ToastUtil.showToast(App.instance.getString(R.string.str_no_exsit_no), Gravity.CENTER);
        return;
      }
      int index = url.lastIndexOf("/");
      String title = url;
      if (index >= 0) {
        title = url.substring(index);
      }
      android.app.DownloadManager downloadManager= (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
      android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));
      request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
      request.setTitle(App.instance.getResources().getString(R.string.app_name));
      request.setDescription(url.substring(url.lastIndexOf("/")));
      request.setMimeType("application/vnd.android.package-archive");
      File apkfile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), title);
      // Deleting an older file at the same path first means the new download starts with no file
      // in its place.
      if (apkfile.exists()) {
        apkfile.delete();
      }
      request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, title);
      downloadManager.enqueue(request);
      // The toast only confirms that the request was queued; this method does not wait for the
      // download to finish.
      ToastUtil.showToast(App.instance.getString(R.string.str_download_to)+":"+apkfile.getAbsolutePath(), Gravity.CENTER);
      switch (checkType(title)) {
        case apk:
          break;
      }
    }catch (Exception e){
      ToastUtil.showToast(App.instance.getString(R.string.commom_download_error), Gravity.CENTER);
    }
  }
  public static void download(Context context, String url,String path){
    try {
      if (TextUtils.isEmpty(url)){
        ToastUtil.showToast(App.instance.getString(R.string.str_no_exsit_no), Gravity.CENTER);
        return;
      }
      File filePath = new File(path);
      // Missing parent folders are created so that the file URI destination below points into an
      // existing directory.
      if (!filePath.exists()){
        filePath.mkdirs();
      }
      int index = url.lastIndexOf("/");
      String title = url;
      if (index >= 0) {
        title = url.substring(index);
      }
      android.app.DownloadManager downloadManager= (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
      android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));
      request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE);
      request.setTitle(App.instance.getResources().getString(R.string.app_name));
      request.setDescription(url.substring(url.lastIndexOf("/")));
      request.setMimeType("application/vnd.android.package-archive");
      File apkfile = new File(path, title);
      if (apkfile.exists()) {
        apkfile.delete();
      }
      request.setDestinationUri(Uri.fromFile(apkfile));
      downloadManager.enqueue(request);
      ToastUtil.showToast(App.instance.getString(R.string.str_download_to)+":"+apkfile.getAbsolutePath(), Gravity.CENTER);
      switch (checkType(title)) {
        case apk:
          break;
      }
    }catch (Exception e){
      ToastUtil.showToast(App.instance.getString(R.string.commom_download_error), Gravity.CENTER);
    }
  }

  enum FileType {

    apk, other
  }

  /**
   * Compares the text from the last dot onward, case-sensitively. "/app.apk" gives apk. "app.APK",
   * "app.apk.zip", a name with no dot, and null or empty input all give other.
   */
  public static FileType checkType(String fileName) {
    if (TextUtils.isEmpty(fileName)) {
      return FileType.other;
    }
    int index = fileName.lastIndexOf(".");
    if (index >= 0) {
      String subfix = fileName.substring(index);
      switch (subfix) {
        case ".apk":
          return FileType.apk;
        default:
          return FileType.other;
      }
    }
    return FileType.other;
  }
}
