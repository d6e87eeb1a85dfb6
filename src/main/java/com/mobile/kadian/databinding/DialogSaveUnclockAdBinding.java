/*
 * Binds the dialog_save_unclock_ad layout to eight typed child fields, including an ExoPlayer
 * StyledPlayerView, a nested ConstraintLayout, a LinearLayout, three TextViews and two image
 * views. Its root is a ConstraintLayout. Both inflate overloads inflate the layout, optionally
 * attach it to the given parent, and then pass the root to bind. bind looks up each id in a fixed
 * order and stops at the first missing one with a NullPointerException. It is also the only caller
 * of the private constructor, so every field of a returned binding is non-null.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;

public final class DialogSaveUnclockAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mIvClose;

  @NonNull
  public final LinearLayout mLLGetPro;

  @NonNull
  public final TextView mTvGetPro;

  @NonNull
  public final TextView mTvSaveAd;

  /**
   * Holds the player view found in the layout. This class only looks it up and does not attach a
   * player or release one.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TextView title;

  /**
   * A ConstraintLayout found by id under the root, separate from the root object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout videoContainer;

  @NonNull
  public final AppCompatImageView viewBg;

  private DialogSaveUnclockAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mIvClose, @NonNull LinearLayout mLLGetPro,
      @NonNull TextView mTvGetPro, @NonNull TextView mTvSaveAd,
      @NonNull StyledPlayerView playerView, @NonNull TextView title,
      @NonNull ConstraintLayout videoContainer, @NonNull AppCompatImageView viewBg) {
    this.rootView = rootView;
    this.mIvClose = mIvClose;
    this.mLLGetPro = mLLGetPro;
    this.mTvGetPro = mTvGetPro;
    this.mTvSaveAd = mTvSaveAd;
    this.playerView = playerView;
    this.title = title;
    this.videoContainer = videoContainer;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveUnclockAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveUnclockAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that attaching depends solely on attachToParent below, while a
    // non-null parent still lends its layout params to the root.
    View root = inflater.inflate(R.layout.dialog_save_unclock_ad, parent, false);
    // Requires a non-null parent; a null parent with true throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveUnclockAdBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check lands on the code after this block, with id still set to the
    // failing lookup's value.
    missingId: {
      id = R.id.mIvClose;
      AppCompatImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mLLGetPro;
      LinearLayout mLLGetPro = ViewBindings.findChildViewById(rootView, id);
      if (mLLGetPro == null) {
        break missingId;
      }

      id = R.id.mTvGetPro;
      TextView mTvGetPro = ViewBindings.findChildViewById(rootView, id);
      if (mTvGetPro == null) {
        break missingId;
      }

      id = R.id.mTvSaveAd;
      TextView mTvSaveAd = ViewBindings.findChildViewById(rootView, id);
      if (mTvSaveAd == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The assignment checks the result's class, so the layout must place a StyledPlayerView, or
      // a subclass of it, under playerView or this line throws ClassCastException.
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // R.id.title is this app's resource id, not an android.R id, so the layout must declare it
      // as @+id/title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_container;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.viewBg;
      AppCompatImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. The cast is checked only after all eight child
      // lookups succeed.
      return new DialogSaveUnclockAdBinding((ConstraintLayout) rootView, mIvClose, mLLGetPro,
          mTvGetPro, mTvSaveAd, playerView, title, videoContainer, viewBg);
    }
    // The message carries the resource name, for example the full name of mTvSaveAd if that view
    // is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
