package com.mobile.kadian.bean.event;

/**
 * @des CancelPreviewEvent
 */
public class CancelPreviewEvent {
}
