/*
 * Carries one string naming where the payment was entered from, stored unchecked and replaceable.
 */
package com.mobile.kadian.bean.event;

/**
 * @des PaySuccessEvent
 */
public class PaySuccessEvent {
    private String whereInto;

    public PaySuccessEvent(String whereInto) {
        this.whereInto = whereInto;
    }

    public String getWhereInto() {
        return whereInto;
    }

    public void setWhereInto(String whereInto) {
        this.whereInto = whereInto;
    }
}
