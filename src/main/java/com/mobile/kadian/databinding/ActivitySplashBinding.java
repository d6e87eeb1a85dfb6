/*
 * Binds the views of the activity_splash layout to typed fields so callers skip repeated lookups.
 * Both inflate methods inflate the layout and hand its root to bind. bind finds the five child
 * views by ID, casts the root to RelativeLayout and builds the holder. A missing view stops
 * construction with a NullPointerException naming that view's resource, so a returned binding has
 * every field set.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.view.SplashAnimationView;

import net.soulwolf.widget.ratiolayout.widget.RatioLinearLayout;

/**
 * Every field is final and set once by the private constructor, so instances are only made through
 * bind.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RatioLinearLayout ll;

  @NonNull
  public final RelativeLayout mAdControllerRl;

  @NonNull
  public final SplashAnimationView splashAnimView;

  @NonNull
  public final AppCompatImageView splashBg;

  @NonNull
  public final ImageView splashChannel;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull RatioLinearLayout ll,
      @NonNull RelativeLayout mAdControllerRl, @NonNull SplashAnimationView splashAnimView,
      @NonNull AppCompatImageView splashBg, @NonNull ImageView splashChannel) {
    this.rootView = rootView;
    this.ll = ll;
    this.mAdControllerRl = mAdControllerRl;
    this.splashAnimView = splashAnimView;
    this.splashBg = splashBg;
    this.splashChannel = splashChannel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and is not attached; the
    // caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params here; attaching
    // is done by hand below, so bind gets the layout's own root either way.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // The lookups run in this order; if both splash_bg and splash_channel were absent, the
      // exception would name splash_bg, the first one checked.
      id = R.id.ll;
      RatioLinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.mAdControllerRl;
      RelativeLayout mAdControllerRl = ViewBindings.findChildViewById(rootView, id);
      if (mAdControllerRl == null) {
        break missingId;
      }

      id = R.id.splash_anim_view;
      SplashAnimationView splashAnimView = ViewBindings.findChildViewById(rootView, id);
      if (splashAnimView == null) {
        break missingId;
      }

      id = R.id.splash_bg;
      AppCompatImageView splashBg = ViewBindings.findChildViewById(rootView, id);
      if (splashBg == null) {
        break missingId;
      }

      id = R.id.splash_channel;
      ImageView splashChannel = ViewBindings.findChildViewById(rootView, id);
      if (splashChannel == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout; any other root type fails here with
      // ClassCastException even when all five children exist.
      return new ActivitySplashBinding((RelativeLayout) rootView, ll, mAdControllerRl,
          splashAnimView, splashBg, splashChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
