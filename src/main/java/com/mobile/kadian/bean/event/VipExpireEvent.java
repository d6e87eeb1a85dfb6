/*
 * Event that holds a public, mutable day count passed in at construction.
 */
package com.mobile.kadian.bean.event;

public class VipExpireEvent {
    public int expireDays;

    public VipExpireEvent(int expireDays){
        this.expireDays = expireDays;
    }
}
