/*
 * Data-binding implementation for the station-letter screen. The public constructor has
 * mapBindings collect the tagged views into a five-slot array: slot 0 is the root and slots 1 to 4
 * come from sViewsWithIds. The private constructor then casts those slots into the base class's
 * view fields. A long of dirty bits tracks pending work: setting vm or invalidating marks bits and
 * asks for a rebind, and executeBindings only clears them, so hasPendingBindings turns false after
 * each bind pass.
 */
package com.mobile.kadian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mobile.kadian.BR;
import com.mobile.kadian.R;
import com.mobile.kadian.vm.LetterUIVm;

/**
 * Fills the four view fields from the bindings array built from sViewsWithIds; vm is only kept,
 * since the layout has no expressions.
 */
public class ActivityStationLetterUiBindingImpl extends ActivityStationLetterUiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array slot mapBindings fills for that id; the casts in the private
        // constructor rely on these exact indexes, so changing one here means changing the
        // matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_iv, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    public ActivityStationLetterUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityStationLetterUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[3]
            , (Toolbar) bindings[4]
            );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending vm bit is replaced by the full-rebind
                // bit.
                mDirtyFlags = 0x2L;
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
        if (BR.vm == variableId) {
            setVm((LetterUIVm) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable LetterUIVm vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flags: 0x1 vm, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
