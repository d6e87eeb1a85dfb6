/*
 * Wires a DialogCustomTemplateState to its layout. The top and bottom buttons are required, and
 * both send clicks to the dialog's onClick. The title view, content view and progress bar are
 * optional and may stay null. unbind clears every field and both listeners, and a second call
 * throws.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public final class DialogCustomTemplateState_ViewBinding implements Unbinder {
  private DialogCustomTemplateState target;

  private View viewBtnTop;

  private View viewBtnBottom;

  @UiThread
  public DialogCustomTemplateState_ViewBinding(final DialogCustomTemplateState target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null when the id is missing, so these views may be absent.
    target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.tv_dialogCustomTemplateState_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findOptionalViewAsType(source, R.id.tv_dialogCustomTemplateState_content, "field 'mTvContent'", TextView.class);
    // Both buttons share onClick, so the dialog has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_dialogCustomTemplateState_btn_top, "method 'onClick'");
    target.mTvBtnTop = Utils.castView(view, R.id.tv_dialogCustomTemplateState_btn_top, "field 'mTvBtnTop'", TextView.class);
    viewBtnTop = view;
    // The debouncing listener ignores a click that comes before the previous one has been
    // processed, so a double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mProgress = Utils.findOptionalViewAsType(source, R.id.pd_dialogCustomTemplateState_progress, "field 'mProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_dialogCustomTemplateState_btn_bottom, "method 'onClick'");
    target.mTvBtnBottom = Utils.castView(view, R.id.tv_dialogCustomTemplateState_btn_bottom, "field 'mTvBtnBottom'", TextView.class);
    viewBtnBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogCustomTemplateState target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvBtnTop = null;
    target.mProgress = null;
    target.mTvBtnBottom = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the dialog.
    viewBtnTop.setOnClickListener(null);
    viewBtnTop = null;
    viewBtnBottom.setOnClickListener(null);
    viewBtnBottom = null;
  }
}
