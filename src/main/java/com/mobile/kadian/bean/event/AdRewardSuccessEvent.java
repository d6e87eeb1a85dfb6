package com.mobile.kadian.bean.event;

/**
 * 广告观看完成
 * <p>
 */
public class AdRewardSuccessEvent {
}
