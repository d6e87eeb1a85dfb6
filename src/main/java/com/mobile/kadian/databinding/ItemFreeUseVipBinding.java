/*
 * Binds item_free_use_vip, a ConstraintLayout root holding an ImageView mIvCheck and a TextView
 * mTvInfo. inflate creates the tree and delegates to bind, which resolves mIvCheck, then mTvInfo.
 * The holder is built only when both exist; otherwise a NullPointerException names the first
 * absent id.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemFreeUseVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mIvCheck;

  @NonNull
  public final TextView mTvInfo;

  private ItemFreeUseVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mIvCheck,
      @NonNull TextView mTvInfo) {
    this.rootView = rootView;
    this.mIvCheck = mIvCheck;
    this.mTvInfo = mTvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeUseVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With neither a parent nor attachment, the returned root has no container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeUseVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so the inflater only reads parent for layout params.
    // The attach step comes next and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_free_use_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeUseVipBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // If mIvCheck is missing, mTvInfo is never searched, and the message names mIvCheck whatever
    // the state of mTvInfo.
    missingId: {
      id = R.id.mIvCheck;
      ImageView mIvCheck = ViewBindings.findChildViewById(rootView, id);
      if (mIvCheck == null) {
        break missingId;
      }

      id = R.id.mTvInfo;
      TextView mTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (mTvInfo == null) {
        break missingId;
      }

      return new ItemFreeUseVipBinding((ConstraintLayout) rootView, mIvCheck, mTvInfo);
    }
    // The name is read from the root's resources in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
