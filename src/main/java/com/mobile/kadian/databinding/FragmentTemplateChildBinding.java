/*
 * Wraps a layout whose FrameLayout root holds a SmartRefreshLayout and a
 * CustomStaggeredGridRecyclerView, and gives typed access to both. Both inflate overloads lead
 * into bind, which looks up each required view and only then builds the instance, so every
 * instance holds non-null references.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.view.rv.CustomStaggeredGridRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTemplateChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final CustomStaggeredGridRecyclerView mRvList;

  private FragmentTemplateChildBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull CustomStaggeredGridRecyclerView mRvList) {
    this.rootView = rootView;
    this.mRefreshLayout = mRefreshLayout;
    this.mRvList = mRvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so that the root gets layout params suited to that
   * parent. Attaching happens separately through addView, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static FragmentTemplateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_template_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateChildBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left early it still holds the ID of the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mRvList;
      CustomStaggeredGridRecyclerView mRvList = ViewBindings.findChildViewById(rootView, id);
      if (mRvList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentTemplateChildBinding((FrameLayout) rootView, mRefreshLayout, mRvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
