/*
 * Binds item_func_topic, a RatioFrameLayout root holding a thumbnail AppCompatImageView and two
 * TextViews, mTvDes and mTvName. Both inflate overloads create the view tree and hand it to bind.
 * bind looks up mIvThumb, mTvDes and mTvName in that order and constructs the holder only after
 * all three are found. The first one absent stops the search and is named in the thrown exception.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

public final class ItemFuncTopicBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final AppCompatImageView mIvThumb;

  @NonNull
  public final TextView mTvDes;

  @NonNull
  public final TextView mTvName;

  private ItemFuncTopicBinding(@NonNull RatioFrameLayout rootView,
      @NonNull AppCompatImageView mIvThumb, @NonNull TextView mTvDes, @NonNull TextView mTvName) {
    this.rootView = rootView;
    this.mIvThumb = mIvThumb;
    this.mTvDes = mTvDes;
    this.mTvName = mTvName;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFuncTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is returned free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFuncTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. If attachToParent is true, the view is added below, which
    // fails when parent is null.
    View root = inflater.inflate(R.layout.item_func_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFuncTopicBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // For example, with mIvThumb and mTvDes found but mTvName absent, id is R.id.mTvName on
    // leaving the block, and the message names package:id/mTvName.
    missingId: {
      id = R.id.mIvThumb;
      AppCompatImageView mIvThumb = ViewBindings.findChildViewById(rootView, id);
      if (mIvThumb == null) {
        break missingId;
      }

      id = R.id.mTvDes;
      TextView mTvDes = ViewBindings.findChildViewById(rootView, id);
      if (mTvDes == null) {
        break missingId;
      }

      id = R.id.mTvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      // The root must be a RatioFrameLayout, or this cast throws ClassCastException.
      return new ItemFuncTopicBinding((RatioFrameLayout) rootView, mIvThumb, mTvDes, mTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
