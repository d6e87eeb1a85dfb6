/*
 * Carries one AIFaceTemplateBean, held by reference; setTemplateBean can swap it after
 * construction.
 */
package com.mobile.kadian.bean.event;

import com.mobile.kadian.bean.AIFaceTemplateBean;

/**
 * @des AiArtTaskEvent
 */
public class AiArtTaskEvent {
    private AIFaceTemplateBean templateBean;

    /**
     * The bean is stored as given, so null passes through and changes to the bean show up through
     * getTemplateBean.
     */
    public AiArtTaskEvent(AIFaceTemplateBean templateBean) {
        this.templateBean = templateBean;
    }

    public AIFaceTemplateBean getTemplateBean() {
        return templateBean;
    }

    public void setTemplateBean(AIFaceTemplateBean templateBean) {
        this.templateBean = templateBean;
    }
}
