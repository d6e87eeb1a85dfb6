package com.mobile.kadian.bean.event;

/**
 * 优惠券充值
 * <p>
 */
public class PayCouponEvent {
}
