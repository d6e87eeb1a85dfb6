/*
 * Binds four optional price and buy-text views of DialogHomeLowerVipMQ's layout into its fields
 * and routes clicks on the required buy view to its onclick, with unbind reversing both once.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public final class DialogHomeLowerVipMQ_ViewBinding implements Unbinder {
  private DialogHomeLowerVipMQ target;

  private View buyView;

  @UiThread
  public DialogHomeLowerVipMQ_ViewBinding(final DialogHomeLowerVipMQ target, View source) {
    this.target = target;

    View view;
    // These may come back null when the layout lacks the id, while a view of the wrong type
    // throws.
    target.mTvBuy = Utils.findOptionalViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    target.mTvPrice = Utils.findOptionalViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvOriginalPrice = Utils.findOptionalViewAsType(source, R.id.mTvOriginalPrice, "field 'mTvOriginalPrice'", TextView.class);
    target.mTvPriceEveryday = Utils.findOptionalViewAsType(source, R.id.tv_price_everyday, "field 'mTvPriceEveryday'", TextView.class);
    // The buy view's id differs from the tv_buy text field's id, and this one must exist or
    // binding throws.
    view = Utils.findRequiredView(source, R.id.buy, "method 'onclick'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogHomeLowerVipMQ target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBuy = null;
    target.mTvPrice = null;
    target.mTvOriginalPrice = null;
    target.mTvPriceEveryday = null;

    // Detaching the listener stops clicks from reaching onclick after the fields are cleared.
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
