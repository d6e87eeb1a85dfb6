/*
 * Binds a layout whose root is a SwipeRefreshLayout holding a CustomStaggeredGridRecyclerView, and
 * exposes both as fields. Each inflate overload creates the tree and defers to bind, which
 * resolves the list by id. If the list is absent, the id's resource name goes into a
 * NullPointerException. mRefreshLayout and getRoot return the same view object.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.view.rv.CustomStaggeredGridRecyclerView;

public final class CommonStaggerRefreshLayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout mRefreshLayout;

  @NonNull
  public final CustomStaggeredGridRecyclerView mRvList;

  private CommonStaggerRefreshLayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout mRefreshLayout,
      @NonNull CustomStaggeredGridRecyclerView mRvList) {
    this.rootView = rootView;
    this.mRefreshLayout = mRefreshLayout;
    this.mRvList = mRvList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonStaggerRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonStaggerRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it supply layout parameters, while the add
    // happens on the next lines and needs parent to be non-null.
    View root = inflater.inflate(R.layout.common_stagger_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonStaggerRefreshLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      SwipeRefreshLayout mRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.mRvList;
      // The found view is assigned as a CustomStaggeredGridRecyclerView, so a view with this id
      // but of another class throws ClassCastException rather than reaching the null check.
      CustomStaggeredGridRecyclerView mRvList = ViewBindings.findChildViewById(rootView, id);
      if (mRvList == null) {
        break missingId;
      }

      return new CommonStaggerRefreshLayoutBinding((SwipeRefreshLayout) rootView, mRefreshLayout,
          mRvList);
    }
    // getResourceName turns the numeric id into its package-qualified name in the form
    // package:id/entry, which is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
