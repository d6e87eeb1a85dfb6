/*
 * Describes one entry in a multi-item adapter list: an optional template item plus three
 * independent flags marking it as a feed index, an anime entry or an avatar entry.
 */
package com.mobile.kadian.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 短视频模板列表
 */

public class VideoTemplateConcat implements MultiItemEntity {

    /**
     * Returns 0 for every instance, so all entries share one view type; code that needs to tell
     * entries apart must read the flags.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    private boolean isFeedIndex;
    //短视频模板
    private AIFaceTemplateBean item;
    private boolean isAnimeEntry;
    private boolean isAvatarEntry;

    public AIFaceTemplateBean getItem() {
        return item;
    }

    public boolean isAnimeEntry() {
        return isAnimeEntry;
    }

    public boolean isAvatarEntry() {
        return isAvatarEntry;
    }

    public boolean isFeedIndex() {
        return isFeedIndex;
    }

    public void setAnimeEntry(boolean animeEntry) {
        isAnimeEntry = animeEntry;
    }

    public void setAvatarEntry(boolean avatarEntry) {
        isAvatarEntry = avatarEntry;
    }

    public void setFeedIndex(boolean feedIndex) {
        isFeedIndex = feedIndex;
    }

    public void setItem(AIFaceTemplateBean item) {
        this.item = item;
    }
}
