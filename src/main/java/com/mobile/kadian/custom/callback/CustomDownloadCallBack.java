/*
 * Receives the local file path once a download has finished.
 */
package com.mobile.kadian.custom.callback;

public interface CustomDownloadCallBack {
    void downloadFinish(String filePath);
}
