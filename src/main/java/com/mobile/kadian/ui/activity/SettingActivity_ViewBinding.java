/*
 * Connects SettingActivity's views through ButterKnife. The constructor looks up each required
 * view under the source root and assigns the four annotated fields. It then attaches a
 * DebouncingOnClickListener to each view in the activity's @OnClick list, and each listener
 * forwards to target.onClick. The view7f… fields keep those clicked views so that unbind can later
 * remove their listeners. unbind clears the fields and the listeners and may run only once.
 */
package com.mobile.kadian.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view7f0802b7;

  private View view7f0802b0;

  private View view7f0802b3;

  private View view7f0802b1;

  private View view7f0802b2;

  private View view7f0802b4;

  private View view7f0802b5;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is missing,
    // and castView throws if the view is not a TextView. watermarkSwitch is both a field and a
    // click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.setting_watermark_switch, "field 'watermarkSwitch' and method 'onClick'");
    target.watermarkSwitch = Utils.castView(view, R.id.setting_watermark_switch, "field 'watermarkSwitch'", TextView.class);
    view7f0802b7 = view;
    // Every listener forwards to the single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.versionText = Utils.findRequiredViewAsType(source, R.id.setting_version_tv, "field 'versionText'", TextView.class);
    // logoutTv is likewise a field and a click target, handled with a single lookup.
    view = Utils.findRequiredView(source, R.id.setting_logout, "field 'logoutTv' and method 'onClick'");
    target.logoutTv = Utils.castView(view, R.id.setting_logout, "field 'logoutTv'", TextView.class);
    view7f0802b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // watermarkSwitchLayout is kept as a plain View, so no cast is needed.
    target.watermarkSwitchLayout = Utils.findRequiredView(source, R.id.setting_watermark_switch_layout, "field 'watermarkSwitchLayout'");
    // Back, my-info, privacy, agreement and version are click-only; only their views are stored,
    // so the listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.setting_title_back, "method 'onClick'");
    view7f0802b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_my_info_btn, "method 'onClick'");
    view7f0802b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_privacy_btn, "method 'onClick'");
    view7f0802b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_user_agreement_btn, "method 'onClick'");
    view7f0802b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_version_btn, "method 'onClick'");
    view7f0802b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbind.
    target.watermarkSwitch = null;
    target.versionText = null;
    target.logoutTv = null;
    target.watermarkSwitchLayout = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // classes that capture target.
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
    view7f0802b0.setOnClickListener(null);
    view7f0802b0 = null;
    view7f0802b3.setOnClickListener(null);
    view7f0802b3 = null;
    view7f0802b1.setOnClickListener(null);
    view7f0802b1 = null;
    view7f0802b2.setOnClickListener(null);
    view7f0802b2 = null;
    view7f0802b4.setOnClickListener(null);
    view7f0802b4 = null;
    view7f0802b5.setOnClickListener(null);
    view7f0802b5 = null;
  }
}
