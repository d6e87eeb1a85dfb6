/*
 * Binds the item_ai_photo_preview_banner layout, whose whole tree is a single AppCompatImageView.
 * Because there are no child views, bind does no id lookups: the root itself serves as both
 * rootView and ivBanner. The only ways binding can fail are a null view or a root of another
 * class.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.mobile.kadian.R;

public final class ItemAiPhotoPreviewBannerBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final AppCompatImageView ivBanner;

  private ItemAiPhotoPreviewBannerBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiPhotoPreviewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiPhotoPreviewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_photo_preview_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiPhotoPreviewBannerBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would give a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatImageView throws ClassCastException here.
    AppCompatImageView ivBanner = (AppCompatImageView) rootView;

    return new ItemAiPhotoPreviewBannerBinding((AppCompatImageView) rootView, ivBanner);
  }
}
