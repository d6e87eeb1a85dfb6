/*
 * Wraps the activity_dance_image_crop layout, whose root is a RelativeLayout, holding a toolbar
 * with back and done controls, a logo image and a uCrop UCropView inside a frame. inflate creates
 * the tree detached, adds it to the parent on request, and hands it to bind. bind looks up six ids
 * in order and throws at the first with no view. The seventh field, the photo box, is taken from
 * the root itself without a lookup.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.yalantis.ucrop.view.UCropView;

public final class ActivityDanceImageCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final UCropView ucrop;

  @NonNull
  public final FrameLayout ucropFrame;

  /**
   * The same object as the one getRoot returns, since bind assigns the root to both fields.
   */
  @NonNull
  public final RelativeLayout ucropPhotobox;

  private ActivityDanceImageCropBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewLogo, @NonNull ImageView ivBack, @NonNull Toolbar toolbar,
      @NonNull TextView tvDone, @NonNull UCropView ucrop, @NonNull FrameLayout ucropFrame,
      @NonNull RelativeLayout ucropPhotobox) {
    this.rootView = rootView;
    this.imageViewLogo = imageViewLogo;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvDone = tvDone;
    this.ucrop = ucrop;
    this.ucropFrame = ucropFrame;
    this.ucropPhotobox = ucropPhotobox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDanceImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDanceImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dance_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDanceImageCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // A uCrop UCropView. This binding only holds the reference; loading an image into it and
      // reading the crop result are left to the caller.
      id = R.id.ucrop;
      UCropView ucrop = ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      FrameLayout ucropFrame = ViewBindings.findChildViewById(rootView, id);
      if (ucropFrame == null) {
        break missingId;
      }

      // The photo box is the root view itself.
      RelativeLayout ucropPhotobox = (RelativeLayout) rootView;

      // The root is cast to RelativeLayout twice, once for rootView and once above for the photo
      // box. A root of another class fails with a ClassCastException only after the six lookups
      // pass.
      return new ActivityDanceImageCropBinding((RelativeLayout) rootView, imageViewLogo, ivBack,
          toolbar, tvDone, ucrop, ucropFrame, ucropPhotobox);
    }
    // The photo box step cannot break out of the block, so id here is always one of the six
    // looked-up ids, the first one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
