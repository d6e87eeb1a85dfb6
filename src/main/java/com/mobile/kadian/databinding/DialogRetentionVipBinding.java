/*
 * Binds the dialog_retention_vip layout to eighteen typed child fields: three nested
 * ConstraintLayouts, two LinearLayouts, two image views and eleven TextViews, next to the
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate
 * overloads or hand an inflated view to bind. bind is the only caller of the private constructor,
 * so no instance exists with a null field. bind walks the ids one at a time in declaration order
 * and aborts with a NullPointerException at the first one the layout lacks.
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

public final class DialogRetentionVipBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept apart from contentMain, contentTop and contentVip, which are
   * distinct ConstraintLayouts nested inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentMain;

  @NonNull
  public final ConstraintLayout contentTop;

  @NonNull
  public final ConstraintLayout contentVip;

  /**
   * Declared as AppCompatImageView, while mIvClose below is a plain ImageView. The assignment in
   * bind checks the declared type, so the layout must inflate a view of at least this class under
   * imgTop.
   */
  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final TextView mTvBuy;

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
  public final TextView mTvSubDes;

  @NonNull
  public final TextView tvAvailableTime;

  @NonNull
  public final TextView tvLimited;

  /**
   * Argument order must match the call at the end of bind. Eleven TextView parameters sit next to
   * each other, so swapping two of them still compiles but silently binds each field to the
   * other's view.
   */
  private DialogRetentionVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentMain, @NonNull ConstraintLayout contentTop,
      @NonNull ConstraintLayout contentVip, @NonNull AppCompatImageView imgTop,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llTime, @NonNull ImageView mIvClose,
      @NonNull TextView mTvBuy, @NonNull TextView mTvHour, @NonNull TextView mTvLifetime,
      @NonNull TextView mTvMinute, @NonNull TextView mTvNewUserTag,
      @NonNull TextView mTvOriginalPrice, @NonNull TextView mTvPrice, @NonNull TextView mTvSecond,
      @NonNull TextView mTvSubDes, @NonNull TextView tvAvailableTime, @NonNull TextView tvLimited) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.contentTop = contentTop;
    this.contentVip = contentVip;
    this.imgTop = imgTop;
    this.llPrice = llPrice;
    this.llTime = llTime;
    this.mIvClose = mIvClose;
    this.mTvBuy = mTvBuy;
    this.mTvHour = mTvHour;
    this.mTvLifetime = mTvLifetime;
    this.mTvMinute = mTvMinute;
    this.mTvNewUserTag = mTvNewUserTag;
    this.mTvOriginalPrice = mTvOriginalPrice;
    this.mTvPrice = mTvPrice;
    this.mTvSecond = mTvSecond;
    this.mTvSubDes = mTvSubDes;
    this.tvAvailableTime = tvAvailableTime;
    this.tvLimited = tvLimited;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetentionVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetentionVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params from
    // parent. A null parent leaves the root without them, which is what the one-argument overload
    // does.
    View root = inflater.inflate(R.layout.dialog_retention_vip, parent, false);
    // A true flag with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetentionVipBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the exception code, skipping the
    // constructor call.
    missingId: {
      id = R.id.content_main;
      // Each lookup searches below rootView for the current id. The result is cast to the local's
      // declared type, so a view of another class throws ClassCastException instead of reaching
      // the null check.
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

      id = R.id.imgTop;
      AppCompatImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_time;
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

      // Ninth check. If the first eight ids (content_main through mTvBuy) are all found and
      // mTvHour is absent, the exception names mTvHour and the remaining nine ids are never looked
      // up.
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

      id = R.id.mTvSubDes;
      TextView mTvSubDes = ViewBindings.findChildViewById(rootView, id);
      if (mTvSubDes == null) {
        break missingId;
      }

      id = R.id.tv_available_time;
      TextView tvAvailableTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTime == null) {
        break missingId;
      }

      id = R.id.tv_limited;
      TextView tvLimited = ViewBindings.findChildViewById(rootView, id);
      if (tvLimited == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, and fails with
      // ClassCastException only after all eighteen lookups have succeeded.
      return new DialogRetentionVipBinding((ConstraintLayout) rootView, contentMain, contentTop,
          contentVip, imgTop, llPrice, llTime, mIvClose, mTvBuy, mTvHour, mTvLifetime, mTvMinute,
          mTvNewUserTag, mTvOriginalPrice, mTvPrice, mTvSecond, mTvSubDes, tvAvailableTime,
          tvLimited);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly one
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
