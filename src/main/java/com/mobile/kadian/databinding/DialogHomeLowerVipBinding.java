/*
 * Keeps typed references to the dialog_home_lower_vip layout: a RelativeLayout root and nine
 * required views, including a nested RelativeLayout and several TextViews. Both inflate overloads
 * create the tree and delegate to bind, which finds each view by id in a fixed order. The first id
 * that cannot be found stops binding with an exception that names it. A returned binding therefore
 * always has every field non-null, and none can be replaced afterwards.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogHomeLowerVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared and looked up as a TextView; binding throws ClassCastException if the layout puts a
   * different view type at iv_weekly.
   */
  @NonNull
  public final TextView ivWeekly;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final TextView mTvBuy;

  @NonNull
  public final TextView mTvOriginalPrice;

  @NonNull
  public final TextView mTvPrice;

  @NonNull
  public final TextView mTvPriceEveryday;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final AppCompatImageView vipBg;

  private DialogHomeLowerVipBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivWeekly,
      @NonNull ImageView mIvClose, @NonNull TextView mTvBuy, @NonNull TextView mTvOriginalPrice,
      @NonNull TextView mTvPrice, @NonNull TextView mTvPriceEveryday,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvDiscount,
      @NonNull AppCompatImageView vipBg) {
    this.rootView = rootView;
    this.ivWeekly = ivWeekly;
    this.mIvClose = mIvClose;
    this.mTvBuy = mTvBuy;
    this.mTvOriginalPrice = mTvOriginalPrice;
    this.mTvPrice = mTvPrice;
    this.mTvPriceEveryday = mTvPriceEveryday;
    this.rlContainer = rlContainer;
    this.tvDiscount = tvDiscount;
    this.vipBg = vipBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeLowerVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is detached and its XML layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeLowerVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to inflate, which keeps the returned view equal to the layout root
    // that bind casts.
    View root = inflater.inflate(R.layout.dialog_home_lower_vip, parent, false);
    // Requires a non-null parent when true; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeLowerVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id before searching, so at a break id names the view that was just
      // missing. With m_tv_price absent, the later ids through vip_bg are never searched.
      id = R.id.iv_weekly;
      TextView ivWeekly = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekly == null) {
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

      id = R.id.m_tv_original_price;
      TextView mTvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.m_tv_price;
      TextView mTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTvPrice == null) {
        break missingId;
      }

      id = R.id.m_tv_price_everyday;
      TextView mTvPriceEveryday = ViewBindings.findChildViewById(rootView, id);
      if (mTvPriceEveryday == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.vip_bg;
      AppCompatImageView vipBg = ViewBindings.findChildViewById(rootView, id);
      if (vipBg == null) {
        break missingId;
      }

      // All nine views resolved; the root must be a RelativeLayout for this cast to succeed.
      return new DialogHomeLowerVipBinding((RelativeLayout) rootView, ivWeekly, mIvClose, mTvBuy,
          mTvOriginalPrice, mTvPrice, mTvPriceEveryday, rlContainer, tvDiscount, vipBg);
    }
    // The missing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
