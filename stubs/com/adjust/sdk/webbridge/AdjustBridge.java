// Stand-in for Adjust's web bridge (com.adjust.sdk:adjust-android-webbridge), which no registry here
// serves. It keeps the WebView it was given and releases it on unregister; the page's Adjust
// JavaScript gets no native bridge here, so it sends nothing.
package com.adjust.sdk.webbridge;

import android.app.Application;
import android.webkit.WebView;

public final class AdjustBridge {
    private static AdjustBridge instance;
    private final Application application;
    private WebView webView;

    private AdjustBridge(Application application, WebView webView) {
        this.application = application;
        this.webView = webView;
    }

    public static synchronized AdjustBridge registerAndGetInstance(Application application, WebView webView) {
        if (instance == null || instance.webView != webView) {
            instance = new AdjustBridge(application, webView);
        }
        return instance;
    }

    public static synchronized void unregister() {
        if (instance != null) {
            instance.webView = null;
            instance = null;
        }
    }
}
