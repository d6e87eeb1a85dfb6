/*
 * Gives each MarketCallback method an empty body, so a subclass overrides only the callbacks it
 * needs.
 */
package com.valmevik.market.android.sdk.callback;

import android.net.Uri;

/**
 * 自定义回调类
 * 
 * 
 */
public abstract class AbstractMarketCallback implements MarketCallback {
	@Override
	public void onError(String errorMsg) {
	};

	@Override
	public void onExtraInformation(String info) {
	};

	/**
	 * Discards the message id and Uri unless a subclass overrides it.
	 */
	@Override
	public void onCompleted(int messageid, Uri data) {
	};
}
