/*
 * Binds the fr_my_work layout, which holds two direct views and two included sub-layouts, each
 * wrapped in its own binding class. inflate builds the tree and hands it to bind. bind finds each
 * ID under the root, and for each include it passes the found view to that binding's bind. The
 * returned object therefore nests both sub-bindings, and every field is non-null.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class FrMyWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mLLSave7Days;

  @NonNull
  public final TextView mTvSave7Days;

  /**
   * Holds the binding of the included refresh layout, not a view. Its own fields reach the views
   * inside that include.
   */
  @NonNull
  public final CommonSmartRefreshLayoutBinding refreshLayout;

  @NonNull
  public final CommonTitleBinding title;

  private FrMyWorkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mLLSave7Days,
      @NonNull TextView mTvSave7Days, @NonNull CommonSmartRefreshLayoutBinding refreshLayout,
      @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.mLLSave7Days = mLLSave7Days;
    this.mTvSave7Days = mTvSave7Days;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMyWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout root, so bind searches it. Parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fr_my_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMyWorkBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.mLLSave7Days;
      LinearLayout mLLSave7Days = ViewBindings.findChildViewById(rootView, id);
      if (mLLSave7Days == null) {
        break missingId;
      }

      id = R.id.mTvSave7Days;
      TextView mTvSave7Days = ViewBindings.findChildViewById(rootView, id);
      if (mTvSave7Days == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Looked up as a plain View because it is the root of an included layout. Its children are
      // resolved by the nested bind.
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // A view missing inside the include makes this nested bind throw its own exception, so that
      // case never reaches this method's throw.
      CommonSmartRefreshLayoutBinding binding_refreshLayout = CommonSmartRefreshLayoutBinding.bind(refreshLayout);

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      // The cast requires fr_my_work's root to be a LinearLayout.
      return new FrMyWorkBinding((LinearLayout) rootView, mLLSave7Days, mTvSave7Days,
          binding_refreshLayout, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
