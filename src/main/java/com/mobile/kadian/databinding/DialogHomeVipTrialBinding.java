/*
 * Turns the dialog_home_vip_trial layout into an object holding direct references to its root
 * ConstraintLayout and eleven child views, among them an AppCompatCheckBox and an ExoPlayer
 * StyledPlayerView. Both inflate overloads end in bind, and bind builds an instance only after all
 * eleven ids resolve, so every public field is non-null. The first id that cannot be found is
 * reported in a NullPointerException, and no binding is returned.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;

public final class DialogHomeVipTrialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final AppCompatCheckBox mCbCheck;

  @NonNull
  public final RelativeLayout mRlContinue;

  @NonNull
  public final TextView mTvLowPrice;

  @NonNull
  public final TextView mTvPrice;

  @NonNull
  public final TextView mTvSubDes;

  /**
   * Only the view found in the layout is held here; this class attaches no player to it, so any
   * playback is left to the code that uses the binding.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTerm;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private DialogHomeVipTrialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llPrice,
      @NonNull AppCompatCheckBox mCbCheck, @NonNull RelativeLayout mRlContinue,
      @NonNull TextView mTvLowPrice, @NonNull TextView mTvPrice, @NonNull TextView mTvSubDes,
      @NonNull StyledPlayerView playerView, @NonNull TextView textView1,
      @NonNull TextView tvPrivacy, @NonNull TextView tvTerm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llPrice = llPrice;
    this.mCbCheck = mCbCheck;
    this.mRlContinue = mRlContinue;
    this.mTvLowPrice = mTvLowPrice;
    this.mTvPrice = mTvPrice;
    this.mTvSubDes = mTvSubDes;
    this.playerView = playerView;
    this.textView1 = textView1;
    this.tvPrivacy = tvPrivacy;
    this.tvTerm = tvTerm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeVipTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeVipTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets this method return the layout root; attaching happens
    // separately below, and only on request.
    View root = inflater.inflate(R.layout.dialog_home_vip_trial, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeVipTrialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.mCbCheck;
      AppCompatCheckBox mCbCheck = ViewBindings.findChildViewById(rootView, id);
      if (mCbCheck == null) {
        break missingId;
      }

      id = R.id.mRlContinue;
      RelativeLayout mRlContinue = ViewBindings.findChildViewById(rootView, id);
      if (mRlContinue == null) {
        break missingId;
      }

      id = R.id.mTvLowPrice;
      TextView mTvLowPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTvLowPrice == null) {
        break missingId;
      }

      id = R.id.mTvPrice;
      TextView mTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTvPrice == null) {
        break missingId;
      }

      id = R.id.mTvSubDes;
      TextView mTvSubDes = ViewBindings.findChildViewById(rootView, id);
      if (mTvSubDes == null) {
        break missingId;
      }

      id = R.id.player_view;
      // Looked up by R.id.player_view, whose spelling differs from the field playerView, so a
      // rename of the id in the layout must be matched on this line.
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, so a root that is not a ConstraintLayout
      // fails with ClassCastException after all eleven lookups succeed.
      return new DialogHomeVipTrialBinding((ConstraintLayout) rootView, ivClose, llPrice, mCbCheck,
          mRlContinue, mTvLowPrice, mTvPrice, mTvSubDes, playerView, textView1, tvPrivacy, tvTerm);
    }
    // id still holds the value set just before the failing lookup. For example, it is
    // R.id.mCbCheck if ivClose and llPrice were found but the checkbox was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
