/*
 * Butter Knife binder that sets the fragment's mDataRv field from the inflated view and clears it
 * on unbind. The lookup is required, so a layout without that id fails at bind time instead of
 * leaving null. A second unbind throws.
 */
package com.mobile.kadian.ui.fragment;

import com.mobile.kadian.R;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LocalMediaFragment_ViewBinding implements Unbinder {
  private LocalMediaFragment target;

  @UiThread
  public LocalMediaFragment_ViewBinding(LocalMediaFragment target, View source) {
    this.target = target;

    target.mDataRv = Utils.findRequiredViewAsType(source, R.id.mDataRv, "field 'mDataRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalMediaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataRv = null;
  }
}
