/*
 * Supplies SDK info by passing the context stored by init to SdkInfoUtils for billing, device id
 * and app version queries. Support is always reported, and release and onResume do nothing.
 */
package app.sdkinfo;

import android.content.Context;

import app.sdkinfo.InfoProvider;
import app.sdkinfo.PackageInfoUtils;
import app.sdkinfo.SdkConfig;

public class SdkInfoProvider implements InfoProvider {
	/**
	 * Null until init; billing, device id and version calls made before init pass a null context.
	 */
	private Context context;

	@Override
	public boolean isSupported() {
		return true;
	}

	@Override
	public boolean isBillingAvailable() {
		return SdkInfoUtils.isBillingAvailable(context);
	}

	@Override
	public void init(Context context, SdkConfig config) {

		this.context = context;
	}

	@Override
	public void release() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public String getDeviceId() {
		return SdkInfoUtils.getDeviceId(context);
	}

	@Override
	public String getAppVersion() {
		// Package info is read from the same stored context and passed with it to SdkInfoUtils.
		return SdkInfoUtils.getAppVersion(context, PackageInfoUtils.getPackageInfo(context));
	}
}
