/*
 * Gives typed access to the view_guide_rv layout's root and its two children, a Lottie animation
 * view and a text view. inflate inflates the layout, optionally attaches it, then passes the root
 * to bind. bind looks up both children in turn and throws if either is absent.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mobile.kadian.R;

public final class ViewGuideRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivFinger;

  @NonNull
  public final TextView tvExperience;

  private ViewGuideRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivFinger, @NonNull TextView tvExperience) {
    this.rootView = rootView;
    this.ivFinger = ivFinger;
    this.tvExperience = tvExperience;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up the parent's layout
    // parameters while the returned view stays the layout root.
    View root = inflater.inflate(R.layout.view_guide_rv, parent, false);
    // addView needs a non-null parent here; the one-argument overload never reaches this line
    // because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideRvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivFinger;
      // findChildViewById returns null when no child carries this ID, which sends control to the
      // throw below with id set to R.id.ivFinger.
      LottieAnimationView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.tvExperience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      return new ViewGuideRvBinding((ConstraintLayout) rootView, ivFinger, tvExperience);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
