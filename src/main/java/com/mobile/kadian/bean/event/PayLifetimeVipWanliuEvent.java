/*
 * Carries no data; its explicit no-argument constructor does nothing beyond what the default
 * would.
 */
package com.mobile.kadian.bean.event;

/**
 * 购买终身会员
 * <p>
 */
public class PayLifetimeVipWanliuEvent {

    public PayLifetimeVipWanliuEvent() {
    }

}
