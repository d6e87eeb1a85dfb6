/*
 * Binds the fragment_guide layout: its ConstraintLayout root plus an IndicatorView, an ExoPlayer
 * StyledPlayerView and three text views, all found by id. Both inflate overloads end in bind. bind
 * checks the five ids in declaration order and either returns a complete binding or throws, naming
 * the first missing id.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;
import com.zhpan.indicator.IndicatorView;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView mTvAction;

  /**
   * Typed as ExoPlayer's StyledPlayerView. The binding only locates this view; nothing here
   * attaches a player to it.
   */
  @NonNull
  public final StyledPlayerView mVideoView;

  @NonNull
  public final AppCompatTextView tvFunction;

  @NonNull
  public final TextView tvSubTitle;

  private FragmentGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull TextView mTvAction,
      @NonNull StyledPlayerView mVideoView, @NonNull AppCompatTextView tvFunction,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.mTvAction = mTvAction;
    this.mVideoView = mVideoView;
    this.tvFunction = tvFunction;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params without adding it. Attachment, when requested, follows on the next line and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // Search order matters: if indicator_view is found but mTvAction is missing, id holds
      // R.id.mTvAction at the break, and the last three ids are never looked up.
      id = R.id.mTvAction;
      TextView mTvAction = ViewBindings.findChildViewById(rootView, id);
      if (mTvAction == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      StyledPlayerView mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.tv_function;
      AppCompatTextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is a precondition on bind; a root of any other type throws
      // ClassCastException here.
      return new FragmentGuideBinding((ConstraintLayout) rootView, indicatorView, mTvAction,
          mVideoView, tvFunction, tvSubTitle);
    }
    // Reached only via a break, with id still holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
