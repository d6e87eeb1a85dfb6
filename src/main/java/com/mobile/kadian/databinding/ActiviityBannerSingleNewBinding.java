/*
 * Binds a CoordinatorLayout-rooted layout to typed fields: a collapsing toolbar, a banner
 * container, two banner images, a title, a ViewPager2 and a toolbar. inflate creates the tree and
 * passes it to bind. bind checks every child in turn and throws on the first missing id, so
 * callers either get all seven views or an exception.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mobile.kadian.R;

public final class ActiviityBannerSingleNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed to the layout's root class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout flBannerContainer;

  @NonNull
  public final ImageView ivBannerBack;

  @NonNull
  public final ImageView ivBannerTop;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final ViewPager2 mVp;

  @NonNull
  public final Toolbar toolbar;

  private ActiviityBannerSingleNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FrameLayout flBannerContainer,
      @NonNull ImageView ivBannerBack, @NonNull ImageView ivBannerTop, @NonNull TextView mTvTitle,
      @NonNull ViewPager2 mVp, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.flBannerContainer = flBannerContainer;
    this.ivBannerBack = ivBannerBack;
    this.ivBannerTop = ivBannerTop;
    this.mTvTitle = mTvTitle;
    this.mVp = mVp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiviityBannerSingleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiviityBannerSingleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used here only for layout params; attaching is left to the check
    // below, so the child is added once.
    View root = inflater.inflate(R.layout.activiity_banner_single_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiviityBannerSingleNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // In this labelled block, every failed lookup breaks out to the error path, while success
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.flBannerContainer;
      FrameLayout flBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBannerContainer == null) {
        break missingId;
      }

      id = R.id.ivBannerBack;
      ImageView ivBannerBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerBack == null) {
        break missingId;
      }

      id = R.id.ivBannerTop;
      ImageView ivBannerTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerTop == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.mVp;
      // If the view with this id is not a ViewPager2, the unchecked generic cast fails here with
      // ClassCastException rather than being reported as missing.
      ViewPager2 mVp = ViewBindings.findChildViewById(rootView, id);
      if (mVp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root view itself must be a CoordinatorLayout for this cast to hold.
      return new ActiviityBannerSingleNewBinding((CoordinatorLayout) rootView, collapsingToolbar,
          flBannerContainer, ivBannerBack, ivBannerTop, mTvTitle, mVp, toolbar);
    }
    // Thrown as a NullPointerException carrying the resource name; for example, a missing toolbar
    // reports the name of R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
