/*
 * Binds the dialog_svip_benifit layout, turning an inner content container, a diamond image, a
 * close image, a RecyclerView and a title text view into public final fields. inflate creates the
 * view tree, detached or attached, then delegates to bind. bind resolves all five children or
 * throws before any binding exists. The RecyclerView is only located here; nothing in this class
 * sets its adapter or layout manager.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogSvipBenifitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested under the root, distinct from rootView, which is what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivDiamond;

  @NonNull
  public final AppCompatImageView mIvClose;

  @NonNull
  public final RecyclerView mRvRules;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogSvipBenifitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView ivDiamond,
      @NonNull AppCompatImageView mIvClose, @NonNull RecyclerView mRvRules,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivDiamond = ivDiamond;
    this.mIvClose = mIvClose;
    this.mRvRules = mRvRules;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSvipBenifitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivDiamond;
      AppCompatImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.mIvClose;
      AppCompatImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mRvRules;
      RecyclerView mRvRules = ViewBindings.findChildViewById(rootView, id);
      if (mRvRules == null) {
        break missingId;
      }

      // The resource ID is tv_title while the field is tvTitle, so a failure here is reported as
      // id/tv_title, not under the field's name.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // When all five lookups succeed, this return leaves the labeled block, so the throwing code
      // below runs only after a break.
      return new DialogSvipBenifitBinding((ConstraintLayout) rootView, contentLayout, ivDiamond,
          mIvClose, mRvRules, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogSvipBenifitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSvipBenifitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_svip_benifit, parent, false);
    // attachToParent is honored only by this explicit addView. parent must be non-null when it is
    // true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
