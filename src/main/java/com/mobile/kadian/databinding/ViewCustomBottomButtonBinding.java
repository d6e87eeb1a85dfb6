/*
 * Binds the view_custom_bottom_button layout, whose views are inflated straight into a
 * caller-supplied parent, so the binding's root is that parent rather than a view from the layout.
 * The only inflate method requires the parent, adds the layout's views to it, and then binds the
 * parent. bind looks up four child views in order and throws, naming the first one missing.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ViewCustomBottomButtonBinding implements ViewBinding {
    /**
     * Typed as plain View because it is the parent passed in, not a root created by this layout,
     * so no cast is applied.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivCustomImg;

    @NonNull
    public final ImageView ivSelectFrame;

    @NonNull
    public final ImageView mIvNew;

    @NonNull
    public final TextView tvCustomContent;

    private ViewCustomBottomButtonBinding(@NonNull View rootView, @NonNull ImageView ivCustomImg,
            @NonNull ImageView ivSelectFrame, @NonNull ImageView mIvNew,
            @NonNull TextView tvCustomContent) {
        this.rootView = rootView;
        this.ivCustomImg = ivCustomImg;
        this.ivSelectFrame = ivSelectFrame;
        this.mIvNew = mIvNew;
        this.tvCustomContent = tvCustomContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no parentless overload: the layout's views need a parent to be added to, and the
     * binding takes that parent as its root.
     */
    @NonNull
    public static ViewCustomBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so this explicit check fails fast with a clear
        // message instead of inflating without a parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Using the two-argument inflate with a non-null parent attaches the inflated views to
        // parent immediately, which is why there is no separate addView step.
        inflater.inflate(R.layout.view_custom_bottom_button, parent);
        // Binds against parent itself, since the layout's views now sit under it.
        return bind(parent);
    }

    @NonNull
    public static ViewCustomBottomButtonBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        // Lookups run in the order ivCustomImg, ivSelectFrame, mIvNew, tvCustomContent. The first
        // null one sets the reported ID.
        missingId: {
            id = R.id.ivCustomImg;
            ImageView ivCustomImg = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomImg == null) {
                break missingId;
            }

            id = R.id.ivSelectFrame;
            ImageView ivSelectFrame = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectFrame == null) {
                break missingId;
            }

            id = R.id.mIvNew;
            ImageView mIvNew = ViewBindings.findChildViewById(rootView, id);
            if (mIvNew == null) {
                break missingId;
            }

            id = R.id.tvCustomContent;
            TextView tvCustomContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomContent == null) {
                break missingId;
            }

            // rootView is passed as is; it may be any View type, since findChildViewById has
            // already found the children under it.
            return new ViewCustomBottomButtonBinding(rootView, ivCustomImg, ivSelectFrame, mIvNew,
                    tvCustomContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
