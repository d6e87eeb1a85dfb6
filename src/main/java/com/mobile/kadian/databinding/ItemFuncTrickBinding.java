/*
 * Binds item_func_trick, a LinearLayout root holding an AppCompatImageView mIvThumb and a TextView
 * mTvTitle. inflate builds the tree and passes it to bind, which finds the image first, then the
 * title. bind returns the holder only when both are present and otherwise throws naming the first
 * one it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemFuncTrickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView mIvThumb;

  @NonNull
  public final TextView mTvTitle;

  private ItemFuncTrickBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView mIvThumb, @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.mIvThumb = mIvThumb;
    this.mTvTitle = mTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFuncTrickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so no container-specific layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFuncTrickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent shapes layout params only. The manual addView below is the sole attach path and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_func_trick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFuncTrickBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // If mIvThumb is absent, mTvTitle is never checked, so the error reports R.id.mIvThumb even
    // when the title is missing too.
    missingId: {
      id = R.id.mIvThumb;
      AppCompatImageView mIvThumb = ViewBindings.findChildViewById(rootView, id);
      if (mIvThumb == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      return new ItemFuncTrickBinding((LinearLayout) rootView, mIvThumb, mTvTitle);
    }
    // getResourceName turns the id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
