/*
 * Wraps the view_guide_preview layout so callers get its root and five child views as typed fields
 * instead of looking them up by ID. Either inflate overload inflates the layout and passes the
 * root to bind. bind looks up each child in a fixed order and either builds the binding or throws,
 * naming the first ID it could not find. Callers that already hold an inflated view can call bind
 * directly.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mobile.kadian.R;

public final class ViewGuidePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivFinger;

  @NonNull
  public final RelativeLayout rlSlide;

  @NonNull
  public final ImageView slideDown;

  @NonNull
  public final ImageView slideUp;

  @NonNull
  public final TextView tvExperience;

  private ViewGuidePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivFinger, @NonNull RelativeLayout rlSlide,
      @NonNull ImageView slideDown, @NonNull ImageView slideUp, @NonNull TextView tvExperience) {
    this.rootView = rootView;
    this.ivFinger = ivFinger;
    this.rlSlide = rlSlide;
    this.slideDown = slideDown;
    this.slideUp = slideUp;
    this.tvExperience = tvExperience;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuidePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuidePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the layout's root take layout parameters from it, while false keeps
    // the returned view the layout root rather than the parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.view_guide_preview, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuidePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block past the return, with id still holding the ID
    // that was not found.
    missingId: {
      id = R.id.ivFinger;
      LottieAnimationView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.rlSlide;
      RelativeLayout rlSlide = ViewBindings.findChildViewById(rootView, id);
      if (rlSlide == null) {
        break missingId;
      }

      id = R.id.slideDown;
      ImageView slideDown = ViewBindings.findChildViewById(rootView, id);
      if (slideDown == null) {
        break missingId;
      }

      id = R.id.slideUp;
      ImageView slideUp = ViewBindings.findChildViewById(rootView, id);
      if (slideUp == null) {
        break missingId;
      }

      id = R.id.tvExperience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewGuidePreviewBinding((ConstraintLayout) rootView, ivFinger, rlSlide, slideDown,
          slideUp, tvExperience);
    }
    // For example, if ivFinger and rlSlide are found but slideDown is not, id is R.id.slideDown
    // here and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
