/*
 * Binds the dialog_member_favourable layout to nine typed views: the confirm button, the
 * background and close images, the ll_time row, and text views for description, hours, minutes,
 * money and seconds. inflate creates the layout under an optional parent and hands the root to
 * bind. bind checks the children in a fixed order, stops at the first one not found and throws
 * with its resource name. Only when all nine are present does it build the binding around the
 * RelativeLayout root.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogMemberFavourableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null once constructed, because bind returns a binding only
   * after each lookup succeeds.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSecond;

  private DialogMemberFavourableBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull LinearLayout llTime, @NonNull TextView tvDes, @NonNull TextView tvHour,
      @NonNull TextView tvMinute, @NonNull TextView tvMoney, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.llTime = llTime;
    this.tvDes = tvDes;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvMoney = tvMoney;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberFavourableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root element are not turned into layout
    // params and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberFavourableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false, then calling addView only when asked, keeps
    // one path for both cases. An attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_member_favourable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberFavourableBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Nine lookups run in sequence. If btn_confirm and iv_bg exist but iv_close does not, the
    // block exits after three lookups with id set to R.id.iv_close.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout and throws ClassCastException for any other type.
      return new DialogMemberFavourableBinding((RelativeLayout) rootView, btnConfirm, ivBg,
          ivClose, llTime, tvDes, tvHour, tvMinute, tvMoney, tvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
