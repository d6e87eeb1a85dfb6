package com.mobile.kadian.bean;

public class RemoveThumbEvent {
    private int position;
    private BaseAssetBean assetBean;

    public int getPosition() {
        return position;
    }

    public BaseAssetBean getAssetBean() {
        return assetBean;
    }

    /**
     * Position and asset are stored as given, with no bounds or null check.
     */
    public RemoveThumbEvent(int position, BaseAssetBean assetBean) {
        this.position = position;
        this.assetBean = assetBean;
    }

    public void setAssetBean(BaseAssetBean assetBean) {
        this.assetBean = assetBean;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
