/*
 * Binds the views of the activity_diy_template_preview layout into one object whose public final
 * fields give typed access to each named child. The inflate overloads build the view tree from the
 * layout and hand its root to bind. bind resolves each required child by id and either returns a
 * fully populated instance or throws if any child is absent. getRoot returns the same
 * RelativeLayout that the public rootView field holds, so both name one view. An instance keeps no
 * state beyond these references.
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

/**
 * The constructor is private, so bind is the only way to get an instance; every field except the
 * two root references is a descendant that bind found by id.
 */
public final class ActivityDiyTemplatePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView heartIv;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final AppCompatImageView mIvDiyPic;

  @NonNull
  public final LinearLayout mLLExpere;

  @NonNull
  public final LinearLayout mLLFaceVideo;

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
  public final LinearLayout previewSwappingLl;

  @NonNull
  public final AppCompatTextView previewSwappingTv;

  /**
   * Public alias for the layout root, identical to the object getRoot returns.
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
   * Stores each reference as given without any checks; it relies on bind to have confirmed that
   * every argument is non-null.
   */
  private ActivityDiyTemplatePreviewBinding(@NonNull RelativeLayout rootView_,
      @NonNull ImageView heartIv, @NonNull ImageView ivDelete, @NonNull AppCompatImageView mIvDiyPic,
      @NonNull LinearLayout mLLExpere, @NonNull LinearLayout mLLFaceVideo,
      @NonNull TextView mTvExpere, @NonNull StyledPlayerView mVideoView,
      @NonNull ImageView playBtn, @NonNull ImageView previewFaceAddIv,
      @NonNull LinearLayout previewFaceLl, @NonNull RecyclerView previewFaceRv,
      @NonNull LinearLayout previewSwappingLl, @NonNull AppCompatTextView previewSwappingTv,
      @NonNull RelativeLayout rootView, @NonNull ImageView titleBackIv,
      @NonNull AppCompatTextView titleTemplatePreviewNameTv, @NonNull Toolbar topTitle,
      @NonNull TextView tvConsumeCoin, @NonNull FrameLayout videoContainer) {
    this.rootView_ = rootView_;
    this.heartIv = heartIv;
    this.ivDelete = ivDelete;
    this.mIvDiyPic = mIvDiyPic;
    this.mLLExpere = mLLExpere;
    this.mLLFaceVideo = mLLFaceVideo;
    this.mTvExpere = mTvExpere;
    this.mVideoView = mVideoView;
    this.playBtn = playBtn;
    this.previewFaceAddIv = previewFaceAddIv;
    this.previewFaceLl = previewFaceLl;
    this.previewFaceRv = previewFaceRv;
    this.previewSwappingLl = previewSwappingLl;
    this.previewSwappingTv = previewSwappingTv;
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
  public static ActivityDiyTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root's XML layout parameters are not resolved against any
    // container, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attaching is done by hand below. Passing attachToParent as true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_diy_template_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so when attachToParent is true a missing child raises its
    // exception with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDiyTemplatePreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any failed lookup breaks out of this labelled block with id still naming the child that was
    // not found, which skips the return and reaches the throw below. The return is reached only
    // when all eighteen lookups succeed.
    missingId: {
      id = R.id.heart_iv;
      // findChildViewById looks among the root's descendants, and the result is assigned to the
      // declared type. A view of another class under this id therefore fails with a
      // ClassCastException instead of the missing-view exception.
      ImageView heartIv = ViewBindings.findChildViewById(rootView, id);
      if (heartIv == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.m_iv_diy_pic;
      AppCompatImageView mIvDiyPic = ViewBindings.findChildViewById(rootView, id);
      if (mIvDiyPic == null) {
        break missingId;
      }

      id = R.id.m_ll_expere;
      LinearLayout mLLExpere = ViewBindings.findChildViewById(rootView, id);
      if (mLLExpere == null) {
        break missingId;
      }

      id = R.id.m_ll_face_video;
      LinearLayout mLLFaceVideo = ViewBindings.findChildViewById(rootView, id);
      if (mLLFaceVideo == null) {
        break missingId;
      }

      id = R.id.m_tv_expere;
      TextView mTvExpere = ViewBindings.findChildViewById(rootView, id);
      if (mTvExpere == null) {
        break missingId;
      }

      id = R.id.m_video_view;
      StyledPlayerView mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.preview_face_add_iv;
      ImageView previewFaceAddIv = ViewBindings.findChildViewById(rootView, id);
      if (previewFaceAddIv == null) {
        break missingId;
      }

      id = R.id.preview_face_ll;
      LinearLayout previewFaceLl = ViewBindings.findChildViewById(rootView, id);
      if (previewFaceLl == null) {
        break missingId;
      }

      id = R.id.preview_face_rv;
      RecyclerView previewFaceRv = ViewBindings.findChildViewById(rootView, id);
      if (previewFaceRv == null) {
        break missingId;
      }

      id = R.id.preview_swapping_ll;
      LinearLayout previewSwappingLl = ViewBindings.findChildViewById(rootView, id);
      if (previewSwappingLl == null) {
        break missingId;
      }

      id = R.id.preview_swapping_tv;
      AppCompatTextView previewSwappingTv = ViewBindings.findChildViewById(rootView, id);
      if (previewSwappingTv == null) {
        break missingId;
      }

      // The root is cast once here for the public rootView field. A root that is not a
      // RelativeLayout throws ClassCastException at this point, before the remaining lookups run.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.title_back_iv;
      ImageView titleBackIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.title_template_preview_name_tv;
      AppCompatTextView titleTemplatePreviewNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplatePreviewNameTv == null) {
        break missingId;
      }

      id = R.id.top_title;
      Toolbar topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.tv_consume_coin;
      TextView tvConsumeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeCoin == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The same root object is passed twice: once cast inline for the getRoot backing field, and
      // once as root for the public rootView field.
      return new ActivityDiyTemplatePreviewBinding((RelativeLayout) rootView, heartIv, ivDelete,
          mIvDiyPic, mLLExpere, mLLFaceVideo, mTvExpere, mVideoView, playBtn, previewFaceAddIv,
          previewFaceLl, previewFaceRv, previewSwappingLl, previewSwappingTv, root, titleBackIv,
          titleTemplatePreviewNameTv, topTitle, tvConsumeCoin, videoContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, so a
    // missing heart_iv yields a message ending in a name of the form package:id/heart_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
