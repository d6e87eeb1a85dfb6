/*
 * Binds item_play_list_vip: a MaterialCardView root with two text views under the ids m_tvDes and
 * m_tvName. It uses the same text-view ids as ItemPlayListBinding but has no thumbnail or
 * m_tvMake. The inflate overloads build the tree and delegate to bind, which throws if either text
 * view is missing.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class ItemPlayListVipBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView mTvDes;

  @NonNull
  public final TextView mTvName;

  private ItemPlayListVipBinding(@NonNull MaterialCardView rootView, @NonNull TextView mTvDes,
      @NonNull TextView mTvName) {
    this.rootView = rootView;
    this.mTvDes = mTvDes;
    this.mTvName = mTvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayListVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so layout params from a container are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayListVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the card root that bind expects.
    View root = inflater.inflate(R.layout.item_play_list_vip, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // M_tvDes is checked before m_tvName, so when both are missing the error names m_tvDes.
    missingId: {
      id = R.id.m_tvDes;
      TextView mTvDes = ViewBindings.findChildViewById(rootView, id);
      if (mTvDes == null) {
        break missingId;
      }

      id = R.id.m_tvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      // Only here is the root cast to MaterialCardView, so a root of another type fails with
      // ClassCastException after both lookups pass.
      return new ItemPlayListVipBinding((MaterialCardView) rootView, mTvDes, mTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
