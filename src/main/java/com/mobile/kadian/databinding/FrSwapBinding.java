/*
 * Holds typed references to the views of the fr_swap layout, whose root is a RelativeLayout.
 * Either inflate overload builds the view tree and hands its root to bind. Callers that already
 * have an inflated tree call bind directly. bind looks up seventeen children by id in a fixed
 * order and passes them to the private constructor. All fields are final and set once, so a
 * binding always matches the tree it was built from. A missing child stops bind with a
 * NullPointerException naming that id, so a partly filled binding is never returned.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mobile.kadian.R;
import com.mobile.kadian.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

import org.libpag.PAGImageView;

public final class FrSwapBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivCsCancel;

  @NonNull
  public final FrameLayout ivCsMain;

  @NonNull
  public final AppCompatImageView ivDiyBg;

  @NonNull
  public final AppCompatImageView ivProfile;

  @NonNull
  public final PAGImageView lottieEntry;

  @NonNull
  public final ImageView mIvTaskEntry;

  @NonNull
  public final LinearLayout mLLDiy;

  @NonNull
  public final FrameLayout mSearchLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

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
  public final NoScrollViewPager viewPager;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; the constructor only stores the references.
   */
  private FrSwapBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView ivCsCancel, @NonNull FrameLayout ivCsMain,
      @NonNull AppCompatImageView ivDiyBg, @NonNull AppCompatImageView ivProfile,
      @NonNull PAGImageView lottieEntry, @NonNull ImageView mIvTaskEntry,
      @NonNull LinearLayout mLLDiy, @NonNull FrameLayout mSearchLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull LinearLayout rlCsContainer,
      @NonNull RatioRelativeLayout rlDiySwap, @NonNull AppCompatTextView searchInputTv,
      @NonNull Toolbar title, @NonNull ImageView titleMemberIm, @NonNull ImageView titleUserIm,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivCsCancel = ivCsCancel;
    this.ivCsMain = ivCsMain;
    this.ivDiyBg = ivDiyBg;
    this.ivProfile = ivProfile;
    this.lottieEntry = lottieEntry;
    this.mIvTaskEntry = mIvTaskEntry;
    this.mLLDiy = mLLDiy;
    this.mSearchLayout = mSearchLayout;
    this.magicIndicator = magicIndicator;
    this.rlCsContainer = rlCsContainer;
    this.rlDiySwap = rlDiySwap;
    this.searchInputTv = searchInputTv;
    this.title = title;
    this.titleMemberIm = titleMemberIm;
    this.titleUserIm = titleUserIm;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind was given, narrowing the View return type of
    // ViewBinding so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FrSwapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params generated from a container and is
    // not attached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSwapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, so the inflater
    // returns the layout's own root rather than parent; passing parent still lets the root's
    // layout params be generated from it.
    View root = inflater.inflate(R.layout.fr_swap, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; the root is
      // added as the parent's last child before its views are bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSwapBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the first missing id;
    // the order of the steps decides which view is reported when several are absent.
    missingId: {
      id = R.id.appbar;
      // For example, if appbar is found but ivCsCancel is not, the second check breaks out with id
      // equal to R.id.ivCsCancel, and lookups after it are skipped.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ivCsCancel;
      ImageView ivCsCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCsCancel == null) {
        break missingId;
      }

      id = R.id.ivCsMain;
      FrameLayout ivCsMain = ViewBindings.findChildViewById(rootView, id);
      if (ivCsMain == null) {
        break missingId;
      }

      id = R.id.iv_diy_bg;
      AppCompatImageView ivDiyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDiyBg == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      AppCompatImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.lottie_entry;
      PAGImageView lottieEntry = ViewBindings.findChildViewById(rootView, id);
      if (lottieEntry == null) {
        break missingId;
      }

      id = R.id.mIvTaskEntry;
      ImageView mIvTaskEntry = ViewBindings.findChildViewById(rootView, id);
      if (mIvTaskEntry == null) {
        break missingId;
      }

      id = R.id.mLLDiy;
      LinearLayout mLLDiy = ViewBindings.findChildViewById(rootView, id);
      if (mLLDiy == null) {
        break missingId;
      }

      id = R.id.mSearchLayout;
      FrameLayout mSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSearchLayout == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rlCsContainer;
      LinearLayout rlCsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCsContainer == null) {
        break missingId;
      }

      id = R.id.rlDiySwap;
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

      id = R.id.titleMemberIm;
      ImageView titleMemberIm = ViewBindings.findChildViewById(rootView, id);
      if (titleMemberIm == null) {
        break missingId;
      }

      id = R.id.titleUserIm;
      ImageView titleUserIm = ViewBindings.findChildViewById(rootView, id);
      if (titleUserIm == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new FrSwapBinding((RelativeLayout) rootView, appbar, ivCsCancel, ivCsMain, ivDiyBg,
          ivProfile, lottieEntry, mIvTaskEntry, mLLDiy, mSearchLayout, magicIndicator,
          rlCsContainer, rlDiySwap, searchInputTv, title, titleMemberIm, titleUserIm, viewPager);
    }
    // Turns the numeric id into its full resource name, of the form package:id/name, so the error
    // names the view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
