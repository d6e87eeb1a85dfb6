/*
 * Wraps one CursorData media item, held by reference and replaceable through setMaterial.
 */
package com.mobile.kadian.bean.event;

import com.mobile.kadian.util.mediaSelect.CursorData;

/**
 * @des AddThumbEvent
 */
public class AddThumbEvent {
    private CursorData material;

    /**
     * No null check: a null material is stored and returned as given.
     */
    public AddThumbEvent(CursorData material) {
        this.material = material;
    }

    public CursorData getMaterial() {
        return material;
    }

    public void setMaterial(CursorData material) {
        this.material = material;
    }
}
