package com.valmevik.market.android.sdk.callback;

import android.net.Uri;

/**
 * 回调接口
 * onError 出错回调
 * onExtraInformation    其他处理信息
 * onCompleted    处理完毕回调信息
 * 
 */
public interface MarketCallback {
	/**
	 * Implementers must define all three; extending AbstractMarketCallback avoids empty stubs.
	 */
	public void onError(String errorMsg);
	public void onExtraInformation(String info);
	public void onCompleted(int messageid,Uri data);
}
