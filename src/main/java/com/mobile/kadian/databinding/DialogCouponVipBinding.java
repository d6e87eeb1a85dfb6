/*
 * Binds the views of the dialog_coupon_vip layout to final, typed fields: a close icon, a buy
 * text, a second close text, and hour, minute and second texts. The inflate overloads create the
 * tree and pass it to bind. bind resolves each child in a fixed order and throws at the first one
 * it cannot find. dialogContent is never looked up: it is the root itself, so it and getRoot()
 * return the same ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogCouponVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentMain;

  /**
   * Holds the same object as rootView. bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout dialogContent;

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
  public final TextView mTvMinute;

  @NonNull
  public final TextView mTvSecond;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DialogCouponVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentMain, @NonNull ConstraintLayout dialogContent,
      @NonNull LinearLayout llTime, @NonNull ImageView mIvClose, @NonNull TextView mTvBuy,
      @NonNull TextView mTvClose, @NonNull TextView mTvHour, @NonNull TextView mTvMinute,
      @NonNull TextView mTvSecond) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.dialogContent = dialogContent;
    this.llTime = llTime;
    this.mIvClose = mIvClose;
    this.mTvBuy = mTvBuy;
    this.mTvClose = mTvClose;
    this.mTvHour = mTvHour;
    this.mTvMinute = mTvMinute;
    this.mTvSecond = mTvSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent supplying only layout params. addView then
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_coupon_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check below skips the constructor call and lands on the throw, with id
    // naming the failed lookup.
    missingId: {
      id = R.id.content_main;
      ConstraintLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      // No lookup happens here and id is not changed. If the root is not a ConstraintLayout, this
      // cast throws ClassCastException before any later lookup runs.
      ConstraintLayout dialogContent = (ConstraintLayout) rootView;

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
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

      id = R.id.m_tv_close;
      TextView mTvClose = ViewBindings.findChildViewById(rootView, id);
      if (mTvClose == null) {
        break missingId;
      }

      id = R.id.m_tv_hour;
      TextView mTvHour = ViewBindings.findChildViewById(rootView, id);
      if (mTvHour == null) {
        break missingId;
      }

      id = R.id.m_tv_minute;
      TextView mTvMinute = ViewBindings.findChildViewById(rootView, id);
      if (mTvMinute == null) {
        break missingId;
      }

      id = R.id.m_tv_second;
      TextView mTvSecond = ViewBindings.findChildViewById(rootView, id);
      if (mTvSecond == null) {
        break missingId;
      }

      // The constructor gets the root twice: once as rootView and once as dialogContent.
      return new DialogCouponVipBinding((ConstraintLayout) rootView, contentMain, dialogContent,
          llTime, mIvClose, mTvBuy, mTvClose, mTvHour, mTvMinute, mTvSecond);
    }
    // Only the first missing view is reported. For example, if m_tv_minute is absent, the lookups
    // for content_main through m_tv_hour succeed, and id is left at R.id.m_tv_minute. That name
    // goes into the message, and m_tv_second is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
