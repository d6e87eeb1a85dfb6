/*
 * Exposes the eight child views of the item_source_material layout, rooted in a ConstraintLayout,
 * as final fields. The inflate overloads build the tree and pass its root to bind. bind fetches
 * each view by id in declaration order, throws on the first one that is absent, and otherwise
 * builds the holder through the private constructor.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemSourceMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAdd;

  @NonNull
  public final LinearLayout flOriginal;

  @NonNull
  public final TextView ivAdd;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivOriginal;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvTips;

  private ItemSourceMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAdd, @NonNull LinearLayout flOriginal, @NonNull TextView ivAdd,
      @NonNull ImageView ivBg, @NonNull ImageView ivCover, @NonNull ImageView ivOriginal,
      @NonNull ImageView ivRemove, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flAdd = flAdd;
    this.flOriginal = flOriginal;
    this.ivAdd = ivAdd;
    this.ivBg = ivBg;
    this.ivCover = ivCover;
    this.ivOriginal = ivOriginal;
    this.ivRemove = ivRemove;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSourceMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSourceMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. The view is attached by the addView below when
    // attachToParent is true, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_source_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSourceMaterialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view that was
      // not found.
      id = R.id.fl_add;
      FrameLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.fl_original;
      LinearLayout flOriginal = ViewBindings.findChildViewById(rootView, id);
      if (flOriginal == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      // ivAdd is declared as a TextView, and findChildViewById casts to whatever the variable
      // declares. If the layout's view with this id were another type, this assignment would throw
      // a ClassCastException.
      TextView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_original;
      ImageView ivOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // After all eight lookups succeed, only the root cast remains, and it requires the layout's
      // root to be a ConstraintLayout.
      return new ItemSourceMaterialBinding((ConstraintLayout) rootView, flAdd, flOriginal, ivAdd,
          ivBg, ivCover, ivOriginal, ivRemove, tvTips);
    }
    // Example: with fl_add present but fl_original absent, id is R.id.fl_original, and the thrown
    // message carries that resource name. No later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
