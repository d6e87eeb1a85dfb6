/*
 * A mutable, serializable row whose two flags are changed in place. path is the only identity it
 * carries, and the class does not override equals.
 */
package com.mobile.kadian.bean;

import java.io.Serializable;

/**
 * A face image shown in the face pickers: its local path, whether it is the chosen one, and
 * whether the list is in edit (delete) mode.
 */
public class CameraFaceBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String path;
    private boolean selected;
    private boolean editMode;

    /**
     * Starts neither selected nor in edit mode.
     */
    public CameraFaceBean(String path) {
        this.path = path;
    }

    /**
     * editMode still starts false.
     */
    public CameraFaceBean(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Named getEditMode rather than isEditMode, so Kotlin reads it as the property editMode.
     */
    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
