/*
 * Binds the anime style item layout: card, mIvCheck, mIvContent, mIvSelect and mTvName, all under
 * a ConstraintLayout root. Either inflate overload produces the tree and defers to bind. bind
 * resolves the five children by id in declaration order and only then calls the private
 * constructor. Construction can only happen through bind, so no public field of an instance is
 * null.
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

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class ItemAnimeStyleBinding implements ViewBinding {
  /**
   * Exposed through getRoot so callers receive the ConstraintLayout type instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView mIvCheck;

  @NonNull
  public final AppCompatImageView mIvContent;

  @NonNull
  public final AppCompatImageView mIvSelect;

  @NonNull
  public final TextView mTvName;

  private ItemAnimeStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull AppCompatImageView mIvCheck,
      @NonNull AppCompatImageView mIvContent, @NonNull AppCompatImageView mIvSelect,
      @NonNull TextView mTvName) {
    this.rootView = rootView;
    this.card = card;
    this.mIvCheck = mIvCheck;
    this.mIvContent = mIvContent;
    this.mIvSelect = mIvSelect;
    this.mTvName = mTvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnimeStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the result is not in any hierarchy and carries no LayoutParams derived
    // from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnimeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_anime_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnimeStyleBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // card is a MaterialCardView found by id below the root; it is not the root itself.
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.mIvCheck;
      AppCompatImageView mIvCheck = ViewBindings.findChildViewById(rootView, id);
      if (mIvCheck == null) {
        break missingId;
      }

      id = R.id.mIvContent;
      AppCompatImageView mIvContent = ViewBindings.findChildViewById(rootView, id);
      if (mIvContent == null) {
        break missingId;
      }

      id = R.id.mIvSelect;
      AppCompatImageView mIvSelect = ViewBindings.findChildViewById(rootView, id);
      if (mIvSelect == null) {
        break missingId;
      }

      id = R.id.mTvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      // Reaching this return means all five lookups succeeded, but the cast still throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemAnimeStyleBinding((ConstraintLayout) rootView, card, mIvCheck, mIvContent,
          mIvSelect, mTvName);
    }
    // For example, if mIvSelect is absent, id equals R.id.mIvSelect here and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
