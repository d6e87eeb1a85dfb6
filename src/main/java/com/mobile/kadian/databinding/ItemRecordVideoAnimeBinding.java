/*
 * Binds item_record_video_anime: a ConstraintLayout root holding a card view, two image views, a
 * progress bar and three text views. Inflate and an external caller both reach bind, which
 * resolves the seven ids in order and builds the binding only when none is missing. The field set
 * mirrors ItemRecordPhotoAlbumBinding, with m_tvMakeStatus in place of m_tvTitle, so an adapter
 * switching between the two must handle that field separately.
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

public final class ItemRecordVideoAnimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root, not the root itself; rootView remains the ConstraintLayout.
   */
  @NonNull
  public final MaterialCardView cardImg;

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
   * Only bind calls this, once every argument has been found non-null.
   */
  private ItemRecordVideoAnimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardImg, @NonNull AppCompatImageView mIvBg,
      @NonNull AppCompatImageView mIvThumb, @NonNull ProgressBar mProgress,
      @NonNull AppCompatTextView mTvCreateTime, @NonNull AppCompatTextView mTvMakeStatus,
      @NonNull AppCompatTextView mTvWatch) {
    this.rootView = rootView;
    this.cardImg = cardImg;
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

  /**
   * The single-argument form has no parent and never attaches, so the caller places the returned
   * root.
   */
  @NonNull
  public static ItemRecordVideoAnimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordVideoAnimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the return value is the item root rather than parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.item_record_video_anime, parent, false);
    // Attaching needs a non-null parent; a null one makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to ConstraintLayout is deferred until all seven lookups pass, so a missing view is
   * reported before a wrong root type.
   */
  @NonNull
  public static ItemRecordVideoAnimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The search order is card_img, m_ivBg, m_ivThumb, m_progress, m_tvCreateTime, m_tvMakeStatus,
    // m_tvWatch. If m_tvMakeStatus and m_tvWatch are both missing, id is left at m_tvMakeStatus,
    // so that is the one reported.
    missingId: {
      id = R.id.card_img;
      MaterialCardView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.m_ivBg;
      AppCompatImageView mIvBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvBg == null) {
        break missingId;
      }

      id = R.id.m_ivThumb;
      AppCompatImageView mIvThumb = ViewBindings.findChildViewById(rootView, id);
      if (mIvThumb == null) {
        break missingId;
      }

      id = R.id.m_progress;
      ProgressBar mProgress = ViewBindings.findChildViewById(rootView, id);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.m_tvCreateTime;
      AppCompatTextView mTvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (mTvCreateTime == null) {
        break missingId;
      }

      id = R.id.m_tvMakeStatus;
      AppCompatTextView mTvMakeStatus = ViewBindings.findChildViewById(rootView, id);
      if (mTvMakeStatus == null) {
        break missingId;
      }

      id = R.id.m_tvWatch;
      AppCompatTextView mTvWatch = ViewBindings.findChildViewById(rootView, id);
      if (mTvWatch == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, after the
      // lookups succeed.
      return new ItemRecordVideoAnimeBinding((ConstraintLayout) rootView, cardImg, mIvBg, mIvThumb,
          mProgress, mTvCreateTime, mTvMakeStatus, mTvWatch);
    }
    // Converts the failing int id to its package:type/name string so the exception points at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
