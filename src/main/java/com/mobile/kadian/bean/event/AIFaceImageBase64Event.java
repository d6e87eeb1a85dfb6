/*
 * Holds one mutable string set at construction; receivers read it with getImgBase64 and may
 * replace it with setImgBase64.
 */
package com.mobile.kadian.bean.event;

/**
 * Sticky event carrying a finished result (an image path or a video path) to the result screen,
 * so it does not have to travel in the intent.
 */
public class AIFaceImageBase64Event {
    private String imgBase64;

    public AIFaceImageBase64Event(String imgBase64) {
        this.imgBase64 = imgBase64;
    }

    public String getImgBase64() {
        return imgBase64;
    }

    public void setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
    }
}
