/*
 * Gives typed, direct access to the views of the activity_ai_face_custom_template_preview_new
 * layout. Either inflate overload builds the view tree, then passes its root to bind. bind looks
 * up each required child by resource ID in a fixed order and fails on the first one that is
 * absent. A successful bind returns a holder whose final fields all point into that one tree. The
 * top-level RelativeLayout is reachable both through getRoot and through the public rootView
 * field.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;

public final class ActivityAiFaceCustomTemplatePreviewNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object here and in the
   * public rootView field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView faceHintIv;

  @NonNull
  public final ImageView heartIv;

  @NonNull
  public final AppCompatImageView mIvDiyPic;

  @NonNull
  public final LinearLayout mLLExpere;

  @NonNull
  public final LinearLayout mLLFaceVideo;

  @NonNull
  public final TextView mTvCustomReplace;

  @NonNull
  public final TextView mTvExpere;

  @NonNull
  public final StyledPlayerView mVideoView;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final ImageView previewFaceAddIv;

  @NonNull
  public final LinearLayout previewFaceLl;

  @NonNull
  public final RecyclerView previewFaceRv;

  @NonNull
  public final RecyclerView previewFaceRvA;

  @NonNull
  public final RecyclerView previewFaceRvB;

  @NonNull
  public final LinearLayout previewSwappingLl;

  @NonNull
  public final AppCompatTextView previewSwappingTv;

  @NonNull
  public final ImageView reportIv;

  /**
   * Never looked up by ID: bind fills it with the same cast root it passes as rootView_, so
   * rootView == getRoot() holds for every instance.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final AppCompatTextView titleTemplatePreviewNameTv;

  @NonNull
  public final Toolbar topTitle;

  @NonNull
  public final TextView tvConsumeCoin;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned a non-null view.
   */
  private ActivityAiFaceCustomTemplatePreviewNewBinding(@NonNull RelativeLayout rootView_,
      @NonNull ImageView faceHintIv, @NonNull ImageView heartIv,
      @NonNull AppCompatImageView mIvDiyPic, @NonNull LinearLayout mLLExpere,
      @NonNull LinearLayout mLLFaceVideo, @NonNull TextView mTvCustomReplace,
      @NonNull TextView mTvExpere, @NonNull StyledPlayerView mVideoView, @NonNull ImageView playBtn,
      @NonNull ImageView previewFaceAddIv, @NonNull LinearLayout previewFaceLl,
      @NonNull RecyclerView previewFaceRv, @NonNull RecyclerView previewFaceRvA,
      @NonNull RecyclerView previewFaceRvB, @NonNull LinearLayout previewSwappingLl,
      @NonNull AppCompatTextView previewSwappingTv, @NonNull ImageView reportIv,
      @NonNull RelativeLayout rootView, @NonNull ImageView titleBackIv,
      @NonNull AppCompatTextView titleTemplatePreviewNameTv, @NonNull Toolbar topTitle,
      @NonNull TextView tvConsumeCoin, @NonNull FrameLayout videoContainer) {
    this.rootView_ = rootView_;
    this.faceHintIv = faceHintIv;
    this.heartIv = heartIv;
    this.mIvDiyPic = mIvDiyPic;
    this.mLLExpere = mLLExpere;
    this.mLLFaceVideo = mLLFaceVideo;
    this.mTvCustomReplace = mTvCustomReplace;
    this.mTvExpere = mTvExpere;
    this.mVideoView = mVideoView;
    this.playBtn = playBtn;
    this.previewFaceAddIv = previewFaceAddIv;
    this.previewFaceLl = previewFaceLl;
    this.previewFaceRv = previewFaceRv;
    this.previewFaceRvA = previewFaceRvA;
    this.previewFaceRvB = previewFaceRvB;
    this.previewSwappingLl = previewSwappingLl;
    this.previewSwappingTv = previewSwappingTv;
    this.reportIv = reportIv;
    this.rootView = rootView;
    this.titleBackIv = titleBackIv;
    this.titleTemplatePreviewNameTv = titleTemplatePreviewNameTv;
    this.topTitle = topTitle;
    this.tvConsumeCoin = tvConsumeCoin;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityAiFaceCustomTemplatePreviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root is detached, and the caller must add
    // it to the screen, for example through setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiFaceCustomTemplatePreviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so that inflate returns the layout's
    // own root rather than the parent, which bind needs; a non-null parent still supplies layout
    // params for that root.
    View root = inflater.inflate(R.layout.activity_ai_face_custom_template_preview_new, parent, false);
    // Attachment is done by hand after inflation, so a call with attachToParent true and a null
    // parent throws on parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root whether or not it was attached, since every lookup
    // searches only inside root.
    return bind(root);
  }

  @NonNull
  public static ActivityAiFaceCustomTemplatePreviewNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, the ID is stored in id, and a failed search breaks out of this labeled
    // block. After a break, id therefore holds the first missing ID, and the message after the
    // block names it. Returning from inside the block is the only way to leave without an
    // exception.
    missingId: {
      id = R.id.faceHintIv;
      // findChildViewById searches inside rootView. A null result means the view with this ID does
      // not exist in the inflated layout.
      ImageView faceHintIv = ViewBindings.findChildViewById(rootView, id);
      if (faceHintIv == null) {
        break missingId;
      }

      id = R.id.heartIv;
      ImageView heartIv = ViewBindings.findChildViewById(rootView, id);
      if (heartIv == null) {
        break missingId;
      }

      id = R.id.mIvDiyPic;
      AppCompatImageView mIvDiyPic = ViewBindings.findChildViewById(rootView, id);
      if (mIvDiyPic == null) {
        break missingId;
      }

      id = R.id.mLLExpere;
      LinearLayout mLLExpere = ViewBindings.findChildViewById(rootView, id);
      if (mLLExpere == null) {
        break missingId;
      }

      id = R.id.mLLFaceVideo;
      LinearLayout mLLFaceVideo = ViewBindings.findChildViewById(rootView, id);
      if (mLLFaceVideo == null) {
        break missingId;
      }

      id = R.id.mTvCustomReplace;
      TextView mTvCustomReplace = ViewBindings.findChildViewById(rootView, id);
      if (mTvCustomReplace == null) {
        break missingId;
      }

      id = R.id.mTvExpere;
      TextView mTvExpere = ViewBindings.findChildViewById(rootView, id);
      if (mTvExpere == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      StyledPlayerView mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.previewFaceAddIv;
      ImageView previewFaceAddIv = ViewBindings.findChildViewById(rootView, id);
      if (previewFaceAddIv == null) {
        break missingId;
      }

      id = R.id.previewFaceLl;
      LinearLayout previewFaceLl = ViewBindings.findChildViewById(rootView, id);
      if (previewFaceLl == null) {
        break missingId;
      }

      id = R.id.previewFaceRv;
      RecyclerView previewFaceRv = ViewBindings.findChildViewById(rootView, id);
      if (previewFaceRv == null) {
        break missingId;
      }

      id = R.id.previewFaceRvA;
      RecyclerView previewFaceRvA = ViewBindings.findChildViewById(rootView, id);
      if (previewFaceRvA == null) {
        break missingId;
      }

      id = R.id.previewFaceRvB;
      RecyclerView previewFaceRvB = ViewBindings.findChildViewById(rootView, id);
      if (previewFaceRvB == null) {
        break missingId;
      }

      id = R.id.previewSwappingLl;
      LinearLayout previewSwappingLl = ViewBindings.findChildViewById(rootView, id);
      if (previewSwappingLl == null) {
        break missingId;
      }

      id = R.id.previewSwappingTv;
      AppCompatTextView previewSwappingTv = ViewBindings.findChildViewById(rootView, id);
      if (previewSwappingTv == null) {
        break missingId;
      }

      id = R.id.reportIv;
      ImageView reportIv = ViewBindings.findChildViewById(rootView, id);
      if (reportIv == null) {
        break missingId;
      }

      // The root is cast only after the first seventeen lookups succeed. A root that is not a
      // RelativeLayout throws ClassCastException here, not the missing-view error.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.titleBackIv;
      ImageView titleBackIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.titleTemplatePreviewNameTv;
      AppCompatTextView titleTemplatePreviewNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplatePreviewNameTv == null) {
        break missingId;
      }

      // The layout ID is top_title while the field is topTitle, so a search for this view in the
      // XML must use the underscored name.
      id = R.id.top_title;
      Toolbar topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.tvConsumeCoin;
      TextView tvConsumeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeCoin == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // rootView_ appears twice in this argument list, filling both the private root and the
      // public rootView field with one object.
      return new ActivityAiFaceCustomTemplatePreviewNewBinding(rootView_, faceHintIv,
          heartIv, mIvDiyPic, mLLExpere, mLLFaceVideo, mTvCustomReplace, mTvExpere, mVideoView,
          playBtn, previewFaceAddIv, previewFaceLl, previewFaceRv, previewFaceRvA, previewFaceRvB,
          previewSwappingLl, previewSwappingTv, reportIv, rootView_, titleBackIv,
          titleTemplatePreviewNameTv, topTitle, tvConsumeCoin, videoContainer);
    }
    // getResourceName turns the numeric ID into package:type/entry form, so a missing heartIv
    // yields a name ending in id/heartIv. The local variable may share the label's name because
    // labels and variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, so callers that catch failures of bind
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
