/*
 * Handles the outcome of a single-entry upload. A reply the server marks unsuccessful gets status
 * 2, and a transport failure gets error type 1; in both cases the entry goes back to the
 * reporter's cache, while a successful reply caches nothing.
 */
package cn.nt.lib.analytics;

public final class BaseReportCallback implements ResultCallback<ReportResponse> {
    public final AnalyticsCore reporter;
    public final ReportEntry entry;

    public BaseReportCallback(AnalyticsCore analyticsReporter, ReportEntry event) {
        reporter = analyticsReporter;
        entry = event;
    }

    @Override
    public void onSuccess(AnalyticsResponse response) {
        Logger.log("中台统计开始Base上报onSuccess : " + response.toString());
        ReportResponse resp = (ReportResponse) response;
        if (!resp.isSuccess()) {
            entry.setStatus(2);
            reporter.cacheEvent(entry);
        }
    }

    @Override
    public void onFailure(String error) {
        Logger.log("中台统计开始Base上报onFailure : " + error);
        entry.setErrorType(1);
        reporter.cacheEvent(entry);
    }
}
