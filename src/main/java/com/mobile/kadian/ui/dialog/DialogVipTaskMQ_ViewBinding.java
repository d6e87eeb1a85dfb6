/*
 * Butter Knife binder for DialogVipTaskMQ. Six text views are bound as optional, so each field is
 * null when the layout lacks its id. The close view is required and forwards clicks to onclick.
 * unbind nulls all six fields, removes the close listener and throws if it is called a second
 * time.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public final class DialogVipTaskMQ_ViewBinding implements Unbinder {
  private DialogVipTaskMQ target;

  private View viewClose;

  @UiThread
  public DialogVipTaskMQ_ViewBinding(DialogVipTaskMQ target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null instead of throwing, so the dialog must check these fields for
    // null before use.
    target.btnTask1 = Utils.findOptionalViewAsType(source, R.id.btnTask1, "field 'btnTask1'", TextView.class);
    target.btnTask2 = Utils.findOptionalViewAsType(source, R.id.btnTask2, "field 'btnTask2'", TextView.class);
    target.mTvTaskDes_1 = Utils.findOptionalViewAsType(source, R.id.mTvTaskDes_1, "field 'mTvTaskDes_1'", TextView.class);
    target.mTvTaskDes_2 = Utils.findOptionalViewAsType(source, R.id.mTvTaskDes_2, "field 'mTvTaskDes_2'", TextView.class);
    target.tv_1 = Utils.findOptionalViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findOptionalViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onclick'");
    viewClose = view;
    // The close view is kept only so unbind can remove this listener; it is not stored on the
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogVipTaskMQ target = this.target;
    // The target is cleared on the first call, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTask1 = null;
    target.btnTask2 = null;
    target.mTvTaskDes_1 = null;
    target.mTvTaskDes_2 = null;
    target.tv_1 = null;
    target.tv_2 = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
