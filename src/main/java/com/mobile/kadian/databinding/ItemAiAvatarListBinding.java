/*
 * Binds the item_ai_avatar_list layout to typed fields: a MaterialCardView root holding the
 * AppCompatImageView mIvContent and the LinearLayout mLLFail. inflate creates the views and passes
 * the root to bind. bind finds both children by ID and throws a NullPointerException naming the
 * first one that is missing.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class ItemAiAvatarListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView mIvContent;

  @NonNull
  public final LinearLayout mLLFail;

  private ItemAiAvatarListBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView mIvContent, @NonNull LinearLayout mLLFail) {
    this.rootView = rootView;
    this.mIvContent = mIvContent;
    this.mLLFail = mLLFail;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiAvatarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching gives the root layout params for that parent.
   * addView then attaches it, so a null parent with attachToParent true throws.
   */
  @NonNull
  public static ItemAiAvatarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_avatar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiAvatarListBinding bind(@NonNull View rootView) {
    // If mIvContent is found but mLLFail is not, id holds the mLLFail ID when the block exits.
    int id;
    missingId: {
      id = R.id.mIvContent;
      AppCompatImageView mIvContent = ViewBindings.findChildViewById(rootView, id);
      if (mIvContent == null) {
        break missingId;
      }

      id = R.id.mLLFail;
      LinearLayout mLLFail = ViewBindings.findChildViewById(rootView, id);
      if (mLLFail == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new ItemAiAvatarListBinding((MaterialCardView) rootView, mIvContent, mLLFail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
