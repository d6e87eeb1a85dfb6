/*
 * Binds the fragment_swap layout, whose root is a RelativeLayout, to twenty required views. Among
 * them are an AppBarLayout, a Toolbar, several image and text views, a RadioGroup, three
 * RadioButton fields, a ViewPager2 and a RatioRelativeLayout. inflate creates the view tree from
 * the layout and hands its root to bind, which looks up each view by id in a fixed order and
 * passes all of them, with the root, to the private constructor. The resulting binding is
 * immutable and holds no null view, because bind throws on the first id it cannot find instead of
 * returning. Callers reach the widgets through the public final fields and the root through
 * getRoot.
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

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

public final class FragmentSwapBinding implements ViewBinding {
  /**
   * This root is a RelativeLayout. bind casts the given view to that type, so binding any other
   * kind of root view throws ClassCastException.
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

  /**
   * Named like an image view but typed FrameLayout. bind assigns the view under R.id.iv_cs_main to
   * it, which fails with ClassCastException if that view is not a FrameLayout.
   */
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

  /**
   * Type from the net.soulwolf ratiolayout library, found under R.id.rl_diy_swap.
   */
  @NonNull
  public final RatioRelativeLayout rlDiySwap;

  @NonNull
  public final AppCompatTextView searchInputTv;

  /**
   * The field named title is a Toolbar from androidx.appcompat, not a text view, found under
   * R.id.title.
   */
  @NonNull
  public final Toolbar title;

  @NonNull
  public final ImageView titleMemberIm;

  @NonNull
  public final ImageView titleUserIm;

  /**
   * Three RadioButton fields follow, each looked up separately by id; bind does not check whether
   * they sit inside rg.
   */
  @NonNull
  public final RadioButton videoDoubleFaceRb;

  @NonNull
  public final RadioButton videoRb;

  @NonNull
  public final RadioButton videoRbForImage;

  /**
   * ViewPager2 under R.id.viewPager. It is the last lookup in bind, so it is named in the
   * exception only when every earlier view is present.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSwapBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull AppCompatImageView homeSearch, @NonNull AppCompatImageView homeVip,
      @NonNull ImageView ivCsCancel, @NonNull FrameLayout ivCsMain,
      @NonNull LottieAnimationView lottieEntry, @NonNull ImageView mIvTaskEntry,
      @NonNull LinearLayout mLLHide, @NonNull FrameLayout mSearchLayout, @NonNull RadioGroup rg,
      @NonNull LinearLayout rlCsContainer, @NonNull RatioRelativeLayout rlDiySwap,
      @NonNull AppCompatTextView searchInputTv, @NonNull Toolbar title,
      @NonNull ImageView titleMemberIm, @NonNull ImageView titleUserIm,
      @NonNull RadioButton videoDoubleFaceRb, @NonNull RadioButton videoRb,
      @NonNull RadioButton videoRbForImage, @NonNull ViewPager2 viewPager) {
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached, and the inflater creates no layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the RelativeLayout root that bind casts, not
    // the parent; the parent only supplies layout params here. When attachToParent is true, the
    // root is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_swap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwapBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each step sets id and then searches the root's descendants. The first null breaks out, so
    // later views are not looked up and id keeps the failing one.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.home_search;
      AppCompatImageView homeSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeSearch == null) {
        break missingId;
      }

      id = R.id.home_vip;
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

      id = R.id.mLL_Hide;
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

      id = R.id.searchInputTv;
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

      id = R.id.videoDoubleFaceRb;
      RadioButton videoDoubleFaceRb = ViewBindings.findChildViewById(rootView, id);
      if (videoDoubleFaceRb == null) {
        break missingId;
      }

      id = R.id.videoRb;
      RadioButton videoRb = ViewBindings.findChildViewById(rootView, id);
      if (videoRb == null) {
        break missingId;
      }

      id = R.id.videoRbForImage;
      RadioButton videoRbForImage = ViewBindings.findChildViewById(rootView, id);
      if (videoRbForImage == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view. The arguments must stay in the
      // constructor's parameter order, since several share a type and a swap would pass type
      // checks: videoRb and videoRbForImage are both RadioButton.
      return new FragmentSwapBinding((RelativeLayout) rootView, appbar, homeSearch, homeVip,
          ivCsCancel, ivCsMain, lottieEntry, mIvTaskEntry, mLLHide, mSearchLayout, rg, rlCsContainer,
          rlDiySwap, searchInputTv, title, titleMemberIm, titleUserIm, videoDoubleFaceRb, videoRb,
          videoRbForImage, viewPager);
    }
    // getResourceName converts the failing id to a package:type/entry name. If home_vip were
    // missing, the message would end in id/home_vip, and appbar and home_search would already have
    // been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
