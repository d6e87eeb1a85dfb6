/*
 * Binds the dialog_task_success layout to typed fields: a container, content and title text views,
 * a close image and a view-work text view. bind checks the five children in declaration order. It
 * either returns a complete binding or throws naming the first absent ID. The inflate overloads
 * build the view tree first and then call bind.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogTaskSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewWork;

  private DialogTaskSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView content,
      @NonNull AppCompatImageView ivClose, @NonNull TextView title, @NonNull TextView viewWork) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.ivClose = ivClose;
    this.title = title;
    this.viewWork = viewWork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The child container is a separate ConstraintLayout from the root. findChildViewById
      // searches only rootView's descendants, so it resolves the inner view rather than the root.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Resource IDs here use snake_case (iv_close, view_work) while the fields use camelCase, so
      // error messages show the resource form.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_work;
      TextView viewWork = ViewBindings.findChildViewById(rootView, id);
      if (viewWork == null) {
        break missingId;
      }

      return new DialogTaskSuccessBinding((ConstraintLayout) rootView, container, content, ivClose,
          title, viewWork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogTaskSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root. Attaching manually
    // afterwards keeps the value passed to bind the root whatever attachToParent is.
    View root = inflater.inflate(R.layout.dialog_task_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
