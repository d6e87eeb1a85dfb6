/*
 * Binds nine optional views of DialogHomeTrialVipMQ's layout into its fields, among them an
 * ExoPlayer StyledPlayerView, price texts and a check box, and routes clicks on the required close
 * button to its onclick. unbind clears all nine fields and the close listener and may be called
 * only once.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;

public final class DialogHomeTrialVipMQ_ViewBinding implements Unbinder {
  private DialogHomeTrialVipMQ target;

  private View closeView;

  @UiThread
  public DialogHomeTrialVipMQ_ViewBinding(final DialogHomeTrialVipMQ target, View source) {
    this.target = target;

    View view;
    // Optional: each field is null when its id is absent, and a view of another type throws. The
    // title field is read from tipTitleTv and the price field from mTvPrice.
    target.mRlContinue = Utils.findOptionalViewAsType(source, R.id.rl_continue, "field 'mRlContinue'", RelativeLayout.class);
    target.mPlayerView = Utils.findOptionalViewAsType(source, R.id.playerView, "field 'mPlayerView'", StyledPlayerView.class);
    target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.tipTitleTv, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findOptionalViewAsType(source, R.id.mTvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvLowPrice = Utils.findOptionalViewAsType(source, R.id.tv_low_price, "field 'mTvLowPrice'", TextView.class);
    target.mTvTerm = Utils.findOptionalViewAsType(source, R.id.tv_term, "field 'mTvTerm'", TextView.class);
    target.mTvPrivacy = Utils.findOptionalViewAsType(source, R.id.tv_privacy, "field 'mTvPrivacy'", TextView.class);
    target.mCbCheck = Utils.findOptionalViewAsType(source, R.id.cb_check, "field 'mCbCheck'", CheckBox.class);
    target.mLLPrice = Utils.findOptionalViewAsType(source, R.id.ll_price, "field 'mLLPrice'", LinearLayout.class);
    // The close button alone is required, so a layout without iv_close fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onclick'");
    closeView = view;
    // The debouncing wrapper drops clicks that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogHomeTrialVipMQ target = this.target;
    // Throws when called again after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlContinue = null;
    target.mPlayerView = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvLowPrice = null;
    target.mTvTerm = null;
    target.mTvPrivacy = null;
    target.mCbCheck = null;
    target.mLLPrice = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
