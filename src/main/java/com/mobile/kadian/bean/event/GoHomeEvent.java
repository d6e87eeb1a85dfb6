package com.mobile.kadian.bean.event;

/**
 * @des GoHomeEvent
 */
public class GoHomeEvent {
}
