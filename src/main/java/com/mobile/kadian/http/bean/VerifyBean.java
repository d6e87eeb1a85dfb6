/*
 * Holds the expiry seconds from the reply; the field keeps 0 when the key is absent.
 */
package com.mobile.kadian.http.bean;

/**
 * Answer to a verification-code request: seconds until the code expires.
 */
public class VerifyBean {
    private int expired;

    public int getExpired() {
        return expired;
    }
}
