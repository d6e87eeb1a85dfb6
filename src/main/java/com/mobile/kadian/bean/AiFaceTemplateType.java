/*
 * A serializable category whose type code is tested through the four isAI*Type helpers. Any type
 * outside 1 to 4 makes all four return false, which marks a plain face-swap category.
 */
package com.mobile.kadian.bean;

import java.io.Serializable;

/**
 * A template category (tab) from the template-type endpoints. type tells the AI categories
 * (anime, font, dance, paint) apart from the plain face-swap ones.
 */
public class AiFaceTemplateType implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int TYPE_AI_ANIME = 1;
    public static final int TYPE_AI_FONT = 2;
    public static final int TYPE_AI_DANCE = 3;
    public static final int TYPE_AI_PAINT = 4;

    private int id;
    private String name;
    private int type;
    private int batch_production;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBatch_production() {
        return batch_production;
    }

    public void setBatch_production(int batch_production) {
        this.batch_production = batch_production;
    }

    /**
     * Example: type 3 makes only isAIDanceType true.
     */
    public boolean isAIAnimeType() {
        return type == TYPE_AI_ANIME;
    }

    public boolean isAIFontType() {
        return type == TYPE_AI_FONT;
    }

    public boolean isAIDanceType() {
        return type == TYPE_AI_DANCE;
    }

    public boolean isAIPaintType() {
        return type == TYPE_AI_PAINT;
    }

    /**
     * Returns only name, so anything that renders the object as text shows the category name, or
     * null when name is null.
     */
    @Override
    public String toString() {
        return name;
    }
}
