/*
 * Concrete data-binding class for the face photo layout. Its constructor collects the root and
 * eight views with ids into a nine-slot array and passes them to the abstract parent. The layout
 * has no variables or observed fields, so the dirty-flag cycle only records that a rebind is
 * pending. invalidateAll sets the flag, and executeBindings clears it.
 */
package com.mobile.kadian.databinding;

import com.mobile.kadian.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFaceTakePhotoBindingImpl extends ActivityFaceTakePhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id is mapped to its slot in the bindings array. Slot 0 is the root, so the ids
        // take slots 1 to 8, which is why mapBindings is asked for 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivFaceSwapPreview, 1);
        sViewsWithIds.put(R.id.view_finder, 2);
        sViewsWithIds.put(R.id.ivFaceSwapOutline, 3);
        sViewsWithIds.put(R.id.ivFaceSwapBack, 4);
        sViewsWithIds.put(R.id.flFaceSwapBottom, 5);
        sViewsWithIds.put(R.id.tv_face_swap_rephotograph, 6);
        sViewsWithIds.put(R.id.ivFaceSwapTakePhoto, 7);
        sViewsWithIds.put(R.id.tv_face_swap_next, 8);
    }
    @NonNull
    private final LinearLayout boundView0;

    public ActivityFaceTakePhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityFaceTakePhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts select slots by index, so they must match the id table above. For example,
        // slot 5 is flFaceSwapBottom as a RelativeLayout and slot 2 is view_finder as a
        // PreviewView. The 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (PreviewView) bindings[2]
            );
        this.boundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then tags the root with this binding.
        this.boundView0.setTag(null);
        setRootTag(root);
        // The initial invalidate sets bit 0 and requests a rebind, so the first frame runs
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is always read and written under this same lock, here and in
        // hasPendingBindings and executeBindings.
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
        // No variables are stored, yet every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no binding expressions, so the only effect is to clear the flags.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
