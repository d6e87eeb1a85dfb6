/*
 * Wires a DialogAdMQ's views to its fields and its click handler, and can later undo that. The
 * constructor looks up views under source and stores them on target. Clicks on
 * dialog_activity_close and dialog_activity_btn_go both go to target.onclick. unbind can run once:
 * it clears the three fields and detaches both listeners.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public final class DialogAdMQ_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses that null to reject a second call.
   */
  private DialogAdMQ target;

  private View view7f0a01a6;

  private View view7f0a01a5;

  public DialogAdMQ_ViewBinding(final DialogAdMQ target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException when the id is missing under source, so the
    // layout must contain it.
    view = Utils.findRequiredView(source, R.id.dialog_activity_close, "method 'onclick'");
    target.close = Utils.castView(view, R.id.dialog_activity_close, "field 'close'", AppCompatImageView.class);
    view7f0a01a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Optional lookups leave btnGo and mTvDes null when their ids are absent, so target has to
    // null-check them.
    target.btnGo = Utils.findOptionalViewAsType(source, R.id.tv_btn_go, "field 'btnGo'", AppCompatTextView.class);
    target.mTvDes = Utils.findOptionalViewAsType(source, R.id.mTvDes, "field 'mTvDes'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_activity_btn_go, "method 'onclick'");
    view7f0a01a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogAdMQ target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.btnGo = null;
    target.mTvDes = null;

    view7f0a01a6.setOnClickListener(null);
    view7f0a01a6 = null;
    view7f0a01a5.setOnClickListener(null);
    view7f0a01a5 = null;
  }
}
