/*
 * Carries one string naming where account binding was entered from; it is stored unchecked and can
 * be replaced.
 */
package com.mobile.kadian.bean.event;

/**
 * @des BindAccountEvent
 */
public class BindAccountEvent {
    private String whereInto;

    public BindAccountEvent(String whereInto) {
        this.whereInto = whereInto;
    }

    public String getWhereInto() {
        return whereInto;
    }

    public void setWhereInto(String whereInto) {
        this.whereInto = whereInto;
    }
}
