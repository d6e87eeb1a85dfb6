/*
 * Binds the item_mystery_slide layout, whose root is a RatioFrameLayout holding an image and a
 * text label. inflate creates the tree and passes it to bind, which looks up each child by ID in a
 * fixed order. bind either returns a holder with all three views or throws, naming the first ID
 * not found.
 */
package com.mobile.kadian.databinding;

import com.mobile.kadian.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

public final class ItemMysterySlideBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final AppCompatImageView bannerImage;

  @NonNull
  public final TextView mTvName;

  private ItemMysterySlideBinding(@NonNull RatioFrameLayout rootView,
      @NonNull AppCompatImageView bannerImage, @NonNull TextView mTvName) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.mTvName = mTvName;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMysterySlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMysterySlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root matching layout params, and
    // attachToParent=false stops it from adding the view; the addView below does that when asked.
    View root = inflater.inflate(R.layout.item_mystery_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMysterySlideBinding bind(@NonNull View rootView) {
    // The ID of the view being looked up is kept for the error message.
    int id;
    // Every break leaves the block before the return, so the throw is reached with id set to the
    // lookup that failed; if bannerImage is found but mTvName is not, the message names mTvName.
    missingId: {
      id = R.id.bannerImage;
      AppCompatImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.mTvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RatioFrameLayout.
      return new ItemMysterySlideBinding((RatioFrameLayout) rootView, bannerImage, mTvName);
    }
    // getResourceName turns the integer ID into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
