// Stand-in for the TikTok OpenSDK, which no registry here serves: the share call's answer (type 4).
package com.bytedance.sdk.open.tiktok.share;

import com.bytedance.sdk.open.tiktok.common.model.BaseResp;

public class Share {
    public static final int TYPE_SHARE = 4;

    public static class Response extends BaseResp {
        @Override
        public int getType() {
            return TYPE_SHARE;
        }
    }
}
