/*
 * Binds the views of the activity_entry layout, rooted in a ConstraintLayout, into one object of
 * typed public fields. inflate builds the tree and passes its root to bind, which finds each
 * required child by id in a fixed order. If a child is absent, bind throws a NullPointerException
 * naming the first one missing. The svip_layout child is not stored as a plain view: bind wraps it
 * in an ItemSvipLayoutBinding, and its contents are reached through that nested binding. getRoot
 * and the public rootView field refer to the same ConstraintLayout.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * Instances come only from bind, because the constructor is private. Every field except svipLayout
 * and the two root references is a view found directly by id under the root.
 */
public final class ActivityEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatImageView ivFlBg;

  @NonNull
  public final AppCompatImageView mIvBack;

  @NonNull
  public final AppCompatImageView mIvCoupon;

  @NonNull
  public final AppCompatImageView mIvSvipBenefit;

  @NonNull
  public final LinearLayout mLLCountdown;

  @NonNull
  public final LinearLayout mLLGetPro;

  @NonNull
  public final RelativeLayout mRlGetPro;

  /**
   * Typed as AutoPollRecyclerView, so bind needs the view under m_rv_banner to be exactly that
   * class, not just any RecyclerView.
   */
  @NonNull
  public final AutoPollRecyclerView mRvBanner;

  @NonNull
  public final RecyclerView mRvComb;

  @NonNull
  public final AutoPollRecyclerView mRvVillage;

  @NonNull
  public final TextView mTvGetPro;

  /**
   * Hour, minute and second each have two separate text views under their own ids, and bind
   * requires all six to be present.
   */
  @NonNull
  public final TextView mTvHour1;

  @NonNull
  public final TextView mTvHour2;

  @NonNull
  public final AppCompatTextView mTvInvalidPurchase;

  @NonNull
  public final TextView mTvLifetimeTag;

  @NonNull
  public final TextView mTvMinute1;

  @NonNull
  public final TextView mTvMinute2;

  @NonNull
  public final TextView mTvPrivacy;

  @NonNull
  public final TextView mTvSecond1;

  @NonNull
  public final TextView mTvSecond2;

  @NonNull
  public final TextView mTvSubDes;

  @NonNull
  public final TextView mTvTerm;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, built by ItemSvipLayoutBinding.bind from the child with
   * id svip_layout.
   */
  @NonNull
  public final ItemSvipLayoutBinding svipLayout;

  @NonNull
  public final Toolbar title;

  /**
   * Keeps every reference as given with no checks; bind guarantees that each one is non-null
   * before calling it.
   */
  private ActivityEntryBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatImageView ivFlBg, @NonNull AppCompatImageView mIvBack,
      @NonNull AppCompatImageView mIvCoupon, @NonNull AppCompatImageView mIvSvipBenefit,
      @NonNull LinearLayout mLLCountdown, @NonNull LinearLayout mLLGetPro,
      @NonNull RelativeLayout mRlGetPro, @NonNull AutoPollRecyclerView mRvBanner,
      @NonNull RecyclerView mRvComb, @NonNull AutoPollRecyclerView mRvVillage,
      @NonNull TextView mTvGetPro, @NonNull TextView mTvHour1, @NonNull TextView mTvHour2,
      @NonNull AppCompatTextView mTvInvalidPurchase, @NonNull TextView mTvLifetimeTag,
      @NonNull TextView mTvMinute1, @NonNull TextView mTvMinute2, @NonNull TextView mTvPrivacy,
      @NonNull TextView mTvSecond1, @NonNull TextView mTvSecond2, @NonNull TextView mTvSubDes,
      @NonNull TextView mTvTerm, @NonNull StyledPlayerView playerView,
      @NonNull ConstraintLayout rootView, @NonNull ItemSvipLayoutBinding svipLayout,
      @NonNull Toolbar title) {
    this.rootView_ = rootView_;
    this.ivFlBg = ivFlBg;
    this.mIvBack = mIvBack;
    this.mIvCoupon = mIvCoupon;
    this.mIvSvipBenefit = mIvSvipBenefit;
    this.mLLCountdown = mLLCountdown;
    this.mLLGetPro = mLLGetPro;
    this.mRlGetPro = mRlGetPro;
    this.mRvBanner = mRvBanner;
    this.mRvComb = mRvComb;
    this.mRvVillage = mRvVillage;
    this.mTvGetPro = mTvGetPro;
    this.mTvHour1 = mTvHour1;
    this.mTvHour2 = mTvHour2;
    this.mTvInvalidPurchase = mTvInvalidPurchase;
    this.mTvLifetimeTag = mTvLifetimeTag;
    this.mTvMinute1 = mTvMinute1;
    this.mTvMinute2 = mTvMinute2;
    this.mTvPrivacy = mTvPrivacy;
    this.mTvSecond1 = mTvSecond1;
    this.mTvSecond2 = mTvSecond2;
    this.mTvSubDes = mTvSubDes;
    this.mTvTerm = mTvTerm;
    this.playerView = playerView;
    this.rootView = rootView;
    this.svipLayout = svipLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no layout parameters from a container and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters here, and the explicit addView below
    // does the attaching. Passing attachToParent as true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any null lookup breaks out with id naming that child, which skips the return. An instance is
    // built only when all twenty-five lookups succeed. For example, if both m_iv_back and title
    // are absent, the message names m_iv_back because it is looked up earlier.
    missingId: {
      id = R.id.iv_fl_bg;
      AppCompatImageView ivFlBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFlBg == null) {
        break missingId;
      }

      id = R.id.m_iv_back;
      AppCompatImageView mIvBack = ViewBindings.findChildViewById(rootView, id);
      if (mIvBack == null) {
        break missingId;
      }

      id = R.id.m_iv_coupon;
      AppCompatImageView mIvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (mIvCoupon == null) {
        break missingId;
      }

      id = R.id.m_iv_svip_benefit;
      AppCompatImageView mIvSvipBenefit = ViewBindings.findChildViewById(rootView, id);
      if (mIvSvipBenefit == null) {
        break missingId;
      }

      id = R.id.m_ll_countdown;
      LinearLayout mLLCountdown = ViewBindings.findChildViewById(rootView, id);
      if (mLLCountdown == null) {
        break missingId;
      }

      id = R.id.m_ll_get_pro;
      LinearLayout mLLGetPro = ViewBindings.findChildViewById(rootView, id);
      if (mLLGetPro == null) {
        break missingId;
      }

      id = R.id.m_rl_get_pro;
      RelativeLayout mRlGetPro = ViewBindings.findChildViewById(rootView, id);
      if (mRlGetPro == null) {
        break missingId;
      }

      id = R.id.m_rv_banner;
      // The declared type makes the assignment check the view's class. A plain RecyclerView under
      // m_rv_banner would throw ClassCastException here rather than the missing-view exception.
      AutoPollRecyclerView mRvBanner = ViewBindings.findChildViewById(rootView, id);
      if (mRvBanner == null) {
        break missingId;
      }

      id = R.id.m_rv_comb;
      RecyclerView mRvComb = ViewBindings.findChildViewById(rootView, id);
      if (mRvComb == null) {
        break missingId;
      }

      id = R.id.m_rv_village;
      AutoPollRecyclerView mRvVillage = ViewBindings.findChildViewById(rootView, id);
      if (mRvVillage == null) {
        break missingId;
      }

      id = R.id.m_tv_get_pro;
      TextView mTvGetPro = ViewBindings.findChildViewById(rootView, id);
      if (mTvGetPro == null) {
        break missingId;
      }

      id = R.id.m_tv_hour1;
      TextView mTvHour1 = ViewBindings.findChildViewById(rootView, id);
      if (mTvHour1 == null) {
        break missingId;
      }

      id = R.id.m_tv_hour2;
      TextView mTvHour2 = ViewBindings.findChildViewById(rootView, id);
      if (mTvHour2 == null) {
        break missingId;
      }

      id = R.id.m_tv_invalid_purchase;
      AppCompatTextView mTvInvalidPurchase = ViewBindings.findChildViewById(rootView, id);
      if (mTvInvalidPurchase == null) {
        break missingId;
      }

      id = R.id.m_tv_lifetime_tag;
      TextView mTvLifetimeTag = ViewBindings.findChildViewById(rootView, id);
      if (mTvLifetimeTag == null) {
        break missingId;
      }

      id = R.id.m_tv_minute1;
      TextView mTvMinute1 = ViewBindings.findChildViewById(rootView, id);
      if (mTvMinute1 == null) {
        break missingId;
      }

      id = R.id.m_tv_minute2;
      TextView mTvMinute2 = ViewBindings.findChildViewById(rootView, id);
      if (mTvMinute2 == null) {
        break missingId;
      }

      id = R.id.m_tv_privacy;
      TextView mTvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (mTvPrivacy == null) {
        break missingId;
      }

      id = R.id.m_tv_second1;
      TextView mTvSecond1 = ViewBindings.findChildViewById(rootView, id);
      if (mTvSecond1 == null) {
        break missingId;
      }

      id = R.id.m_tv_second2;
      TextView mTvSecond2 = ViewBindings.findChildViewById(rootView, id);
      if (mTvSecond2 == null) {
        break missingId;
      }

      id = R.id.m_tv_sub_des;
      TextView mTvSubDes = ViewBindings.findChildViewById(rootView, id);
      if (mTvSubDes == null) {
        break missingId;
      }

      id = R.id.m_tv_term;
      TextView mTvTerm = ViewBindings.findChildViewById(rootView, id);
      if (mTvTerm == null) {
        break missingId;
      }

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // This local copy of the cast root is passed as the public rootView field; it shares the
      // private field's name but is a separate variable. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.svip_layout;
      // Held as a plain View, because only the nested bind call below needs it.
      View svipLayout = ViewBindings.findChildViewById(rootView, id);
      if (svipLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so an absent svip_layout is reported by this method
      // with its own id before the nested binding is ever asked to bind.
      ItemSvipLayoutBinding binding_svipLayout = ItemSvipLayoutBinding.bind(svipLayout);

      id = R.id.title;
      Toolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice: cast inline for the getRoot backing field, and as the rootView_
      // local for the public rootView field. The nested binding goes in where a plain view would
      // otherwise sit.
      return new ActivityEntryBinding((ConstraintLayout) rootView, ivFlBg, mIvBack, mIvCoupon,
          mIvSvipBenefit, mLLCountdown, mLLGetPro, mRlGetPro, mRvBanner, mRvComb, mRvVillage,
          mTvGetPro, mTvHour1, mTvHour2, mTvInvalidPurchase, mTvLifetimeTag, mTvMinute1,
          mTvMinute2, mTvPrivacy, mTvSecond1, mTvSecond2, mTvSubDes, mTvTerm, playerView, rootView_,
          binding_svipLayout, title);
    }
    // Reached only through a break. The id becomes its full resource name, of the form
    // package:id/m_iv_back, so the message states which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
