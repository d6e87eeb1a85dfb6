// Stand-in for the TikTok OpenSDK, which no registry here serves: TikTok's answer to a call.
package com.bytedance.sdk.open.tiktok.common.model;

public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();
}
