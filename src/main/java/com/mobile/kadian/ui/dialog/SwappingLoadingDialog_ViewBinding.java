/*
 * Binds the message, content text and bottom bar fields of SwappingLoadingDialog, and hooks its
 * go-home and cancel buttons to target.onClick(View), which switches on the view id. The click
 * views are kept so unbind() can detach the listeners. unbind() may run only once.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public class SwappingLoadingDialog_ViewBinding implements Unbinder {

  private SwappingLoadingDialog target;
  private View view;
  private View view2;

  @UiThread
  public SwappingLoadingDialog_ViewBinding(SwappingLoadingDialog target, View source) {
    this.target = target;

    target.msgTv = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msgTv'", TextView.class);
    target.msgContentTv = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContentTv'", TextView.class);
    target.mLLBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLLBottom'", LinearLayout.class);
    // go_home has no field and is looked up only for its click, so the error text names only the
    // method.
    View view = Utils.findRequiredView(source, R.id.go_home, "method 'onClick'");
    this.view = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // cancel is wired the same way, and both ids go to the single onClick.
    view2 = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    this.view2 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SwappingLoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated call throws.
    this.target = null;

    target.msgTv = null;
    target.msgContentTv = null;
    target.mLLBottom = null;

    // Detached so the buttons stop referencing the dialog through the listeners.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
