/*
 * Holds display state for one thumbnail entry: a path, int check, filter and animation markers,
 * text and background flags, a background Drawable, a duration string and an auto flag. The
 * three-argument constructor sets path, check and auto. The no-argument one leaves path null and
 * all ints at zero.
 */
package com.mobile.kadian.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class TemplateThumbItem implements Serializable {
    //视频路径
    private String pathUrl;
    //是否被选中
    private int isCheck;
    private int isFilter;
    private int isChooseAnim;
    //有文字
    private boolean hasText = false;
    //选中为纯图片背景
    private boolean hasBg;
    /**
     * Holds a Drawable object, not a path string, and stays null until setBgPath is called.
     */
    private Drawable bgPath = null;
    /**
     * Duration kept as a string and null until setDurationS; the class does no formatting of its
     * own.
     */
    private String durationS;
    private boolean isAuto = false;

    public TemplateThumbItem(String pathUrl, int isCheck, boolean isAuto) {
        this.isCheck = isCheck;
        this.pathUrl = pathUrl;
        this.isAuto = isAuto;
    }

    public Drawable getBgPath() {
        return bgPath;
    }

    public String getDurationS() {
        return durationS;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getIsChooseAnim() {
        return isChooseAnim;
    }

    public int getIsFilter() {
        return isFilter;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public boolean isAuto() {
        return isAuto;
    }


    public boolean isHasBg() {
        return hasBg;
    }

    public boolean isHasText() {
        return hasText;
    }

    public void setAuto(boolean auto) {
        this.isAuto = auto;
    }

    public void setBgPath(Drawable bgPath) {
        this.bgPath = bgPath;
    }

    public void setDurationS(String durationS) {
        this.durationS = durationS;
    }

    public void setHasBg(boolean hasBg) {
        this.hasBg = hasBg;
    }

    public void setHasText(boolean hasText) {
        this.hasText = hasText;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public void setIsChooseAnim(int isChooseAnim) {
        this.isChooseAnim = isChooseAnim;
    }

    public void setIsFilter(int isFilter) {
        this.isFilter = isFilter;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public TemplateThumbItem() {
        this.isAuto = false;
    }
}
