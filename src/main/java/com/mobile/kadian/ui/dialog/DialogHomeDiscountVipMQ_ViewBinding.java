/*
 * Binds an optional set of price, countdown, term and title views from DialogHomeDiscountVipMQ's
 * layout into its fields and wires the close button to its onclick method. Only the close button
 * is required. unbind nulls every field and detaches that button's listener, and may run just
 * once.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public final class DialogHomeDiscountVipMQ_ViewBinding implements Unbinder {
  private DialogHomeDiscountVipMQ target;

  private View closeView;

  @UiThread
  public DialogHomeDiscountVipMQ_ViewBinding(final DialogHomeDiscountVipMQ target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null when the id is absent from the inflated layout, so any of these
    // eleven fields may be null and must be checked before use. A present view of the wrong type
    // still throws.
    target.mRlBuy = Utils.findOptionalViewAsType(source, R.id.rl_buy, "field 'mRlBuy'", RelativeLayout.class);
    target.mTvTerm = Utils.findOptionalViewAsType(source, R.id.tv_term, "field 'mTvTerm'", TextView.class);
    target.mTvPrivacy = Utils.findOptionalViewAsType(source, R.id.tv_privacy, "field 'mTvPrivacy'", TextView.class);
    target.mTvHour = Utils.findOptionalViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
    target.mTvMinute = Utils.findOptionalViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
    target.mTvSecond = Utils.findOptionalViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    target.mTvOriginalPrice = Utils.findOptionalViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    target.mTvPrice = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mLLTime = Utils.findOptionalViewAsType(source, R.id.ll_time, "field 'mLLTime'", LinearLayout.class);
    target.imageView6 = Utils.findOptionalViewAsType(source, R.id.imageView6, "field 'imageView6'", AppCompatImageView.class);
    // Unlike the fields, the close button is required, so binding throws if iv_close is missing.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onclick'");
    closeView = view;
    // Clicks pass through a debouncing listener that ignores rapid repeats before reaching
    // onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogHomeDiscountVipMQ target = this.target;
    // A second call throws because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBuy = null;
    target.mTvTerm = null;
    target.mTvPrivacy = null;
    target.mTvHour = null;
    target.mTvMinute = null;
    target.mTvSecond = null;
    target.mTvOriginalPrice = null;
    target.mTvPrice = null;
    target.mTvTitle = null;
    target.mLLTime = null;
    target.imageView6 = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
