/*
 * Carries a list of templates plus the position of the one to show, and a flag set only at
 * construction. The list is held by reference, so later changes to it are visible to whoever reads
 * the event.
 */
package com.mobile.kadian.bean.event;

import com.mobile.kadian.bean.AIFaceTemplateBean;

import java.io.Serializable;
import java.util.List;

/**
 * @des AIFaceTemplatePreviewEvent
 */
public class AIFaceTemplatePreviewEvent implements Serializable {



    private List<AIFaceTemplateBean> data;
    /**
     * Intended as an index into data; nothing here checks it against the list size or for a
     * negative value.
     */
    private int showItemIndex;
    private boolean isInStep;//是否是从合拍跳转而来的

    /**
     * The arguments are stored as given with no checks, so a null list or an out-of-range index
     * passes through.
     */
    public AIFaceTemplatePreviewEvent(List<AIFaceTemplateBean> data, int showItemIndex, boolean isInStep) {
        this.showItemIndex = showItemIndex;
        this.data = data;
        this.isInStep = isInStep;
    }

    public List<AIFaceTemplateBean> getData() {
        return data;
    }

    public int getShowItemIndex() {
        return showItemIndex;
    }

    public boolean isInStep() {
        return isInStep;
    }

    public void setData(List<AIFaceTemplateBean> data) {
        this.data = data;
    }

    /**
     * No setter exists for isInStep, so that flag keeps its constructor value.
     */
    public void setShowItemIndex(int showItemIndex) {
        this.showItemIndex = showItemIndex;
    }

}
