/*
 * Holds typed references to the eleven child views of the activity_vip_center layout, plus its
 * ConstraintLayout root. inflate builds the view tree, optionally adds it to a parent, and passes
 * the root to bind. bind fetches each view by ID in field order and builds the holder only when
 * all of them were found. The first absent view stops the search and is reported by resource name
 * in a NullPointerException, so callers never get a partly filled binding.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.view.AutoScrollRecyclerView;

public final class ActivityVipCenterBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which returns it typed as
   * ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView couponTip;

  @NonNull
  public final LinearLayout llMemberGoon;

  @NonNull
  public final FrameLayout mFlContainer;

  /**
   * The field is declared as the AutoScrollRecyclerView subtype, so the layout must use that class
   * at this ID; a plain RecyclerView there would throw ClassCastException at its lookup in bind.
   */
  @NonNull
  public final AutoScrollRecyclerView mRvVillage;

  @NonNull
  public final AppCompatTextView mTvInvalidPurchase;

  @NonNull
  public final AppCompatImageView memberBack;

  @NonNull
  public final AppCompatTextView memberComboItemHint;

  @NonNull
  public final AppCompatTextView memberGoon;

  @NonNull
  public final NestedScrollView memberNestedScroll;

  @NonNull
  public final RecyclerView memberOrderRecycler;

  @NonNull
  public final TextView tvDes;

  private ActivityVipCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView couponTip, @NonNull LinearLayout llMemberGoon,
      @NonNull FrameLayout mFlContainer, @NonNull AutoScrollRecyclerView mRvVillage,
      @NonNull AppCompatTextView mTvInvalidPurchase, @NonNull AppCompatImageView memberBack,
      @NonNull AppCompatTextView memberComboItemHint, @NonNull AppCompatTextView memberGoon,
      @NonNull NestedScrollView memberNestedScroll, @NonNull RecyclerView memberOrderRecycler,
      @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.couponTip = couponTip;
    this.llMemberGoon = llMemberGoon;
    this.mFlContainer = mFlContainer;
    this.mRvVillage = mRvVillage;
    this.mTvInvalidPurchase = mTvInvalidPurchase;
    this.memberBack = memberBack;
    this.memberComboItemHint = memberComboItemHint;
    this.memberGoon = memberGoon;
    this.memberNestedScroll = memberNestedScroll;
    this.memberOrderRecycler = memberOrderRecycler;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is for callers without a container: no layout params come from a parent, and
    // the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, because inflating with attach
    // returns the parent rather than the layout's root; adding the root by hand below keeps bind
    // working on the right view.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Views are checked in the order of the constructor's parameters; with coupon_tip and tv_des
      // both absent, the message names only coupon_tip, since the first break skips every later
      // lookup.
      id = R.id.coupon_tip;
      TextView couponTip = ViewBindings.findChildViewById(rootView, id);
      if (couponTip == null) {
        break missingId;
      }

      id = R.id.ll_member_goon;
      LinearLayout llMemberGoon = ViewBindings.findChildViewById(rootView, id);
      if (llMemberGoon == null) {
        break missingId;
      }

      id = R.id.mFlContainer;
      FrameLayout mFlContainer = ViewBindings.findChildViewById(rootView, id);
      if (mFlContainer == null) {
        break missingId;
      }

      id = R.id.mRvVillage;
      AutoScrollRecyclerView mRvVillage = ViewBindings.findChildViewById(rootView, id);
      if (mRvVillage == null) {
        break missingId;
      }

      id = R.id.mTvInvalidPurchase;
      AppCompatTextView mTvInvalidPurchase = ViewBindings.findChildViewById(rootView, id);
      if (mTvInvalidPurchase == null) {
        break missingId;
      }

      id = R.id.member_back;
      AppCompatImageView memberBack = ViewBindings.findChildViewById(rootView, id);
      if (memberBack == null) {
        break missingId;
      }

      id = R.id.member_combo_item_hint;
      AppCompatTextView memberComboItemHint = ViewBindings.findChildViewById(rootView, id);
      if (memberComboItemHint == null) {
        break missingId;
      }

      id = R.id.member_goon;
      AppCompatTextView memberGoon = ViewBindings.findChildViewById(rootView, id);
      if (memberGoon == null) {
        break missingId;
      }

      id = R.id.member_nested_scroll;
      NestedScrollView memberNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (memberNestedScroll == null) {
        break missingId;
      }

      id = R.id.member_order_recycler;
      RecyclerView memberOrderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (memberOrderRecycler == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the eleven found children
      // are passed in the same order as the fields are declared.
      return new ActivityVipCenterBinding((ConstraintLayout) rootView, couponTip, llMemberGoon,
          mFlContainer, mRvVillage, mTvInvalidPurchase, memberBack, memberComboItemHint,
          memberGoon, memberNestedScroll, memberOrderRecycler, tvDes);
    }
    // id still holds the last ID tried, which is the missing one; getResourceName turns it into a
    // package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
