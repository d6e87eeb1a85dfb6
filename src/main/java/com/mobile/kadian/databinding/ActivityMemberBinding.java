/*
 * Binds the activity_member layout to typed fields. Each inflate overload inflates the layout and
 * hands the root to bind. bind finds eighteen required views by id beneath the root and passes
 * them to the private constructor, with the root cast to ConstraintLayout. One of these,
 * svipLayout, is an included layout; it is exposed as a nested ItemSvipLayoutBinding instead of a
 * raw view, so its children are reached through that object. Binding stops at the first view it
 * cannot find and throws a NullPointerException that names it.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;
import com.mobile.kadian.view.AutoPollRecyclerView;

import net.soulwolf.widget.ratiolayout.widget.RatioLinearLayout;

public final class ActivityMemberBinding implements ViewBinding {
  /**
   * This is the view handed to bind, returned by getRoot and cast there to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgBlack;

  @NonNull
  public final AppCompatImageView ivFlBg;

  @NonNull
  public final AppCompatImageView mIvBack;

  @NonNull
  public final AppCompatImageView mIvSvipBenefit;

  @NonNull
  public final LinearLayout mLLBottom;

  @NonNull
  public final RatioLinearLayout mLLGetPro;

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

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Wraps the included view found under R.id.svipLayout; the nested fields come from
   * ItemSvipLayoutBinding.bind, not from this class.
   */
  @NonNull
  public final ItemSvipLayoutBinding svipLayout;

  /**
   * Here title is a Toolbar found directly, whereas ActivityMoreTopicBinding exposes its title as
   * a nested binding.
   */
  @NonNull
  public final Toolbar title;

  /**
   * Only bind calls this constructor, and it does so only after every lookup has succeeded.
   */
  private ActivityMemberBinding(@NonNull ConstraintLayout rootView, @NonNull View bgBlack,
      @NonNull AppCompatImageView ivFlBg, @NonNull AppCompatImageView mIvBack,
      @NonNull AppCompatImageView mIvSvipBenefit, @NonNull LinearLayout mLLBottom,
      @NonNull RatioLinearLayout mLLGetPro, @NonNull AutoPollRecyclerView mRvBanner,
      @NonNull RecyclerView mRvComb, @NonNull AutoPollRecyclerView mRvVillage,
      @NonNull TextView mTvGetPro, @NonNull AppCompatTextView mTvInvalidPurchase,
      @NonNull TextView mTvPrivacy, @NonNull TextView mTvSubDes, @NonNull TextView mTvTerm,
      @NonNull StyledPlayerView playerView, @NonNull ProgressBar progressBar,
      @NonNull ItemSvipLayoutBinding svipLayout, @NonNull Toolbar title) {
    this.rootView = rootView;
    this.bgBlack = bgBlack;
    this.ivFlBg = ivFlBg;
    this.mIvBack = mIvBack;
    this.mIvSvipBenefit = mIvSvipBenefit;
    this.mLLBottom = mLLBottom;
    this.mLLGetPro = mLLGetPro;
    this.mRvBanner = mRvBanner;
    this.mRvComb = mRvComb;
    this.mRvVillage = mRvVillage;
    this.mTvGetPro = mTvGetPro;
    this.mTvInvalidPurchase = mTvInvalidPurchase;
    this.mTvPrivacy = mTvPrivacy;
    this.mTvSubDes = mTvSubDes;
    this.mTvTerm = mTvTerm;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.svipLayout = svipLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root has no layout params from a container and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent combined with attachToParent true fails at addView, so a parent is required
   * whenever attaching is requested.
   */
  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the returned view is the layout root itself, not parent. bind needs
    // that, because it casts this view to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in the order bg_black, iv_fl_bg and so on to title. The lookup stops at the
   * first null, so later views are never searched once one is missing.
   */
  @NonNull
  public static ActivityMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is recorded before each lookup, so a break leaves it naming exactly the view that was
      // not found.
      id = R.id.bg_black;
      View bgBlack = ViewBindings.findChildViewById(rootView, id);
      if (bgBlack == null) {
        break missingId;
      }

      id = R.id.iv_fl_bg;
      AppCompatImageView ivFlBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFlBg == null) {
        break missingId;
      }

      id = R.id.mIvBack;
      AppCompatImageView mIvBack = ViewBindings.findChildViewById(rootView, id);
      if (mIvBack == null) {
        break missingId;
      }

      id = R.id.mIvSvipBenefit;
      AppCompatImageView mIvSvipBenefit = ViewBindings.findChildViewById(rootView, id);
      if (mIvSvipBenefit == null) {
        break missingId;
      }

      id = R.id.mLLBottom;
      LinearLayout mLLBottom = ViewBindings.findChildViewById(rootView, id);
      if (mLLBottom == null) {
        break missingId;
      }

      id = R.id.mLLGetPro;
      RatioLinearLayout mLLGetPro = ViewBindings.findChildViewById(rootView, id);
      if (mLLGetPro == null) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.svipLayout;
      // The included view is first found as a plain View, then wrapped in its own binding on the
      // next step.
      View svipLayout = ViewBindings.findChildViewById(rootView, id);
      if (svipLayout == null) {
        break missingId;
      }
      // This nested bind runs before title is looked up, so anything it throws escapes before
      // title is checked.
      ItemSvipLayoutBinding binding_svipLayout = ItemSvipLayoutBinding.bind(svipLayout);

      id = R.id.title;
      Toolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      return new ActivityMemberBinding((ConstraintLayout) rootView, bgBlack, ivFlBg, mIvBack,
          mIvSvipBenefit, mLLBottom, mLLGetPro, mRvBanner, mRvComb, mRvVillage, mTvGetPro,
          mTvInvalidPurchase, mTvPrivacy, mTvSubDes, mTvTerm, playerView, progressBar,
          binding_svipLayout, title);
    }
    // Only a break reaches this point. The int id is resolved to its package:type/name form so the
    // exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
