/*
 * Wraps the item_community layout, whose only view is an AppCompatImageView that is both the root
 * and ivCommunity. With no children to look up, bind just checks for null and casts.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.mobile.kadian.R;

public final class ItemCommunityBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * Same object as rootView; this layout has no separate child.
   */
  @NonNull
  public final AppCompatImageView ivCommunity;

  private ItemCommunityBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivCommunity) {
    this.rootView = rootView;
    this.ivCommunity = ivCommunity;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityBinding bind(@NonNull View rootView) {
    // Explicit null check, since no lookup would otherwise reject a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    AppCompatImageView ivCommunity = (AppCompatImageView) rootView;

    return new ItemCommunityBinding((AppCompatImageView) rootView, ivCommunity);
  }
}
