/*
 * Serializable, so it can travel in an Intent or Bundle. It has no status field, so callers can
 * only test the url.
 */
package com.mobile.kadian.bean;

import java.io.Serializable;

/**
 * Result of a face-swap job poll: url is empty while the job still runs.
 */
public class AIFaceResultBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
