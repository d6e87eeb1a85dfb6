/*
 * Carries one string naming where the VIP purchase was entered from; it is stored as given, null
 * included.
 */
package com.mobile.kadian.bean.event;

/**
 * @des AiPhotoBuyVipEvent
 */
public class AiPhotoBuyVipEvent {
    private String whereInto;

    public AiPhotoBuyVipEvent(String whereInto) {
        this.whereInto = whereInto;
    }

    public String getWhereInto() {
        return whereInto;
    }

    public void setWhereInto(String whereInto) {
        this.whereInto = whereInto;
    }
}
