/*
 * Carries two public mutable flags with no accessors; its layout matches DissolGifEvent.
 */
package com.mobile.kadian.bean.event;

public class DissolPureEvent {
    /**
     * 是否是点击自己 还是引导过来的
     */
    public boolean isPosThis;
    public boolean isOn;

    /**
     * Parameter order is (isOn, isPosThis), opposite to the order in which the fields are
     * declared.
     */
    public DissolPureEvent(boolean isOn, boolean isPosThis) {
        this.isPosThis = isPosThis;
        this.isOn = isOn;
    }


}
