/*
 * Binds the avatar upload image item: mIvAdd, mIvContent and mIvDelete under a RatioFrameLayout
 * root. The inflate overloads inflate detached before calling bind. bind looks the views up in
 * that order and stops at the first absent one. All three fields are non-null in any instance,
 * because the constructor is private and bind only calls it after every lookup succeeds.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

public final class ItemAvatarUploadImageBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final AppCompatImageView mIvAdd;

  @NonNull
  public final AppCompatImageView mIvContent;

  @NonNull
  public final AppCompatImageView mIvDelete;

  private ItemAvatarUploadImageBinding(@NonNull RatioFrameLayout rootView,
      @NonNull AppCompatImageView mIvAdd, @NonNull AppCompatImageView mIvContent,
      @NonNull AppCompatImageView mIvDelete) {
    this.rootView = rootView;
    this.mIvAdd = mIvAdd;
    this.mIvContent = mIvContent;
    this.mIvDelete = mIvDelete;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root has no LayoutParams from its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the optional addView below is the only
    // attach step.
    View root = inflater.inflate(R.layout.item_avatar_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarUploadImageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Order decides the error: if mIvAdd and mIvDelete are both absent, mIvAdd is reported.
      id = R.id.mIvAdd;
      AppCompatImageView mIvAdd = ViewBindings.findChildViewById(rootView, id);
      if (mIvAdd == null) {
        break missingId;
      }

      id = R.id.mIvContent;
      AppCompatImageView mIvContent = ViewBindings.findChildViewById(rootView, id);
      if (mIvContent == null) {
        break missingId;
      }

      id = R.id.mIvDelete;
      AppCompatImageView mIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (mIvDelete == null) {
        break missingId;
      }

      return new ItemAvatarUploadImageBinding((RatioFrameLayout) rootView, mIvAdd, mIvContent,
          mIvDelete);
    }
    // id here is the id assigned just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
