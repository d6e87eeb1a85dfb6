/*
 * Stores a path with a title, a selection flag, an example-path flag and a CDN root path, and
 * implements Serializable so instances can be written out and read back with Java serialization.
 * No constructor sets danceTitle, and only the four-argument one sets cdnRootPath and the
 * example-path flag.
 */
package com.mobile.kadian.bean;

import java.io.Serializable;

/**
 * 需要保存的
 */
public class DanceFaceBean implements Serializable {
    /**
     * Fixes the serialization stream version; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = -8268915784476676732L;
    private String path;
    private String danceTitle;
    private boolean selected;
    private boolean isPhotoDanceExamplePath;
    private String cdnRootPath;

    public DanceFaceBean(String path) {
        this.path = path;
    }

    public String getCdnRootPath() {
        return cdnRootPath;
    }

    public String getDanceTitle() {
        return danceTitle;
    }

    public String getPath() {
        return path;
    }

    public boolean isPhotoDanceExamplePath() {
        return isPhotoDanceExamplePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCdnRootPath(String cdnRootPath) {
        this.cdnRootPath = cdnRootPath;
    }

    public void setDanceTitle(String danceTitle) {
        this.danceTitle = danceTitle;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPhotoDanceExamplePath(boolean photoDanceExamplePath) {
        isPhotoDanceExamplePath = photoDanceExamplePath;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public DanceFaceBean(String path, boolean selected, boolean isPhotoDanceExamplePath, String cdnRootPath) {
        this.path = path;
        this.selected = selected;
        this.isPhotoDanceExamplePath = isPhotoDanceExamplePath;
        this.cdnRootPath = cdnRootPath;
    }

    public DanceFaceBean(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }
}
