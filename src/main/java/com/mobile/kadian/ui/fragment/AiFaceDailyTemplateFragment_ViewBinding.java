/*
 * Butter Knife binder that copies the fragment's recycler view and pull-to-refresh layout out of
 * the inflated view into its fields, and nulls them again on unbind. A second unbind finds the
 * target already cleared and throws.
 */
package com.mobile.kadian.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.kadian.R;
import com.mobile.kadian.view.rv.CustomStaggeredGridRecyclerView;

public final class AiFaceDailyTemplateFragment_ViewBinding implements Unbinder {
  private AiFaceDailyTemplateFragment target;

  @UiThread
  public AiFaceDailyTemplateFragment_ViewBinding(AiFaceDailyTemplateFragment target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the layout has no view with that id, instead of
    // failing.
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.rv, "field 'mRecyclerView'", CustomStaggeredGridRecyclerView.class);
    target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.pull_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AiFaceDailyTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
