/*
 * Binds an AiFaceSwappingFragment's views into its fields and sends clicks on rl_bt_container to
 * target.onClick. The constructor runs every lookup once against source. Only rl_bt_container is
 * required; each other view comes back null when its id is missing from the layout. unbind
 * reverses the binding: it nulls all eleven bound fields and removes the one click listener. A
 * second call to unbind throws.
 */
package com.mobile.kadian.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;
import com.mobile.kadian.view.ViewPager2Container;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class AiFaceSwappingFragment_ViewBinding implements Unbinder {
  private AiFaceSwappingFragment target;

  /**
   * Keeps the clickable container so unbind can remove its listener, even though
   * target.rlBtContainer is nulled before that step.
   */
  private View view7f0a0659;

  public AiFaceSwappingFragment_ViewBinding(final AiFaceSwappingFragment target, View source) {
    this.target = target;

    View view;
    target.mMagicIndicator = Utils.findOptionalViewAsType(source, R.id.swapping_magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.swapping_vp, "field 'mViewPager'", ViewPager2.class);
    // One view serves both the click binding and the rlBtContainer field. findRequiredView throws
    // if the id is absent, and castView throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_bt_container, "method 'onClick'");
    target.rlBtContainer = Utils.castView(view, R.id.rl_bt_container, "field 'rlBtContainer'", RelativeLayout.class);
    view7f0a0659 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // step has run on the main thread. Its enabled flag is shared by every such listener, so a
    // quick tap on another bound view can be ignored as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBtContent = Utils.findOptionalViewAsType(source, R.id.tv_bt_content, "field 'tvBtContent'", TextView.class);
    target.tvVideoContent = Utils.findOptionalViewAsType(source, R.id.tv_video_content, "field 'tvVideoContent'", TextView.class);
    target.ivBtContent = Utils.findOptionalViewAsType(source, R.id.iv_bt_icon, "field 'ivBtContent'", ImageView.class);
    target.ivVideoIcon = Utils.findOptionalViewAsType(source, R.id.iv_video_icon, "field 'ivVideoIcon'", ImageView.class);
    target.rvBanner = Utils.findOptionalViewAsType(source, R.id.rv_banner_info, "field 'rvBanner'", RecyclerView.class);
    target.cardBtContainer = Utils.findOptionalViewAsType(source, R.id.card_bt_container, "field 'cardBtContainer'", MaterialCardView.class);
    target.vpContainer = Utils.findOptionalViewAsType(source, R.id.vpContainer, "field 'vpContainer'", ViewPager2Container.class);
    target.mIvBg = Utils.findOptionalViewAsType(source, R.id.mIvBg, "field 'mIvBg'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AiFaceSwappingFragment target = this.target;
    // this.target doubles as the bound state: null means unbind has already run, so a repeat call
    // fails here before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.rlBtContainer = null;
    target.tvBtContent = null;
    target.tvVideoContent = null;
    target.ivBtContent = null;
    target.ivVideoIcon = null;
    target.rvBanner = null;
    target.cardBtContainer = null;
    target.vpContainer = null;
    target.mIvBg = null;

    view7f0a0659.setOnClickListener(null);
    view7f0a0659 = null;
  }
}
