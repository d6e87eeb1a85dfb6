/*
 * Binds the splash ad layout (a RelativeLayout with an image view, an ExoPlayer StyledPlayerView
 * and a FrameLayout container) to typed fields. Instances come either from inflate, which inflates
 * detached, optionally adds the view to the parent and calls bind, or from bind on an existing
 * root. bind checks the three ids in order and throws for the first one not found.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;

public final class ActivitySplashAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivSnow;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final FrameLayout splashContainer;

  private ActivitySplashAdBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivSnow, @NonNull StyledPlayerView playerView,
      @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.ivSnow = ivSnow;
    this.playerView = playerView;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root for bind. Passing
    // parent still lets the inflater apply its layout params.
    View root = inflater.inflate(R.layout.activity_splash_ad, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAdBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivSnow;
      AppCompatImageView ivSnow = ViewBindings.findChildViewById(rootView, id);
      if (ivSnow == null) {
        break missingId;
      }

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a RelativeLayout.
      return new ActivitySplashAdBinding((RelativeLayout) rootView, ivSnow, playerView,
          splashContainer);
    }
    // For example, if ivSnow exists but player_view does not, id is R.id.player_view, and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
