/*
 * Gives typed access to the views of the activity_member2 layout, so callers do not need their own
 * findViewById calls. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up fourteen required child views by id and passes them to the private constructor,
 * together with the root cast to ConstraintLayout. If any of these views is absent, binding stops
 * with a NullPointerException that names the missing view, so a returned instance has every public
 * field set.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

public final class ActivityMember2Binding implements ViewBinding {
  /**
   * This is the view that bind received, and it is exposed only through getRoot; every other field
   * holds a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioFrameLayout flBg;

  @NonNull
  public final RatioFrameLayout flPlayer;

  @NonNull
  public final AppCompatImageView ivFlBg;

  @NonNull
  public final AppCompatImageView ivFlTopBg;

  @NonNull
  public final AppCompatImageView mIvBack;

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
  public final TextView mTvPrivacy;

  @NonNull
  public final TextView mTvSubDes;

  @NonNull
  public final TextView mTvTerm;

  @NonNull
  public final StyledPlayerView playerView;

  /**
   * The constructor is private so that instances come only from bind, which has already rejected
   * any null lookup before calling it.
   */
  private ActivityMember2Binding(@NonNull ConstraintLayout rootView, @NonNull RatioFrameLayout flBg,
      @NonNull RatioFrameLayout flPlayer, @NonNull AppCompatImageView ivFlBg,
      @NonNull AppCompatImageView ivFlTopBg, @NonNull AppCompatImageView mIvBack,
      @NonNull AutoPollRecyclerView mRvBanner, @NonNull RecyclerView mRvComb,
      @NonNull AutoPollRecyclerView mRvVillage, @NonNull TextView mTvGetPro,
      @NonNull AppCompatTextView mTvInvalidPurchase, @NonNull TextView mTvPrivacy,
      @NonNull TextView mTvSubDes, @NonNull TextView mTvTerm, @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.flPlayer = flPlayer;
    this.ivFlBg = ivFlBg;
    this.ivFlTopBg = ivFlTopBg;
    this.mIvBack = mIvBack;
    this.mRvBanner = mRvBanner;
    this.mRvComb = mRvComb;
    this.mRvVillage = mRvVillage;
    this.mTvGetPro = mTvGetPro;
    this.mTvInvalidPurchase = mTvInvalidPurchase;
    this.mTvPrivacy = mTvPrivacy;
    this.mTvSubDes = mTvSubDes;
    this.mTvTerm = mTvTerm;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent, so the inflated root gets no layout params from a parent and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityMember2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced for addView.
   */
  @NonNull
  public static ActivityMember2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards still lets a non-null
    // parent supply layout params. It also keeps the returned view as the layout's own root rather
    // than parent, and bind depends on that when it casts the root.
    View root = inflater.inflate(R.layout.activity_member2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches beneath rootView, and the lookups run from fl_bg to
   * player_view. Only the first missing id is reported, so if both fl_bg and player_view are
   * absent, the message names fl_bg.
   */
  @NonNull
  public static ActivityMember2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the view that
      // was not found.
      id = R.id.fl_bg;
      RatioFrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.fl_player;
      RatioFrameLayout flPlayer = ViewBindings.findChildViewById(rootView, id);
      if (flPlayer == null) {
        break missingId;
      }

      id = R.id.iv_fl_bg;
      AppCompatImageView ivFlBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFlBg == null) {
        break missingId;
      }

      id = R.id.iv_fl_top_bg;
      AppCompatImageView ivFlTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFlTopBg == null) {
        break missingId;
      }

      id = R.id.mIvBack;
      AppCompatImageView mIvBack = ViewBindings.findChildViewById(rootView, id);
      if (mIvBack == null) {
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

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ActivityMember2Binding((ConstraintLayout) rootView, flBg, flPlayer, ivFlBg,
          ivFlTopBg, mIvBack, mRvBanner, mRvComb, mRvVillage, mTvGetPro, mTvInvalidPurchase,
          mTvPrivacy, mTvSubDes, mTvTerm, playerView);
    }
    // This code is reached only through a break. getResourceName turns the int id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
