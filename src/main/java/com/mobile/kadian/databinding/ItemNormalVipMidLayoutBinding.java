/*
 * Binds the item_normal_vip_mid_layout row, a ConstraintLayout with a nested container, a
 * selection image and three text views for coin, name and price. inflate produces the tree and
 * hands it to bind. bind finds the five children by ID one after another and builds the holder
 * only when all are present; otherwise it throws, naming the missing ID.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemNormalVipMidLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found below the root by ID, so it is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView mIvSelect;

  @NonNull
  public final TextView mTvCoin;

  @NonNull
  public final TextView mTvName;

  @NonNull
  public final TextView mTvPrice;

  /**
   * Private, so a holder can only be built by bind once every child lookup has succeeded.
   */
  private ItemNormalVipMidLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView mIvSelect,
      @NonNull TextView mTvCoin, @NonNull TextView mTvName, @NonNull TextView mTvPrice) {
    this.rootView = rootView;
    this.container = container;
    this.mIvSelect = mIvSelect;
    this.mTvCoin = mTvCoin;
    this.mTvName = mTvName;
    this.mTvPrice = mTvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalVipMidLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalVipMidLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching is left to the addView call, which
    // runs when attachToParent is true.
    View root = inflater.inflate(R.layout.item_normal_vip_mid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalVipMidLayoutBinding bind(@NonNull View rootView) {
    // The ID of the view being looked up is kept for the error message.
    int id;
    // When container and mIvSelect are found but mTvCoin is not, id holds R.id.mTvCoin at the
    // break, and control skips the remaining lookups and the return and goes to the throw.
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

      id = R.id.mTvPrice;
      TextView mTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTvPrice == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ItemNormalVipMidLayoutBinding((ConstraintLayout) rootView, container, mIvSelect,
          mTvCoin, mTvName, mTvPrice);
    }
    // The numeric ID is turned back into its resource name so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
