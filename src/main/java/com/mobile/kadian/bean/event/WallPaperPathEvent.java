/*
 * Serializable event holding one path string, fixed at construction and exposed by a getter.
 */
package com.mobile.kadian.bean.event;

import java.io.Serializable;

public class WallPaperPathEvent implements Serializable {

    private String path;

    public WallPaperPathEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
