/*
 * Binds the buy text, an invalid-purchase text, a loading ProgressBar and a BannerViewPager from
 * DialogHomeVipMQ's layout into its fields and routes clicks on the required buy view to its
 * onclick. unbind undoes both and may run once.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;
import com.zhpan.bannerview.BannerViewPager;

public final class DialogHomeVipMQ_ViewBinding implements Unbinder {
  private DialogHomeVipMQ target;

  private View buyView;

  @UiThread
  public DialogHomeVipMQ_ViewBinding(final DialogHomeVipMQ target, View source) {
    this.target = target;

    View view;
    // Each of these four lookups is optional and yields null when the layout lacks the id, so the
    // dialog must null-check them.
    target.mTvBuy = Utils.findOptionalViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    target.mTvInvalidPurchase = Utils.findOptionalViewAsType(source, R.id.tv_invalid_purchase, "field 'mTvInvalidPurchase'", AppCompatTextView.class);
    target.loadingBar = Utils.findOptionalViewAsType(source, R.id.loading_bar, "field 'loadingBar'", ProgressBar.class);
    target.mBannerView = Utils.findOptionalViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerViewPager.class);
    // Binding throws if the buy view is missing.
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
    DialogHomeVipMQ target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBuy = null;
    target.mTvInvalidPurchase = null;
    target.loadingBar = null;
    target.mBannerView = null;

    // Clearing the listener keeps later clicks from calling onclick on the unbound dialog.
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
