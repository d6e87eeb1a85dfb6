/*
 * Looks up the text views of DialogRetentionVip as optional fields, and routes only cancel taps to
 * its onclick method. Unlike the lifetime binding, tv_buy here is neither required nor clickable.
 * unbind clears the eight fields and the single listener.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public final class DialogRetentionVip_ViewBinding implements Unbinder {
  private DialogRetentionVip target;

  private View viewCancel;

  @UiThread
  public DialogRetentionVip_ViewBinding(final DialogRetentionVip target, View source) {
    this.target = target;

    View view;
    // All eight lookups are optional and give null for absent ids, so the dialog must null-check
    // each field.
    target.mTvBuy = Utils.findOptionalViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    target.mTvName = Utils.findOptionalViewAsType(source, R.id.tv_vip_type, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findOptionalViewAsType(source, R.id.tv_vip_price, "field 'mTvPrice'", TextView.class);
    target.mTvSubDes = Utils.findOptionalViewAsType(source, R.id.tv_vip_des, "field 'mTvSubDes'", TextView.class);
    target.mTvOriginalPrice = Utils.findOptionalViewAsType(source, R.id.tv_vip_old_price, "field 'mTvOriginalPrice'", TextView.class);
    target.mTvHour = Utils.findOptionalViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
    target.mTvMinute = Utils.findOptionalViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
    target.mTvSecond = Utils.findOptionalViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    // Cancel is the only required view; a layout without tv_cancel makes this throw.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onclick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Saved locally so the fields can be nulled after this.target is cleared; a repeated unbind
    // throws.
    DialogRetentionVip target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBuy = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvSubDes = null;
    target.mTvOriginalPrice = null;
    target.mTvHour = null;
    target.mTvMinute = null;
    target.mTvSecond = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
