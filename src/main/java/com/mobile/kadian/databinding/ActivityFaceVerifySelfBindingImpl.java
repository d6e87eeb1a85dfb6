/*
 * Concrete data-binding class for the face verification layout. Its constructor maps the root and
 * fifteen views with ids into a sixteen-slot array and passes each view, cast by slot, to the
 * abstract parent. No variables or observable fields exist, so the binding cycle only tracks
 * whether a rebind is pending. invalidateAll marks it, and executeBindings clears it.
 */
package com.mobile.kadian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mobile.kadian.R;

import com.mobile.kadian.view.CircleImageView;
import com.mobile.kadian.view.CircleSurfaceView;
import com.mobile.kadian.view.CircularProgressView;

public class ActivityFaceVerifySelfBindingImpl extends ActivityFaceVerifySelfBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 15 follow the order of the views in the layout. Slot 0 is the
        // ConstraintLayout root, so mapBindings needs 16 slots.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.ivFaceSwapBack, 2);
        sViewsWithIds.put(R.id.mFlContainer, 3);
        sViewsWithIds.put(R.id.mCircleProgress, 4);
        sViewsWithIds.put(R.id.circleView, 5);
        sViewsWithIds.put(R.id.view_finder, 6);
        sViewsWithIds.put(R.id.mFaceImage, 7);
        sViewsWithIds.put(R.id.mIvMoveLine, 8);
        sViewsWithIds.put(R.id.mTipsFace, 9);
        sViewsWithIds.put(R.id.mLLBottom, 10);
        sViewsWithIds.put(R.id.mTvStartVerify, 11);
        sViewsWithIds.put(R.id.mTvReVerify, 12);
        sViewsWithIds.put(R.id.mTvRePic, 13);
        sViewsWithIds.put(R.id.mTvPrivacy, 14);
        sViewsWithIds.put(R.id.mIvFace, 15);
    }
    @NonNull
    private final ConstraintLayout boundView0;

    public ActivityFaceVerifySelfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityFaceVerifySelfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that the id table assigned. For example, circleView is slot 5
        // and viewFinder is slot 6. Changing a slot number above without changing it here gives
        // the wrong view or a ClassCastException.
        super(bindingComponent, root, 0
            , (CircleSurfaceView) bindings[5]
            , (ImageView) bindings[2]
            , (CircularProgressView) bindings[4]
            , (CircleImageView) bindings[7]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[15]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (RelativeLayout) bindings[1]
            , (PreviewView) bindings[6]
            );
        // The root slot is cast to ConstraintLayout, which fixes the expected root type of
        // activity_face_verify_self.
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        // The root tag is cleared first, then set to this binding.
        setRootTag(root);
        // Setting the flag and requesting a rebind makes executeBindings run once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to mDirtyFlags share this lock with hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored, but true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing the bindings only resets the flags to
            // zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
