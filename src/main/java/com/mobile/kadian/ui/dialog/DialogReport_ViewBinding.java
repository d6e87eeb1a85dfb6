/*
 * Ties DialogReport's reason list and its cancel button to views in the given source view, and
 * detaches them on unbind.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

/**
 * Binds DialogReport's reason list and its cancel button; unbind() undoes this and may run only
 * once.
 */
public final class DialogReport_ViewBinding implements Unbinder {
  private DialogReport target;

  private View viewCancel;

  public DialogReport_ViewBinding(final DialogReport target, View source) {
    this.target = target;

    View view;
    // Throws if rv_list is missing or is not a RecyclerView, and the message names mRvList.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    // The listener captures target, so the button keeps the dialog reachable until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogReport target = this.target;
    // target is null only after a first unbind, which is how a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
