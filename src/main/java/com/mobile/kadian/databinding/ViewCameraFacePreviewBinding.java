/*
 * Binds the view_camera_face_preview layout, whose root is a ConstraintLayout, to its single child
 * with ID bottom. The inflate overloads end in bind, which either returns the binding or throws
 * when bottom is absent.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ViewCameraFacePreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view carrying this ID satisfies the lookup without a cast
     * failure.
     */
    @NonNull
    public final View bottom;

    private ViewCameraFacePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom) {
        this.rootView = rootView;
        this.bottom = bottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCameraFacePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the returned view is the layout root. It is added to parent
     * only when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static ViewCameraFacePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_camera_face_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCameraFacePreviewBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        // With a single lookup, the reported ID can only be bottom. The labeled block keeps the
        // same shape as the multi-view bindings.
        missingId: {
            id = R.id.bottom;
            View bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            // The ConstraintLayout cast throws ClassCastException if the inflated root is some
            // other type.
            return new ViewCameraFacePreviewBinding((ConstraintLayout) rootView, bottom);
        }
        // Builds the message from the full resource name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
