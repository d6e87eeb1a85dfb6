/*
 * Maps the item_ai_photo_list layout, whose root is a MaterialCardView, to typed fields for a
 * content container, a title row, a type label, a cover image and a name label. inflate creates
 * the view tree and hands it to bind. bind checks the five child ids in a fixed order and builds
 * the binding only when all of them are found; otherwise it reports the first id that is missing.
 * listItem and the private rootView hold the same card object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class ItemAiPhotoListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, because bind fills both from the root view it is given.
   */
  @NonNull
  public final MaterialCardView listItem;

  @NonNull
  public final ConstraintLayout mContent;

  @NonNull
  public final LinearLayout mLLTitle;

  @NonNull
  public final TextView mTvType;

  @NonNull
  public final AppCompatImageView templateCoverIv;

  @NonNull
  public final TextView templateNameTv;

  private ItemAiPhotoListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView listItem, @NonNull ConstraintLayout mContent,
      @NonNull LinearLayout mLLTitle, @NonNull TextView mTvType,
      @NonNull AppCompatImageView templateCoverIv, @NonNull TextView templateNameTv) {
    this.rootView = rootView;
    this.listItem = listItem;
    this.mContent = mContent;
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
  public static ItemAiPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, with parent used only for layout params; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_ai_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiPhotoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, so a root that is not a MaterialCardView fails
      // with ClassCastException before any child lookup.
      MaterialCardView listItem = (MaterialCardView) rootView;

      // Lookups run in this order and stop at the first null; for example, if both mLLTitle and
      // mTvType are absent, only mLLTitle is named in the exception, because id still holds its
      // value at the break.
      id = R.id.mContent;
      ConstraintLayout mContent = ViewBindings.findChildViewById(rootView, id);
      if (mContent == null) {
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
      AppCompatImageView templateCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (templateCoverIv == null) {
        break missingId;
      }

      id = R.id.templateNameTv;
      TextView templateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (templateNameTv == null) {
        break missingId;
      }

      // The constructor gets only views that passed the null checks, which is what keeps the
      // @NonNull fields true.
      return new ItemAiPhotoListBinding((MaterialCardView) rootView, listItem, mContent, mLLTitle,
          mTvType, templateCoverIv, templateNameTv);
    }
    // Resolves the failing id to its resource name for the message; id is always the last value
    // assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
