/*
 * Fills device and app details into the entries of one report batch once the Adjust SDK reports
 * that device ids are read. Values come from the MMKV store behind Preferences, the package
 * manager, build properties and DeviceInfo. The IMEI is passed through Encryptor, and the user
 * agent is written back to the store as a side effect.
 */
package cn.nt.lib.analytics;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnDeviceIdsRead;

public final class DeviceInfoFiller implements OnDeviceIdsRead {
    public final ReportBatch batch;

    public DeviceInfoFiller(ReportBatch batch) {
        this.batch = batch;
    }

    @Override
    public void onGoogleAdIdRead(String googleAdId) {

        // Only entries whose IMEI is empty are filled, and only while an app id is configured. An
        // entry filled on a device with no IMEI keeps an empty IMEI, so a later callback on the
        // same batch fills it again.
        for (int i = 0; i < this.batch.getEntries().size(); i++) {
            if (TextUtils.isEmpty(batch.getEntries().get(i).getImei()) && !TextUtils.isEmpty(Preferences.getInstance().getAppId())) {
                batch.getEntries().get(i).setChannel(Preferences.getInstance().mmkv.getString("NT_ANALYTICS_CHANNEL", ""));
                batch.getEntries().get(i).setVip(Preferences.getInstance().mmkv.getInt("NT_ANALYTICS_VIP", 0));
                batch.getEntries().get(i).setAppId(Preferences.getInstance().getAppId());
                String deviceId = DeviceInfo.getDeviceId();
                batch.getEntries().get(i).setDeviceId(DeviceInfo.formatDeviceId(deviceId));
                String userId = Preferences.getInstance().mmkv.getString("NT_ANALYTICS_USER_ID", "");
                batch.getEntries().get(i).setUserId(userId);
                boolean harmony = false;
                // Harmony is detected by reflection on the Huawei BuildEx class; any failure,
                // including the class being absent, leaves the entry marked as android.
                try {
                    Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
                    harmony = "Harmony".equalsIgnoreCase(buildEx.getMethod("getOsBrand").invoke(buildEx).toString());
                } catch (Throwable e) {
                    // 获取失败时按非鸿蒙处理
                }
                batch.getEntries().get(i).setOsType((harmony ? "harmony" : "android"));
                String deviceModel = ReportUtils.getDeviceModel();
                if (TextUtils.isEmpty(deviceModel)) {
                    deviceModel = "";
                }
                batch.getEntries().get(i).setDeviceModel(deviceModel);
                String appVersion;
                // A missing package entry or any other lookup error leaves the app version as an
                // empty string rather than aborting the loop.
                try {
                    appVersion = AppContextHolder.context.getPackageManager().getPackageInfo(AppContextHolder.context.getPackageName(), 0).versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                    appVersion = "";
                }
                batch.getEntries().get(i).setAppVersion(appVersion);
                batch.getEntries().get(i).setOsVersion(ReportUtils.getOsVersion());
                if(TextUtils.isEmpty(DeviceInfo.getImei())){
                    batch.getEntries().get(i).setImei("");
                } else {
                    batch.getEntries().get(i).setImei(Encryptor.encrypt(DeviceInfo.getImei()));
                }
                String userAgent;
                try {
                    userAgent = System.getProperty("http.agent");
                    Preferences.getInstance().editor.putString("NT_ANALYTICS_DEVICE_UA", userAgent);
                } catch (Exception e) {
                    e.printStackTrace();
                    userAgent = "";
                }
                batch.getEntries().get(i).setUserAgent(userAgent);
                batch.getEntries().get(i).completeDeviceInfo();
                // The Google ad id comes from the value stored under adjust_google_adid.
                batch.getEntries().get(i).setGoogleAdId(Preferences.getInstance().mmkv.getString("adjust_google_adid", ""));
                batch.getEntries().get(i).setAdjustAdid(Adjust.getAdid());
                batch.getEntries().get(i).setAppKey(Preferences.getInstance().getAppKey());
            }
        }
    }
}
