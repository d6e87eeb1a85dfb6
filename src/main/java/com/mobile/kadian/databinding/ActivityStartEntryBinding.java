/*
 * Binds the start entry layout (a ConstraintLayout with a fixed-ratio background image, a start
 * text view and an ExoPlayer StyledPlayerView) to typed fields. inflate inflates the layout
 * detached, attaches it to the parent only on request and hands the root to bind. bind resolves
 * the three ids in declaration order and throws a NullPointerException for the first one not
 * found, so every field of a returned binding is non-null.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public final class ActivityStartEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView ivFlBg;

  @NonNull
  public final TextView mTvStart;

  @NonNull
  public final StyledPlayerView playerView;

  private ActivityStartEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView ivFlBg, @NonNull TextView mTvStart,
      @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.ivFlBg = ivFlBg;
    this.mTvStart = mTvStart;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent. Layout params still
    // come from parent.
    View root = inflater.inflate(R.layout.activity_start_entry, parent, false);
    // addView on a null parent throws a NullPointerException when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartEntryBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_fl_bg;
      RatioImageView ivFlBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFlBg == null) {
        break missingId;
      }

      id = R.id.mTvStart;
      TextView mTvStart = ViewBindings.findChildViewById(rootView, id);
      if (mTvStart == null) {
        break missingId;
      }

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityStartEntryBinding((ConstraintLayout) rootView, ivFlBg, mTvStart,
          playerView);
    }
    // For example, with iv_fl_bg found but mTvStart absent, id is R.id.mTvStart, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
