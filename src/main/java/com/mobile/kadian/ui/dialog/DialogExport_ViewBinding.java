/*
 * Binds the three views of the export dialog's layout into its fields and clears them again on
 * unbind, so the dialog's null checks on progressBar and msg see null once unbound.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.kadian.R;
import com.mobile.kadian.view.RingProgressBar;

public class DialogExport_ViewBinding implements Unbinder {
  private DialogExport target;

  @UiThread
  public DialogExport_ViewBinding(DialogExport target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RingProgressBar.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", AppCompatTextView.class);
    target.groupBottom = Utils.findRequiredViewAsType(source, R.id.group_bottom, "field 'groupBottom'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DialogExport target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.msg = null;
    target.groupBottom = null;
  }
}
