// Stand-in for the TikTok OpenSDK, which no registry here serves: a request from TikTok.
package com.bytedance.sdk.open.tiktok.common.model;

public abstract class BaseReq {
    public abstract int getType();
}
