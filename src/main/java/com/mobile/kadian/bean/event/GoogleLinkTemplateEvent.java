/*
 * Carries one final template id. Being sticky, the event stays available to a list that subscribes
 * after it was posted.
 */
package com.mobile.kadian.bean.event;

/**
 * Sticky event from a deep link that names a template; the template lists open it once loaded.
 */
public class GoogleLinkTemplateEvent {
    private final int templateId;

    public GoogleLinkTemplateEvent(int templateId) {
        this.templateId = templateId;
    }

    public int getTemplateId() {
        return templateId;
    }
}
