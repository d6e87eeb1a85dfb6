/*
 * Binds the frgment_init_comb layout to typed fields: image views, banner and list recyclers, text
 * views, a StyledPlayerView and a ProgressBar, all under a ConstraintLayout root. inflate creates
 * the view tree and hands it to bind, which resolves each child view in a fixed order and fails on
 * the first one that is absent. An instance is built only after every lookup succeeds, so all of
 * its fields are non-null for the life of the object.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;
import com.mobile.kadian.view.AutoPollRecyclerView;

public final class FrgmentInitCombBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. It is the same ConstraintLayout as the public rootView
   * field, because bind passes the one root for both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatImageView ivFlBg;

  @NonNull
  public final AppCompatImageView mIvBack;

  @NonNull
  public final RelativeLayout mRlGetPro;

  @NonNull
  public final AutoPollRecyclerView mRvBanner;

  @NonNull
  public final RecyclerView mRvComb;

  @NonNull
  public final AutoPollRecyclerView mRvVillage;

  @NonNull
  public final TextView mTvGetPro;

  @NonNull
  public final AppCompatTextView mTvInvalidPurchase;

  @NonNull
  public final TextView mTvLifetimeTag;

  @NonNull
  public final TextView mTvPrivacy;

  @NonNull
  public final TextView mTvSubDes;

  @NonNull
  public final TextView mTvTerm;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Public alias for the root layout, set from the same object as rootView_, so code can reach the
   * root either through this field or through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind passes the root view as both the first and the last parameter. The parameters in between
   * are the child views, in the order they are looked up.
   */
  private FrgmentInitCombBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatImageView ivFlBg, @NonNull AppCompatImageView mIvBack,
      @NonNull RelativeLayout mRlGetPro, @NonNull AutoPollRecyclerView mRvBanner,
      @NonNull RecyclerView mRvComb, @NonNull AutoPollRecyclerView mRvVillage,
      @NonNull TextView mTvGetPro, @NonNull AppCompatTextView mTvInvalidPurchase,
      @NonNull TextView mTvLifetimeTag, @NonNull TextView mTvPrivacy, @NonNull TextView mTvSubDes,
      @NonNull TextView mTvTerm, @NonNull StyledPlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.ivFlBg = ivFlBg;
    this.mIvBack = mIvBack;
    this.mRlGetPro = mRlGetPro;
    this.mRvBanner = mRvBanner;
    this.mRvComb = mRvComb;
    this.mRvVillage = mRvVillage;
    this.mTvGetPro = mTvGetPro;
    this.mTvInvalidPurchase = mTvInvalidPurchase;
    this.mTvLifetimeTag = mTvLifetimeTag;
    this.mTvPrivacy = mTvPrivacy;
    this.mTvSubDes = mTvSubDes;
    this.mTvTerm = mTvTerm;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FrgmentInitCombBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the parent only supplies layout params for the inflated root. With
   * true, the root is added by addView, which needs a non-null parent or throws
   * NullPointerException.
   */
  @NonNull
  public static FrgmentInitCombBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frgment_init_comb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgmentInitCombBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. Lookups run in the order listed below, so if both
    // mIvBack and mTvTerm are missing, only mIvBack is reported.
    int id;
    missingId: {
      id = R.id.ivFlBg;
      AppCompatImageView ivFlBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFlBg == null) {
        break missingId;
      }

      id = R.id.mIvBack;
      AppCompatImageView mIvBack = ViewBindings.findChildViewById(rootView, id);
      if (mIvBack == null) {
        break missingId;
      }

      id = R.id.mRlGetPro;
      RelativeLayout mRlGetPro = ViewBindings.findChildViewById(rootView, id);
      if (mRlGetPro == null) {
        break missingId;
      }

      id = R.id.mRvBanner;
      AutoPollRecyclerView mRvBanner = ViewBindings.findChildViewById(rootView, id);
      if (mRvBanner == null) {
        break missingId;
      }

      id = R.id.mRvComb;
      RecyclerView mRvComb = ViewBindings.findChildViewById(rootView, id);
      if (mRvComb == null) {
        break missingId;
      }

      id = R.id.mRvVillage;
      AutoPollRecyclerView mRvVillage = ViewBindings.findChildViewById(rootView, id);
      if (mRvVillage == null) {
        break missingId;
      }

      id = R.id.mTvGetPro;
      TextView mTvGetPro = ViewBindings.findChildViewById(rootView, id);
      if (mTvGetPro == null) {
        break missingId;
      }

      id = R.id.mTvInvalidPurchase;
      AppCompatTextView mTvInvalidPurchase = ViewBindings.findChildViewById(rootView, id);
      if (mTvInvalidPurchase == null) {
        break missingId;
      }

      id = R.id.mTvLifetimeTag;
      TextView mTvLifetimeTag = ViewBindings.findChildViewById(rootView, id);
      if (mTvLifetimeTag == null) {
        break missingId;
      }

      id = R.id.mTvPrivacy;
      TextView mTvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (mTvPrivacy == null) {
        break missingId;
      }

      id = R.id.mTvSubDes;
      TextView mTvSubDes = ViewBindings.findChildViewById(rootView, id);
      if (mTvSubDes == null) {
        break missingId;
      }

      id = R.id.mTvTerm;
      TextView mTvTerm = ViewBindings.findChildViewById(rootView, id);
      if (mTvTerm == null) {
        break missingId;
      }

      // The layout IDs player_view and progress_bar use underscores, while the matching fields
      // playerView and progressBar use camel case.
      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast and the one in the constructor call throw ClassCastException if the root is not
      // a ConstraintLayout. That happens only after all child lookups have already succeeded.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new FrgmentInitCombBinding((ConstraintLayout) rootView, ivFlBg, mIvBack, mRlGetPro,
          mRvBanner, mRvComb, mRvVillage, mTvGetPro, mTvInvalidPurchase, mTvLifetimeTag, mTvPrivacy,
          mTvSubDes, mTvTerm, playerView, progressBar, rootView_);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:id/mRvComb, so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
