/*
 * Both fields are only read here: the class has no setters or constructor arguments of its own.
 */
package com.mobile.kadian.bean;

/**
 * Share request sent by the web page's JS bridge as JSON: the target name (facebook, whatsapp,
 * instagram) and the url, or the base64 image for saving.
 */
public class JsShareBean {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
