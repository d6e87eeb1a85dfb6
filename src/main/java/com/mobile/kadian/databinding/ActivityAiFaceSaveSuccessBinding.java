/*
 * Holds typed references to the views of the activity_ai_face_save_success layout. Either inflate
 * overload inflates that layout and passes its root to bind. bind looks up twelve child views by
 * ID, in a fixed order, and hands them with the root to the private constructor; if any lookup
 * comes back null, bind throws instead. After that the fields never change, so callers read the
 * views straight from the fields and the top view from getRoot.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class ActivityAiFaceSaveSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardAd;

  @NonNull
  public final MaterialCardView cardVideoView;

  @NonNull
  public final FrameLayout mAdContainer;

  @NonNull
  public final AppCompatImageView mIvResultBg;

  @NonNull
  public final ImageView mIvView;

  @NonNull
  public final ImageView mIvWatermark;

  @NonNull
  public final StyledPlayerView mVideoView;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final ImageView titleBackHome;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final TextView titleTemplateNameTv;

  @NonNull
  public final Toolbar topTitle;

  /**
   * Private, so every instance comes from bind, which passes a non-null view for each parameter;
   * the fields are final and are set exactly once here.
   */
  private ActivityAiFaceSaveSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardAd, @NonNull MaterialCardView cardVideoView,
      @NonNull FrameLayout mAdContainer, @NonNull AppCompatImageView mIvResultBg,
      @NonNull ImageView mIvView, @NonNull ImageView mIvWatermark,
      @NonNull StyledPlayerView mVideoView, @NonNull ImageView playBtn,
      @NonNull ImageView titleBackHome, @NonNull ImageView titleBackIv,
      @NonNull TextView titleTemplateNameTv, @NonNull Toolbar topTitle) {
    this.rootView = rootView;
    this.cardAd = cardAd;
    this.cardVideoView = cardVideoView;
    this.mAdContainer = mAdContainer;
    this.mIvResultBg = mIvResultBg;
    this.mIvView = mIvView;
    this.mIvWatermark = mIvWatermark;
    this.mVideoView = mVideoView;
    this.playBtn = playBtn;
    this.titleBackHome = titleBackHome;
    this.titleBackIv = titleBackIv;
    this.titleTemplateNameTv = titleTemplateNameTv;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiFaceSaveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a container and is not attached
    // anywhere, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiFaceSaveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become params suited to that parent,
    // while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_ai_face_save_success, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiFaceSaveSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching. When a check fails and breaks out of
    // this labeled block, id therefore names the first view in this order that is missing.
    missingId: {
      id = R.id.card_ad;
      MaterialCardView cardAd = ViewBindings.findChildViewById(rootView, id);
      if (cardAd == null) {
        break missingId;
      }

      id = R.id.card_video_view;
      MaterialCardView cardVideoView = ViewBindings.findChildViewById(rootView, id);
      if (cardVideoView == null) {
        break missingId;
      }

      id = R.id.mAdContainer;
      FrameLayout mAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (mAdContainer == null) {
        break missingId;
      }

      id = R.id.mIvResultBg;
      AppCompatImageView mIvResultBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvResultBg == null) {
        break missingId;
      }

      id = R.id.mIvView;
      ImageView mIvView = ViewBindings.findChildViewById(rootView, id);
      if (mIvView == null) {
        break missingId;
      }

      id = R.id.mIvWatermark;
      ImageView mIvWatermark = ViewBindings.findChildViewById(rootView, id);
      if (mIvWatermark == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      StyledPlayerView mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.title_back_home;
      ImageView titleBackHome = ViewBindings.findChildViewById(rootView, id);
      if (titleBackHome == null) {
        break missingId;
      }

      id = R.id.title_back_iv;
      ImageView titleBackIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.title_template_name_tv;
      TextView titleTemplateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplateNameTv == null) {
        break missingId;
      }

      id = R.id.top_title;
      Toolbar topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast assumes the layout's top element
      // is a ConstraintLayout and would throw ClassCastException otherwise.
      return new ActivityAiFaceSaveSuccessBinding((ConstraintLayout) rootView, cardAd, cardVideoView,
          mAdContainer, mIvResultBg, mIvView, mIvWatermark, mVideoView, playBtn, titleBackHome,
          titleBackIv, titleTemplateNameTv, topTitle);
    }
    // Turns the numeric ID into its full resource name, so a missing card_ad yields a message
    // ending in something like com.mobile.kadian:id/card_ad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
