/*
 * Holds typed references to the dialog_home_vip layout: a RelativeLayout root and seven required
 * views, among them a BannerViewPager, a ProgressBar and a nested RelativeLayout. The inflate
 * overloads produce the tree and pass its root to bind. bind resolves the ids one after another
 * and throws on the first one that is absent. Since only bind can call the private constructor, a
 * returned binding has all seven views set.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.zhpan.bannerview.BannerViewPager;

public final class DialogHomeVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ProgressBar loadingIv;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final TextView mTvBuy;

  @NonNull
  public final AppCompatTextView mTvInvalidPurchase;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final AppCompatImageView vipBg;

  private DialogHomeVipBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull ProgressBar loadingIv,
      @NonNull ImageView mIvClose, @NonNull TextView mTvBuy,
      @NonNull AppCompatTextView mTvInvalidPurchase, @NonNull RelativeLayout rlContainer,
      @NonNull AppCompatImageView vipBg) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.loadingIv = loadingIv;
    this.mIvClose = mIvClose;
    this.mTvBuy = mTvBuy;
    this.mTvInvalidPurchase = mTvInvalidPurchase;
    this.rlContainer = rlContainer;
    this.vipBg = vipBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent; the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root, not the parent, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.dialog_home_vip, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run from banner_view to vip_bg. A missing banner_view is reported even if every
      // other view is also missing.
      id = R.id.banner_view;
      // The found view is cast to BannerViewPager on assignment, so a different view type with
      // this id throws ClassCastException.
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.loading_iv;
      ProgressBar loadingIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.m_iv_close;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.m_tv_buy;
      TextView mTvBuy = ViewBindings.findChildViewById(rootView, id);
      if (mTvBuy == null) {
        break missingId;
      }

      id = R.id.m_tv_invalid_purchase;
      AppCompatTextView mTvInvalidPurchase = ViewBindings.findChildViewById(rootView, id);
      if (mTvInvalidPurchase == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.vip_bg;
      AppCompatImageView vipBg = ViewBindings.findChildViewById(rootView, id);
      if (vipBg == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout root is a RelativeLayout.
      return new DialogHomeVipBinding((RelativeLayout) rootView, bannerView, loadingIv, mIvClose,
          mTvBuy, mTvInvalidPurchase, rlContainer, vipBg);
    }
    // Resolves the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
