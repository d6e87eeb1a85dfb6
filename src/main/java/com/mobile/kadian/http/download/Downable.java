/*
 * Contract for an item fetched from a link into a local path, then flagged as downloaded.
 */
package com.mobile.kadian.http.download;

public interface Downable {
    void setDownloaded(boolean bool);
    String getLinkUrl();
    String getLocalPath();
}
