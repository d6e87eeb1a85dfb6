/*
 * Binds the item_ai_photo_thumb layout, a ConstraintLayout root that holds one AppCompatImageView
 * with id ivThumb. inflate builds the tree and passes it to bind. bind finds ivThumb, casts the
 * root and stores both, or throws a NullPointerException naming ivThumb if the layout lacks it.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemAiPhotoThumbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be an AppCompatImageView in the layout; the generic lookup result is cast when it is
   * assigned.
   */
  @NonNull
  public final AppCompatImageView ivThumb;

  private ItemAiPhotoThumbBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivThumb) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiPhotoThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiPhotoThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the later addView is the only attach; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_photo_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiPhotoThumbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path below can still name it after the break.
      id = R.id.ivThumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // The root cast happens only after ivThumb is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemAiPhotoThumbBinding((ConstraintLayout) rootView, ivThumb);
    }
    // Maps the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
