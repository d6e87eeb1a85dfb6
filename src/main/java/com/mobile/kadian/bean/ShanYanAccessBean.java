/*
 * Holds an int inner code, an inner description, a message and a token string as a Serializable
 * value object with plain getters and setters. innerCode reads 0 and the strings read null until
 * set.
 */
package com.mobile.kadian.bean;

import java.io.Serializable;

public class ShanYanAccessBean implements Serializable {
    private int innerCode;
    private String innerDesc;
    private String message;
    private String token;

    public int getInnerCode() {
        return innerCode;
    }

    public String getInnerDesc() {
        return innerDesc;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public void setInnerCode(int innerCode) {
        this.innerCode = innerCode;
    }

    public void setInnerDesc(String innerDesc) {
        this.innerDesc = innerDesc;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
