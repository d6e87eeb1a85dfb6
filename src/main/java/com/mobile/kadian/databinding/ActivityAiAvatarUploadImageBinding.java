/*
 * Wraps the upload screen layout's view tree in an object whose final fields reach its named child
 * views directly. Either inflate overload builds the tree and hands its root to bind. bind finds
 * each required id in a fixed order and calls the private constructor only when every lookup
 * succeeds. The first missing id is reported by resource name in a NullPointerException, so a
 * returned binding never has a null field.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ActivityAiAvatarUploadImageBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mFlBottom;

  @NonNull
  public final LinearLayout mLLEmpty;

  @NonNull
  public final RecyclerView mRvList;

  @NonNull
  public final TextView mTvBatchUpload;

  @NonNull
  public final TextView mTvGoOn;

  /**
   * Holds a nested binding made from the view with id title, not that view itself, so the included
   * view's own children are reached through this object.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvUpload69;

  @NonNull
  public final TextView tvUploadDes;

  private ActivityAiAvatarUploadImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mFlBottom, @NonNull LinearLayout mLLEmpty, @NonNull RecyclerView mRvList,
      @NonNull TextView mTvBatchUpload, @NonNull TextView mTvGoOn, @NonNull CommonTitleBinding title,
      @NonNull TextView tvUpload69, @NonNull TextView tvUploadDes) {
    this.rootView = rootView;
    this.mFlBottom = mFlBottom;
    this.mLLEmpty = mLLEmpty;
    this.mRvList = mRvList;
    this.mTvBatchUpload = mTvBatchUpload;
    this.mTvGoOn = mTvGoOn;
    this.title = title;
    this.tvUpload69 = tvUpload69;
    this.tvUploadDes = tvUploadDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAvatarUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAvatarUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than parent;
    // parent only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_ai_avatar_upload_image, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAvatarUploadImageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the constructor and falls
    // through to the throw.
    missingId: {
      id = R.id.mFlBottom;
      FrameLayout mFlBottom = ViewBindings.findChildViewById(rootView, id);
      if (mFlBottom == null) {
        break missingId;
      }

      id = R.id.mLLEmpty;
      LinearLayout mLLEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mLLEmpty == null) {
        break missingId;
      }

      id = R.id.mRvList;
      RecyclerView mRvList = ViewBindings.findChildViewById(rootView, id);
      if (mRvList == null) {
        break missingId;
      }

      id = R.id.mTvBatchUpload;
      TextView mTvBatchUpload = ViewBindings.findChildViewById(rootView, id);
      if (mTvBatchUpload == null) {
        break missingId;
      }

      id = R.id.mTvGoOn;
      TextView mTvGoOn = ViewBindings.findChildViewById(rootView, id);
      if (mTvGoOn == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding titleBinding = CommonTitleBinding.bind(title);

      id = R.id.tvUpload69;
      TextView tvUpload69 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload69 == null) {
        break missingId;
      }

      id = R.id.tvUploadDes;
      TextView tvUploadDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadDes == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ActivityAiAvatarUploadImageBinding((ConstraintLayout) rootView, mFlBottom,
          mLLEmpty, mRvList, mTvBatchUpload, mTvGoOn, titleBinding, tvUpload69, tvUploadDes);
    }
    // Example: if mRvList is absent, id still equals R.id.mRvList, and getResourceName returns a
    // name of the form package:id/mRvList for the message. Only the first missing id in lookup
    // order is named, even when later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
