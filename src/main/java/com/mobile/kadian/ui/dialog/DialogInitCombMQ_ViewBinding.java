/*
 * Routes taps on the cancel view to DialogInitCombMQ.onclick through a debouncing listener, and
 * removes that listener in unbind. A second unbind call throws because target is already null.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public final class DialogInitCombMQ_ViewBinding implements Unbinder {
  private DialogInitCombMQ target;

  private View viewCancel;

  @UiThread
  public DialogInitCombMQ_ViewBinding(final DialogInitCombMQ target, View source) {
    this.target = target;

    View view;
    // The cancel view is required, so the lookup throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onclick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
