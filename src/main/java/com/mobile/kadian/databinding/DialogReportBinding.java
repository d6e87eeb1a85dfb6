/*
 * Binds the dialog_report layout: a close ImageView, a RecyclerView list and a title TextView
 * inside a ConstraintLayout root. inflate hands the built tree to bind, which resolves the three
 * children by id. It aborts with an exception naming the first one that is absent.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mIvClose;

  /**
   * Refers to the same ConstraintLayout object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout mRoot;

  @NonNull
  public final RecyclerView mRvList;

  @NonNull
  public final TextView title;

  private DialogReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mIvClose,
      @NonNull ConstraintLayout mRoot, @NonNull RecyclerView mRvList, @NonNull TextView title) {
    this.rootView = rootView;
    this.mIvClose = mIvClose;
    this.mRoot = mRoot;
    this.mRvList = mRvList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      // The root view itself, not a lookup, so it cannot be missing; its cast, like the one in the
      // return, throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mRoot = (ConstraintLayout) rootView;

      id = R.id.mRvList;
      RecyclerView mRvList = ViewBindings.findChildViewById(rootView, id);
      if (mRvList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogReportBinding((ConstraintLayout) rootView, mIvClose, mRoot, mRvList, title);
    }
    // Reached only through a break. The message carries the resource name of the failed id, ending
    // in id/mRvList when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
