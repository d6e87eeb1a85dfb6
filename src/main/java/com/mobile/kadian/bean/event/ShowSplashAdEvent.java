package com.mobile.kadian.bean.event;

/**
 * @des ShowSplashAdEvent
 */
public class ShowSplashAdEvent {
}
