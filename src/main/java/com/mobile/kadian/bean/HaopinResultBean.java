/*
 * A read-only holder of one flag; success starts false and has no setter here.
 */
package com.mobile.kadian.bean;

/**
 * Server answer whether the user may be asked for a five-star review.
 */
public class HaopinResultBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
