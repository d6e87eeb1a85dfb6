/*
 * Binds the activity_change_age_making layout, exposing eight views including a Lottie animation,
 * a progress bar with a text label, a RatioFrameLayout container and an AppCompat toolbar. inflate
 * creates the root detached, optionally adds it to a parent, and hands it to bind. bind must find
 * all eight ids under the root, in the order listed, before the private constructor stores them.
 * The first missing one aborts with a NullPointerException.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

public final class ActivityChangeAgeMakingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Lottie view; the binding only holds it and starts no animation.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RatioFrameLayout faceMakingBannerAdContainer;

  @NonNull
  public final ImageView mIvCancel;

  @NonNull
  public final ImageView mIvHome;

  @NonNull
  public final AppCompatImageView mIvThumb;

  /**
   * Typed as ProgressBar, so any ProgressBar subclass under this id, such as SeekBar, satisfies
   * the lookup.
   */
  @NonNull
  public final ProgressBar mSeekBar;

  @NonNull
  public final TextView mTvProgress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, after all eight references have been checked non-null.
   */
  private ActivityChangeAgeMakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull RatioFrameLayout faceMakingBannerAdContainer, @NonNull ImageView mIvCancel,
      @NonNull ImageView mIvHome, @NonNull AppCompatImageView mIvThumb,
      @NonNull ProgressBar mSeekBar, @NonNull TextView mTvProgress, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.faceMakingBannerAdContainer = faceMakingBannerAdContainer;
    this.mIvCancel = mIvCancel;
    this.mIvHome = mIvHome;
    this.mIvThumb = mIvThumb;
    this.mSeekBar = mSeekBar;
    this.mTvProgress = mTvProgress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeAgeMakingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the inflater has no parent from which to generate layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeAgeMakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachment, when requested, is done by addView and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_change_age_making, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeAgeMakingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id animation_view differs from the field name animationView; the lookup goes
      // by id, not by field name.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.faceMakingBannerAdContainer;
      RatioFrameLayout faceMakingBannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (faceMakingBannerAdContainer == null) {
        break missingId;
      }

      id = R.id.mIvCancel;
      ImageView mIvCancel = ViewBindings.findChildViewById(rootView, id);
      if (mIvCancel == null) {
        break missingId;
      }

      id = R.id.mIvHome;
      ImageView mIvHome = ViewBindings.findChildViewById(rootView, id);
      if (mIvHome == null) {
        break missingId;
      }

      id = R.id.mIvThumb;
      // Typed as AppCompatImageView, so the view under this id must be that class or a subclass,
      // or the assignment throws ClassCastException.
      AppCompatImageView mIvThumb = ViewBindings.findChildViewById(rootView, id);
      if (mIvThumb == null) {
        break missingId;
      }

      id = R.id.mSeekBar;
      ProgressBar mSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.mTvProgress;
      TextView mTvProgress = ViewBindings.findChildViewById(rootView, id);
      if (mTvProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityChangeAgeMakingBinding((ConstraintLayout) rootView, animationView,
          faceMakingBannerAdContainer, mIvCancel, mIvHome, mIvThumb, mSeekBar, mTvProgress,
          toolbar);
    }
    // For example, a layout with every view except the toolbar leaves id at R.id.toolbar, the last
    // check, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
