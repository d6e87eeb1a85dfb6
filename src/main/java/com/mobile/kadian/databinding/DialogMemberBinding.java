/*
 * Binds the dialog_member layout, whose root is a LinearLayout, to two FrameLayouts (groupad_top
 * and groupad_bottom) and two text views (member_dialog_left and member_dialog_right). inflate
 * builds the layout and passes the root to bind, which finds the four children in order. bind
 * returns a binding only if all four exist, and otherwise throws with the first missing id's
 * resource name.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout groupadBottom;

  @NonNull
  public final FrameLayout groupadTop;

  @NonNull
  public final AppCompatTextView memberDialogLeft;

  @NonNull
  public final AppCompatTextView memberDialogRight;

  private DialogMemberBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout groupadBottom, @NonNull FrameLayout groupadTop,
      @NonNull AppCompatTextView memberDialogLeft, @NonNull AppCompatTextView memberDialogRight) {
    this.rootView = rootView;
    this.groupadBottom = groupadBottom;
    this.groupadTop = groupadTop;
    this.memberDialogLeft = memberDialogLeft;
    this.memberDialogRight = memberDialogRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even though attach is false here. The view is added to the
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // groupad_bottom is checked before groupad_top, so if both are missing the exception names
    // groupad_bottom.
    missingId: {
      id = R.id.groupad_bottom;
      FrameLayout groupadBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupadBottom == null) {
        break missingId;
      }

      id = R.id.groupad_top;
      FrameLayout groupadTop = ViewBindings.findChildViewById(rootView, id);
      if (groupadTop == null) {
        break missingId;
      }

      id = R.id.member_dialog_left;
      AppCompatTextView memberDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (memberDialogLeft == null) {
        break missingId;
      }

      id = R.id.member_dialog_right;
      AppCompatTextView memberDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (memberDialogRight == null) {
        break missingId;
      }

      // Unlike the loading dialogs, this root is cast to LinearLayout; a layout with another root
      // type throws ClassCastException.
      return new DialogMemberBinding((LinearLayout) rootView, groupadBottom, groupadTop,
          memberDialogLeft, memberDialogRight);
    }
    // The name comes from the id left by the break, for example the member_dialog_right entry when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
