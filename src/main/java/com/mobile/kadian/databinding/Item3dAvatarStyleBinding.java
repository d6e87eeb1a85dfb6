/*
 * Binds the item_3d_avatar_style layout to typed fields: a ConstraintLayout root holding a
 * MaterialCardView, two image views and a name TextView. Both inflate overloads end in bind, which
 * resolves card, mIvContent, mIvSelect and mTvName in that order. It stops at the first one that
 * is missing, so a built instance never has null fields.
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

public final class Item3dAvatarStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView mIvContent;

  @NonNull
  public final AppCompatImageView mIvSelect;

  @NonNull
  public final TextView mTvName;

  private Item3dAvatarStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull AppCompatImageView mIvContent,
      @NonNull AppCompatImageView mIvSelect, @NonNull TextView mTvName) {
    this.rootView = rootView;
    this.card = card;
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
  public static Item3dAvatarStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static Item3dAvatarStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_3d_avatar_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item3dAvatarStyleBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up. If card is present but mIvSelect is not, the thrown message
    // names mIvSelect.
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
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

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException.
      return new Item3dAvatarStyleBinding((ConstraintLayout) rootView, card, mIvContent, mIvSelect,
          mTvName);
    }
    // Resolves the numeric ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
