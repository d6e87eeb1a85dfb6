/*
 * Holds a server reply's status code and message, and treats code 0 or the message "success" as
 * success.
 */
package cn.nt.lib.analytics;

import java.io.Serializable;

public class AnalyticsResponse implements Serializable {
    //0：正常
    private int code;
    private String message;

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public final boolean isSuccess() {
        // Either test is enough, so a nonzero code still counts as success when the message equals
        // "success".
        return code == 0 || "success".equals(message);
    }

    @Override
    public final String toString() {
        return "AnalyticsCommonBean{" +
                "status=" + code +
                ", des='" + message + '\'' +
                '}';
    }
}
