/*
 * Butter Knife binder for DialogShare that binds no fields and only attaches a click listener to
 * six icons, each forwarding to the dialog's onClick, which branches on the view id. Every view is
 * stored so that unbind can remove its listener. unbind throws if it runs twice, because the
 * target is cleared on the first call.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public class DialogShare_ViewBinding implements Unbinder {
  private DialogShare target;

  private View viewClose;

  private View viewTiktok;

  private View viewMore;

  private View viewWhats;

  private View viewFacebook;

  private View viewInstagram;

  @UiThread
  public DialogShare_ViewBinding(DialogShare target, View source) {
    this.target = target;

    View view;
    // A missing id throws here with this description, so the layout must contain all six icons.
    view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onClick'");
    viewClose = view;
    // A repeat tap delivered before the previous click has been handled is dropped, so one quick
    // double tap does not report a share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvTiktok, "method 'onClick'");
    viewTiktok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvMore, "method 'onClick'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvWhats, "method 'onClick'");
    viewWhats = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvFacebook, "method 'onClick'");
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvInstagram, "method 'onClick'");
    viewInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogShare target = this.target;
    // Clearing the target first makes any later unbind fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners releases the anonymous classes, which hold the dialog as target, from
    // views that may outlive this binding.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewTiktok.setOnClickListener(null);
    viewTiktok = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewWhats.setOnClickListener(null);
    viewWhats = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewInstagram.setOnClickListener(null);
    viewInstagram = null;
  }
}
