/*
 * Wraps the activity_custom_swap_entry layout, whose root is a ConstraintLayout, holding a
 * toolbar, a video player inside a ratio-sized frame, an upload area and several texts and images.
 * inflate creates the tree without letting the inflater attach it, adds it to the parent only when
 * asked, and passes it to bind. bind resolves eleven ids one after another and throws at the first
 * that has no view. No included layouts are involved, so every field is a direct view of the tree.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

public final class ActivityCustomSwapEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDes;

  @NonNull
  public final AppCompatImageView mIvBack;

  @NonNull
  public final AppCompatImageView mIvTips;

  /**
   * A nested ConstraintLayout inside the root, looked up by R.id.mLLUpload. It is a separate view
   * from the root.
   */
  @NonNull
  public final ConstraintLayout mLLUpload;

  /**
   * An ExoPlayer StyledPlayerView. This binding only holds the reference; attaching a player to it
   * is up to the caller.
   */
  @NonNull
  public final StyledPlayerView mVideoView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConsumeCoin;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvUploadMinute;

  /**
   * A RatioFrameLayout from the ratiolayout library, found under R.id.video_frame.
   */
  @NonNull
  public final RatioFrameLayout videoFrame;

  private ActivityCustomSwapEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDes, @NonNull AppCompatImageView mIvBack,
      @NonNull AppCompatImageView mIvTips, @NonNull ConstraintLayout mLLUpload,
      @NonNull StyledPlayerView mVideoView, @NonNull Toolbar toolbar,
      @NonNull TextView tvConsumeCoin, @NonNull TextView tvDes, @NonNull TextView tvUpload,
      @NonNull TextView tvUploadMinute, @NonNull RatioFrameLayout videoFrame) {
    this.rootView = rootView;
    this.ivDes = ivDes;
    this.mIvBack = mIvBack;
    this.mIvTips = mIvTips;
    this.mLLUpload = mLLUpload;
    this.mVideoView = mVideoView;
    this.toolbar = toolbar;
    this.tvConsumeCoin = tvConsumeCoin;
    this.tvDes = tvDes;
    this.tvUpload = tvUpload;
    this.tvUploadMinute = tvUploadMinute;
    this.videoFrame = videoFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomSwapEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSwapEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded. The root is added by addView afterwards, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_custom_swap_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSwapEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching. After a break, id identifies the view that was not
    // found, for example R.id.toolbar when only the toolbar is absent.
    missingId: {
      id = R.id.iv_des;
      AppCompatImageView ivDes = ViewBindings.findChildViewById(rootView, id);
      if (ivDes == null) {
        break missingId;
      }

      id = R.id.m_iv_back;
      AppCompatImageView mIvBack = ViewBindings.findChildViewById(rootView, id);
      if (mIvBack == null) {
        break missingId;
      }

      id = R.id.m_iv_tips;
      AppCompatImageView mIvTips = ViewBindings.findChildViewById(rootView, id);
      if (mIvTips == null) {
        break missingId;
      }

      // The generic findChildViewById infers ConstraintLayout from this assignment. A view of
      // another class under this id ends in a ClassCastException instead of the missing-view
      // exception.
      id = R.id.mLLUpload;
      ConstraintLayout mLLUpload = ViewBindings.findChildViewById(rootView, id);
      if (mLLUpload == null) {
        break missingId;
      }

      id = R.id.m_video_view;
      StyledPlayerView mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_consume_coin;
      TextView tvConsumeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeCoin == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_upload_minute;
      TextView tvUploadMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadMinute == null) {
        break missingId;
      }

      id = R.id.video_frame;
      RatioFrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since several parameters
      // share a type and a swap would still compile.
      return new ActivityCustomSwapEntryBinding((ConstraintLayout) rootView, ivDes, mIvBack, mIvTips, mLLUpload, mVideoView, toolbar, tvConsumeCoin, tvDes, tvUpload, tvUploadMinute, videoFrame);
    }
    // Only reached through a break, so getResourceName turns the last assigned id into the name
    // shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
