/*
 * Wraps the activity_compilation_list layout, whose root is a ConstraintLayout, exposing a list,
 * the refresh container around it and an included title bar as typed fields. inflate always
 * inflates detached, adds the root to the parent itself when asked, then calls bind. bind resolves
 * the three ids in a fixed order and stops at the first absent one with an exception naming it.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCompilationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mRvList;

  @NonNull
  public final SmartRefreshLayout mSrLayout;

  @NonNull
  public final CommonTitleBinding title;

  private ActivityCompilationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRvList, @NonNull SmartRefreshLayout mSrLayout,
      @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.mRvList = mRvList;
    this.mSrLayout = mSrLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompilationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the result must be added to a hierarchy by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompilationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still giving the parent lets the parent supply layout params
    // without the inflater adding the view. Attaching happens on the next lines only when
    // requested.
    View root = inflater.inflate(R.layout.activity_compilation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompilationListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mRvList;
      // findChildViewById is generic, so the result is typed by this assignment. A view with this
      // id but of another class fails with a ClassCastException rather than a null.
      RecyclerView mRvList = ViewBindings.findChildViewById(rootView, id);
      if (mRvList == null) {
        break missingId;
      }

      id = R.id.mSrLayout;
      SmartRefreshLayout mSrLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSrLayout == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // title is an included layout, so its own binding is stored rather than the bare view.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      // The cast requires the root to be a ConstraintLayout. It runs only after every child has
      // been found.
      return new ActivityCompilationListBinding((ConstraintLayout) rootView, mRvList, mSrLayout,
          binding_title);
    }
    // Reached only through a break, so id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
