/*
 * Inflates activity_photo_dance and binds a LinearLayout root to its card, image views, a
 * StyledPlayerView, a RecyclerView, two text views, a LinearLayout and an included title block.
 * The included title is wrapped in its own CommonTitleBinding rather than kept as a raw view. bind
 * checks each view in a fixed order and constructs the object only when all are present. On the
 * first absent id it throws with that id's resource name.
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

public final class ActivityPhotoDanceBinding implements ViewBinding {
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
  public final StyledPlayerView mVideoView;

  @NonNull
  public final RecyclerView rvDance;

  /**
   * Holds the nested binding for the included title layout, not the included view itself. Its
   * views are reached through this object's fields.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvConsumeCoin;

  @NonNull
  public final TextView tvMakeNow;

  /**
   * Private, so the only way to get an instance is through bind once every lookup has returned a
   * view.
   */
  private ActivityPhotoDanceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardCamera, @NonNull AppCompatImageView ivCamera,
      @NonNull AppCompatImageView ivNotice, @NonNull LinearLayout llMakeNow,
      @NonNull StyledPlayerView mVideoView, @NonNull RecyclerView rvDance,
      @NonNull CommonTitleBinding title, @NonNull TextView tvConsumeCoin,
      @NonNull TextView tvMakeNow) {
    this.rootView = rootView;
    this.cardCamera = cardCamera;
    this.ivCamera = ivCamera;
    this.ivNotice = ivNotice;
    this.llMakeNow = llMakeNow;
    this.mVideoView = mVideoView;
    this.rvDance = rvDance;
    this.title = title;
    this.tvConsumeCoin = tvConsumeCoin;
    this.tvMakeNow = tvMakeNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. The parent
    // still supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_photo_dance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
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

      id = R.id.mVideoView;
      StyledPlayerView mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) {
        break missingId;
      }

      id = R.id.rvDance;
      RecyclerView rvDance = ViewBindings.findChildViewById(rootView, id);
      if (rvDance == null) {
        break missingId;
      }

      id = R.id.title;
      // Found as a plain View and then passed to CommonTitleBinding.bind, which treats it as the
      // root of the included layout.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tvConsumeCoin;
      TextView tvConsumeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeCoin == null) {
        break missingId;
      }

      id = R.id.tvMakeNow;
      TextView tvMakeNow = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeNow == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after all lookups pass. A root of another type fails
      // here with a ClassCastException rather than the missing-view message.
      return new ActivityPhotoDanceBinding((LinearLayout) rootView, cardCamera, ivCamera, ivNotice,
          llMakeNow, mVideoView, rvDance, binding_title, tvConsumeCoin, tvMakeNow);
    }
    // Example: if rvDance is absent, id still holds R.id.rvDance when the break happens. The
    // message then names that id, even though the five earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
