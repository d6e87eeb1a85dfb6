/*
 * Connects a DialogConfirm to its inflated layout: the constructor looks up five views by id and
 * stores them in the dialog's fields, and unbind clears those fields again.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public class DialogConfirm_ViewBinding implements Unbinder {
  private DialogConfirm target;

  @UiThread
  public DialogConfirm_ViewBinding(DialogConfirm target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type throws at once, naming the
    // quoted field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.groupTop = Utils.findRequiredViewAsType(source, R.id.groupTop, "field 'groupTop'", ViewGroup.class);
    target.ivConfirmCancel = Utils.findRequiredViewAsType(source, R.id.ivConfirmCancel, "field 'ivConfirmCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialogConfirm target = this.target;
    // A second unbind throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.recyclerView = null;
    target.groupTop = null;
    target.ivConfirmCancel = null;
  }
}
