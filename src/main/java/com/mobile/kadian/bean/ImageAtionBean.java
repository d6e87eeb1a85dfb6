/*
 * A serializable review result with a no-argument constructor and one that takes both values, so
 * it can be created empty and filled, or built directly.
 */
package com.mobile.kadian.bean;

import java.io.Serializable;

/**
 * Result of the image review of one photo (cached per path): check 1 = passed, message tells the
 * user why a photo was refused.
 */
public class ImageAtionBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private int check;
    private String message;

    public ImageAtionBean() {
    }

    /**
     * Any check other than 1 means the photo did not pass.
     */
    public ImageAtionBean(int check, String message) {
        this.check = check;
        this.message = message;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
