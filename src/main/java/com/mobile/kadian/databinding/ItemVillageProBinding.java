/*
 * Binds the item_village_pro layout: a ConstraintLayout root with one ImageView. bind finds that
 * image by id and throws a NullPointerException naming the id if it is absent. Otherwise it casts
 * the root and returns the binding.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemVillageProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mIvVillage;

  private ItemVillageProBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mIvVillage) {
    this.rootView = rootView;
    this.mIvVillage = mIvVillage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVillageProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVillageProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the ConstraintLayout root, not parent, is handed
    // to bind. It is attached by hand only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_village_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVillageProBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // With a single lookup, a break always reports mIvVillage as the missing id.
    missingId: {
      id = R.id.mIvVillage;
      ImageView mIvVillage = ViewBindings.findChildViewById(rootView, id);
      if (mIvVillage == null) {
        break missingId;
      }

      // The root is cast only after mIvVillage is found. A root that is not a ConstraintLayout
      // throws ClassCastException here, not the missing-view error.
      return new ItemVillageProBinding((ConstraintLayout) rootView, mIvVillage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
