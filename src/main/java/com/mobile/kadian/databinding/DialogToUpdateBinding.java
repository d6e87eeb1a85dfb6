/*
 * Gives typed, final access to the seven named child views of the dialog_to_update layout and to
 * its ConstraintLayout root. An instance comes either from inflate, which inflates the layout and
 * passes the new root to bind, or from calling bind directly on a view inflated elsewhere. bind
 * looks the children up in a fixed order and builds the object only when all of them are found;
 * otherwise it throws, naming the first absent ID. The private constructor only stores what bind
 * found, so no field of a built instance is null.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogToUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dialogUpdateClose;

  @NonNull
  public final ConstraintLayout dialogUpdateContainer;

  @NonNull
  public final AppCompatTextView dialogUpdateContent;

  @NonNull
  public final AppCompatTextView dialogUpdateSure;

  @NonNull
  public final ImageView dialogUpdateTop;

  @NonNull
  public final FrameLayout groupadBottom;

  @NonNull
  public final TextView mTvVersion;

  private DialogToUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dialogUpdateClose,
      @NonNull ConstraintLayout dialogUpdateContainer,
      @NonNull AppCompatTextView dialogUpdateContent,
      @NonNull AppCompatTextView dialogUpdateSure, @NonNull ImageView dialogUpdateTop,
      @NonNull FrameLayout groupadBottom, @NonNull TextView mTvVersion) {
    this.rootView = rootView;
    this.dialogUpdateClose = dialogUpdateClose;
    this.dialogUpdateContainer = dialogUpdateContainer;
    this.dialogUpdateContent = dialogUpdateContent;
    this.dialogUpdateSure = dialogUpdateSure;
    this.dialogUpdateTop = dialogUpdateTop;
    this.groupadBottom = groupadBottom;
    this.mTvVersion = mTvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so layout
    // params declared on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that the parent only supplies layout params and the
    // attaching happens below. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_to_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToUpdateBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that failed. For example,
    // with the close icon present but the container absent, the error names
    // dialog_update_container.
    int id;
    missingId: {
      id = R.id.dialog_update_close;
      AppCompatImageView dialogUpdateClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateClose == null) {
        break missingId;
      }

      id = R.id.dialog_update_container;
      ConstraintLayout dialogUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateContainer == null) {
        break missingId;
      }

      id = R.id.dialog_update_content;
      AppCompatTextView dialogUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateContent == null) {
        break missingId;
      }

      id = R.id.dialog_update_sure;
      AppCompatTextView dialogUpdateSure = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateSure == null) {
        break missingId;
      }

      id = R.id.dialog_update_top;
      ImageView dialogUpdateTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateTop == null) {
        break missingId;
      }

      id = R.id.groupad_bottom;
      FrameLayout groupadBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupadBottom == null) {
        break missingId;
      }

      id = R.id.mTvVersion;
      TextView mTvVersion = ViewBindings.findChildViewById(rootView, id);
      if (mTvVersion == null) {
        break missingId;
      }

      // Needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogToUpdateBinding((ConstraintLayout) rootView, dialogUpdateClose,
          dialogUpdateContainer, dialogUpdateContent, dialogUpdateSure, dialogUpdateTop,
          groupadBottom, mTvVersion);
    }
    // Reached only by a break; getResourceName turns the int ID into its readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
