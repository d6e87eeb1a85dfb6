package com.mobile.kadian.bean.event;

/**
 * @des CreateToTaskOneEvent
 */
public class CreateToTaskOneEvent {
}
