/*
 * Concrete data binding for the station letter detail screen. The constructor has mapBindings walk
 * the root once, placing each view listed in sViewsWithIds at its slot in an array, and passes
 * those slots to the base class. With no variables, the dirty-flag cycle only schedules a bind
 * pass that clears the flag.
 */
package com.mobile.kadian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.kadian.R;

/**
 * Fills the nine view fields of activity_station_letter_detail_ui from the bindings array built
 * from sViewsWithIds. No variables.
 */
public class ActivityStationLetterDetailUiBindingImpl extends ActivityStationLetterDetailUiBinding {

    /**
     * Null, because the layout has no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, so
        // these run 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ask_ll, 1);
        sViewsWithIds.put(R.id.ask_tv, 2);
        sViewsWithIds.put(R.id.back_iv, 3);
        sViewsWithIds.put(R.id.replay_ll, 4);
        sViewsWithIds.put(R.id.replay_tv, 5);
        sViewsWithIds.put(R.id.time_ask_tv, 6);
        sViewsWithIds.put(R.id.time_reply_tv, 7);
        sViewsWithIds.put(R.id.title_tv, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
    }

    public ActivityStationLetterDetailUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityStationLetterDetailUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (Toolbar) bindings[9]
            );
        // Clears the layout tag on the root, then setRootTag stores this binding there so it can
        // be found from the view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since the only thing to track is a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, since no view is bound to data here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set so the binding counts as pending from creation until the first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
