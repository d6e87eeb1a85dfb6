/*
 * Binds the item_video_anime_member layout: a RelativeLayout root with two LinearLayout rows and
 * five text views for title, description, discount and prices. Both inflate methods feed into
 * bind. bind looks up the seven children in a fixed order and stops at the first one missing,
 * throwing a NullPointerException with that id's resource name. A binding is built only when every
 * child is present.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemVideoAnimeMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mLLMember;

  @NonNull
  public final LinearLayout mLLPrice;

  @NonNull
  public final TextView mTvDes;

  @NonNull
  public final TextView mTvOff;

  @NonNull
  public final TextView mTvOriginalPrice;

  @NonNull
  public final TextView mTvPrice;

  @NonNull
  public final TextView mTvTitle;

  /**
   * Receives views already found by bind, so each argument belongs to the same inflated root. The
   * constructor is private and reached only from bind.
   */
  private ItemVideoAnimeMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mLLMember, @NonNull LinearLayout mLLPrice, @NonNull TextView mTvDes,
      @NonNull TextView mTvOff, @NonNull TextView mTvOriginalPrice, @NonNull TextView mTvPrice,
      @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.mLLMember = mLLMember;
    this.mLLPrice = mLLPrice;
    this.mTvDes = mTvDes;
    this.mTvOff = mTvOff;
    this.mTvOriginalPrice = mTvOriginalPrice;
    this.mTvPrice = mTvPrice;
    this.mTvTitle = mTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoAnimeMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoAnimeMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind works on the RelativeLayout root rather than on
    // parent. It is attached by hand only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_video_anime_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoAnimeMemberBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // Each step sets id before looking it up, so the id reported is exactly where the search
    // stopped. For example, if mLLMember through mTvOff are found but mTvOriginalPrice is not, the
    // message names mTvOriginalPrice and the last two lookups never run.
    missingId: {
      id = R.id.mLLMember;
      LinearLayout mLLMember = ViewBindings.findChildViewById(rootView, id);
      if (mLLMember == null) {
        break missingId;
      }

      id = R.id.mLLPrice;
      LinearLayout mLLPrice = ViewBindings.findChildViewById(rootView, id);
      if (mLLPrice == null) {
        break missingId;
      }

      id = R.id.mTvDes;
      TextView mTvDes = ViewBindings.findChildViewById(rootView, id);
      if (mTvDes == null) {
        break missingId;
      }

      id = R.id.mTvOff;
      TextView mTvOff = ViewBindings.findChildViewById(rootView, id);
      if (mTvOff == null) {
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

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Otherwise this cast throws ClassCastException even
      // though all seven children were found.
      return new ItemVideoAnimeMemberBinding((RelativeLayout) rootView, mLLMember, mLLPrice, mTvDes,
          mTvOff, mTvOriginalPrice, mTvPrice, mTvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
