/*
 * Binds MemberActivity's views through ButterKnife. It fills the order list, the btnWx, btnGoogle
 * and btnAli labels, the coupon tip, the subtitle, the hour, minute and second texts, the time row
 * and the ExoPlayer PlayerView. It also attaches debouncing click listeners to the goon, back and
 * three payment-row views, and each listener forwards to target.onClick. unbind undoes the field
 * assignments and the stored listener views, and the target may call it only once.
 */
package com.mobile.kadian.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.mobile.kadian.R;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  private View view7f0801fc;

  private View view7f0801f8;

  private View view7f0801ff;

  private View view7f080203;

  private View view7f080201;

  public MemberActivity_ViewBinding(MemberActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws IllegalStateException if the id is absent or the view has another
    // class, so the layout must supply every id bound here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.member_order_recycler, "field 'recyclerView'", RecyclerView.class);
    target.btnWx = Utils.findRequiredViewAsType(source, R.id.member_pay_wx_selector, "field 'btnWx'", AppCompatTextView.class);
    target.btnGoogle = Utils.findRequiredViewAsType(source, R.id.member_pay_google_selector, "field 'btnGoogle'", AppCompatTextView.class);
    target.btnAli = Utils.findRequiredViewAsType(source, R.id.member_pay_ali_selector, "field 'btnAli'", AppCompatTextView.class);
    target.couponTip = Utils.findRequiredViewAsType(source, R.id.coupon_tip, "field 'couponTip'", TextView.class);
    // member_goon is both the goon field and a click target, so one lookup is cast to
    // AppCompatTextView and also gets the listener.
    view = Utils.findRequiredView(source, R.id.member_goon, "field 'goon' and method 'onClick'");
    target.goon = Utils.castView(view, R.id.member_goon, "field 'goon'", AppCompatTextView.class);
    view7f0801fc = view;
    // All listeners here call the same onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.member_combo_item_hint, "field 'subtitle'", AppCompatTextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.llTime = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", PlayerView.class);
    // Back and the member_pay_ali, member_pay_wx and member_pay_google rows are click-only. Their
    // ids differ from the …_selector ids bound to the fields, so each tapped row and its label are
    // separate views.
    view = Utils.findRequiredView(source, R.id.member_back, "method 'onClick'");
    view7f0801f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_pay_ali, "method 'onClick'");
    view7f0801ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_pay_wx, "method 'onClick'");
    view7f080203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_pay_google, "method 'onClick'");
    view7f080201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting videoView to null only drops the field; it does not release any player attached to
    // that view.
    target.recyclerView = null;
    target.btnWx = null;
    target.btnGoogle = null;
    target.btnAli = null;
    target.couponTip = null;
    target.goon = null;
    target.subtitle = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.llTime = null;
    target.videoView = null;

    // Each stored view loses its listener, so none of them keep referencing the activity through a
    // listener that captures target.
    view7f0801fc.setOnClickListener(null);
    view7f0801fc = null;
    view7f0801f8.setOnClickListener(null);
    view7f0801f8 = null;
    view7f0801ff.setOnClickListener(null);
    view7f0801ff = null;
    view7f080203.setOnClickListener(null);
    view7f080203 = null;
    view7f080201.setOnClickListener(null);
    view7f080201 = null;
  }
}
