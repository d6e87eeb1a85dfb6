/*
 * Binds the dialog_template layout, whose root is a RelativeLayout, to seven typed child views: a
 * go-button text, close and thumbnail images, two RatioRelativeLayout containers and two text
 * views. bind looks the children up in a fixed order and constructs the binding only when every
 * one is found; otherwise it throws naming the first missing ID. Both inflate overloads build the
 * tree from R.layout.dialog_template and pass its root to bind, so every creation path runs the
 * same checks.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

public final class DialogTemplateBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind. getRoot returns it with that type, so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView dialogActivityBtnGo;

  @NonNull
  public final AppCompatImageView dialogActivityClose;

  @NonNull
  public final AppCompatImageView dialogActivityThumb;

  @NonNull
  public final RatioRelativeLayout dialogActivityThumbContainer;

  @NonNull
  public final AppCompatTextView mTvDes;

  @NonNull
  public final AppCompatTextView mTvType;

  @NonNull
  public final RatioRelativeLayout rlTemplate;

  private DialogTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView dialogActivityBtnGo,
      @NonNull AppCompatImageView dialogActivityClose,
      @NonNull AppCompatImageView dialogActivityThumb,
      @NonNull RatioRelativeLayout dialogActivityThumbContainer, @NonNull AppCompatTextView mTvDes,
      @NonNull AppCompatTextView mTvType, @NonNull RatioRelativeLayout rlTemplate) {
    this.rootView = rootView;
    this.dialogActivityBtnGo = dialogActivityBtnGo;
    this.dialogActivityClose = dialogActivityClose;
    this.dialogActivityThumb = dialogActivityThumb;
    this.dialogActivityThumbContainer = dialogActivityThumbContainer;
    this.mTvDes = mTvDes;
    this.mTvType = mTvType;
    this.rlTemplate = rlTemplate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialogActivityBtnGo;
      AppCompatTextView dialogActivityBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityBtnGo == null) {
        break missingId;
      }

      id = R.id.dialogActivityClose;
      AppCompatImageView dialogActivityClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityClose == null) {
        break missingId;
      }

      id = R.id.dialogActivityThumb;
      AppCompatImageView dialogActivityThumb = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityThumb == null) {
        break missingId;
      }

      // dialogActivityThumbContainer and rlTemplate are both RatioRelativeLayout. Each is found by
      // its own ID, and the first descendant carrying that ID is the one bound.
      id = R.id.dialogActivityThumbContainer;
      RatioRelativeLayout dialogActivityThumbContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityThumbContainer == null) {
        break missingId;
      }

      id = R.id.mTvDes;
      AppCompatTextView mTvDes = ViewBindings.findChildViewById(rootView, id);
      if (mTvDes == null) {
        break missingId;
      }

      id = R.id.mTvType;
      AppCompatTextView mTvType = ViewBindings.findChildViewById(rootView, id);
      if (mTvType == null) {
        break missingId;
      }

      id = R.id.rlTemplate;
      RatioRelativeLayout rlTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rlTemplate == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. Binding a view of any other
      // type throws ClassCastException, even after all seven lookups succeed.
      return new DialogTemplateBinding((RelativeLayout) rootView, dialogActivityBtnGo,
          dialogActivityClose, dialogActivityThumb, dialogActivityThumbContainer, mTvDes, mTvType,
          rlTemplate);
    }
    // Example: if dialogActivityThumb is missing, id still equals R.id.dialogActivityThumb from
    // its last assignment. The exception then reads "Missing required view with ID:" followed by
    // the package:id/dialogActivityThumb name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached and
    // the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
