/*
 * Immutable event carrying two int values, mid and templateId, which are set once in the
 * constructor and read back through getters.
 */
package com.mobile.kadian.bean.event;

public class UnlockTemplateEvent {


    private int mid;
    private int templateId;


    public UnlockTemplateEvent(int mid, int templateId) {
        this.mid = mid;
        this.templateId = templateId;
    }

    public int getMid() {
        return mid;
    }

    public int getTemplateId() {
        return templateId;
    }


}
