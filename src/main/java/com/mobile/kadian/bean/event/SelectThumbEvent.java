/*
 * Carries one VideoTemplateMaterial, held by reference and replaceable through setMaterial.
 */
package com.mobile.kadian.bean.event;

import com.mobile.kadian.bean.VideoTemplateMaterial;

/**
 * @des SelectThumbEvent
 */
public class SelectThumbEvent {
    /**
     * Nothing checks it for null, so readers get whatever was passed in or set.
     */
    private VideoTemplateMaterial material;

    public SelectThumbEvent(VideoTemplateMaterial material) {
        this.material = material;
    }

    public VideoTemplateMaterial getMaterial() {
        return material;
    }

    public void setMaterial(VideoTemplateMaterial material) {
        this.material = material;
    }
}
