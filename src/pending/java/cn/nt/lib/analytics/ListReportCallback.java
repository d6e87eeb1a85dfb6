/*
 * Handles the result of a batch upload. Any reply the server sends clears the reporter's cached
 * batch, and an unsuccessful reply records failure code 2. A transport failure keeps the cache,
 * saves it as JSON into the log preference when the report-cache flag is on (it defaults to true),
 * and records failure code 1.
 */
package cn.nt.lib.analytics;

import cache.CacheCleaner;

public final class ListReportCallback implements ResultCallback<AnalyticsResponse> {
    public final AnalyticsCore reporter;
    public final CacheCleaner callback;

    public ListReportCallback(AnalyticsCore analyticsReporter, CacheCleaner callback) {
        reporter = analyticsReporter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AnalyticsResponse response) {
        reporter.cache = null;
        Logger.log("中台统计开始List上报onSuccess : " + response.toString());
        if (!response.isSuccess()) {
            callback.recordUploadFailure(2);
        }
    }

    @Override
    public void onFailure(String error) {
        Logger.log("中台统计开始List上报onFailure : " + error);
        if (Preferences.getInstance().mmkv.getBoolean("sp_key_is_report_cache", true)) {
            Preferences.getInstance().setLog(JsonUtils.toJson(reporter.cache));
        }
        callback.recordUploadFailure(1);
    }
}
