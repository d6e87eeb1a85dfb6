/*
 * Holds a status code with a set of storage credential and location strings, carried through Java
 * serialization, and enable() decides whether the set is complete enough to use.
 */
package com.mobile.kadian.http.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class OssFormarBean implements Serializable {
    private int status;
    private String accesskey;
    private String accesskeysecret;
    private String securitytoken;
    private String endpoint;
    private String bucketname;
    private String dir;
    private String expiration;
    /**
     * Starts false on every new instance and changes only through setCustomSwap; enable() does not
     * look at it.
     */
    private boolean isCustomSwap = false;

    /**
     * Requires status to be exactly 200 and six strings to be non-empty, with TextUtils.isEmpty
     * treating null and "" alike. For example, status 200 with every string set except dir = ""
     * returns false, and status 201 with all strings set also returns false. expiration plays no
     * part in the result.
     */
    public boolean enable() {
        return status == 200 && !TextUtils.isEmpty(accesskey) && !TextUtils.isEmpty(accesskeysecret) && !TextUtils.isEmpty(securitytoken) && !TextUtils.isEmpty(bucketname) && !TextUtils.isEmpty(dir) && !TextUtils.isEmpty(endpoint);
    }

    public String getAccesskey() {
        return accesskey;
    }

    public String getAccesskeysecret() {
        return accesskeysecret;
    }

    public String getBucketname() {
        return bucketname;
    }

    public String getDir() {
        return dir;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getSecuritytoken() {
        return securitytoken;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCustomSwap() {
        return isCustomSwap;
    }

    public void setAccesskey(String accesskey) {
        this.accesskey = accesskey;
    }

    public void setAccesskeysecret(String accesskeysecret) {
        this.accesskeysecret = accesskeysecret;
    }

    public void setBucketname(String bucketname) {
        this.bucketname = bucketname;
    }

    public void setCustomSwap(boolean customSwap) {
        isCustomSwap = customSwap;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setSecuritytoken(String securitytoken) {
        this.securitytoken = securitytoken;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
