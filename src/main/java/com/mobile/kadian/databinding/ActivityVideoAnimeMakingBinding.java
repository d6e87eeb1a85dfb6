/*
 * Holds typed references to the views of the activity_video_anime_making layout, built by
 * inflating that layout and passing its root to bind. bind looks up five views and then the title
 * view in a fixed order, and wraps title in a CommonTitleBinding. It either returns a fully
 * populated binding or throws a NullPointerException naming the first missing id. The constructor
 * is private, so every instance comes through bind with all fields non-null.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ActivityVideoAnimeMakingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mIvScan;

  @NonNull
  public final AppCompatImageView mIvThumb;

  @NonNull
  public final AppCompatImageView mIvThumbSmall;

  @NonNull
  public final ProgressBar mProgress;

  @NonNull
  public final TextView mTvBackHome;

  /**
   * Holds the binding object for the view with id title, not the view itself, so title's children
   * are reached through this object rather than through direct fields here.
   */
  @NonNull
  public final CommonTitleBinding title;

  private ActivityVideoAnimeMakingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mIvScan, @NonNull AppCompatImageView mIvThumb,
      @NonNull AppCompatImageView mIvThumbSmall, @NonNull ProgressBar mProgress,
      @NonNull TextView mTvBackHome, @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.mIvScan = mIvScan;
    this.mIvThumb = mIvThumb;
    this.mIvThumbSmall = mIvThumbSmall;
    this.mProgress = mProgress;
    this.mTvBackHome = mTvBackHome;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoAnimeMakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAnimeMakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent, while parent
    // still supplies LayoutParams; attaching happens next and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_anime_making, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAnimeMakingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mIvScan;
      AppCompatImageView mIvScan = ViewBindings.findChildViewById(rootView, id);
      if (mIvScan == null) {
        break missingId;
      }

      id = R.id.mIvThumb;
      AppCompatImageView mIvThumb = ViewBindings.findChildViewById(rootView, id);
      if (mIvThumb == null) {
        break missingId;
      }

      id = R.id.mIvThumbSmall;
      AppCompatImageView mIvThumbSmall = ViewBindings.findChildViewById(rootView, id);
      if (mIvThumbSmall == null) {
        break missingId;
      }

      id = R.id.mProgress;
      ProgressBar mProgress = ViewBindings.findChildViewById(rootView, id);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.mTvBackHome;
      TextView mTvBackHome = ViewBindings.findChildViewById(rootView, id);
      if (mTvBackHome == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View and then handed to CommonTitleBinding.bind, which provides the
      // typed access.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only after title passed the null check, so CommonTitleBinding.bind never receives
      // null; any exception thrown inside it leaves this method without a binding.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      return new ActivityVideoAnimeMakingBinding((ConstraintLayout) rootView, mIvScan, mIvThumb,
          mIvThumbSmall, mProgress, mTvBackHome, binding_title);
    }
    // id still holds the failed lookup; for example, it is R.id.mProgress when the three image
    // views exist but the progress bar does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
