/*
 * A read-only pair of strings with getters only; both stay null unless filled directly.
 */
package com.mobile.kadian.bean;

/**
 * One member privilege from the server: its icon url and title.
 */
public class MemberRightBean {
    private String icon;
    private String title;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
