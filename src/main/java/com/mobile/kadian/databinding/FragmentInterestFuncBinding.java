/*
 * Binds the fragment_interest_func layout, whose root is itself a SwipeRefreshLayout, and exposes
 * a RecyclerView found beneath it. Only the RecyclerView is searched for; the refresh layout field
 * is taken directly from the root.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class FragmentInterestFuncBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Refers to the same object as rootView. It is public under its own name, while rootView stays
   * private behind getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout funcRefreshL;

  @NonNull
  public final RecyclerView funcRv;

  private FragmentInterestFuncBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout funcRefreshL, @NonNull RecyclerView funcRv) {
    this.rootView = rootView;
    this.funcRefreshL = funcRefreshL;
    this.funcRv = funcRv;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterestFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterestFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_interest_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterestFuncBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The root is cast rather than looked up, because findChildViewById only searches below the
      // root. If bind gets a root of another type, the cast throws ClassCastException before id is
      // ever set.
      SwipeRefreshLayout funcRefreshL = (SwipeRefreshLayout) rootView;

      // Only this lookup can fail, so any missing-view exception from bind names func_rv.
      id = R.id.func_rv;
      RecyclerView funcRv = ViewBindings.findChildViewById(rootView, id);
      if (funcRv == null) {
        break missingId;
      }

      return new FragmentInterestFuncBinding((SwipeRefreshLayout) rootView, funcRefreshL, funcRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
