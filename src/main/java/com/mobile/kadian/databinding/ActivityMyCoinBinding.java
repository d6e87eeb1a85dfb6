/*
 * Inflates the activity_my_coin layout and keeps typed references to its root LinearLayout and to
 * the views found by id beneath it, so callers read views through fields. Both inflate overloads
 * end in bind, which can also be called on its own for a view inflated elsewhere. bind searches
 * for every view in a fixed order and builds the object only when all are found. Otherwise it
 * throws, naming the first absent id.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ActivityMyCoinBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its LinearLayout type rests on the cast in bind, so
   * the layout's outermost element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCoinBig;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llMember;

  @NonNull
  public final HorizontalScrollView mHorizontalScrollView;

  @NonNull
  public final LinearLayout mLLRulesContent;

  @NonNull
  public final AppCompatTextView mTvInvalidPurchase;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCoin;

  @NonNull
  public final RecyclerView rvRules;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final TextView titleTemplateNameTv;

  @NonNull
  public final Toolbar topTitle;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final AppCompatTextView tvCoinAd;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final AppCompatTextView tvDetail;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. That is what lets
   * each field be marked NonNull.
   */
  private ActivityMyCoinBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivCoinBig,
      @NonNull LinearLayout llAd, @NonNull LinearLayout llMember,
      @NonNull HorizontalScrollView mHorizontalScrollView, @NonNull LinearLayout mLLRulesContent,
      @NonNull AppCompatTextView mTvInvalidPurchase, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvCoin, @NonNull RecyclerView rvRules, @NonNull ImageView titleBackIv,
      @NonNull TextView titleTemplateNameTv, @NonNull Toolbar topTitle, @NonNull TextView tvBalance,
      @NonNull TextView tvBuy, @NonNull AppCompatTextView tvCoinAd, @NonNull TextView tvCoinNum,
      @NonNull AppCompatTextView tvDetail) {
    this.rootView = rootView;
    this.ivCoinBig = ivCoinBig;
    this.llAd = llAd;
    this.llMember = llMember;
    this.mHorizontalScrollView = mHorizontalScrollView;
    this.mLLRulesContent = mLLRulesContent;
    this.mTvInvalidPurchase = mTvInvalidPurchase;
    this.progressBar = progressBar;
    this.rvCoin = rvCoin;
    this.rvRules = rvRules;
    this.titleBackIv = titleBackIv;
    this.titleTemplateNameTv = titleTemplateNameTv;
    this.topTitle = topTitle;
    this.tvBalance = tvBalance;
    this.tvBuy = tvBuy;
    this.tvCoinAd = tvCoinAd;
    this.tvCoinNum = tvCoinNum;
    this.tvDetail = tvDetail;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching, so the root receives
   * no layout params from a parent.
   */
  @NonNull
  public static ActivityMyCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; a true flag with a null parent
   * reaches parent.addView and throws a NullPointerException.
   */
  @NonNull
  public static ActivityMyCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. attachToRoot stays
    // false so that inflate returns the layout root itself rather than the parent, which is the
    // view bind must search.
    View root = inflater.inflate(R.layout.activity_my_coin, parent, false);
    if (attachToParent) {
      // Attaches only after inflating, so the root already carries the layout params derived from
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step overwrites id before searching, so when a search returns null the variable still
   * names the view that failed. If several views are absent, only the first in this order is
   * reported.
   */
  @NonNull
  public static ActivityMyCoinBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when more than one view is missing. It
      // has no effect when all views exist.
      id = R.id.iv_coin_big;
      AppCompatImageView ivCoinBig = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinBig == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_member;
      LinearLayout llMember = ViewBindings.findChildViewById(rootView, id);
      if (llMember == null) {
        break missingId;
      }

      id = R.id.mHorizontalScrollView;
      HorizontalScrollView mHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.mLLRulesContent;
      LinearLayout mLLRulesContent = ViewBindings.findChildViewById(rootView, id);
      if (mLLRulesContent == null) {
        break missingId;
      }

      id = R.id.mTvInvalidPurchase;
      AppCompatTextView mTvInvalidPurchase = ViewBindings.findChildViewById(rootView, id);
      if (mTvInvalidPurchase == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_coin;
      RecyclerView rvCoin = ViewBindings.findChildViewById(rootView, id);
      if (rvCoin == null) {
        break missingId;
      }

      id = R.id.rvRules;
      RecyclerView rvRules = ViewBindings.findChildViewById(rootView, id);
      if (rvRules == null) {
        break missingId;
      }

      id = R.id.title_back_iv;
      ImageView titleBackIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.title_template_name_tv;
      TextView titleTemplateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplateNameTv == null) {
        break missingId;
      }

      id = R.id.top_title;
      Toolbar topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvCoinAd;
      AppCompatTextView tvCoinAd = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAd == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      // The cast runs only after every lookup passes. A root that is not a LinearLayout therefore
      // fails here with a ClassCastException, not with the missing-view error.
      return new ActivityMyCoinBinding((LinearLayout) rootView, ivCoinBig, llAd, llMember,
          mHorizontalScrollView, mLLRulesContent, mTvInvalidPurchase, progressBar, rvCoin, rvRules,
          titleBackIv, titleTemplateNameTv, topTitle, tvBalance, tvBuy, tvCoinAd, tvCoinNum,
          tvDetail);
    }
    // Reached only through a break. Example: if ll_ad is absent, id still holds R.id.ll_ad, and
    // getResourceName yields its package-qualified name ending in id/ll_ad. The thrown message is
    // then the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
