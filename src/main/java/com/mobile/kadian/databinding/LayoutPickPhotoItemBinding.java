/*
 * Gives typed access to the views of one photo-picking item: the rounded photo, its frame, a
 * delete button, a duration label and an index label. inflate creates the layout and passes its
 * root to bind. bind looks up each required child in turn and treats the root itself as the
 * container. It either returns a fully populated binding or throws, naming the first absent view.
 * The fields never change after the private constructor sets them.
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

public final class LayoutPickPhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  /**
   * Holds the root view, not a separate child; this field and getRoot return the same
   * ConstraintLayout.
   */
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

  private LayoutPickPhotoItemBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutPickPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets the parent supply layout params while the caller decides on
    // attaching; parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.layout_pick_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickPhotoItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id held in `id`.
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The cast sits between the first and second lookups, so a root of the wrong type fails with
      // ClassCastException once btn_delete is found, before the remaining ids are checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.fl_photo_container;
      FrameLayout flPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPhotoContainer == null) {
        break missingId;
      }

      id = R.id.iv_select_photo;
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

      return new LayoutPickPhotoItemBinding((ConstraintLayout) rootView, btnDelete, clContainer,
          flPhotoContainer, ivSelectPhoto, tvDuration, tvPhotoIndex);
    }
    // Only the first missing id is reported: if both tv_duration and tv_photo_index are absent,
    // the break at tv_duration ends the checks and the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
