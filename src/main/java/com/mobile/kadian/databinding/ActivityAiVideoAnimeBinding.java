/*
 * Holds typed references to the activity_ai_video_anime layout: a banner pager, an image view,
 * three text views and the title include, all under a ConstraintLayout root. Callers inflate
 * through either inflate overload or pass an existing tree to bind. bind checks the six children
 * in field order and wraps the title in a CommonTitleBinding. It constructs the instance only when
 * none of the six is missing.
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

import butterknife.R;

import com.zhpan.bannerview.BannerViewPager;

/**
 * An immutable model class that represents a binding between a layout and a {@link View}.
 * <p>
 * You can access the layout hierarchy, and look up views by ID avoiding the need of
 * {@code findViewById}.
 * <p>
 * Instances of this class are created through the
 * {@link ActivityAiVideoAnimeBinding#inflate(LayoutInflater)}
 * or the {@link ActivityAiVideoAnimeBinding#bind(View)} method.
 */
public final class ActivityAiVideoAnimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.banner_View; each field name here follows its id with underscores dropped and
   * the next letter capitalized, so m_tv_des gives mTvDes.
   */
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final TextView mTvDes;

  @NonNull
  public final TextView mTvStart;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller, and every view it receives has already been checked for
   * null.
   */
  private ActivityAiVideoAnimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull AppCompatImageView ivTitle,
      @NonNull TextView mTvDes, @NonNull TextView mTvStart, @NonNull CommonTitleBinding title,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.ivTitle = ivTitle;
    this.mTvDes = mTvDes;
    this.mTvStart = mTvStart;
    this.title = title;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiVideoAnimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a parent and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiVideoAnimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_video_anime, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here, before any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiVideoAnimeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // For example, if banner_View and iv_title resolve but m_tv_des does not, the break leaves id
    // at R.id.m_tv_des, and the lookups for m_tv_start, title and tv_title never run.
    missingId: {
      id = R.id.banner_View;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.m_tv_des;
      TextView mTvDes = ViewBindings.findChildViewById(rootView, id);
      if (mTvDes == null) {
        break missingId;
      }

      id = R.id.m_tv_start;
      TextView mTvStart = ViewBindings.findChildViewById(rootView, id);
      if (mTvStart == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title is wrapped between the title and tv_title lookups, so the wrapping runs even if
      // tv_title later turns out to be missing.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAiVideoAnimeBinding((ConstraintLayout) rootView, bannerView, ivTitle,
          mTvDes, mTvStart, binding_title, tvTitle);
    }
    // getResourceName gives the full resource name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
