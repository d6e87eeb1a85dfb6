/*
 * Binds item_record_photo_album: a ConstraintLayout root holding a card view, two image views, a
 * progress bar and three text views. Callers either inflate the layout or bind a view they already
 * have, and both routes go through bind. Bind resolves all seven ids in declaration order and
 * constructs the binding only when every one is present. The fields match
 * ItemRecordVideoAnimeBinding except that this class has m_tvTitle where that one has
 * m_tvMakeStatus.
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

public final class ItemRecordPhotoAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child looked up like any other view, not the root; rootView is a separate ConstraintLayout.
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
  public final AppCompatTextView mTvTitle;

  @NonNull
  public final AppCompatTextView mTvWatch;

  /**
   * Takes already-verified views from bind, its only caller, and stores them without further
   * checks.
   */
  private ItemRecordPhotoAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardImg, @NonNull AppCompatImageView mIvBg,
      @NonNull AppCompatImageView mIvThumb, @NonNull ProgressBar mProgress,
      @NonNull AppCompatTextView mTvCreateTime, @NonNull AppCompatTextView mTvTitle,
      @NonNull AppCompatTextView mTvWatch) {
    this.rootView = rootView;
    this.cardImg = cardImg;
    this.mIvBg = mIvBg;
    this.mIvThumb = mIvThumb;
    this.mProgress = mProgress;
    this.mTvCreateTime = mTvCreateTime;
    this.mTvTitle = mTvTitle;
    this.mTvWatch = mTvWatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout params from a container.
   */
  @NonNull
  public static ItemRecordPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the ConstraintLayout root itself rather
    // than parent.
    View root = inflater.inflate(R.layout.item_record_photo_album, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nothing is cast before the lookups. The ConstraintLayout cast happens only at construction,
   * after all seven views are found.
   */
  @NonNull
  public static ItemRecordPhotoAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Id always holds the first missing id in the order card_img, m_ivBg, m_ivThumb, m_progress,
    // m_tvCreateTime, m_tvTitle, m_tvWatch. For example, a missing m_progress is reported even if
    // m_tvWatch is also absent, and the later searches are skipped.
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

      id = R.id.m_tvTitle;
      AppCompatTextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.m_tvWatch;
      AppCompatTextView mTvWatch = ViewBindings.findChildViewById(rootView, id);
      if (mTvWatch == null) {
        break missingId;
      }

      // A root of another type fails with ClassCastException at this cast.
      return new ItemRecordPhotoAlbumBinding((ConstraintLayout) rootView, cardImg, mIvBg, mIvThumb,
          mProgress, mTvCreateTime, mTvTitle, mTvWatch);
    }
    // Resolving the name through the root's resources gives a readable package:type/name string
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
