/*
 * Wraps the views of the activity_ai_photo_collection layout in typed final fields, so callers
 * don't repeat findViewById lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind resolves each required child by id, binds the included title layout through
 * CommonTitleBinding, and calls the private constructor only once every view is found. Callers
 * show getRoot() and then use the public fields, which never change after construction.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import com.zhpan.bannerview.BannerViewPager;

public final class ActivityAiPhotoCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final AppCompatImageView mIvTitle;

  @NonNull
  public final TextView mTvName;

  @NonNull
  public final TextView mTvStart;

  @NonNull
  public final CommonTitleBinding title;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked that
   * each argument was found.
   */
  private ActivityAiPhotoCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull AppCompatImageView mIvTitle,
      @NonNull TextView mTvName, @NonNull TextView mTvStart, @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.mIvTitle = mIvTitle;
    this.mTvName = mTvName;
    this.mTvStart = mTvStart;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPhotoCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPhotoCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView below, so with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_ai_photo_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPhotoCollectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first null. If banner_view and mTvName were
    // both absent, only banner_view would be reported.
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.mIvTitle;
      AppCompatImageView mIvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mIvTitle == null) {
        break missingId;
      }

      id = R.id.mTvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      id = R.id.mTvStart;
      TextView mTvStart = ViewBindings.findChildViewById(rootView, id);
      if (mTvStart == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // title is an included layout, so its own children are resolved by CommonTitleBinding rather
      // than stored here as plain views.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityAiPhotoCollectionBinding((ConstraintLayout) rootView, bannerView, mIvTitle,
          mTvName, mTvStart, binding_title);
    }
    // This line is reached only through a break, so id is the first id that was not found;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
