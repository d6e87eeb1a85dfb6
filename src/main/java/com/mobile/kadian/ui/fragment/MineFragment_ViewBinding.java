/*
 * Binds a MineFragment's views into its fields and routes clicks on twenty-four views to a single
 * target.onClick, which receives the clicked view as its argument. Each clickable view is found
 * with a required lookup, so the layout must contain all of them, and each is kept in its own
 * private field. Eleven clickable views are also stored on target; the other thirteen exist here
 * only for their click listener. Display-only views are optional and may be null. unbind can run
 * once: it nulls the twenty-six target fields, then detaches every listener through the private
 * fields.
 */
package com.mobile.kadian.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public final class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * There is one private field per clickable view, twenty-four in all. They exist only so unbind
   * can clear the listeners, because target's own copies are nulled first and thirteen of these
   * views have no target field at all.
   */
  private View view7f0a07fa;

  private View view7f0a0222;

  private View view7f0a0221;

  private View view7f0a0220;

  private View view7f0a021f;

  private View view7f0a06b9;

  private View view7f0a016f;

  private View view7f0a06b8;

  private View view7f0a0822;

  private View view7f0a00ec;

  private View view7f0a07f4;

  private View view7f0a07f3;

  private View view7f0a07f5;

  private View view7f0a0181;

  private View view7f0a014d;

  private View view7f0a0112;

  private View view7f0a002d;

  private View view7f0a072a;

  private View view7f0a0610;

  private View view7f0a07a0;

  private View view7f0a07f2;

  private View view7f0a0791;

  private View view7f0a0384;

  private View view7f0a062c;

  /**
   * Lookups run in a single pass in this order. The first missing required view throws
   * IllegalStateException. target then keeps the fields already assigned, and earlier views keep
   * the listeners already attached.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // view is scratch space reused for each required lookup. Each result is copied into its
    // private field before the next lookup overwrites it.
    View view;
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // This lookup is required because onClick is bound to the view. castView then throws if
    // user_portrait_im is not an ImageView.
    view = Utils.findRequiredView(source, R.id.user_portrait_im, "method 'onClick'");
    target.userPortraitIm = Utils.castView(view, R.id.user_portrait_im, "field 'userPortraitIm'", ImageView.class);
    view7f0a07fa = view;
    // All twenty-four listeners share one handler and the library's shared debounce flag. After
    // one click, a click on any other bound view is dropped until the main thread runs the
    // re-enable step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userNameTv = Utils.findOptionalViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userIdTv = Utils.findOptionalViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", TextView.class);
    target.materialRecycler = Utils.findOptionalViewAsType(source, R.id.face_material_recycler, "field 'materialRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.face_material_edit_btn, "method 'onClick'");
    // No castView here, so the edit, delete, cancel and camera button fields take the found View
    // with no type check.
    target.materialEditBtn = view;
    view7f0a0222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_material_del_btn, "method 'onClick'");
    target.materialDelBtn = view;
    view7f0a0221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_material_cancel_btn, "method 'onClick'");
    target.materialCancelBtn = view;
    view7f0a0220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain findViewById, with no library check: the field is null when face_material_layout is
    // absent, and no descriptive error is raised. letterTip below is bound the same way.
    target.faceMaterialLayout = source.findViewById(R.id.face_material_layout);
    view = Utils.findRequiredView(source, R.id.face_material_camera_btn, "method 'onClick'");
    target.materialCameraBtn = view;
    view7f0a021f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vipTv = Utils.findOptionalViewAsType(source, R.id.vipTv, "field 'vipTv'", TextView.class);
    target.vipTimeTv = Utils.findOptionalViewAsType(source, R.id.vipTimeTv, "field 'vipTimeTv'", TextView.class);
    target.expireTime = Utils.findOptionalViewAsType(source, R.id.expireTime, "field 'expireTime'", TextView.class);
    target.mTvVipDes = Utils.findOptionalViewAsType(source, R.id.mTvVipDes, "field 'mTvVipDes'", TextView.class);
    target.mTvGetVip = Utils.findOptionalViewAsType(source, R.id.mTvGetVip, "field 'mTvGetVip'", TextView.class);
    target.versionTv = Utils.findOptionalViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
    target.letterTip = source.findViewById(R.id.letterTip);
    // watermarkSwitch is bound as a TextView, so the view with this id must be a TextView or a
    // subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.setting_watermark_switch, "method 'onClick'");
    target.watermarkSwitch = Utils.castView(view, R.id.setting_watermark_switch, "field 'watermarkSwitch'", TextView.class);
    view7f0a06b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactTv, "method 'onClick'");
    target.contactTv = Utils.castView(view, R.id.contactTv, "field 'contactTv'", TextView.class);
    view7f0a016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout, "method 'onClick'");
    target.setting_logout = Utils.castView(view, R.id.setting_logout, "field 'setting_logout'", TextView.class);
    view7f0a06b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vipCon, "method 'onClick'");
    target.vipCon = Utils.castView(view, R.id.vipCon, "field 'vipCon'", ConstraintLayout.class);
    view7f0a0822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindTv, "method 'onClick'");
    target.bindTv = Utils.castView(view, R.id.bindTv, "field 'bindTv'", TextView.class);
    view7f0a00ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userVipMark = Utils.findOptionalViewAsType(source, R.id.user_vip_mark, "field 'userVipMark'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_center_login_btn, "method 'onClick'");
    // logBtn binds id user_center_login_btn. The field name and the id differ, so search by id
    // when changing the layout.
    target.logBtn = Utils.castView(view, R.id.user_center_login_btn, "field 'logBtn'", TextView.class);
    view7f0a07f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // adContainer binds id mAdContainer, another case where the field name and the id do not
    // match.
    target.adContainer = Utils.findOptionalViewAsType(source, R.id.mAdContainer, "field 'adContainer'", FrameLayout.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", Toolbar.class);
    // From here to the end, clickable views get no target field. Only their private field holds
    // them, and only so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.user_center_back, "method 'onClick'");
    view7f0a07f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_setting, "method 'onClick'");
    view7f0a07f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyAccountTv, "method 'onClick'");
    view7f0a0181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearTv, "method 'onClick'");
    view7f0a014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bugTv, "method 'onClick'");
    view7f0a0112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutTv, "method 'onClick'");
    view7f0a002d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.termsTv, "method 'onClick'");
    view7f0a072a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyTv, "method 'onClick'");
    view7f0a0610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onClick'");
    view7f0a07a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfoLayout, "method 'onClick'");
    view7f0a07f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ai_anime, "method 'onClick'");
    view7f0a0791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mConstraintGetVip is only clickable here and has no field. mTvGetVip above is a separate,
    // optional view that target can read.
    view = Utils.findRequiredView(source, R.id.mConstraintGetVip, "method 'onClick'");
    view7f0a0384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rateUsTv, "method 'onClick'");
    view7f0a062c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws here before touching anything, because the first call nulled
    // this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The twenty-six assignments mirror those in the constructor. A field bound above but missing
    // here leaves the fragment holding a view from a discarded layout.
    target.scrollView = null;
    target.userPortraitIm = null;
    target.userNameTv = null;
    target.userIdTv = null;
    target.materialRecycler = null;
    target.materialEditBtn = null;
    target.materialDelBtn = null;
    target.materialCancelBtn = null;
    target.faceMaterialLayout = null;
    target.materialCameraBtn = null;
    target.vipTv = null;
    target.vipTimeTv = null;
    target.expireTime = null;
    target.mTvVipDes = null;
    target.mTvGetVip = null;
    target.versionTv = null;
    target.letterTip = null;
    target.watermarkSwitch = null;
    target.contactTv = null;
    target.setting_logout = null;
    target.vipCon = null;
    target.bindTv = null;
    target.userVipMark = null;
    target.logBtn = null;
    target.adContainer = null;
    target.title = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener. That listener holds
    // target through the captured final parameter, so once it is gone these views no longer keep
    // the fragment reachable.
    view7f0a07fa.setOnClickListener(null);
    view7f0a07fa = null;
    view7f0a0222.setOnClickListener(null);
    view7f0a0222 = null;
    view7f0a0221.setOnClickListener(null);
    view7f0a0221 = null;
    view7f0a0220.setOnClickListener(null);
    view7f0a0220 = null;
    view7f0a021f.setOnClickListener(null);
    view7f0a021f = null;
    view7f0a06b9.setOnClickListener(null);
    view7f0a06b9 = null;
    view7f0a016f.setOnClickListener(null);
    view7f0a016f = null;
    view7f0a06b8.setOnClickListener(null);
    view7f0a06b8 = null;
    view7f0a0822.setOnClickListener(null);
    view7f0a0822 = null;
    view7f0a00ec.setOnClickListener(null);
    view7f0a00ec = null;
    view7f0a07f4.setOnClickListener(null);
    view7f0a07f4 = null;
    view7f0a07f3.setOnClickListener(null);
    view7f0a07f3 = null;
    view7f0a07f5.setOnClickListener(null);
    view7f0a07f5 = null;
    view7f0a0181.setOnClickListener(null);
    view7f0a0181 = null;
    view7f0a014d.setOnClickListener(null);
    view7f0a014d = null;
    view7f0a0112.setOnClickListener(null);
    view7f0a0112 = null;
    view7f0a002d.setOnClickListener(null);
    view7f0a002d = null;
    view7f0a072a.setOnClickListener(null);
    view7f0a072a = null;
    view7f0a0610.setOnClickListener(null);
    view7f0a0610 = null;
    view7f0a07a0.setOnClickListener(null);
    view7f0a07a0 = null;
    view7f0a07f2.setOnClickListener(null);
    view7f0a07f2 = null;
    view7f0a0791.setOnClickListener(null);
    view7f0a0791 = null;
    view7f0a0384.setOnClickListener(null);
    view7f0a0384 = null;
    // Each private field is nulled right after its listener is removed, so the binding itself
    // stops referencing the view tree.
    view7f0a062c.setOnClickListener(null);
    view7f0a062c = null;
  }
}
