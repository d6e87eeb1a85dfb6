/*
 * Binds item_photo_album_banner, a layout made of a single AppCompatImageView with no children to
 * look up. bind only casts the root, so getRoot and bannerImage return the same image view.
 * inflate creates the view and attaches it when asked.
 */
package com.mobile.kadian.databinding;

import com.mobile.kadian.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ItemPhotoAlbumBannerBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * Same object as rootView; this binding has no child lookups.
   */
  @NonNull
  public final AppCompatImageView bannerImage;

  private ItemPhotoAlbumBannerBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoAlbumBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoAlbumBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo_album_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoAlbumBannerBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave a binding holding null views, so a null argument is
    // rejected here with a message of rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    AppCompatImageView bannerImage = (AppCompatImageView) rootView;

    return new ItemPhotoAlbumBannerBinding((AppCompatImageView) rootView, bannerImage);
  }
}
