/*
 * Carries the list of CursorData items for a folder switch. The list is held by reference, not
 * copied, so changes to it reach every reader.
 */
package com.mobile.kadian.bean.event;

import com.mobile.kadian.util.mediaSelect.CursorData;

import java.util.List;

/**
 * 切换文件夹
 */

public class ChangeDirEvent {
    /**
     * May be null or empty if constructed that way; nothing here checks it.
     */
    private List<CursorData> materials;

    public ChangeDirEvent(List<CursorData> materials) {
        this.materials = materials;
    }

    public List<CursorData> getMaterials() {
        return materials;
    }

    public void setMaterials(List<CursorData> materials) {
        this.materials = materials;
    }
}
