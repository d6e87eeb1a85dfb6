/*
 * Carries a single public flag that is set in the constructor and stays writable.
 */
package com.mobile.kadian.bean.event;

/**
 * 刚进应用
 */

public class FirstInEvent {

    /**
     * 是否刚进入应用
     */

    public boolean isFirstIn;

    public FirstInEvent(boolean isFirstIn) {
        this.isFirstIn = isFirstIn;
    }


}
