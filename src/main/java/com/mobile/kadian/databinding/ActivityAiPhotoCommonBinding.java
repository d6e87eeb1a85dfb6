/*
 * Wraps the activity_ai_photo_common layout in a holder with one typed field per view. Both
 * inflate methods build the view tree and pass its root to bind. bind looks up ten child views by
 * id in a fixed order, wraps the title child in a CommonTitleBinding and hands them all to the
 * private constructor. If any id is absent, the lookup stops and bind throws a
 * NullPointerException naming that id, so an instance exists only when every field is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.card.MaterialCardView;

public final class ActivityAiPhotoCommonBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to LinearLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardCamera;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivNotice;

  @NonNull
  public final LinearLayout llMakeNow;

  @NonNull
  public final AppCompatImageView mIvThumb;

  @NonNull
  public final StyledPlayerView mVideoView;

  @NonNull
  public final RecyclerView rvFace;

  /**
   * A nested binding for the title child rather than the bare view, so callers reach that child's
   * own views through it.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvConsumeCoin;

  @NonNull
  public final TextView tvMakeNow;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * already checked for null.
   */
  private ActivityAiPhotoCommonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardCamera, @NonNull AppCompatImageView ivCamera,
      @NonNull AppCompatImageView ivNotice, @NonNull LinearLayout llMakeNow,
      @NonNull AppCompatImageView mIvThumb, @NonNull StyledPlayerView mVideoView,
      @NonNull RecyclerView rvFace, @NonNull CommonTitleBinding title,
      @NonNull TextView tvConsumeCoin, @NonNull TextView tvMakeNow) {
    this.rootView = rootView;
    this.cardCamera = cardCamera;
    this.ivCamera = ivCamera;
    this.ivNotice = ivNotice;
    this.llMakeNow = llMakeNow;
    this.mIvThumb = mIvThumb;
    this.mVideoView = mVideoView;
    this.rvFace = rvFace;
    this.title = title;
    this.tvConsumeCoin = tvConsumeCoin;
    this.tvMakeNow = tvMakeNow;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, the same type bind casts the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPhotoCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no parent layout params, and the root is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPhotoCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params; attaching is left
    // to the addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_photo_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPhotoCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first absent
    // view in this order; for example, if only tv_consume_coin is missing, id ends as
    // R.id.tv_consume_coin and the message names it.
    missingId: {
      id = R.id.card_camera;
      MaterialCardView cardCamera = ViewBindings.findChildViewById(rootView, id);
      if (cardCamera == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      AppCompatImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      AppCompatImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.ll_make_now;
      LinearLayout llMakeNow = ViewBindings.findChildViewById(rootView, id);
      if (llMakeNow == null) {
        break missingId;
      }

      id = R.id.mIvThumb;
      AppCompatImageView mIvThumb = ViewBindings.findChildViewById(rootView, id);
      if (mIvThumb == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      StyledPlayerView mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.rv_face;
      RecyclerView rvFace = ViewBindings.findChildViewById(rootView, id);
      if (rvFace == null) {
        break missingId;
      }

      id = R.id.title;
      // The title child is found as a plain View and then passed to CommonTitleBinding.bind to
      // build the nested binding.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv_consume_coin;
      TextView tvConsumeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeCoin == null) {
        break missingId;
      }

      id = R.id.tv_make_now;
      TextView tvMakeNow = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeNow == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the view
      // given to bind is not a LinearLayout.
      return new ActivityAiPhotoCommonBinding((LinearLayout) rootView, cardCamera, ivCamera,
          ivNotice, llMakeNow, mIvThumb, mVideoView, rvFace, binding_title, tvConsumeCoin,
          tvMakeNow);
    }
    // getResourceName turns the int id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
