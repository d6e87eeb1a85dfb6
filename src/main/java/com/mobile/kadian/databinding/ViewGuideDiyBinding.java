/*
 * Binds the view_guide_diy layout, rooted in a ConstraintLayout, to two AppCompat children: a
 * guide image and an upload-minute text. Both inflate overloads inflate the layout and hand its
 * root to bind, which checks ivGuide first and then tvUploadMinute. bind returns the binding only
 * when both are found and otherwise throws, naming the first missing ID.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ViewGuideDiyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivGuide;

    @NonNull
    public final AppCompatTextView tvUploadMinute;

    /**
     * Private; bind is the sole caller, so both children are always present and correctly typed.
     */
    private ViewGuideDiyBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivGuide, @NonNull AppCompatTextView tvUploadMinute) {
        this.rootView = rootView;
        this.ivGuide = ivGuide;
        this.tvUploadMinute = tvUploadMinute;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless, unattached inflation; the caller attaches getRoot itself.
     */
    @NonNull
    public static ViewGuideDiyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGuideDiyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's root, not parent, so bind receives the
        // right view to cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.view_guide_diy, parent, false);
        // A true flag needs a non-null parent because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGuideDiyBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        // If ivGuide is missing, the break happens before tvUploadMinute is checked, so ivGuide is
        // the ID reported.
        missingId: {
            id = R.id.ivGuide;
            AppCompatImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }

            id = R.id.tvUploadMinute;
            AppCompatTextView tvUploadMinute = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadMinute == null) {
                break missingId;
            }

            // The ConstraintLayout cast throws if the layout root has a different type.
            return new ViewGuideDiyBinding((ConstraintLayout) rootView, ivGuide, tvUploadMinute);
        }
        // The full resource name makes the exception message identify the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
