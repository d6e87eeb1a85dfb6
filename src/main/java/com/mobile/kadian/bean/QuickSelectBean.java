/*
 * Implements the raw CommonConfigAdapterBean as a selectable option with a long range, a display
 * name and an enabled flag, keeping the interface's default item type 0.
 */
package com.mobile.kadian.bean;

public class QuickSelectBean implements CommonConfigAdapterBean {
    private long range;
    private boolean enable;
    private boolean selected;

    private String showName;

    public long getRange() {
        return range;
    }

    public String getShowName() {
        return showName;
    }

    /**
     * Always returns null, and because the interface is used raw the return type is Object.
     */
    @Override
    public Object imgRes() {
        return null;
    }

    @Override
    public boolean isClear() {
        return false;
    }

    @Override
    public boolean isExtra() {
        return false;
    }

    @Override
    public boolean isMore() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Reports every instance as VIP, whatever its range or enabled state.
     */
    @Override
    public boolean isVip() {
        return true;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setRange(long range) {
        this.range = range;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * enable is separate from selected and is not part of the adapter interface.
     */
    public boolean isEnable() {
        return enable;
    }

}
