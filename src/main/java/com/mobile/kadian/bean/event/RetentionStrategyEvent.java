/*
 * Carries two pieces of data: a flag saying whether an ad dialog may be shown, and an optional
 * retention combo. The combo is marked @Nullable, so readers must handle its absence. Both are
 * mutable through setters after construction.
 */
package com.mobile.kadian.bean.event;

import androidx.annotation.Nullable;

import com.mobile.kadian.http.bean.ComboBeans;

/**
 * @des RetentionStrategyEvent
 */
public class RetentionStrategyEvent {

    private boolean canShowAdDialog;

    /**
     * Null means no retention combo was supplied; getRetentionComb passes that null straight back
     * to readers.
     */
    @Nullable
    private ComboBeans.ComboBean retentionComb;

    /**
     * The flag and the combo are set independently, so true can come with a null combo and false
     * with a non-null one.
     */
    public RetentionStrategyEvent(boolean canShowAdDialog, @Nullable ComboBeans.ComboBean retentionComb) {
        this.canShowAdDialog = canShowAdDialog;
        this.retentionComb = retentionComb;
    }

    @Nullable
    public ComboBeans.ComboBean getRetentionComb() {
        return retentionComb;
    }

    public boolean isCanShowAdDialog() {
        return canShowAdDialog;
    }

    public void setCanShowAdDialog(boolean canShowAdDialog) {
        this.canShowAdDialog = canShowAdDialog;
    }

    public void setRetentionComb(@Nullable ComboBeans.ComboBean retentionComb) {
        this.retentionComb = retentionComb;
    }
}
