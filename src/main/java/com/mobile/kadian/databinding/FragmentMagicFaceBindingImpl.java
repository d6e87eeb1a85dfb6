/*
 * Concrete data binding for fragment_magic_face. The public constructor has mapBindings collect
 * views into a two-slot array, and the private one passes slot 1 to the base class as recycler.
 * Dirty flags record pending work, which executeBindings simply clears since the layout binds
 * nothing.
 */
package com.mobile.kadian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.kadian.R;

/**
 * Fills recycler from the bindings array built from sViewsWithIds. No variables.
 */
public class FragmentMagicFaceBindingImpl extends FragmentMagicFaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 matches the cast in the private constructor; slot 0 is taken by the root.
        sViewsWithIds.put(R.id.recycler, 1);
    }

    public FragmentMagicFaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentMagicFaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first bind pass runs and clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables are declared, so every id is rejected.
        return false;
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

    /**
     * Starts with every bit set, but the constructor's invalidateAll reduces it to 0x1 right away.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
