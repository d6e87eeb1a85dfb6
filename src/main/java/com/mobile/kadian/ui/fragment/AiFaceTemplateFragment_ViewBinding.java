/*
 * Butter Knife binder that fills the fragment's list and refresh fields from the inflated view and
 * clears them on unbind. Both lookups are optional, so a layout without either id leaves that
 * field null. Calling unbind twice throws IllegalStateException.
 */
package com.mobile.kadian.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public final class AiFaceTemplateFragment_ViewBinding implements Unbinder {
  private AiFaceTemplateFragment target;

  @UiThread
  public AiFaceTemplateFragment_ViewBinding(AiFaceTemplateFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.pull_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AiFaceTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
