/*
 * ResultCallback for an analytics request. On a successful ReportResponse it logs a message and
 * writes fixed cache-clean values through CacheCleanSettings.saveCleanState. On an unsuccessful
 * response it only logs the code and message, and on failure it only logs the error string.
 */
package app.config;

import cn.nt.lib.analytics.AnalyticsResponse;
import cn.nt.lib.analytics.Logger;
import cn.nt.lib.analytics.ReportResponse;
import cn.nt.lib.analytics.ResultCallback;

public final class OnlineConfigCallback implements ResultCallback {
    public final CacheCleanSettings cacheSettings;

    public OnlineConfigCallback(CacheCleanSettings cacheSettings) {
        this.cacheSettings = cacheSettings;
    }

    @Override
    public final void onSuccess(AnalyticsResponse response) {
        // The cast assumes every response passed here is a ReportResponse; any other
        // AnalyticsResponse subtype throws ClassCastException.
        ReportResponse reportResp = (ReportResponse) response;
        if(reportResp.isSuccess()) {
            reportResp.getData().getEvents();
            Logger.log("线上未配置任何事件，全部按默认执行");
            // Arguments map by position: cleanCodeFailCount 5, cleanFailCount 50, cleanTimeStamp
            // 172800, isReportCache and isCleanCache true (CacheCleaner's own defaults).
            CacheCleanSettings.saveCleanState(5, 50, 172800, true, true);
        } else {
            Logger.log("获取线上配置失败：code" + reportResp.getCode() + "msg:" + reportResp.getMessage());
        }

    }

    @Override
    public final void onFailure(String error) {
        Logger.log("获取线上配置失败：" + error);
    }
}
