/*
 * Receives each source path paired with its compressed output path.
 */
package com.mobile.kadian.callback;

public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String compressPath);
}
