/*
 * Turns the dialog_home_vip_discount layout into an object that holds direct references to its
 * root ConstraintLayout and twenty-one child views. Callers either use one of the inflate
 * overloads, which always finish by calling bind, or pass an already inflated view straight to
 * bind. bind looks each child up by id in a fixed order and calls the private constructor only
 * when every lookup succeeds, so an instance never exists with an absent reference. If any lookup
 * fails, no instance is produced and a NullPointerException names the first id that could not be
 * found.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogHomeVipDiscountBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once, from a lookup that bind has already checked for
   * null, so code holding an instance can use these references without null checks.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final AppCompatImageView imageView8;

  @NonNull
  public final AppCompatImageView imageView9;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final RelativeLayout rlSub;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTerm;

  /**
   * Private, so bind is the only way to build an instance; it stores the arguments as given and
   * makes no checks of its own.
   */
  private DialogHomeVipDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView10,
      @NonNull AppCompatImageView imageView4, @NonNull AppCompatImageView imageView5,
      @NonNull AppCompatImageView imageView6, @NonNull AppCompatImageView imageView7,
      @NonNull AppCompatImageView imageView8, @NonNull AppCompatImageView imageView9,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llTime,
      @NonNull TextView mTvTitle, @NonNull RelativeLayout rlSub, @NonNull TextView tvDes,
      @NonNull TextView tvHour, @NonNull TextView tvLimit, @NonNull TextView tvMinute,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice, @NonNull TextView tvPrivacy,
      @NonNull TextView tvSecond, @NonNull TextView tvTerm) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView10 = imageView10;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.ivClose = ivClose;
    this.llTime = llTime;
    this.mTvTitle = mTvTitle;
    this.rlSub = rlSub;
    this.tvDes = tvDes;
    this.tvHour = tvHour;
    this.tvLimit = tvLimit;
    this.tvMinute = tvMinute;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPrivacy = tvPrivacy;
    this.tvSecond = tvSecond;
    this.tvTerm = tvTerm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, so on a binding made by inflate this is the
    // freshly inflated layout root.
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container to build layout params for, so the root's
   * own layout_ attributes are dropped until the caller adds the view somewhere.
   */
  @NonNull
  public static DialogHomeVipDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static DialogHomeVipDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is requested. The parent only supplies matching layout
    // params, and the explicit addView below does the attaching, so this call returns the layout
    // root instead of the parent.
    View root = inflater.inflate(R.layout.dialog_home_vip_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child id is absent the exception comes only once the
    // root is already in the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree carries these ids. rootView must itself be a ConstraintLayout,
   * because it is cast once every lookup succeeds.
   */
  @NonNull
  public static DialogHomeVipDiscountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView1;
      // The result type is taken from the local variable, so a view found under this id but of
      // another class fails here with ClassCastException, not with the missing-view message.
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        // The checks run top to bottom and stop at the first null. If imageView10 and tvTerm were
        // both absent, id would still hold R.id.imageView10 when the block is left, and only that
        // id is reported.
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      AppCompatImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      AppCompatImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      AppCompatImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.rl_sub;
      RelativeLayout rlSub = ViewBindings.findChildViewById(rootView, id);
      if (rlSub == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, so a root of another class passes every
      // lookup and then fails here with ClassCastException.
      return new DialogHomeVipDiscountBinding((ConstraintLayout) rootView, imageView1, imageView10,
          imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, ivClose, llTime,
          mTvTitle, rlSub, tvDes, tvHour, tvLimit, tvMinute, tvOriginalPrice, tvPrice, tvPrivacy,
          tvSecond, tvTerm);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind, and both inflate methods through it, either
    // return a complete binding or throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
