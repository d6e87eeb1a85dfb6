/*
 * Binds the common_smart_refresh_layout layout, whose root is a SmartRefreshLayout holding a
 * RecyclerView. inflate creates the view tree and forwards it to bind. bind treats the root as the
 * refresh layout and searches only for the list, returning an instance when the list exists and
 * throwing otherwise.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CommonSmartRefreshLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView mRvList;

  private CommonSmartRefreshLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull RecyclerView mRvList) {
    this.rootView = rootView;
    this.mRefreshLayout = mRefreshLayout;
    this.mRvList = mRvList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSmartRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSmartRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can set layout params, and attaching is done
    // separately. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.common_smart_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before the lookup, so a root that is not a SmartRefreshLayout throws
   * ClassCastException first. mRefreshLayout and getRoot() refer to that one object.
   */
  @NonNull
  public static CommonSmartRefreshLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.m_rv_list;
      RecyclerView mRvList = ViewBindings.findChildViewById(rootView, id);
      if (mRvList == null) {
        break missingId;
      }

      return new CommonSmartRefreshLayoutBinding((SmartRefreshLayout) rootView, refreshLayout,
          mRvList);
    }
    // m_rv_list is the sole lookup, so it is the only id this error can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
