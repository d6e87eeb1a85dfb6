package com.mobile.kadian.bean.event;

/**
 * @des ScreenImportEvent
 */
public class ScreenImportEvent {
}
