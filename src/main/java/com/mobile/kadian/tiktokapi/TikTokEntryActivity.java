/*
 * Receives the Intent that TikTok sends back to the app and passes it to the TikTok open API, with
 * this activity as the event handler, and then closes at once. Only responses are acted on, and
 * they are only logged; the request and error-intent callbacks are empty.
 */
package com.mobile.kadian.tiktokapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;
import com.bytedance.sdk.open.tiktok.share.Share;

public class TikTokEntryActivity extends Activity implements IApiEventHandler {

    TikTokOpenApi tikTokOpenApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tikTokOpenApi = TikTokOpenApiFactory.create(this);
        tikTokOpenApi.handleIntent(getIntent(), this);
        // No UI of its own: close once the result is handled, so TikTok returns to the screen that shared.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // The three values are joined with no separator, so type 4 with error code 0 prints as
        // "40" followed directly by the message.
        LogUtils.e(resp.getType() + resp.errorCode+ resp.errorMsg);
        if (resp.getType() == 4) { //返回的是分享的数据
            Share.Response response = (Share.Response) resp;
        }
    }

    @Override
    public void onErrorIntent(Intent intent) {

    }
}
