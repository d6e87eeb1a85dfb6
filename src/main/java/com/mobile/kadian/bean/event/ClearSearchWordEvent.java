package com.mobile.kadian.bean.event;

/**
 * @des ClearSearchWordEvent
 */
public class ClearSearchWordEvent {
}
