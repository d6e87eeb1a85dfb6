/*
 * Butter Knife binder for DialogTryAgain. Both buttons must exist in the layout, and each forwards
 * clicks through a debouncing listener to onClick, which tells confirm from cancel by view id. No
 * fields are bound; unbind only removes the two listeners and throws if the binding was already
 * cleared.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public class DialogTryAgain_ViewBinding implements Unbinder {
  private DialogTryAgain target;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public DialogTryAgain_ViewBinding(DialogTryAgain target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A repeat click arriving before the first is handled is dropped, so a quick double tap
        // does not fire the callback twice.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogTryAgain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
