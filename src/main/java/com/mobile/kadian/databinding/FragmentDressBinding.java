/*
 * Wraps the inflated fragment_dress layout, holding its RelativeLayout root and twenty-one views
 * found beneath that root by id. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * the views up one at a time in a fixed order and constructs the binding only after every lookup
 * has succeeded. The first missing id stops the search and is reported in a NullPointerException.
 * All fields are final, so a binding never changes which views it refers to.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.mobile.kadian.R;
import com.mobile.kadian.view.ViewPager2Container;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

public final class FragmentDressBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete RelativeLayout type, so callers
   * need no cast; bind obtains it by casting the view it is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView homeSearch;

  @NonNull
  public final AppCompatImageView homeVip;

  @NonNull
  public final ImageView ivCsCancel;

  @NonNull
  public final FrameLayout ivCsMain;

  @NonNull
  public final LottieAnimationView lottieEntry;

  @NonNull
  public final ImageView mIvTaskEntry;

  @NonNull
  public final LinearLayout mLLHide;

  @NonNull
  public final FrameLayout mSearchLayout;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final LinearLayout rlCsContainer;

  @NonNull
  public final RatioRelativeLayout rlDiySwap;

  @NonNull
  public final AppCompatTextView searchInputTv;

  @NonNull
  public final Toolbar title;

  @NonNull
  public final ImageView titleMemberIm;

  @NonNull
  public final ImageView titleUserIm;

  @NonNull
  public final RadioButton videoDoubleFaceRb;

  @NonNull
  public final RadioButton videoRb;

  @NonNull
  public final RadioButton videoRbForImage;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ViewPager2Container vpContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before passing it here.
   */
  private FragmentDressBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull AppCompatImageView homeSearch, @NonNull AppCompatImageView homeVip,
      @NonNull ImageView ivCsCancel, @NonNull FrameLayout ivCsMain,
      @NonNull LottieAnimationView lottieEntry, @NonNull ImageView mIvTaskEntry,
      @NonNull LinearLayout mLLHide, @NonNull FrameLayout mSearchLayout, @NonNull RadioGroup rg,
      @NonNull LinearLayout rlCsContainer, @NonNull RatioRelativeLayout rlDiySwap,
      @NonNull AppCompatTextView searchInputTv, @NonNull Toolbar title,
      @NonNull ImageView titleMemberIm, @NonNull ImageView titleUserIm,
      @NonNull RadioButton videoDoubleFaceRb, @NonNull RadioButton videoRb,
      @NonNull RadioButton videoRbForImage, @NonNull ViewPager2 viewPager,
      @NonNull ViewPager2Container vpContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.homeSearch = homeSearch;
    this.homeVip = homeVip;
    this.ivCsCancel = ivCsCancel;
    this.ivCsMain = ivCsMain;
    this.lottieEntry = lottieEntry;
    this.mIvTaskEntry = mIvTaskEntry;
    this.mLLHide = mLLHide;
    this.mSearchLayout = mSearchLayout;
    this.rg = rg;
    this.rlCsContainer = rlCsContainer;
    this.rlDiySwap = rlDiySwap;
    this.searchInputTv = searchInputTv;
    this.title = title;
    this.titleMemberIm = titleMemberIm;
    this.titleUserIm = titleUserIm;
    this.videoDoubleFaceRb = videoDoubleFaceRb;
    this.videoRb = videoRb;
    this.videoRbForImage = videoRbForImage;
    this.viewPager = viewPager;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view passed to bind, so repeated calls give the same instance.
    return rootView;
  }

  @NonNull
  public static FragmentDressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so LayoutInflater returns the layout's own root
    // rather than the parent; a given parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_dress, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call
      // throws. Attachment happens before binding, so if a required view is missing, the root is
      // already in the parent when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id. A view with this id but another type fails with a
      // ClassCastException on assignment, not with the missing-view error.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.homeSearch;
      AppCompatImageView homeSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeSearch == null) {
        break missingId;
      }

      // Each step sets id before its lookup, so on a break id still names the view that failed.
      // For example, if appbar and homeSearch are found but homeVip is not, id equals R.id.homeVip
      // when control leaves the block.
      id = R.id.homeVip;
      AppCompatImageView homeVip = ViewBindings.findChildViewById(rootView, id);
      if (homeVip == null) {
        break missingId;
      }

      id = R.id.iv_cs_cancel;
      ImageView ivCsCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCsCancel == null) {
        break missingId;
      }

      id = R.id.iv_cs_main;
      FrameLayout ivCsMain = ViewBindings.findChildViewById(rootView, id);
      if (ivCsMain == null) {
        break missingId;
      }

      id = R.id.lottie_entry;
      LottieAnimationView lottieEntry = ViewBindings.findChildViewById(rootView, id);
      if (lottieEntry == null) {
        break missingId;
      }

      id = R.id.mIvTaskEntry;
      ImageView mIvTaskEntry = ViewBindings.findChildViewById(rootView, id);
      if (mIvTaskEntry == null) {
        break missingId;
      }

      id = R.id.mLLHide;
      LinearLayout mLLHide = ViewBindings.findChildViewById(rootView, id);
      if (mLLHide == null) {
        break missingId;
      }

      id = R.id.mSearchLayout;
      FrameLayout mSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSearchLayout == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rl_cs_container;
      LinearLayout rlCsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCsContainer == null) {
        break missingId;
      }

      id = R.id.rl_diy_swap;
      RatioRelativeLayout rlDiySwap = ViewBindings.findChildViewById(rootView, id);
      if (rlDiySwap == null) {
        break missingId;
      }

      id = R.id.search_input_tv;
      AppCompatTextView searchInputTv = ViewBindings.findChildViewById(rootView, id);
      if (searchInputTv == null) {
        break missingId;
      }

      id = R.id.title;
      Toolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_member_im;
      ImageView titleMemberIm = ViewBindings.findChildViewById(rootView, id);
      if (titleMemberIm == null) {
        break missingId;
      }

      id = R.id.title_user_im;
      ImageView titleUserIm = ViewBindings.findChildViewById(rootView, id);
      if (titleUserIm == null) {
        break missingId;
      }

      id = R.id.video_double_face_rb;
      RadioButton videoDoubleFaceRb = ViewBindings.findChildViewById(rootView, id);
      if (videoDoubleFaceRb == null) {
        break missingId;
      }

      id = R.id.video_rb;
      RadioButton videoRb = ViewBindings.findChildViewById(rootView, id);
      if (videoRb == null) {
        break missingId;
      }

      id = R.id.video_rb_for_image;
      RadioButton videoRbForImage = ViewBindings.findChildViewById(rootView, id);
      if (videoRbForImage == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager2Container vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // The RelativeLayout cast is a precondition on bind: a root of another type throws
      // ClassCastException here, after all twenty-one lookups have succeeded.
      return new FragmentDressBinding((RelativeLayout) rootView, appbar, homeSearch, homeVip,
          ivCsCancel, ivCsMain, lottieEntry, mIvTaskEntry, mLLHide, mSearchLayout, rg, rlCsContainer,
          rlDiySwap, searchInputTv, title, titleMemberIm, titleUserIm, videoDoubleFaceRb, videoRb,
          videoRbForImage, viewPager, vpContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message ends in something like id/homeVip rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
