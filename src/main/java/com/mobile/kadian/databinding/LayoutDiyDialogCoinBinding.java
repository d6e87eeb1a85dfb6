/*
 * Binds the layout_diy_dialog_coin layout, a ConstraintLayout root with eleven required children:
 * two plain Views, four image views, two FrameLayouts and three text views. bind checks all eleven
 * by id in declaration order. It constructs the binding only when every one is present; the first
 * null breaks to a NullPointerException naming that id. No field here aliases the root, so
 * getRoot() is the only way to reach the ConstraintLayout.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class LayoutDiyDialogCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barLeft;

  @NonNull
  public final View barRight;

  @NonNull
  public final AppCompatImageView coinCenter;

  @NonNull
  public final AppCompatImageView coinEnd;

  @NonNull
  public final AppCompatImageView coinStart;

  @NonNull
  public final AppCompatImageView ivUserMark;

  @NonNull
  public final FrameLayout oneMinLayout;

  @NonNull
  public final FrameLayout tenMinLayout;

  @NonNull
  public final AppCompatTextView tv10minCoin;

  @NonNull
  public final AppCompatTextView tv1minCoin;

  @NonNull
  public final TextView tvEndMin;

  private LayoutDiyDialogCoinBinding(@NonNull ConstraintLayout rootView, @NonNull View barLeft,
      @NonNull View barRight, @NonNull AppCompatImageView coinCenter,
      @NonNull AppCompatImageView coinEnd, @NonNull AppCompatImageView coinStart,
      @NonNull AppCompatImageView ivUserMark, @NonNull FrameLayout oneMinLayout,
      @NonNull FrameLayout tenMinLayout, @NonNull AppCompatTextView tv10minCoin,
      @NonNull AppCompatTextView tv1minCoin, @NonNull TextView tvEndMin) {
    this.rootView = rootView;
    this.barLeft = barLeft;
    this.barRight = barRight;
    this.coinCenter = coinCenter;
    this.coinEnd = coinEnd;
    this.coinStart = coinStart;
    this.ivUserMark = ivUserMark;
    this.oneMinLayout = oneMinLayout;
    this.tenMinLayout = tenMinLayout;
    this.tv10minCoin = tv10minCoin;
    this.tv1minCoin = tv1minCoin;
    this.tvEndMin = tvEndMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiyDialogCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiyDialogCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; bind then casts the returned root to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_diy_dialog_coin, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiyDialogCoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so at the error path id always names the view
      // that failed, not an earlier one that was found.
      id = R.id.barLeft;
      // barLeft and barRight accept any View subclass. For the typed fields below, a view of
      // another class under the same id throws ClassCastException at assignment rather than
      // breaking.
      View barLeft = ViewBindings.findChildViewById(rootView, id);
      if (barLeft == null) {
        break missingId;
      }

      id = R.id.barRight;
      View barRight = ViewBindings.findChildViewById(rootView, id);
      if (barRight == null) {
        break missingId;
      }

      id = R.id.coinCenter;
      AppCompatImageView coinCenter = ViewBindings.findChildViewById(rootView, id);
      if (coinCenter == null) {
        break missingId;
      }

      id = R.id.coinEnd;
      AppCompatImageView coinEnd = ViewBindings.findChildViewById(rootView, id);
      if (coinEnd == null) {
        break missingId;
      }

      id = R.id.coinStart;
      AppCompatImageView coinStart = ViewBindings.findChildViewById(rootView, id);
      if (coinStart == null) {
        break missingId;
      }

      id = R.id.ivUserMark;
      AppCompatImageView ivUserMark = ViewBindings.findChildViewById(rootView, id);
      if (ivUserMark == null) {
        break missingId;
      }

      // The two FrameLayouts come after the four image views, so a layout missing both coinEnd and
      // oneMinLayout reports coinEnd.
      id = R.id.oneMinLayout;
      FrameLayout oneMinLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneMinLayout == null) {
        break missingId;
      }

      id = R.id.tenMinLayout;
      FrameLayout tenMinLayout = ViewBindings.findChildViewById(rootView, id);
      if (tenMinLayout == null) {
        break missingId;
      }

      id = R.id.tv10minCoin;
      AppCompatTextView tv10minCoin = ViewBindings.findChildViewById(rootView, id);
      if (tv10minCoin == null) {
        break missingId;
      }

      id = R.id.tv1minCoin;
      AppCompatTextView tv1minCoin = ViewBindings.findChildViewById(rootView, id);
      if (tv1minCoin == null) {
        break missingId;
      }

      // tvEndMin is the last check; reaching the return below means all eleven lookups returned
      // non-null.
      id = R.id.tvEndMin;
      TextView tvEndMin = ViewBindings.findChildViewById(rootView, id);
      if (tvEndMin == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookup order. Swapping two
      // same-typed views here, such as tv10minCoin and tv1minCoin, would still compile.
      return new LayoutDiyDialogCoinBinding((ConstraintLayout) rootView, barLeft, barRight,
          coinCenter, coinEnd, coinStart, ivUserMark, oneMinLayout, tenMinLayout, tv10minCoin,
          tv1minCoin, tvEndMin);
    }
    // The message ends with the package:type/entry form, for example the tvEndMin entry when only
    // that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
