/*
 * Mutable data holder for one material entry: strings for its name, images, link file and
 * compressed name, an int resource id, and flags for download, selection, VIP and custom-head
 * state, mostly read and set through plain accessors.
 */
package com.mobile.kadian.custom.data;

public class MaterialBean {

    private int id;
    private String name;
    private String thumbimage;
    private String angleimage;
    private String linkfile;
    private String compressName;
    private int localRes;
    private boolean isDownLoading;
    private boolean isCheck;
    private int is_vip;
    /**
     * This field is public, so it can be written directly as well as through setIs_play, and the
     * getter reads it back as a flag.
     */
    public int is_play;
    private boolean isCustomHead;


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

    public String getThumbimage() {
        return thumbimage;
    }

    public void setThumbimage(String thumbimage) {
        this.thumbimage = thumbimage;
    }

    public String getAngleimage() {
        return angleimage;
    }

    public void setAngleimage(String angleimage) {
        this.angleimage = angleimage;
    }

    public String getLinkfile() {
        return linkfile;
    }

    public void setLinkfile(String linkfile) {
        this.linkfile = linkfile;
    }

    public String getCompressName() {
        return compressName;
    }

    public void setCompressName(String compressName) {
        this.compressName = compressName;
    }

    public int getLocalRes() {
        return localRes;
    }

    public void setLocalRes(int localRes) {
        this.localRes = localRes;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public boolean isCustomHead() {
        return isCustomHead;
    }

    public void setCustomHead(boolean customHead) {
        isCustomHead = customHead;
    }

    public boolean isDownLoading() {
        return isDownLoading;
    }

    public void setDownLoading(boolean downLoading) {
        isDownLoading = downLoading;
    }

    public void setIs_play(int is_play) {
        this.is_play = is_play;
    }

    /**
     * Only the value 1 counts as true; 0, 2 or -1 all give false, so the int that was stored and
     * the boolean read back can differ.
     */
    public boolean getIs_play() {
        return is_play == 1;
    }

    /**
     * Leaves every field at its Java default: ints zero, booleans false and strings null.
     */
    public MaterialBean() {

    }

    /**
     * Sets only the thumbnail image; every other field keeps its default.
     */
    public MaterialBean(String thumbimage) {
        this.thumbimage = thumbimage;
    }

}
