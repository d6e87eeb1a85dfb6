/*
 * Binds the dialog_coin_inadequate layout: a RelativeLayout root with a close image, a
 * LinearLayout and three text views. inflate creates the tree, and bind finds each child by id in
 * a fixed order. It returns a binding of non-null references or throws with the name of the first
 * id not found.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogCoinInadequateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout mLLGetSvip;

  @NonNull
  public final TextView mTvBtnTop;

  @NonNull
  public final TextView mTvContent;

  @NonNull
  public final TextView mTvTitle;

  private DialogCoinInadequateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull LinearLayout mLLGetSvip, @NonNull TextView mTvBtnTop,
      @NonNull TextView mTvContent, @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.mLLGetSvip = mLLGetSvip;
    this.mTvBtnTop = mTvBtnTop;
    this.mTvContent = mTvContent;
    this.mTvTitle = mTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinInadequateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinInadequateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching waits for the explicit
    // addView below.
    View root = inflater.inflate(R.layout.dialog_coin_inadequate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinInadequateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // From mLLGetSvip onward the ids match the field names exactly, so an R.id constant and its
      // field change together.
      id = R.id.mLLGetSvip;
      LinearLayout mLLGetSvip = ViewBindings.findChildViewById(rootView, id);
      if (mLLGetSvip == null) {
        break missingId;
      }

      id = R.id.mTvBtnTop;
      TextView mTvBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (mTvBtnTop == null) {
        break missingId;
      }

      id = R.id.mTvContent;
      TextView mTvContent = ViewBindings.findChildViewById(rootView, id);
      if (mTvContent == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose top element is of another type fails
      // here with ClassCastException.
      return new DialogCoinInadequateBinding((RelativeLayout) rootView, closeIv, mLLGetSvip,
          mTvBtnTop, mTvContent, mTvTitle);
    }
    // Example: if mTvBtnTop is absent, the block exits with id equal to R.id.mTvBtnTop, and
    // mTvContent and mTvTitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
