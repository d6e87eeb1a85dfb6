/*
 * Wraps the views of the dialog_retention_ad layout so callers reach its button, close icon, ratio
 * container, card and image as typed fields instead of repeated id lookups. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor, so every instance holds
 * five non-null child views plus its ConstraintLayout root. The one-argument inflate uses no
 * parent, while the three-argument form lets a parent supply layout parameters. bind checks the
 * ids in a fixed order and throws on the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioLinearLayout;

public final class DialogRetentionAdBinding implements ViewBinding {
  /**
   * Reached by callers through getRoot, which returns it with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogActivityBtnGo;

  @NonNull
  public final AppCompatImageView dialogActivityClose;

  @NonNull
  public final RatioLinearLayout dialogActivityThumbContainer;

  @NonNull
  public final MaterialCardView dialogCard;

  @NonNull
  public final AppCompatImageView mIvAdPlace;

  private DialogRetentionAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogActivityBtnGo,
      @NonNull AppCompatImageView dialogActivityClose,
      @NonNull RatioLinearLayout dialogActivityThumbContainer,
      @NonNull MaterialCardView dialogCard, @NonNull AppCompatImageView mIvAdPlace) {
    this.rootView = rootView;
    this.dialogActivityBtnGo = dialogActivityBtnGo;
    this.dialogActivityClose = dialogActivityClose;
    this.dialogActivityThumbContainer = dialogActivityThumbContainer;
    this.dialogCard = dialogCard;
    this.mIvAdPlace = mIvAdPlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetentionAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetentionAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, and addView below does the attaching; with a null parent the root
    // gets no params from a parent.
    View root = inflater.inflate(R.layout.dialog_retention_ad, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetentionAdBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view. For example, if dialog_activity_btn_go is found but dialog_activity_close is absent,
    // the exception names dialog_activity_close and the later ids are never checked.
    missingId: {
      id = R.id.dialog_activity_btn_go;
      // The local's declared type is checked when the lookup result is assigned, so a view of
      // another class under this id throws ClassCastException here.
      AppCompatTextView dialogActivityBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityBtnGo == null) {
        break missingId;
      }

      id = R.id.dialog_activity_close;
      AppCompatImageView dialogActivityClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityClose == null) {
        break missingId;
      }

      id = R.id.dialog_activity_thumb_container;
      RatioLinearLayout dialogActivityThumbContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityThumbContainer == null) {
        break missingId;
      }

      id = R.id.dialog_card;
      MaterialCardView dialogCard = ViewBindings.findChildViewById(rootView, id);
      if (dialogCard == null) {
        break missingId;
      }

      id = R.id.mIvAdPlace;
      AppCompatImageView mIvAdPlace = ViewBindings.findChildViewById(rootView, id);
      if (mIvAdPlace == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException after
      // all five ids have passed.
      return new DialogRetentionAdBinding((ConstraintLayout) rootView, dialogActivityBtnGo,
          dialogActivityClose, dialogActivityThumbContainer, dialogCard, mIvAdPlace);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
