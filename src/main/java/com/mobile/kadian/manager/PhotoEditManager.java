/*
 * Holds the current photo-editor settings in one process-wide object so different screens read and
 * write the same values: paint colour index, paint size, filter, text colour index and a material
 * list. getInstance uses double-checked locking on a volatile field. onDestroy drops the instance,
 * so the next getInstance starts from defaults (zero numbers, null list).
 */
package com.mobile.kadian.manager;

import com.mobile.kadian.custom.data.MaterialBean;

import java.util.ArrayList;

public class PhotoEditManager {

    private static volatile PhotoEditManager instance;
    private int currentPaintColorPosition;
    private float currentPaintSize;
    private int currentFilter;
    /**
     * Stored and returned by reference, so a caller that mutates the returned list changes the
     * shared state; null until set.
     */
    private ArrayList<MaterialBean> materialBeanArrayList;
    private int currentTextColorPosition;

    public static PhotoEditManager getInstance() {
        if (instance == null) {
            synchronized (PhotoEditManager.class) {
                if (instance == null) {
                    instance = new PhotoEditManager();
                }
            }
        }
        return instance;
    }

    /**
     * Any caller still holding the old instance keeps its values, while later getInstance calls
     * get a fresh object.
     */
    public static void onDestroy() {
        instance = null;
    }

    public int getCurrentPaintColorPosition() {
        return currentPaintColorPosition;
    }

    public void setCurrentPaintColorPosition(int currentPaintColorPosition) {
        this.currentPaintColorPosition = currentPaintColorPosition;
    }

    public float getCurrentPaintSize() {
        return currentPaintSize;
    }

    public void setCurrentPaintSize(float currentPaintSize) {
        this.currentPaintSize = currentPaintSize;
    }

    public int getCurrentFilter() {
        return currentFilter;
    }

    public void setCurrentFilter(int currentFilter) {
        this.currentFilter = currentFilter;
    }

    public ArrayList<MaterialBean> getMaterialBeanArrayList() {
        return materialBeanArrayList;
    }

    public void setMaterialBeanArrayList(ArrayList<MaterialBean> materialBeanArrayList) {
        this.materialBeanArrayList = materialBeanArrayList;
    }

    public int getCurrentTextColorPosition() {
        return currentTextColorPosition;
    }

    public void setCurrentTextColorPosition(int currentTextColorPosition) {
        this.currentTextColorPosition = currentTextColorPosition;
    }
}
