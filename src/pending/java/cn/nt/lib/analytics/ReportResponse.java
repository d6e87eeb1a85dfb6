/*
 * Server reply model whose data block carries an app id, a ztid and a config; HttpCallback reads
 * the ztid to persist the device's id.
 */
package cn.nt.lib.analytics;

import java.io.Serializable;

import config.AppConfig;

/**
 * 请求返回的数据模型
 */
public final class ReportResponse extends AnalyticsResponse {
    private ResponseData data;

    public ResponseData getData() {
        return data;
    }

    public static final class ResponseData implements Serializable {
        private String appid;
        private String ztid;
        private AppConfig conf;

        public AppConfig getConf() {
            return null;
        }

        public String getZtid() {
            return ztid;
        }
    }
}
