/*
 * Binds the item_video_anime_style layout: a RatioFrameLayout root holding a banner image and a
 * name text view. bind finds the two children by id in that order and throws a
 * NullPointerException naming the first missing id. Both inflate methods route through bind after
 * inflating.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

public final class ItemVideoAnimeStyleBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final AppCompatImageView bannerImage;

  @NonNull
  public final TextView mTvName;

  private ItemVideoAnimeStyleBinding(@NonNull RatioFrameLayout rootView,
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
  public static ItemVideoAnimeStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoAnimeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the RatioFrameLayout root comes back for bind. It is added to
    // parent afterwards only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_video_anime_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoAnimeStyleBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // If bannerImage is absent the block exits at once, so mTvName is never looked up and only
    // bannerImage is reported.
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

      // The root is cast after both lookups. A root of any class other than RatioFrameLayout
      // throws ClassCastException at this point.
      return new ItemVideoAnimeStyleBinding((RatioFrameLayout) rootView, bannerImage, mTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
