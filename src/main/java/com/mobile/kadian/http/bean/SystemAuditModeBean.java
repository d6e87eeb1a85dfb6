/*
 * Holds one channel name and its audit flag, filled by field name from the config; both getters
 * only read stored values.
 */
package com.mobile.kadian.http.bean;

/**
 * One entry of the auditing_mode config: a release channel and whether it is under store review.
 */
public class SystemAuditModeBean {
    private String channel;
    private boolean audit_on;

    public String getChannel() {
        return channel;
    }

    public boolean isAudit_on() {
        return audit_on;
    }
}
