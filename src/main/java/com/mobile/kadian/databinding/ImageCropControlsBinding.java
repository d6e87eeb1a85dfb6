/*
 * Binds the image_crop_controls layout to typed fields: a RelativeLayout root with a shadow image,
 * a LinearLayout, a RecyclerView and a FrameLayout wrapper. Callers either inflate the layout,
 * which then calls bind, or bind a view that already exists. bind locates each child by ID and, if
 * any is absent, throws an error that names the first missing one.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ImageCropControlsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView controlsShadow;

  @NonNull
  public final LinearLayout layoutAspectRatio;

  /**
   * Mapped from the layout ID rv_aspect_ration.
   */
  @NonNull
  public final RecyclerView rvAspectRation;

  @NonNull
  public final FrameLayout wrapperControls;

  private ImageCropControlsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView controlsShadow, @NonNull LinearLayout layoutAspectRatio,
      @NonNull RecyclerView rvAspectRation, @NonNull FrameLayout wrapperControls) {
    this.rootView = rootView;
    this.controlsShadow = controlsShadow;
    this.layoutAspectRatio = layoutAspectRatio;
    this.rvAspectRation = rvAspectRation;
    this.wrapperControls = wrapperControls;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCropControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent but not attached, so it receives layout params suited to
   * that parent. attachToParent true then adds it through addView, which needs a non-null parent.
   */
  @NonNull
  public static ImageCropControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_crop_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCropControlsBinding bind(@NonNull View rootView) {
    // Set before every lookup so that an early exit still identifies the view that could not be
    // found. For example, if only layout_aspect_ratio is absent, that is the ID reported.
    int id;
    missingId: {
      id = R.id.controls_shadow;
      ImageView controlsShadow = ViewBindings.findChildViewById(rootView, id);
      if (controlsShadow == null) {
        break missingId;
      }

      id = R.id.layout_aspect_ratio;
      LinearLayout layoutAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAspectRatio == null) {
        break missingId;
      }

      id = R.id.rv_aspect_ration;
      RecyclerView rvAspectRation = ViewBindings.findChildViewById(rootView, id);
      if (rvAspectRation == null) {
        break missingId;
      }

      id = R.id.wrapper_controls;
      FrameLayout wrapperControls = ViewBindings.findChildViewById(rootView, id);
      if (wrapperControls == null) {
        break missingId;
      }

      // All four children have been found by this point. A root that is not a RelativeLayout still
      // fails here with ClassCastException.
      return new ImageCropControlsBinding((RelativeLayout) rootView, controlsShadow,
          layoutAspectRatio, rvAspectRation, wrapperControls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
