// Stand-in for the TikTok OpenSDK, which no registry here serves. TikTok itself can't run here; an
// intent that carries a share result (type 4, error code and message extras) becomes a
// Share.Response for the handler, anything else is handed to onErrorIntent.
package com.bytedance.sdk.open.tiktok.api;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.share.Share;

/**
 * Only share responses are parsed. Other intents, such as the library's authorization responses,
 * go to onErrorIntent and return false.
 */
public class TikTokOpenApi {
    static final String EXTRA_TYPE = "_bytedance_params_type";
    static final String EXTRA_ERROR_CODE = "_bytedance_params_error_code";
    static final String EXTRA_ERROR_MSG = "_bytedance_params_error_msg";

    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        if (handler == null) return false;
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras == null || extras.getInt(EXTRA_TYPE, 0) != Share.TYPE_SHARE) {
            handler.onErrorIntent(intent);
            return false;
        }
        Share.Response response = new Share.Response();
        response.errorCode = extras.getInt(EXTRA_ERROR_CODE);
        response.errorMsg = extras.getString(EXTRA_ERROR_MSG);
        handler.onResp(response);
        return true;
    }
}
