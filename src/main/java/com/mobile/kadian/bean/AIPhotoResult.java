/*
 * Serializable result entry holding a url, an optional local path and a selection flag that starts
 * false.
 */
package com.mobile.kadian.bean;

import java.io.Serializable;

public class AIPhotoResult implements Serializable {

    private String url;
    private boolean isSelected = false;
    private String path;

    public AIPhotoResult() {
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Sets only url; path stays null and isSelected stays false until their setters run.
     */
    public AIPhotoResult(String url) {
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
