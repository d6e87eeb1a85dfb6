/*
 * Binds the item_custom_circle layout, a FrameLayout root holding an ImageView and a TextView, to
 * typed fields. Both inflate overloads end in bind. bind looks up the two children in a fixed
 * order and builds the holder only when both exist. Callers then use the fields instead of
 * searching the tree again.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemCustomCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelectFrame;

  @NonNull
  public final TextView tvCustomBg;

  private ItemCustomCircleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSelectFrame,
      @NonNull TextView tvCustomBg) {
    this.rootView = rootView;
    this.ivSelectFrame = ivSelectFrame;
    this.tvCustomBg = tvCustomBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any container, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size layout params for that parent without
    // adding the view. Adding happens in the next step, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomCircleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Each id is set just before its lookup. For example, if ivSelectFrame is found but tvCustomBg
    // is not, id is R.id.tv_custom_bg when the block is left, and the message names
    // package:id/tv_custom_bg.
    missingId: {
      id = R.id.iv_select_frame;
      ImageView ivSelectFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectFrame == null) {
        break missingId;
      }

      id = R.id.tv_custom_bg;
      TextView tvCustomBg = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomBg == null) {
        break missingId;
      }

      // A root of another type makes this cast throw ClassCastException rather than the
      // missing-view error.
      return new ItemCustomCircleBinding((FrameLayout) rootView, ivSelectFrame, tvCustomBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
