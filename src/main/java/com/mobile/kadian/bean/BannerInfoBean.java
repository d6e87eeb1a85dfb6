/*
 * A serializable row of the home lists, either sent by the server or built on the client as a
 * header, that the multi-type list lays out through getItemType and getSpanSize. getItemType falls
 * back to more_top only while item_type is 0, so a server-set item type always wins. getSpanSize
 * reads the raw item_type rather than getItemType, so client-made headers, whose item_type is 0,
 * span the full row.
 */
package com.mobile.kadian.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A banner / function entry of the home lists. list_type 0 opens the banner list; list_type 1
 * acts on type (1 link, 2 category list, 3 image to mail, ...). itemType picks the row layout in
 * the multi-type lists; header rows made on the client use negative type and more_top values.
 */
public class BannerInfoBean implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private int type;
    private String picture;
    private String image;
    private String url;
    private String desc;
    private int list_type;
    private int no_batch;
    /**
     * The negative values -1 and -2 mark client-made rows and drive getItemType.
     */
    private int more_top;
    private int special_top;
    private String thumbimage;
    private List<AIFaceTemplateBean> template;
    private int item_type;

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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getList_type() {
        return list_type;
    }

    public void setList_type(int list_type) {
        this.list_type = list_type;
    }

    public int getNo_batch() {
        return no_batch;
    }

    public void setNo_batch(int no_batch) {
        this.no_batch = no_batch;
    }

    /** 1 marks the topic pinned above the topic list, 0 a listed topic. */
    public int getSpecial_top() {
        return special_top;
    }

    public void setSpecial_top(int special_top) {
        this.special_top = special_top;
    }

    public int getMore_top() {
        return more_top;
    }

    public void setMore_top(int more_top) {
        this.more_top = more_top;
    }

    public String getThumbimage() {
        return thumbimage;
    }

    public void setThumbimage(String thumbimage) {
        this.thumbimage = thumbimage;
    }

    public List<AIFaceTemplateBean> getTemplate() {
        return template;
    }

    public void setTemplate(List<AIFaceTemplateBean> template) {
        this.template = template;
    }

    /** Server rows carry item_type; the client-made rows have none: group titles (more_top -2) are 4, the custom entry (more_top -1) a small card, 3. */
    @Override
    public int getItemType() {
        // Example: a client header with more_top -2 returns 4, one with -1 returns 3, and a row
        // with item_type 0 and more_top 0 returns 0. Any non-zero item_type is returned as it is,
        // even with a negative more_top.
        if (item_type == 0 && more_top < 0) return more_top == -2 ? 4 : 3;
        return item_type;
    }

    /**
     * Writes item_type, so setItemType(0) brings back the more_top fallback in getItemType.
     */
    public void setItemType(int itemType) {
        this.item_type = itemType;
    }

    /** Columns this row takes in the 3-column list: type 2 covers are one column wide, the other types fill the row. */
    public int getSpanSize() {
        // Example: item_type 2 gives 1 column, so three covers share a row; item_type 0 or 4 gives
        // 3 columns, a full row.
        return item_type == 2 ? 1 : 3;
    }
}
