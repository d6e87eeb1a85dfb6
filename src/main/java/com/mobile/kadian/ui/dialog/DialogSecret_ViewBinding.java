/*
 * Butter Knife binder for DialogSecret. The constructor looks up the dialog's title and content
 * text views and wires two clickable views to its onclick method, and unbind later drops those
 * references and listeners. The constructor must run once the dialog's view exists. unbind may run
 * only once, because a second call finds the target already cleared and throws.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public class DialogSecret_ViewBinding implements Unbinder {
  private DialogSecret target;

  private View viewBtnFirst;

  private View viewBtnSecond;

  @UiThread
  public DialogSecret_ViewBinding(DialogSecret target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // AppCompatTextView; the quoted text only names the field in that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", AppCompatTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_secret_close, "method 'onclick'");
    // Kept so unbind can detach this listener later.
    viewBtnFirst = view;
    // Both views share one handler, so onclick tells them apart by view id; the debouncing
    // listener drops a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_but, "method 'onclick'");
    viewBtnSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogSecret target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.title = null;

    viewBtnFirst.setOnClickListener(null);
    viewBtnFirst = null;
    viewBtnSecond.setOnClickListener(null);
    viewBtnSecond = null;
  }
}
