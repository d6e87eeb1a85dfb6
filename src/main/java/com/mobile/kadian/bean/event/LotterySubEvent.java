/*
 * An immutable event with the same five fields as OffSubEvent. Being a separate class lets
 * receivers tell a lottery win from a plain discount offer by type alone. mPrice's getter is
 * getMPrice, so Kotlin reads it as mPrice.
 */
package com.mobile.kadian.bean.event;

/**
 * Posted by the lottery discount sheet: subscribe to the won combo. iosId is the store product id, id the combo id (0 = none).
 */
public class LotterySubEvent {
    private final String iosId;
    private final int id;
    private final int isSub;
    private final String mPrice;
    private final String title;

    public LotterySubEvent(String iosId, int id, int isSub, String mPrice, String title) {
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
