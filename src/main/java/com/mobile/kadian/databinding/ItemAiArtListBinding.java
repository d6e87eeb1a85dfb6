/*
 * Binds the item_ai_art_list layout to typed fields: a MaterialCardView root holding the image
 * mIvContent, the LinearLayout mLLFail and the TextView mTvSave. bind looks up each of the three
 * children and throws a NullPointerException naming the first one absent, so only complete
 * bindings are created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class ItemAiArtListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView mIvContent;

  @NonNull
  public final LinearLayout mLLFail;

  @NonNull
  public final TextView mTvSave;

  private ItemAiArtListBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView mIvContent, @NonNull LinearLayout mLLFail,
      @NonNull TextView mTvSave) {
    this.rootView = rootView;
    this.mIvContent = mIvContent;
    this.mLLFail = mLLFail;
    this.mTvSave = mTvSave;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiArtListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the root is returned detached but carries layout params generated
   * for parent. With true, it is added to parent, which must not be null.
   */
  @NonNull
  public static ItemAiArtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_art_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiArtListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error after the block reports the lookup that failed.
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

      id = R.id.mTvSave;
      TextView mTvSave = ViewBindings.findChildViewById(rootView, id);
      if (mTvSave == null) {
        break missingId;
      }

      // The root itself must be a MaterialCardView, otherwise this cast throws ClassCastException.
      return new ItemAiArtListBinding((MaterialCardView) rootView, mIvContent, mLLFail, mTvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
