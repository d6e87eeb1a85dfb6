/*
 * Single-method callback through which a caller triggers the implementer's own event handling.
 */
package com.mobile.kadian.callback;

public interface CommercialCallBack {
    void handleSelfEvent();
}
