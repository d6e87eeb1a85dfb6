/*
 * Binds a ConstraintLayout-rooted layout holding a back image, a make text and a player view to
 * typed fields. inflate builds the view tree and hands it to bind. bind looks up each child by id
 * and either returns a binding holding all of them or throws, naming the first id it could not
 * find.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;

public final class ActiviityAifaceFirstMakeNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mIvBack;

  @NonNull
  public final TextView mTvMake;

  @NonNull
  public final StyledPlayerView mVideoView;

  private ActiviityAifaceFirstMakeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mIvBack, @NonNull TextView mTvMake,
      @NonNull StyledPlayerView mVideoView) {
    this.rootView = rootView;
    this.mIvBack = mIvBack;
    this.mTvMake = mTvMake;
    this.mVideoView = mVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiviityAifaceFirstMakeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiviityAifaceFirstMakeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent is passed only so layout params are
    // resolved, and the view is added below when asked. Passing attachToParent as true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activiity_aiface_first_make_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiviityAifaceFirstMakeNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mIvBack;
      ImageView mIvBack = ViewBindings.findChildViewById(rootView, id);
      if (mIvBack == null) {
        break missingId;
      }

      id = R.id.mTvMake;
      TextView mTvMake = ViewBindings.findChildViewById(rootView, id);
      if (mTvMake == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      StyledPlayerView mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActiviityAifaceFirstMakeNewBinding((ConstraintLayout) rootView, mIvBack, mTvMake,
          mVideoView);
    }
    // id still holds the last id tried, so the message names the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
