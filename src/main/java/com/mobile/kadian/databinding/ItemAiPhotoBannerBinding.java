/*
 * Gives typed access to the item_ai_photo_banner layout, whose root is a RatioFrameLayout holding
 * one AppCompatImageView with id mIvBanner. Both inflate overloads build the view tree and end in
 * bind, and a view that is already inflated can be passed to bind directly. bind looks the image
 * view up once and keeps it, so callers never search the tree again.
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

public final class ItemAiPhotoBannerBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final AppCompatImageView mIvBanner;

  private ItemAiPhotoBannerBinding(@NonNull RatioFrameLayout rootView,
      @NonNull AppCompatImageView mIvBanner) {
    this.rootView = rootView;
    this.mIvBanner = mIvBanner;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiPhotoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiPhotoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // happens below, and passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_ai_photo_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiPhotoBannerBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block past the return, leaving id set to the
    // view that was not found.
    missingId: {
      id = R.id.mIvBanner;
      AppCompatImageView mIvBanner = ViewBindings.findChildViewById(rootView, id);
      if (mIvBanner == null) {
        break missingId;
      }

      // The root must be a RatioFrameLayout; any other root class throws ClassCastException here.
      return new ItemAiPhotoBannerBinding((RatioFrameLayout) rootView, mIvBanner);
    }
    // Turns the numeric id back into its resource name so the exception message names the missing
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
