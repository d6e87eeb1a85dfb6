/*
 * Extends the picker's LocalMedia with the check state of one upload slot, and converts between
 * CoverBean and plain LocalMedia through one private field copy. copyMedia writes into an existing
 * object and copy2Media builds a new LocalMedia. Both go through copy, so they move the same field
 * set and never this class's own curId, state or msg.
 */
package com.mobile.kadian.bean;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * A picked photo on the AI-photo upload screen, with its face/audit check state:
 * 0 not started, 1/2 checking, 3 passed, 4 failed (msg tells why). curId tells items apart.
 */
public class CoverBean extends LocalMedia {
    private int curId;
    private int state;
    private String msg;

    /**
     * curId starts at 0 and msg at null until they are set.
     */
    public CoverBean(int state) {
        this.state = state;
    }

    public int getCurId() {
        return curId;
    }

    public void setCurId(int curId) {
        this.curId = curId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Copies the picker's fields of media into target.
     */
    public void copyMedia(LocalMedia target, LocalMedia media) {
        // Mind the order: copyMedia takes (target, source) but copy takes (from, to), so media is
        // the source here.
        copy(media, target);
    }

    /**
     * A plain LocalMedia with the picker fields of media (for the picture preview).
     */
    public LocalMedia copy2Media(LocalMedia media) {
        LocalMedia out = new LocalMedia();
        copy(media, out);
        return out;
    }

    /**
     * Only the listed picker fields are copied; every other field of the target keeps its value.
     */
    private static void copy(LocalMedia from, LocalMedia to) {
        to.setId(from.getId());
        to.setPath(from.getPath());
        to.setRealPath(from.getRealPath());
        to.setOriginalPath(from.getOriginalPath());
        to.setCompressPath(from.getCompressPath());
        to.setCutPath(from.getCutPath());
        to.setSandboxPath(from.getSandboxPath());
        to.setDuration(from.getDuration());
        to.setChecked(from.isChecked());
        to.setCut(from.isCut());
        to.setPosition(from.getPosition());
        to.setNum(from.getNum());
        to.setMimeType(from.getMimeType());
        to.setChooseModel(from.getChooseModel());
        to.setCompressed(from.isCompressed());
        to.setWidth(from.getWidth());
        to.setHeight(from.getHeight());
        to.setSize(from.getSize());
        to.setFileName(from.getFileName());
        to.setParentFolderName(from.getParentFolderName());
        to.setBucketId(from.getBucketId());
        to.setDateAddedTime(from.getDateAddedTime());
    }
}
