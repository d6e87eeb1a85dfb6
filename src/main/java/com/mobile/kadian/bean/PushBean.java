/*
 * Carries a type string, three ID strings, a title, a link and an int faceid as a Serializable
 * value object with plain getters and setters.
 */
package com.mobile.kadian.bean;

import java.io.Serializable;

public class PushBean implements Serializable {
    /**
     * The three capitalized fields keep their names as declared, so any name-based mapping, such
     * as Java serialization or a JSON library reading field names, sees EffectsTemplateID,
     * BookVideoID and SquareVideoID with a capital first letter.
     */
    private String EffectsTemplateID;
    private String type;
    private String BookVideoID;
    private String SquareVideoID;
    private String titleText;
    private String linkUrl;
    /**
     * A primitive, so it reads 0 rather than null when never set.
     */
    private int faceid;

    public String getBookVideoID() {
        return BookVideoID;
    }

    public String getEffectsTemplateID() {
        return EffectsTemplateID;
    }

    public int getFaceid() {
        return faceid;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getSquareVideoID() {
        return SquareVideoID;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getType() {
        return type;
    }

    public void setBookVideoID(String bookVideoID) {
        BookVideoID = bookVideoID;
    }

    public void setEffectsTemplateID(String effectsTemplateID) {
        EffectsTemplateID = effectsTemplateID;
    }

    public void setFaceid(int faceid) {
        this.faceid = faceid;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSquareVideoID(String squareVideoID) {
        SquareVideoID = squareVideoID;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setType(String type) {
        this.type = type;
    }
}
