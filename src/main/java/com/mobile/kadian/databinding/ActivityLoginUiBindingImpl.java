/*
 * Concrete binding for activity_login_ui with no variables or expressions. A static table maps
 * view ids to array slots. mapBindings fills a 13-slot array: slot 0 holds the root
 * ConstraintLayout and slots 1 to 12 hold the ids in the table. The constructor hands those slots
 * to the superclass fields. Dirty-flag methods synchronize on the instance; invalidateAll requests
 * a rebind, and executeBindings only clears the flag.
 */
package com.mobile.kadian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mobile.kadian.R;

public class ActivityLoginUiBindingImpl extends ActivityLoginUiBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a view id with its index in the bindings array. The superclass
        // constructor call below reads these same indices, so the two must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_close, 1);
        sViewsWithIds.put(R.id.mTvTourist, 2);
        sViewsWithIds.put(R.id.face_book_tv, 3);
        sViewsWithIds.put(R.id.google_tv, 4);
        sViewsWithIds.put(R.id.visitor_tv, 5);
        sViewsWithIds.put(R.id.line_tv, 6);
        sViewsWithIds.put(R.id.line_last, 7);
        sViewsWithIds.put(R.id.face_book_last, 8);
        sViewsWithIds.put(R.id.google_last, 9);
        sViewsWithIds.put(R.id.visitor_last, 10);
        sViewsWithIds.put(R.id.login_ck, 11);
        sViewsWithIds.put(R.id.login_privacy, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLoginUiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 is the twelve ids in the table plus slot 0 for the root; sIncludes is null
        // because no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLoginUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked. Each cast pulls a slot, for
        // example bindings[8] from face_book_last becoming faceBookLast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view. mboundView0's own tag was cleared just
        // before.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value the field receives before this
                // constructor body runs. A nonzero flag keeps hasPendingBindings true until
                // executeBindings clears it.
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
        // No variables exist, so nothing is stored; the method returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions in this layout, a rebind has nothing to apply, so executing bindings
        // only resets the dirty flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
