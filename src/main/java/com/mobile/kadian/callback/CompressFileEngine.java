package com.mobile.kadian.callback;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Results come back through call as a source path paired with a compressed path.
 */
public interface CompressFileEngine {
    /**
     * start compress
     *
     * @param source  source uris
     * @param call    result callback
     */
    void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call);
}
