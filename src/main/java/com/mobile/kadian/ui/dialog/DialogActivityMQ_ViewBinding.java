/*
 * Connects three views of the activity dialog, content, close and btnGo, to the dialog's fields.
 * Every one of them forwards taps to the dialog's onclick method through a debouncing listener, so
 * the dialog tells them apart by view id. The view references kept here exist so unbind can detach
 * those listeners. unbind nulls both fields and listeners and may run only once.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public final class DialogActivityMQ_ViewBinding implements Unbinder {
  private DialogActivityMQ target;

  private View contentView;

  private View closeView;

  private View btnGoView;

  @UiThread
  public DialogActivityMQ_ViewBinding(final DialogActivityMQ target, View source) {
    this.target = target;

    View view;
    // The view is required, so a missing id fails during binding. The cast below also checks the
    // view's type.
    view = Utils.findRequiredView(source, R.id.content, "method 'onclick'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", AppCompatImageView.class);
    contentView = view;
    // The debouncing listener drops rapid repeat taps before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onclick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", AppCompatTextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGo, "method 'onclick'");
    target.btnGo = Utils.castView(view, R.id.btnGo, "field 'btnGo'", AppCompatTextView.class);
    btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogActivityMQ target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.close = null;
    target.btnGo = null;

    // Listeners are removed so the views no longer hold references back to the dialog.
    contentView.setOnClickListener(null);
    contentView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
