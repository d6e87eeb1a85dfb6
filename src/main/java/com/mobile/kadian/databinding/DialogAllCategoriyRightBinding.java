/*
 * Binds the dialog_all_categoriy_right layout: a LinearLayout root holding three
 * NoUnselectTagFlowLayout groups, their three arrow images, a close image, a scroll container and
 * two text views. inflate creates the tree and passes its root to bind. bind resolves the ten
 * children in a fixed order and either builds the binding or throws with the name of the first id
 * it could not find. The binding keeps no state beyond the view references set once in the
 * constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.view.flowlayout.NoUnselectTagFlowLayout;

public final class DialogAllCategoriyRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is set once and is non-null, because the constructor is
   * reached only after each of the ten lookups in bind has succeeded.
   */
  @NonNull
  public final AppCompatImageView ivArrowCategory;

  @NonNull
  public final AppCompatImageView ivArrowGender;

  @NonNull
  public final AppCompatImageView ivArrowRegion;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final NoUnselectTagFlowLayout tagFlowCategory;

  @NonNull
  public final NoUnselectTagFlowLayout tagFlowGender;

  @NonNull
  public final NoUnselectTagFlowLayout tagFlowRegion;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvReset;

  /**
   * Private, so instances come only from bind. Arguments land in fields of the same name, and bind
   * must pass them in this order since several share a type.
   */
  private DialogAllCategoriyRightBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrowCategory, @NonNull AppCompatImageView ivArrowGender,
      @NonNull AppCompatImageView ivArrowRegion, @NonNull AppCompatImageView ivClose,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull NoUnselectTagFlowLayout tagFlowCategory,
      @NonNull NoUnselectTagFlowLayout tagFlowGender,
      @NonNull NoUnselectTagFlowLayout tagFlowRegion, @NonNull TextView tvDone,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.ivArrowCategory = ivArrowCategory;
    this.ivArrowGender = ivArrowGender;
    this.ivArrowRegion = ivArrowRegion;
    this.ivClose = ivClose;
    this.nestedScrollView = nestedScrollView;
    this.tagFlowCategory = tagFlowCategory;
    this.tagFlowGender = tagFlowGender;
    this.tagFlowRegion = tagFlowRegion;
    this.tvDone = tvDone;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllCategoriyRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllCategoriyRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the returned view is the layout root, which bind needs. The optional
    // attach happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_all_categoriy_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllCategoriyRightBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block gives every failed lookup one shared exit. Success leaves through the
    // return at its end, so reaching the lines after the block means a view was missing.
    missingId: {
      id = R.id.iv_arrow_category;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      AppCompatImageView ivArrowCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowCategory == null) {
        break missingId;
      }

      id = R.id.iv_arrow_gender;
      AppCompatImageView ivArrowGender = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowGender == null) {
        break missingId;
      }

      id = R.id.iv_arrow_region;
      AppCompatImageView ivArrowRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRegion == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tag_flow_category;
      NoUnselectTagFlowLayout tagFlowCategory = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowCategory == null) {
        break missingId;
      }

      id = R.id.tag_flow_gender;
      NoUnselectTagFlowLayout tagFlowGender = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowGender == null) {
        break missingId;
      }

      id = R.id.tag_flow_region;
      NoUnselectTagFlowLayout tagFlowRegion = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowRegion == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups, so a layout missing a child reports that
      // id before a wrongly typed root would raise ClassCastException.
      return new DialogAllCategoriyRightBinding((LinearLayout) rootView, ivArrowCategory,
          ivArrowGender, ivArrowRegion, ivClose, nestedScrollView, tagFlowCategory, tagFlowGender,
          tagFlowRegion, tvDone, tvReset);
    }
    // Example: with iv_close and tv_done both absent, the block exits at iv_close, so id holds
    // R.id.iv_close and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
