/*
 * Holds typed references to the eight child views of the item_record_photo_dance layout, which is
 * rooted in a ConstraintLayout: an image card, three images, a progress bar and three text views.
 * The inflate overloads create the tree and pass its root to bind. bind looks up each view by id
 * in a fixed order, then either builds the holder through the private constructor or throws naming
 * the first id it failed to find.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class ItemRecordPhotoDanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardImg;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatImageView mIvBg;

  @NonNull
  public final AppCompatImageView mIvThumb;

  @NonNull
  public final ProgressBar mProgress;

  @NonNull
  public final AppCompatTextView mTvCreateTime;

  @NonNull
  public final AppCompatTextView mTvMakeStatus;

  @NonNull
  public final AppCompatTextView mTvWatch;

  /**
   * Private, so every instance comes from bind, with each field set once and known to be non-null.
   */
  private ItemRecordPhotoDanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardImg, @NonNull AppCompatImageView ivSelect,
      @NonNull AppCompatImageView mIvBg, @NonNull AppCompatImageView mIvThumb,
      @NonNull ProgressBar mProgress, @NonNull AppCompatTextView mTvCreateTime,
      @NonNull AppCompatTextView mTvMakeStatus, @NonNull AppCompatTextView mTvWatch) {
    this.rootView = rootView;
    this.cardImg = cardImg;
    this.ivSelect = ivSelect;
    this.mIvBg = mIvBg;
    this.mIvThumb = mIvThumb;
    this.mProgress = mProgress;
    this.mTvCreateTime = mTvCreateTime;
    this.mTvMakeStatus = mTvMakeStatus;
    this.mTvWatch = mTvWatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordPhotoDanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root. With no parent, the inflater has no container from which to build
    // the root's LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordPhotoDanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root for that container without
    // attaching it. Attaching, when asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_record_photo_dance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordPhotoDanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup so that a break leaves the failed id here for the
      // error message below.
      id = R.id.cardImg;
      MaterialCardView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.mIvBg;
      AppCompatImageView mIvBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvBg == null) {
        break missingId;
      }

      id = R.id.mIvThumb;
      AppCompatImageView mIvThumb = ViewBindings.findChildViewById(rootView, id);
      if (mIvThumb == null) {
        break missingId;
      }

      id = R.id.mProgress;
      ProgressBar mProgress = ViewBindings.findChildViewById(rootView, id);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.mTvCreateTime;
      AppCompatTextView mTvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (mTvCreateTime == null) {
        break missingId;
      }

      id = R.id.mTvMakeStatus;
      AppCompatTextView mTvMakeStatus = ViewBindings.findChildViewById(rootView, id);
      if (mTvMakeStatus == null) {
        break missingId;
      }

      id = R.id.mTvWatch;
      AppCompatTextView mTvWatch = ViewBindings.findChildViewById(rootView, id);
      if (mTvWatch == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException rather than the missing-view error.
      return new ItemRecordPhotoDanceBinding((ConstraintLayout) rootView, cardImg, ivSelect, mIvBg,
          mIvThumb, mProgress, mTvCreateTime, mTvMakeStatus, mTvWatch);
    }
    // Example: if mProgress is absent, id is R.id.mProgress, and getResourceName turns it into the
    // full package:type/entry name used in the message. The three text views after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
