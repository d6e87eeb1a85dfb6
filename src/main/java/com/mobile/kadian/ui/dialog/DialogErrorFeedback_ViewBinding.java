/*
 * Wires a DialogErrorFeedback to its layout. The submit, contact and close views each fill a field
 * and also send clicks to onclick, which tells them apart by view id. The title and groupBottom
 * views are only looked up. unbind clears the fields and the three listeners, and it may run only
 * once.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public class DialogErrorFeedback_ViewBinding implements Unbinder {
  private DialogErrorFeedback target;

  private View viewSubmit;

  private View viewContact;

  private View viewClose;

  @UiThread
  public DialogErrorFeedback_ViewBinding(final DialogErrorFeedback target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    // A required lookup whose failure message names both the field and the onclick method that
    // depend on this view.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onclick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", AppCompatTextView.class);
    viewSubmit = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap on close or contact acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact, "field 'contact' and method 'onclick'");
    target.contact = Utils.castView(view, R.id.contact, "field 'contact'", AppCompatTextView.class);
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onclick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", AppCompatTextView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.groupBottom = Utils.findRequiredViewAsType(source, R.id.groupBottom, "field 'groupBottom'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DialogErrorFeedback target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.submit = null;
    target.contact = null;
    target.close = null;
    target.groupBottom = null;

    // Detaching the listeners removes the views' references to the anonymous listeners, which
    // point at the dialog.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
