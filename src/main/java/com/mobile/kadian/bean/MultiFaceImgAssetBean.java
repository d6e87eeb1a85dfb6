/*
 * Extends BaseAssetBean with one extra string, the path after cropping, which stays null until its
 * setter is called.
 */
package com.mobile.kadian.bean;

/**
 * 多人脸的照片素材对象
 */
public class MultiFaceImgAssetBean extends BaseAssetBean {
    private String originPathAfterCrop;

    public String getOriginPathAfterCrop() {
        return originPathAfterCrop;
    }

    public void setOriginPathAfterCrop(String originPathAfterCrop) {
        this.originPathAfterCrop = originPathAfterCrop;
    }
}
