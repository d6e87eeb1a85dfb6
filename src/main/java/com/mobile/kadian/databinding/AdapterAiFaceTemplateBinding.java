/*
 * Binds the adapter_ai_face_template layout, whose root is a MaterialCardView. It exposes two tag
 * images, a title container, a type text, a cover image and a name text. bind takes the root
 * itself as listItem and then looks up the six children by id. It returns a binding only when
 * every lookup succeeds, and otherwise it throws with the first missing id. inflate creates the
 * card and always goes through bind.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class AdapterAiFaceTemplateBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This field is the same object as rootView. bind casts the root into it instead of looking it
   * up by id, so it can never be reported as missing.
   */
  @NonNull
  public final MaterialCardView listItem;

  @NonNull
  public final ImageView mIvTag;

  @NonNull
  public final ImageView mIvVipTag;

  @NonNull
  public final LinearLayout mLLTitle;

  @NonNull
  public final TextView mTvType;

  @NonNull
  public final AppCompatImageView templateCoverIv;

  @NonNull
  public final TextView templateNameTv;

  /**
   * Every argument has already been checked by bind before this private constructor runs. Among
   * them, rootView and listItem arrive as the same reference.
   */
  private AdapterAiFaceTemplateBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView listItem, @NonNull ImageView mIvTag, @NonNull ImageView mIvVipTag,
      @NonNull LinearLayout mLLTitle, @NonNull TextView mTvType,
      @NonNull AppCompatImageView templateCoverIv, @NonNull TextView templateNameTv) {
    this.rootView = rootView;
    this.listItem = listItem;
    this.mIvTag = mIvTag;
    this.mIvVipTag = mIvVipTag;
    this.mLLTitle = mLLTitle;
    this.mTvType = mTvType;
    this.templateCoverIv = templateCoverIv;
    this.templateNameTv = templateNameTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAiFaceTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAiFaceTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated with the parent for its layout params but not attached. Attaching
    // happens only when requested, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_ai_face_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAiFaceTemplateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // This cast runs before any id is read. A root that is not a MaterialCardView therefore
      // throws ClassCastException before the missing-view check can run.
      MaterialCardView listItem = (MaterialCardView) rootView;

      // Six lookups follow in a fixed order, starting with mIvTag. The first one that returns null
      // stops the rest and decides which id the error names.
      id = R.id.mIvTag;
      ImageView mIvTag = ViewBindings.findChildViewById(rootView, id);
      if (mIvTag == null) {
        break missingId;
      }

      id = R.id.mIvVipTag;
      ImageView mIvVipTag = ViewBindings.findChildViewById(rootView, id);
      if (mIvVipTag == null) {
        break missingId;
      }

      id = R.id.mLLTitle;
      LinearLayout mLLTitle = ViewBindings.findChildViewById(rootView, id);
      if (mLLTitle == null) {
        break missingId;
      }

      id = R.id.mTvType;
      TextView mTvType = ViewBindings.findChildViewById(rootView, id);
      if (mTvType == null) {
        break missingId;
      }

      id = R.id.templateCoverIv;
      // findChildViewById is generic and casts to the declared type. A view with this id that is
      // not an AppCompatImageView throws ClassCastException on assignment rather than being
      // treated as missing.
      AppCompatImageView templateCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (templateCoverIv == null) {
        break missingId;
      }

      id = R.id.templateNameTv;
      TextView templateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (templateNameTv == null) {
        break missingId;
      }

      // The root is cast a second time for the root field, so both the first and second
      // constructor arguments point to the same card.
      return new AdapterAiFaceTemplateBinding((MaterialCardView) rootView, listItem, mIvTag,
          mIvVipTag, mLLTitle, mTvType, templateCoverIv, templateNameTv);
    }
    // id still holds the value set just before the failed lookup, so the resource name matches the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
