/*
 * Fills the view fields of DialogLifetimeVipWanliu and routes the buy and cancel taps to its click
 * method. The buy view is both a field and a click source, while the seven price and countdown
 * text views are optional and stay null when the layout lacks them. unbind clears the fields and
 * listeners in reverse.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public final class DialogLifetimeVipWanliu_ViewBinding implements Unbinder {
  private DialogLifetimeVipWanliu target;

  private View viewBuy;

  private View viewCancel;

  @UiThread
  public DialogLifetimeVipWanliu_ViewBinding(final DialogLifetimeVipWanliu target, View source) {
    this.target = target;

    View view;
    // The buy view is required: a missing id throws here, and castView throws if it is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'click'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    viewBuy = view;
    // Buy and cancel share click(View), so the target must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Optional lookups return null for an absent id, so the target must null-check these fields
    // before use.
    target.mTvLifetime = Utils.findOptionalViewAsType(source, R.id.tv_vip_type, "field 'mTvLifetime'", TextView.class);
    target.mTvPrice = Utils.findOptionalViewAsType(source, R.id.tv_vip_price, "field 'mTvPrice'", TextView.class);
    target.mTvOriginalPrice = Utils.findOptionalViewAsType(source, R.id.tv_vip_old_price, "field 'mTvOriginalPrice'", TextView.class);
    target.mTvHour = Utils.findOptionalViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
    target.mTvMinute = Utils.findOptionalViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
    target.mTvSecond = Utils.findOptionalViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    target.mTvNewUserTag = Utils.findOptionalViewAsType(source, R.id.tv_new_user_tag, "field 'mTvNewUserTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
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
    // A local copy is kept so the target's fields can still be cleared after this.target is set to
    // null.
    DialogLifetimeVipWanliu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBuy = null;
    target.mTvLifetime = null;
    target.mTvPrice = null;
    target.mTvOriginalPrice = null;
    target.mTvHour = null;
    target.mTvMinute = null;
    target.mTvSecond = null;
    target.mTvNewUserTag = null;

    // Listeners are detached so the views no longer hold references back to the dialog.
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
