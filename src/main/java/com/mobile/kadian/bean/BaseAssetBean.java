/*
 * Serializable asset entry for a multi-type list, where type picks video, image or text and
 * doubles as the adapter item type. It carries a path and origin path plus mask, matting,
 * foreground and background paths, placement as x, y, w and h, a duration with two formatting
 * helpers, and several UI flags. setChecked also maintains isPreChecked, which records whether an
 * item was checked twice in a row.
 */
package com.mobile.kadian.bean;

import java.io.Serializable;
import java.text.DecimalFormat;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseAssetBean implements MultiItemEntity, Serializable {

    /**
     * getItemType returns these codes unchanged, so list layouts keyed by item type see 1, 2 or 3;
     * any other type value matches none of the is*UI helpers.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_TEXT = 3;

    protected String path;
    protected String originPath;
    public String maskPath;
    public String mattingPath;
    protected String maskImage;
    protected String text;
    protected int index;
    /**
     * Its unit depends on the caller: getDurationStr treats it as seconds and getDurationUsStr as
     * microseconds.
     */
    protected float duration;

    protected int type;
    public String netAssetId;

    protected float x;
    protected float y;
    protected int w;
    protected int h;
    /**
     * Each hide or seg flag pairs with an index; the setters change them independently, so
     * clearing a flag leaves its old index in place.
     */
    protected boolean isHideUi;
    protected int hideUiIndex;
    protected boolean isSegUi;
    protected int segUiIndex;
    /**
     * isChecked, isPreChecked and isSelect are separate flags; only setChecked ties two of them
     * together.
     */
    protected boolean isChecked;
    protected boolean isPreChecked = false;
    protected boolean isBg;
    protected boolean isBkj;
    protected boolean mIsVideo;
    protected String foregroundPath;
    protected String backgroundPath;

    public boolean isImageUI(){
        return type == TYPE_IMAGE;
    }

    public boolean isVideoUI(){
        return type == TYPE_VIDEO;
    }

    public boolean isTextUI(){
        return type == TYPE_TEXT;
    }

    public boolean isVideo(){
        return type == TYPE_VIDEO;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public float getDuration() {
        return duration;
    }

    public String getDurationStr(){
        // Pattern "0.0" always shows one decimal and at least one integer digit: 2.5 gives "2.5s",
        // 12 gives "12.0s", 0.04 gives "0.0s".
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(getDuration()) + "s";
    }
    // duration is in microseconds here
    public String getDurationUsStr(){
        DecimalFormat df = new DecimalFormat("0.0");
        // Float division by one million: 2_500_000 gives "2.5s", and 40_000 gives "0.0s" because
        // only one decimal is kept.
        return df.format(getDuration() / 1_000_000) + "s";
    }
    public String getPath() {
        return path;
    }
    public boolean isChecked(){
        return isChecked;
    }

    public boolean isBg() {
        return isBg;
    }

    public String getForegroundPath() {
        return foregroundPath;
    }

    public String getBackgroundPath() {
        return backgroundPath;
    }

    public boolean isBkj() {
        return isBkj;
    }

    public String getOriginPath() {
        return originPath;
    }

    public String getMaskPath() {
        return maskPath;
    }
    public String getMattingPath() {
        return mattingPath;
    }

    public String getNetAssetId() {
        return netAssetId;
    }

    public boolean isHideUi() {
        return isHideUi;
    }

    public int getHideUiIndex() {
        return hideUiIndex;
    }

    public boolean isSegUi() {
        return isSegUi;
    }

    public int getSegUiIndex() {
        return segUiIndex;
    }

    public String getText() {
        return text;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public boolean isPreChecked() {
        return isPreChecked;
    }

    /**
     * changePath and setPath both overwrite only path; originPath is left as it was.
     */
    public void changePath(String newVideoPath){
        path = newVideoPath;
    }

    public void setPath(String path) {
        setPath(path,true);
    }
    public void setPath(String path,boolean reset) {
        this.path = path;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    /**
     * The order matters: isPreChecked must be computed from the old isChecked before it is
     * overwritten. Example: an item already checked then setChecked(true) gives isPreChecked true;
     * an unchecked item then setChecked(true), or any setChecked(false), gives false.
     */
    public void setChecked(boolean checked) {
        //只有原选中才会判断预估的选中，点击事件将原选中置false，则会判断为不是连续选中
        isPreChecked = checked && isChecked;
        isChecked = checked;
    }

    public void setBg(boolean bg) {
        isBg = bg;
    }
    public void setBkj(boolean bg) {
        isBkj = bg;
    }

    public void setForegroundPath(String foregroundPath) {
        this.foregroundPath = foregroundPath;
    }

    public void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }
    public void setMattingPath(String mattingPath) {
        this.mattingPath = mattingPath;
    }

    public void setNetAssetId(String netAssetId) {
        this.netAssetId = netAssetId;
    }

    public void setHideUi(boolean hideUi) {
        isHideUi = hideUi;
    }

    public void setHideUiIndex(int hideUiIndex) {
        this.hideUiIndex = hideUiIndex;
    }

    public void setSegUi(boolean segUi) {
        isSegUi = segUi;
    }

    public void setSegUiIndex(int segUiIndex) {
        this.segUiIndex = segUiIndex;
    }

    public String getMaskImage() {
        return maskImage;
    }

    public void setMaskImage(String maskImage) {
        this.maskImage = maskImage;
    }
    public void setText(String text) {
        this.text = text;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    /**
     * Sets isPreChecked directly; the next setChecked call recomputes it and discards this value.
     */
    public void setPreChecked(boolean preChecked) {
        isPreChecked = preChecked;
    }

    /**
     * Independent of isChecked: setSelect changes neither isChecked nor isPreChecked.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
