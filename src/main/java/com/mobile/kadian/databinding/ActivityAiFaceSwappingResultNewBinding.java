/*
 * Holds typed references to the views of the activity_ai_face_swapping_result_new layout, whose
 * root is a ConstraintLayout. Callers get an instance through inflate, which builds the view tree
 * from the layout resource and hands its root to bind, or by calling bind directly on a tree that
 * already exists. bind looks up 22 descendant views by id in a fixed order. Only if every one is
 * found does it pass them all to the private constructor, which stores each in a final field. If
 * any view is missing, the lookups stop and a NullPointerException naming that id is thrown, so a
 * binding that is returned never holds a null view.
 */
package com.mobile.kadian.databinding;

import com.mobile.kadian.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Instances keep no state beyond the view references set at construction. Binding the same tree
 * twice yields two objects that point at the same views.
 */
public final class ActivityAiFaceSwappingResultNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view passed to bind, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and is filled by bind from the id of the matching name, so
   * each is non-null once a binding exists.
   */
  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final LinearLayout loadFailedLayout;

  @NonNull
  public final AppCompatImageView mIvBg;

  @NonNull
  public final AppCompatImageView mIvResultBg;

  @NonNull
  public final ImageView mIvSaveVip;

  @NonNull
  public final LottieAnimationView mIvSetWallpaper;

  @NonNull
  public final ImageView mIvShareOther;

  @NonNull
  public final ImageView mIvView;

  @NonNull
  public final LinearLayout mLLBottom;

  @NonNull
  public final MaterialCardView mRlContent;

  @NonNull
  public final ImageView mTvDeWatermarkSave;

  @NonNull
  public final TextView mTvDiySwap;

  @NonNull
  public final StyledPlayerView mVideoView;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final CircularProgressIndicator squreAdapterProgress;

  @NonNull
  public final ImageView titleBackHome;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final TextView titleTemplateNameTv;

  @NonNull
  public final Toolbar topTitle;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvVideoContent;

  @NonNull
  public final MaterialCardView uploadProgress;

  /**
   * Only bind calls this, and only after every lookup has succeeded. The argument order at the
   * call in bind must match this parameter order exactly; swapping two arguments of the same type,
   * such as two ImageViews, would still compile but wire the wrong views into those fields.
   */
  private ActivityAiFaceSwappingResultNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoIcon, @NonNull LinearLayout loadFailedLayout,
      @NonNull AppCompatImageView mIvBg, @NonNull AppCompatImageView mIvResultBg,
      @NonNull ImageView mIvSaveVip, @NonNull LottieAnimationView mIvSetWallpaper,
      @NonNull ImageView mIvShareOther, @NonNull ImageView mIvView,
      @NonNull LinearLayout mLLBottom, @NonNull MaterialCardView mRlContent,
      @NonNull ImageView mTvDeWatermarkSave, @NonNull TextView mTvDiySwap,
      @NonNull StyledPlayerView mVideoView, @NonNull ImageView playBtn,
      @NonNull CircularProgressIndicator squreAdapterProgress, @NonNull ImageView titleBackHome,
      @NonNull ImageView titleBackIv, @NonNull TextView titleTemplateNameTv,
      @NonNull Toolbar topTitle, @NonNull TextView tvRefresh, @NonNull TextView tvVideoContent,
      @NonNull MaterialCardView uploadProgress) {
    this.rootView = rootView;
    this.ivVideoIcon = ivVideoIcon;
    this.loadFailedLayout = loadFailedLayout;
    this.mIvBg = mIvBg;
    this.mIvResultBg = mIvResultBg;
    this.mIvSaveVip = mIvSaveVip;
    this.mIvSetWallpaper = mIvSetWallpaper;
    this.mIvShareOther = mIvShareOther;
    this.mIvView = mIvView;
    this.mLLBottom = mLLBottom;
    this.mRlContent = mRlContent;
    this.mTvDeWatermarkSave = mTvDeWatermarkSave;
    this.mTvDiySwap = mTvDiySwap;
    this.mVideoView = mVideoView;
    this.playBtn = playBtn;
    this.squreAdapterProgress = squreAdapterProgress;
    this.titleBackHome = titleBackHome;
    this.titleBackIv = titleBackIv;
    this.titleTemplateNameTv = titleTemplateNameTv;
    this.topTitle = topTitle;
    this.tvRefresh = tvRefresh;
    this.tvVideoContent = tvVideoContent;
    this.uploadProgress = uploadProgress;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout instead of plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater cannot resolve the root's layout_* attributes against
   * a parent, and the returned tree is detached.
   */
  @NonNull
  public static ActivityAiFaceSwappingResultNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced without a
   * check.
   */
  @NonNull
  public static ActivityAiFaceSwappingResultNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. The parent still
    // supplies layout params, and the inflated root itself is returned rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_ai_face_swapping_result_new, parent, false);
    // With a null parent and attachToParent true, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout whose descendants carry all 22 ids. The cast
   * at the final return throws ClassCastException for any other root, but only after every lookup
   * has passed.
   */
  @NonNull
  public static ActivityAiFaceSwappingResultNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break from this labelled block skips the return and falls through to the throw, with id
    // still holding the id of the lookup that failed.
    missingId: {
      id = R.id.iv_video_icon;
      // findChildViewById returns the view unchecked as the local's declared type. A view of some
      // other class under this id fails here with ClassCastException instead of yielding null.
      ImageView ivVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.loadFailedLayout;
      LinearLayout loadFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadFailedLayout == null) {
        break missingId;
      }

      id = R.id.mIvBg;
      AppCompatImageView mIvBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvBg == null) {
        break missingId;
      }

      id = R.id.mIvResultBg;
      AppCompatImageView mIvResultBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvResultBg == null) {
        break missingId;
      }

      id = R.id.mIvSaveVip;
      ImageView mIvSaveVip = ViewBindings.findChildViewById(rootView, id);
      if (mIvSaveVip == null) {
        break missingId;
      }

      id = R.id.mIvSetWallpaper;
      LottieAnimationView mIvSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (mIvSetWallpaper == null) {
        break missingId;
      }

      id = R.id.mIvShareOther;
      ImageView mIvShareOther = ViewBindings.findChildViewById(rootView, id);
      if (mIvShareOther == null) {
        break missingId;
      }

      id = R.id.mIvView;
      ImageView mIvView = ViewBindings.findChildViewById(rootView, id);
      if (mIvView == null) {
        break missingId;
      }

      id = R.id.mLLBottom;
      LinearLayout mLLBottom = ViewBindings.findChildViewById(rootView, id);
      if (mLLBottom == null) {
        break missingId;
      }

      id = R.id.mRlContent;
      MaterialCardView mRlContent = ViewBindings.findChildViewById(rootView, id);
      if (mRlContent == null) {
        break missingId;
      }

      id = R.id.mTvDeWatermarkSave;
      ImageView mTvDeWatermarkSave = ViewBindings.findChildViewById(rootView, id);
      if (mTvDeWatermarkSave == null) {
        break missingId;
      }

      id = R.id.mTvDiySwap;
      TextView mTvDiySwap = ViewBindings.findChildViewById(rootView, id);
      if (mTvDiySwap == null) {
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

      id = R.id.squre_adapter_progress;
      CircularProgressIndicator squreAdapterProgress = ViewBindings.findChildViewById(rootView, id);
      if (squreAdapterProgress == null) {
        break missingId;
      }

      id = R.id.titleBackHome;
      ImageView titleBackHome = ViewBindings.findChildViewById(rootView, id);
      if (titleBackHome == null) {
        break missingId;
      }

      id = R.id.titleBackIv;
      ImageView titleBackIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.titleTemplateNameTv;
      TextView titleTemplateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplateNameTv == null) {
        break missingId;
      }

      id = R.id.topTitle;
      Toolbar topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_video_content;
      TextView tvVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContent == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      MaterialCardView uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // The lookup order decides which id gets reported: if both play_btn and tv_refresh were
      // missing, only play_btn would be named, since it is checked first.
      return new ActivityAiFaceSwappingResultNewBinding((ConstraintLayout) rootView, ivVideoIcon,
          loadFailedLayout, mIvBg, mIvResultBg, mIvSaveVip, mIvSetWallpaper, mIvShareOther, mIvView,
          mLLBottom, mRlContent, mTvDeWatermarkSave, mTvDiySwap, mVideoView, playBtn,
          squreAdapterProgress, titleBackHome, titleBackIv, titleTemplateNameTv, topTitle,
          tvRefresh, tvVideoContent, uploadProgress);
    }
    // getResourceName gives the XML entry name, not the field name. A missing playBtn therefore
    // produces a message ending in id/play_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
