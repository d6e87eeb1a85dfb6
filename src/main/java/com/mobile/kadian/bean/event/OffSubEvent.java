/*
 * All five values are final and set in the constructor. The shape matches LotterySubEvent, so a
 * receiver can pass the fields of either event to the same subscription code.
 */
package com.mobile.kadian.bean.event;

/**
 * Posted by the discount sheet: subscribe to the offered combo. iosId is the store product id, id the combo id (0 = none).
 */
public class OffSubEvent {
    private final String iosId;
    private final int id;
    private final int isSub;
    private final String mPrice;
    private final String title;

    public OffSubEvent(String iosId, int id, int isSub, String mPrice, String title) {
        this.iosId = iosId;
        this.id = id;
        this.isSub = isSub;
        this.mPrice = mPrice;
        this.title = title;
    }

    public String getIosId() {
        return iosId;
    }

    public int getId() {
        return id;
    }

    public int getIsSub() {
        return isSub;
    }

    public String getMPrice() {
        return mPrice;
    }

    public String getTitle() {
        return title;
    }
}
