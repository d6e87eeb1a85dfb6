/*
 * Pairs a jump string with an AIFaceTemplateBean as a Serializable object, so writing it succeeds
 * only if the template is serializable too.
 */
package com.mobile.kadian.bean;

import java.io.Serializable;

public class FirstTemplateBean implements Serializable {

    private String jump;
    private AIFaceTemplateBean template;

    public String getJump() {
        return jump;
    }

    public AIFaceTemplateBean getTemplate() {
        return template;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public void setTemplate(AIFaceTemplateBean template) {
        this.template = template;
    }
}
