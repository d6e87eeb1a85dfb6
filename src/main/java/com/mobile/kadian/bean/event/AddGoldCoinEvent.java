package com.mobile.kadian.bean.event;

/**
 * @des AddGoldCoinEvent
 */
public class AddGoldCoinEvent {
}
