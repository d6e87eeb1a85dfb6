/*
 * Serializable holder for a single integer needVip value. Its serialVersionUID is fixed rather
 * than computed from the class shape.
 */
package com.mobile.kadian.bean;

import java.io.Serializable;

/**
 * 检查视频视频费用
 */

public class VipCheckBean implements Serializable {
    private static final long serialVersionUID = 2406641674952885301L;

    private int needVip;

    public int getNeedVip() {
        return needVip;
    }

    public void setNeedVip(int needVip) {
        this.needVip = needVip;
    }
}
