/*
 * Binds the layout_image_selected_item resource: a ConstraintLayout root with a delete button, a
 * photo frame, a rounded image and two text views. inflate creates the tree and passes the root to
 * bind. bind resolves each child by ID in a fixed order and stops at the first one missing;
 * otherwise it builds an immutable holder. clContainer and getRoot() refer to the same root
 * object, taken by cast rather than lookup.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mobile.kadian.R;

public final class LayoutImageSelectedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flPhotoContainer;

  @NonNull
  public final RoundedImageView ivSelectPhoto;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPhotoIndex;

  private LayoutImageSelectedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ConstraintLayout clContainer,
      @NonNull FrameLayout flPhotoContainer, @NonNull RoundedImageView ivSelectPhoto,
      @NonNull TextView tvDuration, @NonNull TextView tvPhotoIndex) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.clContainer = clContainer;
    this.flPhotoContainer = flPhotoContainer;
    this.ivSelectPhoto = ivSelectPhoto;
    this.tvDuration = tvDuration;
    this.tvPhotoIndex = tvPhotoIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_image_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageSelectedItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      // Checks run btn_delete, fl_photo_container, iv_select_photo, tv_duration, tv_photo_index,
      // and id keeps the last ID tried. So with both text views missing, the exception names
      // tv_duration, the first of the two checked.
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // This cast is placed between lookups but never changes id, so a root of another type throws
      // ClassCastException after btn_delete is found, not a missing-ID error.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.fl_photo_container;
      FrameLayout flPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPhotoContainer == null) {
        break missingId;
      }

      id = R.id.iv_select_photo;
      // The generic lookup result is cast to the declared type on assignment, so a view of another
      // class under this ID throws ClassCastException instead of the missing-view error.
      RoundedImageView ivSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPhoto == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_photo_index;
      TextView tvPhotoIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoIndex == null) {
        break missingId;
      }

      return new LayoutImageSelectedItemBinding((ConstraintLayout) rootView, btnDelete, clContainer,
          flPhotoContainer, ivSelectPhoto, tvDuration, tvPhotoIndex);
    }
    // getResourceName yields the package:type/entry form, so the message ends with something like
    // id/tv_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
