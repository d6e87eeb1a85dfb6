/*
 * Butter Knife binder for DialogTemplateMQ. Three required views (the content image, the close
 * image and the go button) are each stored as fields and routed to onclick. Two text views are
 * bound only if the layout has them. unbind clears all five fields and the three listeners, and
 * may run only once.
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

public final class DialogTemplateMQ_ViewBinding implements Unbinder {
  private DialogTemplateMQ target;

  private View viewContent;

  private View viewClose;

  private View viewBtnGo;

  @UiThread
  public DialogTemplateMQ_ViewBinding(DialogTemplateMQ target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so the field and the click handler refer to the same
    // instance; a wrong view type throws in castView.
    view = Utils.findRequiredView(source, R.id.ivContent, "method 'onclick'");
    target.content = Utils.castView(view, R.id.ivContent, "field 'content'", AppCompatImageView.class);
    viewContent = view;
    // onclick receives the tapped view and must branch on its id, since all three views share this
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onclick'");
    target.close = Utils.castView(view, R.id.ivClose, "field 'close'", AppCompatImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGo, "method 'onclick'");
    target.btnGo = Utils.castView(view, R.id.btnGo, "field 'btnGo'", AppCompatTextView.class);
    viewBtnGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Optional lookups yield null when the id is absent, so the dialog must null-check mTvType and
    // mTvDes before using them.
    target.mTvType = Utils.findOptionalViewAsType(source, R.id.mTvType, "field 'mTvType'", AppCompatTextView.class);
    target.mTvDes = Utils.findOptionalViewAsType(source, R.id.mTvDes, "field 'mTvDes'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    DialogTemplateMQ target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the dialog holds no views after its view hierarchy is destroyed.
    target.content = null;
    target.close = null;
    target.btnGo = null;
    target.mTvType = null;
    target.mTvDes = null;

    viewContent.setOnClickListener(null);
    viewContent = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewBtnGo.setOnClickListener(null);
    viewBtnGo = null;
  }
}
