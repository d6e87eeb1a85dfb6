package com.mobile.kadian.bean.event;

/**
 * @des CreateToTaskTwoEvent
 */
public class CreateToTaskTwoEvent {
}
