/*
 * Callbacks an upload reports: the resulting URL, a failure, or progress.
 */
package com.mobile.kadian.util;

public interface UpLoadCallBack {

    void onSuccess(String url);

    void onFail();

    void onProgress(long progress, long max);


}
