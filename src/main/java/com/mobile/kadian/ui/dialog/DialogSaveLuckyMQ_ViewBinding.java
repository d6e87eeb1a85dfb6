/*
 * Looks up the buy and price text views of DialogSaveLuckyMQ as optional fields, and routes cancel
 * taps to its onclick method through a debouncing listener. unbind nulls both fields and the
 * listener.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public final class DialogSaveLuckyMQ_ViewBinding implements Unbinder {
  private DialogSaveLuckyMQ target;

  private View viewCancel;

  @UiThread
  public DialogSaveLuckyMQ_ViewBinding(final DialogSaveLuckyMQ target, View source) {
    this.target = target;

    View view;
    // These are optional lookups, so the fields are null when the ids are absent; the buy view is
    // not clickable here.
    target.mTvBuy = Utils.findOptionalViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    target.mTvPrice = Utils.findOptionalViewAsType(source, R.id.tv_vip_price, "field 'mTvPrice'", TextView.class);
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
    // The local copy allows clearing the fields after this.target is reset.
    DialogSaveLuckyMQ target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBuy = null;
    target.mTvPrice = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
