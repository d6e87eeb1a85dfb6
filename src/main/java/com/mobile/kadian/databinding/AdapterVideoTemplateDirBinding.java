/*
 * Holds typed references for the adapter_video_template_dir layout: a RoundedImageView, two
 * TextViews and a plain View, all under a ConstraintLayout root. inflate builds the tree and
 * passes it to bind. bind fetches the four children by ID in a fixed order and fails on the first
 * one missing. The resulting fields are final and never reassigned.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mobile.kadian.R;

public final class AdapterVideoTemplateDirBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView mCoverIv;

  @NonNull
  public final TextView mDirNameTv;

  @NonNull
  public final View mLine;

  @NonNull
  public final TextView mSizeTv;

  private AdapterVideoTemplateDirBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView mCoverIv, @NonNull TextView mDirNameTv, @NonNull View mLine,
      @NonNull TextView mSizeTv) {
    this.rootView = rootView;
    this.mCoverIv = mCoverIv;
    this.mDirNameTv = mDirNameTv;
    this.mLine = mLine;
    this.mSizeTv = mSizeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVideoTemplateDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVideoTemplateDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_video_template_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVideoTemplateDirBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mCoverIv;
      RoundedImageView mCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (mCoverIv == null) {
        break missingId;
      }

      id = R.id.mDirNameTv;
      TextView mDirNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mDirNameTv == null) {
        break missingId;
      }

      id = R.id.mLine;
      // mLine is declared as a plain View, so any view class with this ID passes. The other
      // lookups cast their result to the declared type, so a view of another class with the same
      // ID would throw ClassCastException.
      View mLine = ViewBindings.findChildViewById(rootView, id);
      if (mLine == null) {
        break missingId;
      }

      id = R.id.mSizeTv;
      TextView mSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (mSizeTv == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded, so every argument passed to the
      // private constructor is non-null.
      return new AdapterVideoTemplateDirBinding((ConstraintLayout) rootView, mCoverIv, mDirNameTv,
          mLine, mSizeTv);
    }
    // The first missing ID in lookup order decides the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
