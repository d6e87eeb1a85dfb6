/*
 * Builds every analytics endpoint URL once, when the class loads, by appending fixed paths to a
 * base URL. The base URL is the value stored under sp_key_base_url when that value is non-empty,
 * and otherwise the result of ServerUrls.or.
 */
package cn.nt.lib.analytics;

import android.text.TextUtils;

public final class ApiEndpoints {

    /**
     * This field is not final, so it can be reassigned at runtime.
     * AnalyticsCore.reportAppBackground compares elapsed seconds against it.
     */
    public static int minReportIntervalSeconds = 5;

    //单次数据上报接口
    public static final String reportUrl;
    //缓存数据上报
    public static final String deviceListUrl;
    //http缓存上报
    public static final String transferUrl;
    //获取时间戳
    public static final String timestampUrl;
    //读取线上配置
    public static final String configUrl;

    static {
        // The URLs are computed in the static initializer, so a base URL saved after this class
        // has loaded has no effect until the process restarts.
        String customBaseUrl = Preferences.getInstance().mmkv.getString("sp_key_base_url", "");
        String baseUrl;

        if (TextUtils.isEmpty(customBaseUrl)) {
            baseUrl = app.core.ServerUrls.or("https://api.report-service.example");
        } else {
            baseUrl = Preferences.getInstance().mmkv.getString("sp_key_base_url", "");
        }
        reportUrl = baseUrl + "/golang/report/overseas_device";
        deviceListUrl = baseUrl + "/golang/report/overseas_device_list";
        transferUrl = baseUrl + "/Transfer/all";
        timestampUrl = baseUrl + "/timestamp";
        configUrl = baseUrl + "/golang/sdk/conf";
    }
}
