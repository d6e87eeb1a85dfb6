/*
 * Turns the dialog_lifetime_wanliu layout into an object holding its root ConstraintLayout and
 * sixteen child views, three of them ConstraintLayouts themselves. Callers use an inflate overload
 * or pass an existing view to bind, and both paths end in bind. bind looks the ids up in a fixed
 * order and constructs the binding only when all sixteen are present. findChildViewById searches
 * below each direct child of the root, so a view is found however deeply it sits, as long as it is
 * not the root itself.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogLifetimeWanliuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Has the same type as the root but is a separate view from rootView; getRoot returns the outer
   * layout, not this one.
   */
  @NonNull
  public final ConstraintLayout contentMain;

  @NonNull
  public final ConstraintLayout contentTop;

  @NonNull
  public final ConstraintLayout contentVip;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final TextView mTvBuy;

  @NonNull
  public final TextView mTvClose;

  @NonNull
  public final TextView mTvHour;

  @NonNull
  public final TextView mTvLifetime;

  @NonNull
  public final TextView mTvMinute;

  @NonNull
  public final TextView mTvNewUserTag;

  @NonNull
  public final TextView mTvOriginalPrice;

  @NonNull
  public final TextView mTvPrice;

  @NonNull
  public final TextView mTvSecond;

  @NonNull
  public final TextView tvLimited;

  /**
   * Stores the root and the sixteen children. It is private, so only bind can call it, after its
   * null checks.
   */
  private DialogLifetimeWanliuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentMain, @NonNull ConstraintLayout contentTop,
      @NonNull ConstraintLayout contentVip, @NonNull AppCompatImageView imgTop,
      @NonNull LinearLayout llTime, @NonNull ImageView mIvClose, @NonNull TextView mTvBuy,
      @NonNull TextView mTvClose, @NonNull TextView mTvHour, @NonNull TextView mTvLifetime,
      @NonNull TextView mTvMinute, @NonNull TextView mTvNewUserTag,
      @NonNull TextView mTvOriginalPrice, @NonNull TextView mTvPrice, @NonNull TextView mTvSecond,
      @NonNull TextView tvLimited) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.contentTop = contentTop;
    this.contentVip = contentVip;
    this.imgTop = imgTop;
    this.llTime = llTime;
    this.mIvClose = mIvClose;
    this.mTvBuy = mTvBuy;
    this.mTvClose = mTvClose;
    this.mTvHour = mTvHour;
    this.mTvLifetime = mTvLifetime;
    this.mTvMinute = mTvMinute;
    this.mTvNewUserTag = mTvNewUserTag;
    this.mTvOriginalPrice = mTvOriginalPrice;
    this.mTvPrice = mTvPrice;
    this.mTvSecond = mTvSecond;
    this.tvLimited = tvLimited;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLifetimeWanliuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the layout is not attached, and the root receives no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLifetimeWanliuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can create layout params of the parent's type for
    // the root, while false stops it from attaching the view itself.
    View root = inflater.inflate(R.layout.dialog_lifetime_wanliu, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so if bind then throws, the inflated view stays in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLifetimeWanliuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first lookup sets id before anything can fail, so id always holds a real resource id
      // when the block is left by break.
      id = R.id.content_main;
      ConstraintLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.content_top;
      ConstraintLayout contentTop = ViewBindings.findChildViewById(rootView, id);
      if (contentTop == null) {
        break missingId;
      }

      id = R.id.content_vip;
      ConstraintLayout contentVip = ViewBindings.findChildViewById(rootView, id);
      if (contentVip == null) {
        break missingId;
      }

      id = R.id.img_top;
      // If the view under img_top is not an AppCompatImageView, this assignment throws
      // ClassCastException rather than reporting a missing view.
      AppCompatImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mTvBuy;
      TextView mTvBuy = ViewBindings.findChildViewById(rootView, id);
      if (mTvBuy == null) {
        break missingId;
      }

      id = R.id.mTvClose;
      TextView mTvClose = ViewBindings.findChildViewById(rootView, id);
      if (mTvClose == null) {
        break missingId;
      }

      id = R.id.mTvHour;
      TextView mTvHour = ViewBindings.findChildViewById(rootView, id);
      if (mTvHour == null) {
        break missingId;
      }

      id = R.id.mTvLifetime;
      TextView mTvLifetime = ViewBindings.findChildViewById(rootView, id);
      if (mTvLifetime == null) {
        break missingId;
      }

      id = R.id.mTvMinute;
      TextView mTvMinute = ViewBindings.findChildViewById(rootView, id);
      if (mTvMinute == null) {
        break missingId;
      }

      id = R.id.mTvNewUserTag;
      TextView mTvNewUserTag = ViewBindings.findChildViewById(rootView, id);
      if (mTvNewUserTag == null) {
        break missingId;
      }

      id = R.id.mTvOriginalPrice;
      TextView mTvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.mTvPrice;
      TextView mTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTvPrice == null) {
        break missingId;
      }

      id = R.id.mTvSecond;
      TextView mTvSecond = ViewBindings.findChildViewById(rootView, id);
      if (mTvSecond == null) {
        break missingId;
      }

      id = R.id.tvLimited;
      TextView tvLimited = ViewBindings.findChildViewById(rootView, id);
      if (tvLimited == null) {
        break missingId;
      }

      // The children follow the constructor's parameter order. Swapping two arguments of the same
      // type, such as two of the many TextViews, would still compile but would wire fields to the
      // wrong views.
      return new DialogLifetimeWanliuBinding((ConstraintLayout) rootView, contentMain, contentTop,
          contentVip, imgTop, llTime, mIvClose, mTvBuy, mTvClose, mTvHour, mTvLifetime, mTvMinute,
          mTvNewUserTag, mTvOriginalPrice, mTvPrice, mTvSecond, tvLimited);
    }
    // Runs only after a break; getResourceName renders the id as package:id/entry text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind or inflate never receive a binding with
    // an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
