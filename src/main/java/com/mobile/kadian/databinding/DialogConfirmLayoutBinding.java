/*
 * Binds the views of the dialog_confirm_layout layout to final, typed fields, so callers reach
 * them without their own findViewById calls. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up each required child by id in a fixed order and stops at the
 * first one that is missing. Once bind returns, every field is non-null, and getRoot gives the
 * RelativeLayout at the top of the tree.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogConfirmLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView dialogConfirmContainer;

  @NonNull
  public final AppCompatTextView dialogConfirmContent;

  @NonNull
  public final AppCompatTextView dialogConfirmTitle;

  @NonNull
  public final FrameLayout groupadTop;

  @NonNull
  public final ImageView ivConfirmCancel;

  /**
   * Private, so bind is the only way to get an instance, and bind passes in only views it has
   * already found.
   */
  private DialogConfirmLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView dialogConfirmContainer, @NonNull AppCompatTextView dialogConfirmContent,
      @NonNull AppCompatTextView dialogConfirmTitle, @NonNull FrameLayout groupadTop,
      @NonNull ImageView ivConfirmCancel) {
    this.rootView = rootView;
    this.dialogConfirmContainer = dialogConfirmContainer;
    this.dialogConfirmContent = dialogConfirmContent;
    this.dialogConfirmTitle = dialogConfirmTitle;
    this.groupadTop = groupadTop;
    this.ivConfirmCancel = ivConfirmCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. Inflation still takes layout params
    // from parent, and addView below does the attaching. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, and id still holds the view
    // that was not found.
    missingId: {
      id = R.id.dialog_confirm_container;
      RecyclerView dialogConfirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmContainer == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_content;
      AppCompatTextView dialogConfirmContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmContent == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_title;
      AppCompatTextView dialogConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmTitle == null) {
        break missingId;
      }

      id = R.id.groupad_top;
      FrameLayout groupadTop = ViewBindings.findChildViewById(rootView, id);
      if (groupadTop == null) {
        break missingId;
      }

      id = R.id.iv_confirm_cancel;
      ImageView ivConfirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmCancel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type fails here
      // with a ClassCastException.
      return new DialogConfirmLayoutBinding((RelativeLayout) rootView, dialogConfirmContainer,
          dialogConfirmContent, dialogConfirmTitle, groupadTop, ivConfirmCancel);
    }
    // getResourceName turns the int id into its package:type/name form. For example, if only the
    // title lookup fails, the exception message ends in id/dialog_confirm_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
