/*
 * Butter Knife binder for DialogUpdate. All six views are required, so a layout missing any of
 * these ids throws during binding. The close icon and the sure button are stored as fields and
 * also forward clicks to onclick, which branches on the id. unbind nulls the six fields and
 * removes the two listeners, and throws if it is called after the binding is already cleared.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public class DialogUpdate_ViewBinding implements Unbinder {
  private DialogUpdate target;

  private View viewClose;

  private View viewSure;

  @UiThread
  public DialogUpdate_ViewBinding(DialogUpdate target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", AppCompatTextView.class);
    // The description names both uses, so a missing-view error points at the field and the
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'close' and method 'onclick'");
    // castView throws if the found view is not an AppCompatImageView.
    target.close = Utils.castView(view, R.id.iv_close, "field 'close'", AppCompatImageView.class);
    viewClose = view;
    // Repeat clicks arriving before the first is handled are dropped before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'sure' and method 'onclick'");
    target.sure = Utils.castView(view, R.id.tv_sure, "field 'sure'", AppCompatTextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", AppCompatTextView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'topImg'", ImageView.class);
    target.groupBottom = Utils.findRequiredViewAsType(source, R.id.group_bottom, "field 'groupBottom'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DialogUpdate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields stops it from holding views after its view is destroyed.
    target.content = null;
    target.close = null;
    target.sure = null;
    target.mTvVersion = null;
    target.topImg = null;
    target.groupBottom = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
