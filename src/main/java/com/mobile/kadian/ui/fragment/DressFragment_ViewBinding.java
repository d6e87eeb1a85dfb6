/*
 * Binds a DressFragment's views into its twenty fields and sets up no click handling. Every lookup
 * is optional: a missing id leaves its field null instead of failing. A layout without some of
 * these ids still binds, and the fragment's code must null-check those fields. A view that has the
 * right id but the wrong type still makes the lookup throw IllegalStateException. unbind nulls the
 * same twenty fields so the fragment no longer holds the view tree, and it may run only once per
 * binding.
 */
package com.mobile.kadian.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.mobile.kadian.R;
import com.mobile.kadian.view.ViewPager2Container;

public final class DressFragment_ViewBinding implements Unbinder {
  /**
   * This is the binding's only state. No per-view fields are kept because there are no listeners
   * for unbind to remove.
   */
  private DressFragment target;

  public DressFragment_ViewBinding(DressFragment target, View source) {
    this.target = target;

    // Each line pairs one id with one target field and an expected class. A mismatch between the
    // layout's view type and that class throws at bind time, not later when the field is used.
    target.mRlDiySwap = Utils.findOptionalViewAsType(source, R.id.rl_diy_swap, "field 'mRlDiySwap'", RelativeLayout.class);
    target.titleMemberIm = Utils.findOptionalViewAsType(source, R.id.title_member_im, "field 'titleMemberIm'", ImageView.class);
    target.homeVip = Utils.findOptionalViewAsType(source, R.id.home_vip, "field 'homeVip'", ImageView.class);
    target.homeSearch = Utils.findOptionalViewAsType(source, R.id.home_search, "field 'homeSearch'", ImageView.class);
    target.titleUserIm = Utils.findOptionalViewAsType(source, R.id.title_user_im, "field 'titleUserIm'", ImageView.class);
    target.lottieEntry = Utils.findOptionalViewAsType(source, R.id.lottie_entry, "field 'lottieEntry'", LottieAnimationView.class);
    target.ivCsCancel = Utils.findOptionalViewAsType(source, R.id.iv_cs_cancel, "field 'ivCsCancel'", ImageView.class);
    // The view with id iv_cs_main must be a FrameLayout or a subclass, otherwise this lookup
    // throws.
    target.ivCsMain = Utils.findOptionalViewAsType(source, R.id.iv_cs_main, "field 'ivCsMain'", FrameLayout.class);
    target.mSearchLayout = Utils.findOptionalViewAsType(source, R.id.mSearchLayout, "field 'mSearchLayout'", FrameLayout.class);
    target.mIvTaskEntry = Utils.findOptionalViewAsType(source, R.id.mIvTaskEntry, "field 'mIvTaskEntry'", ImageView.class);
    // viewPager and vpContainer are separate lookups by different ids, so either one can be null
    // while the other is set.
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.rlCsContainer = Utils.findOptionalViewAsType(source, R.id.rl_cs_container, "field 'rlCsContainer'", LinearLayout.class);
    target.rg = Utils.findOptionalViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.videoRb = Utils.findOptionalViewAsType(source, R.id.videoRb, "field 'videoRb'", RadioButton.class);
    target.videoRbForImage = Utils.findOptionalViewAsType(source, R.id.videoRbForImage, "field 'videoRbForImage'", RadioButton.class);
    target.videoDoubleFaceRb = Utils.findOptionalViewAsType(source, R.id.videoDoubleFaceRb, "field 'videoDoubleFaceRb'", RadioButton.class);
    // title is typed as the androidx Toolbar. A view under this id that is a framework Toolbar or
    // any other class fails the type check.
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", Toolbar.class);
    target.appbar = Utils.findOptionalViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mLLHide = Utils.findOptionalViewAsType(source, R.id.mLLHide, "field 'mLLHide'", LinearLayout.class);
    target.vpContainer = Utils.findOptionalViewAsType(source, R.id.vpContainer, "field 'vpContainer'", ViewPager2Container.class);
  }

  @Override
  public void unbind() {
    DressFragment target = this.target;
    // A second unbind throws here, because the first call nulled this.target before clearing any
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments mirror the constructor one for one. Any field added above must also be
    // nulled here, or the fragment keeps a reference to a view from the old layout.
    target.mRlDiySwap = null;
    target.titleMemberIm = null;
    target.homeVip = null;
    target.homeSearch = null;
    target.titleUserIm = null;
    target.lottieEntry = null;
    target.ivCsCancel = null;
    target.ivCsMain = null;
    target.mSearchLayout = null;
    target.mIvTaskEntry = null;
    target.viewPager = null;
    target.rlCsContainer = null;
    target.rg = null;
    target.videoRb = null;
    target.videoRbForImage = null;
    target.videoDoubleFaceRb = null;
    target.title = null;
    target.appbar = null;
    target.mLLHide = null;
    target.vpContainer = null;
  }
}
