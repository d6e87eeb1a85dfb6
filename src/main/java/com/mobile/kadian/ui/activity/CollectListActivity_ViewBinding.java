/*
 * Looks up three required views and the back view in the source and assigns them to the activity's
 * fields; a missing id or a wrong type fails inside the constructor through Utils. unbind clears
 * those fields and the click listener. A second unbind throws, because target is already null by
 * then.
 */
package com.mobile.kadian.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the favourites screen's toolbar, list and refresh layout (all required) and sends the
 * back view's clicks to the activity's onClick.
 */
public class CollectListActivity_ViewBinding implements Unbinder {

  private CollectListActivity target;

  private View viewBack;

  @UiThread
  public CollectListActivity_ViewBinding(final CollectListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    viewBack = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CollectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // The anonymous listener captures the activity, so clearing it stops the back view from
    // keeping the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
