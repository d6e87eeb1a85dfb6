package com.mobile.kadian.bean.event;

/**
 * 通知弹出优惠券框
 * <p>
 */
public class NotifyDiscountVipEvent {
}
