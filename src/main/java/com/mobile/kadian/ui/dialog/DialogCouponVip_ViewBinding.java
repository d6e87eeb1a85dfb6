/*
 * Wires a DialogCouponVip to its layout. The buy and cancel views are required, and both send
 * their clicks to the dialog's click method. The countdown text views, the close text view and the
 * content layout are optional and may be left null. unbind nulls the fields and detaches both
 * click listeners, and it may run only once.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public final class DialogCouponVip_ViewBinding implements Unbinder {
  private DialogCouponVip target;

  /**
   * Kept so that unbind can remove the listener. The cancel view has no field on the target, so
   * this is its only reference.
   */
  private View viewBuy;

  private View viewCancel;

  @UiThread
  public DialogCouponVip_ViewBinding(final DialogCouponVip target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_dialogCouponVip_buy, "method 'click'");
    target.mTvBuy = Utils.castView(view, R.id.tv_dialogCouponVip_buy, "field 'mTvBuy'", TextView.class);
    viewBuy = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Optional lookups give null when the id is absent from the layout, so the dialog has to check
    // these fields before using them.
    target.mTvHour = Utils.findOptionalViewAsType(source, R.id.tv_dialogCouponVip_hour, "field 'mTvHour'", TextView.class);
    target.mTvMinute = Utils.findOptionalViewAsType(source, R.id.tv_dialogCouponVip_minute, "field 'mTvMinute'", TextView.class);
    target.mTvSecond = Utils.findOptionalViewAsType(source, R.id.tv_dialogCouponVip_second, "field 'mTvSecond'", TextView.class);
    target.mTvClose = Utils.findOptionalViewAsType(source, R.id.tv_dialogCouponVip_close, "field 'mTvClose'", TextView.class);
    target.mContentLayout = Utils.findOptionalViewAsType(source, R.id.cl_dialogCouponVip_content, "field 'mContentLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dialogCouponVip_cancel, "method 'click'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogCouponVip target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBuy = null;
    target.mTvHour = null;
    target.mTvMinute = null;
    target.mTvSecond = null;
    target.mTvClose = null;
    target.mContentLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the dialog.
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
