/*
 * Binds a ConstraintLayout-rooted layout with ten required children to typed fields: a top
 * background view, a back image, a list, several text views including a purchase text, and a
 * player view. The one-argument inflate delegates with no parent; the three-argument form
 * inflates, optionally attaches, then calls bind. bind resolves children in a fixed order and
 * stops at the first absent one, so no partial binding is returned.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;

public final class ActiviityAifaceFreeUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this id in the layout is accepted.
   */
  @NonNull
  public final View bgTop;

  @NonNull
  public final ImageView mIvBack;

  @NonNull
  public final RecyclerView mRvList;

  @NonNull
  public final TextView mTvAgreement;

  @NonNull
  public final TextView mTvFreeUse;

  @NonNull
  public final AppCompatTextView mTvInvalidPurchase;

  @NonNull
  public final TextView mTvPrivacy;

  @NonNull
  public final TextView mTvSubTitle;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final StyledPlayerView mVideoView;

  private ActiviityAifaceFreeUseBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTop,
      @NonNull ImageView mIvBack, @NonNull RecyclerView mRvList, @NonNull TextView mTvAgreement,
      @NonNull TextView mTvFreeUse, @NonNull AppCompatTextView mTvInvalidPurchase,
      @NonNull TextView mTvPrivacy, @NonNull TextView mTvSubTitle, @NonNull TextView mTvTitle,
      @NonNull StyledPlayerView mVideoView) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.mIvBack = mIvBack;
    this.mRvList = mRvList;
    this.mTvAgreement = mTvAgreement;
    this.mTvFreeUse = mTvFreeUse;
    this.mTvInvalidPurchase = mTvInvalidPurchase;
    this.mTvPrivacy = mTvPrivacy;
    this.mTvSubTitle = mTvSubTitle;
    this.mTvTitle = mTvTitle;
    this.mVideoView = mVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiviityAifaceFreeUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root's layout params from the layout file are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiviityAifaceFreeUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand rather than by the inflater, so bind always receives the
    // freshly inflated root and the same path serves both cases. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activiity_aiface_free_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiviityAifaceFreeUseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order. If several views are missing, only the first is reported; for
    // example, a missing bgTop is reported ahead of a missing mIvBack.
    missingId: {
      id = R.id.bgTop;
      View bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.mIvBack;
      ImageView mIvBack = ViewBindings.findChildViewById(rootView, id);
      if (mIvBack == null) {
        break missingId;
      }

      id = R.id.mRvList;
      RecyclerView mRvList = ViewBindings.findChildViewById(rootView, id);
      if (mRvList == null) {
        break missingId;
      }

      id = R.id.mTvAgreement;
      TextView mTvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (mTvAgreement == null) {
        break missingId;
      }

      id = R.id.mTvFreeUse;
      TextView mTvFreeUse = ViewBindings.findChildViewById(rootView, id);
      if (mTvFreeUse == null) {
        break missingId;
      }

      id = R.id.mTvInvalidPurchase;
      // The generic lookup casts to the declared type, so the view here must be an
      // AppCompatTextView or a subclass; a plain TextView with this id fails with
      // ClassCastException at this assignment.
      AppCompatTextView mTvInvalidPurchase = ViewBindings.findChildViewById(rootView, id);
      if (mTvInvalidPurchase == null) {
        break missingId;
      }

      id = R.id.mTvPrivacy;
      TextView mTvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (mTvPrivacy == null) {
        break missingId;
      }

      id = R.id.mTvSubTitle;
      TextView mTvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvSubTitle == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      StyledPlayerView mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new ActiviityAifaceFreeUseBinding((ConstraintLayout) rootView, bgTop, mIvBack, mRvList,
          mTvAgreement, mTvFreeUse, mTvInvalidPurchase, mTvPrivacy, mTvSubTitle, mTvTitle,
          mVideoView);
    }
    // getResourceName turns the stored numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
