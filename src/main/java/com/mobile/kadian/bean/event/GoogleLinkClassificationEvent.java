/*
 * Carries one int type id that is fixed at construction; the class has no setter.
 */
package com.mobile.kadian.bean.event;

/**
 * @des GoogleLinkClassificationEvent
 */
public class GoogleLinkClassificationEvent {
    private int typeId;

    /**
     * Any int is accepted, including zero or a negative value.
     */
    public GoogleLinkClassificationEvent(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}
