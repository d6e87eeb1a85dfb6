/*
 * Holds typed references to the views of the activity_ai_face_swapping_result layout: a
 * ConstraintLayout root plus twenty-two child views, among them a player view, a watermark
 * checkbox and image, save and share images, and a toolbar. inflate builds the layout and passes
 * its root to bind, which looks up each child by ID in the order of the fields. bind constructs
 * the binding only when every lookup succeeds. A missing view makes bind throw a
 * NullPointerException carrying that view's resource name, so no half-filled binding ever exists.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityAiFaceSwappingResultBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; it is the same object that bind received and
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardAd;

  @NonNull
  public final HorizontalScrollView llBottom;

  @NonNull
  public final FrameLayout mAdContainer;

  @NonNull
  public final CheckBox mCbWatermark;

  @NonNull
  public final AppCompatImageView mIvResultBg;

  @NonNull
  public final ImageView mIvSave;

  @NonNull
  public final ImageView mIvShareFacebook;

  @NonNull
  public final ImageView mIvShareIns;

  @NonNull
  public final ImageView mIvShareMore;

  @NonNull
  public final ImageView mIvShareTiktok;

  @NonNull
  public final ImageView mIvShareWhatsapp;

  @NonNull
  public final ImageView mIvView;

  @NonNull
  public final ImageView mIvWatermark;

  @NonNull
  public final LinearLayout mLLWatermark;

  @NonNull
  public final MaterialCardView mRlContent;

  @NonNull
  public final TextView mTvSave;

  @NonNull
  public final StyledPlayerView mVideoView;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final TextView titleTemplateNameTv;

  @NonNull
  public final Toolbar topTitle;

  @NonNull
  public final TextView tvComplete;

  /**
   * Private and called only from bind once all twenty-two lookups succeed, so every field it sets
   * is non-null; being final, none is reassigned afterwards.
   */
  private ActivityAiFaceSwappingResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardAd, @NonNull HorizontalScrollView llBottom,
      @NonNull FrameLayout mAdContainer, @NonNull CheckBox mCbWatermark,
      @NonNull AppCompatImageView mIvResultBg, @NonNull ImageView mIvSave,
      @NonNull ImageView mIvShareFacebook, @NonNull ImageView mIvShareIns,
      @NonNull ImageView mIvShareMore, @NonNull ImageView mIvShareTiktok,
      @NonNull ImageView mIvShareWhatsapp, @NonNull ImageView mIvView,
      @NonNull ImageView mIvWatermark, @NonNull LinearLayout mLLWatermark,
      @NonNull MaterialCardView mRlContent, @NonNull TextView mTvSave,
      @NonNull StyledPlayerView mVideoView, @NonNull ImageView playBtn,
      @NonNull ImageView titleBackIv, @NonNull TextView titleTemplateNameTv,
      @NonNull Toolbar topTitle, @NonNull TextView tvComplete) {
    this.rootView = rootView;
    this.cardAd = cardAd;
    this.llBottom = llBottom;
    this.mAdContainer = mAdContainer;
    this.mCbWatermark = mCbWatermark;
    this.mIvResultBg = mIvResultBg;
    this.mIvSave = mIvSave;
    this.mIvShareFacebook = mIvShareFacebook;
    this.mIvShareIns = mIvShareIns;
    this.mIvShareMore = mIvShareMore;
    this.mIvShareTiktok = mIvShareTiktok;
    this.mIvShareWhatsapp = mIvShareWhatsapp;
    this.mIvView = mIvView;
    this.mIvWatermark = mIvWatermark;
    this.mLLWatermark = mLLWatermark;
    this.mRlContent = mRlContent;
    this.mTvSave = mTvSave;
    this.mVideoView = mVideoView;
    this.playBtn = playBtn;
    this.titleBackIv = titleBackIv;
    this.titleTemplateNameTv = titleTemplateNameTv;
    this.topTitle = topTitle;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiFaceSwappingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root view comes back detached and
    // without parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiFaceSwappingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here, so the root is added at
    // most once, by the addView below.
    View root = inflater.inflate(R.layout.activity_ai_face_swapping_result, parent, false);
    if (attachToParent) {
      // Done only on request; a true flag with a null parent throws a NullPointerException here,
      // before bind runs.
      parent.addView(root);
    }
    // bind is shared by both inflate overloads. It can also be called on a view inflated
    // elsewhere, as long as that view contains all the IDs below.
    return bind(root);
  }

  @NonNull
  public static ActivityAiFaceSwappingResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search and never after a failure, because every failed check
    // breaks out at once. The code after the block therefore always reports the first missing ID
    // in this order, even if later ones are missing too.
    missingId: {
      id = R.id.card_ad;
      // The search covers the views beneath rootView, not rootView itself.
      MaterialCardView cardAd = ViewBindings.findChildViewById(rootView, id);
      if (cardAd == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      HorizontalScrollView llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mAdContainer;
      FrameLayout mAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (mAdContainer == null) {
        break missingId;
      }

      id = R.id.mCbWatermark;
      CheckBox mCbWatermark = ViewBindings.findChildViewById(rootView, id);
      if (mCbWatermark == null) {
        break missingId;
      }

      id = R.id.mIvResultBg;
      AppCompatImageView mIvResultBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvResultBg == null) {
        break missingId;
      }

      id = R.id.mIvSave;
      ImageView mIvSave = ViewBindings.findChildViewById(rootView, id);
      if (mIvSave == null) {
        break missingId;
      }

      id = R.id.mIvShareFacebook;
      ImageView mIvShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (mIvShareFacebook == null) {
        break missingId;
      }

      id = R.id.mIvShareIns;
      ImageView mIvShareIns = ViewBindings.findChildViewById(rootView, id);
      if (mIvShareIns == null) {
        break missingId;
      }

      id = R.id.mIvShareMore;
      ImageView mIvShareMore = ViewBindings.findChildViewById(rootView, id);
      if (mIvShareMore == null) {
        break missingId;
      }

      id = R.id.mIvShareTiktok;
      ImageView mIvShareTiktok = ViewBindings.findChildViewById(rootView, id);
      if (mIvShareTiktok == null) {
        break missingId;
      }

      id = R.id.mIvShareWhatsapp;
      ImageView mIvShareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (mIvShareWhatsapp == null) {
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

      id = R.id.mLLWatermark;
      LinearLayout mLLWatermark = ViewBindings.findChildViewById(rootView, id);
      if (mLLWatermark == null) {
        break missingId;
      }

      id = R.id.mRlContent;
      MaterialCardView mRlContent = ViewBindings.findChildViewById(rootView, id);
      if (mRlContent == null) {
        break missingId;
      }

      id = R.id.mTvSave;
      TextView mTvSave = ViewBindings.findChildViewById(rootView, id);
      if (mTvSave == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so the view with this ID must be a
      // StyledPlayerView or a subclass; any other class fails with ClassCastException at this
      // assignment.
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

      id = R.id.tvComplete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      // All lookups found their views. The cast assumes the top element of the layout is a
      // ConstraintLayout, so a layout with a different root type would throw ClassCastException
      // here.
      return new ActivityAiFaceSwappingResultBinding((ConstraintLayout) rootView, cardAd, llBottom,
          mAdContainer, mCbWatermark, mIvResultBg, mIvSave, mIvShareFacebook, mIvShareIns,
          mIvShareMore, mIvShareTiktok, mIvShareWhatsapp, mIvView, mIvWatermark, mLLWatermark,
          mRlContent, mTvSave, mVideoView, playBtn, titleBackIv, titleTemplateNameTv, topTitle,
          tvComplete);
    }
    // Reached only through a break. getResourceName turns the int ID into a package:type/entry
    // name, for example com.mobile.kadian:id/tvComplete when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is raised at binding time, so a layout missing a required view
    // fails on inflate rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
