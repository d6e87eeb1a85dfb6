package com.mobile.kadian.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface CommonConfigAdapterBean<I> extends MultiItemEntity {


    int MULTI_TYPE_COLOR = 1;
    int MULTI_TYPE_TEMPCOLOR = 2;
    int MULTI_TYPE_KARCOLOR = 3;
    int MULTI_TYPE_DUOCAI = 4;
    int MULTI_TYPE_KARCOLOR_HORI = 5;
    int MULTI_TYPE_FLUOR = 6;
    int MULTI_TYPE_DAZZLING = 7;
    int MULTI_TYPE_JADE = 8;

    default String getDesc() {
        return "";
    }

    I imgRes();

    void setSelected(boolean selected);

    /**
     * 本地渲染的主色彩
     */
    default int getItemColorValue() {
        return 0;
    }

    @Override
    default int getItemType() {
        // Returns 0 unless overridden, which matches none of the MULTI_TYPE constants because they
        // start at 1.
        return 0;
    }

    /**
     * 是否是原片/清除
     */
    boolean isClear();

    /**
     * 是否是额外项
     */
    boolean isExtra();

    /**
     * 是否是更多项
     */
    boolean isMore();

    /**
     * 内容内边距
     */
    default int contentPadding() {
        return 0;
    }

    /**
     * 是否选中
     */
    boolean isSelected();

    /**
     * 是否是VIP资源
     */
    boolean isVip();

    /**
     * 资源是否下载
     */
    default boolean isResDownloaded() {
        return true;
    }
}
