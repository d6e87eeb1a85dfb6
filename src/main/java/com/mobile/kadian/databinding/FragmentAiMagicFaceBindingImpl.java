/*
 * Concrete binding for fragment_ai_magic_face: the constructor maps the inflated tree into an
 * eight-slot array, passes slots 1 to 7 to the parent as typed views and keeps slot 0 as the root
 * ConstraintLayout. With no variables or observed fields, the dirty-flag cycle only sets and
 * clears a single bit.
 */
package com.mobile.kadian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.kadian.R;

public class FragmentAiMagicFaceBindingImpl extends FragmentAiMagicFaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Pairs each layout ID with its slot in the bindings array; mapBindings puts the view with
        // that ID into that slot, so R.id.viewpager lands in bindings[4], which the constructor
        // casts to ViewPager.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mIvPic, 1);
        sViewsWithIds.put(R.id.mLLBottom, 2);
        sViewsWithIds.put(R.id.faceTab, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
        sViewsWithIds.put(R.id.mIvChange, 5);
        sViewsWithIds.put(R.id.selectImg, 6);
        sViewsWithIds.put(R.id.saveTv, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentAiMagicFaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: slot 0 for the root plus slots 1 to 7 from sViewsWithIds; 0 below
        // is the local field count, since nothing is observed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAiMagicFaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout placed on the root so that setRootTag can then store this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so executeBindings runs once after creation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set, since there are no variables that need separate bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads mDirtyFlags under the same lock that invalidateAll and executeBindings use, so
            // a pending rebind is seen consistently across threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running the bindings only clears the flags, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x1; either value
     * is non-zero, so a rebind is pending from creation.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
