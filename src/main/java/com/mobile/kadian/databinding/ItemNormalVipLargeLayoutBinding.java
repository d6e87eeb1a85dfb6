/*
 * Binds the item_normal_vip_large_layout row: a ConstraintLayout root containing a nested
 * container, a selection image, a price LinearLayout and four text views. inflate builds the tree
 * and forwards it to bind, which resolves the seven children in a fixed order and stops at the
 * first one absent. The resulting holder keeps final references to every view, so callers reach
 * children through its fields rather than by repeated ID lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemNormalVipLargeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by ID below the root, so it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView mIvSelect;

  @NonNull
  public final LinearLayout mLLPrice;

  @NonNull
  public final TextView mTvCoin;

  @NonNull
  public final TextView mTvName;

  @NonNull
  public final TextView mTvOriginalPrice;

  @NonNull
  public final TextView mTvPrice;

  /**
   * Private, so instances come from bind, after every child has been found.
   */
  private ItemNormalVipLargeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView mIvSelect,
      @NonNull LinearLayout mLLPrice, @NonNull TextView mTvCoin, @NonNull TextView mTvName,
      @NonNull TextView mTvOriginalPrice, @NonNull TextView mTvPrice) {
    this.rootView = rootView;
    this.container = container;
    this.mIvSelect = mIvSelect;
    this.mLLPrice = mLLPrice;
    this.mTvCoin = mTvCoin;
    this.mTvName = mTvName;
    this.mTvOriginalPrice = mTvOriginalPrice;
    this.mTvPrice = mTvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalVipLargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalVipLargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; whether the view is added to it is decided
    // by the check below.
    View root = inflater.inflate(R.layout.item_normal_vip_large_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalVipLargeLayoutBinding bind(@NonNull View rootView) {
    // The ID of the view being looked up is kept for the error message.
    int id;
    // Lookups run in a fixed order and the first null wins: if both mTvCoin and mTvPrice were
    // absent, id would still be R.id.mTvCoin at the break, so only that name appears in the
    // message.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.mIvSelect;
      AppCompatImageView mIvSelect = ViewBindings.findChildViewById(rootView, id);
      if (mIvSelect == null) {
        break missingId;
      }

      id = R.id.mLLPrice;
      LinearLayout mLLPrice = ViewBindings.findChildViewById(rootView, id);
      if (mLLPrice == null) {
        break missingId;
      }

      id = R.id.mTvCoin;
      TextView mTvCoin = ViewBindings.findChildViewById(rootView, id);
      if (mTvCoin == null) {
        break missingId;
      }

      id = R.id.mTvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      id = R.id.mTvOriginalPrice;
      TextView mTvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.mTvPrice;
      TextView mTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTvPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemNormalVipLargeLayoutBinding((ConstraintLayout) rootView, container, mIvSelect,
          mLLPrice, mTvCoin, mTvName, mTvOriginalPrice, mTvPrice);
    }
    // getResourceName gives a package:type/entry string, which is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
