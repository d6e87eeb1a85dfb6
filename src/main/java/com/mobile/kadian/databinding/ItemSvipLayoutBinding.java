/*
 * Binds the item_svip_layout item, a ConstraintLayout holding a selection icon, name and price
 * rows, several text views and a NumberScrollTextView for the price. Both inflate methods go
 * through bind. bind looks up the ten required children one at a time in a fixed order and throws
 * a NullPointerException naming the first id it cannot find. No binding is built unless every
 * lookup succeeds. svipContent is not a separate child: it is the root view, so it and getRoot()
 * return one object.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.R;
import com.mobile.kadian.view.NumberScrollTextView;

public final class ItemSvipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView mIvSelect;

  @NonNull
  public final LinearLayout mLLName;

  @NonNull
  public final LinearLayout mLLPrice;

  @NonNull
  public final TextView mTvCoin;

  @NonNull
  public final TextView mTvDes;

  @NonNull
  public final AppCompatTextView mTvName;

  @NonNull
  public final TextView mTvNewUserTag;

  @NonNull
  public final TextView mTvOriginalPrice;

  /**
   * The declared type is NumberScrollTextView, not a plain TextView, so the layout's view under
   * mTvPrice must be that class for bind to succeed.
   */
  @NonNull
  public final NumberScrollTextView mTvPrice;

  /**
   * bind fills this with the root view itself, so changes made through svipContent affect the same
   * view that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout svipContent;

  private ItemSvipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView mIvSelect,
      @NonNull LinearLayout mLLName, @NonNull LinearLayout mLLPrice, @NonNull TextView mTvCoin,
      @NonNull TextView mTvDes, @NonNull AppCompatTextView mTvName,
      @NonNull TextView mTvNewUserTag, @NonNull TextView mTvOriginalPrice,
      @NonNull NumberScrollTextView mTvPrice, @NonNull ConstraintLayout svipContent) {
    this.rootView = rootView;
    this.container = container;
    this.mIvSelect = mIvSelect;
    this.mLLName = mLLName;
    this.mLLPrice = mLLPrice;
    this.mTvCoin = mTvCoin;
    this.mTvDes = mTvDes;
    this.mTvName = mTvName;
    this.mTvNewUserTag = mTvNewUserTag;
    this.mTvOriginalPrice = mTvOriginalPrice;
    this.mTvPrice = mTvPrice;
    this.svipContent = svipContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSvipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is not passed to the inflater, so the returned view is the item root rather
   * than parent. The root is added afterwards only when asked, and parent must then be non-null.
   */
  @NonNull
  public static ItemSvipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.mobile.kadian.R.layout.item_svip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSvipLayoutBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // Each lookup sets id first, so after a break id names the view that failed. For example, if
    // the first four views are found but mTvCoin is not, bind stops there and the later six
    // lookups never run.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.mobile.kadian.R.id.mIvSelect;
      AppCompatImageView mIvSelect = ViewBindings.findChildViewById(rootView, id);
      if (mIvSelect == null) {
        break missingId;
      }

      id = com.mobile.kadian.R.id.mLLName;
      LinearLayout mLLName = ViewBindings.findChildViewById(rootView, id);
      if (mLLName == null) {
        break missingId;
      }

      id = com.mobile.kadian.R.id.mLLPrice;
      LinearLayout mLLPrice = ViewBindings.findChildViewById(rootView, id);
      if (mLLPrice == null) {
        break missingId;
      }

      id = com.mobile.kadian.R.id.mTvCoin;
      TextView mTvCoin = ViewBindings.findChildViewById(rootView, id);
      if (mTvCoin == null) {
        break missingId;
      }

      id = com.mobile.kadian.R.id.mTvDes;
      TextView mTvDes = ViewBindings.findChildViewById(rootView, id);
      if (mTvDes == null) {
        break missingId;
      }

      id = com.mobile.kadian.R.id.mTvName;
      AppCompatTextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      id = com.mobile.kadian.R.id.mTvNewUserTag;
      TextView mTvNewUserTag = ViewBindings.findChildViewById(rootView, id);
      if (mTvNewUserTag == null) {
        break missingId;
      }

      id = com.mobile.kadian.R.id.mTvOriginalPrice;
      TextView mTvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTvOriginalPrice == null) {
        break missingId;
      }

      id = com.mobile.kadian.R.id.mTvPrice;
      // findChildViewById is generic, so the returned view is cast to NumberScrollTextView at this
      // assignment. A view of another class under this id throws ClassCastException here rather
      // than yielding null.
      NumberScrollTextView mTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTvPrice == null) {
        break missingId;
      }

      // This cast runs before the constructor's own cast of the same root. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout svipContent = (ConstraintLayout) rootView;

      return new ItemSvipLayoutBinding((ConstraintLayout) rootView, container, mIvSelect, mLLName,
          mLLPrice, mTvCoin, mTvDes, mTvName, mTvNewUserTag, mTvOriginalPrice, mTvPrice,
          svipContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
