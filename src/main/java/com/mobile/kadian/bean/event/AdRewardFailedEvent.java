package com.mobile.kadian.bean.event;

/**
 * 广告观看失败
 * <p>
 */
public class AdRewardFailedEvent {
}
