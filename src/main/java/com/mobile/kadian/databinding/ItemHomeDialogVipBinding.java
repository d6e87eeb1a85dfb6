/*
 * Binds the views of the item_home_dialog_vip layout to typed fields, so callers can reach them
 * without repeated findViewById calls. Both inflate overloads create the layout and hand its root
 * to bind. bind looks up fifteen required children by id, casts the root to RatioFrameLayout and
 * builds the instance through the private constructor. Every field is final and set once there, so
 * a binding always refers to the view tree it was built from. A missing child stops bind with a
 * NullPointerException naming that child's resource, so a layout edit that drops or renames an id
 * fails at bind time rather than at first use.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

public final class ItemHomeDialogVipBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; it is the same object passed to
   * bind, narrowed to RatioFrameLayout.
   */
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final ImageView ivTask1;

  @NonNull
  public final ImageView ivTask2;

  @NonNull
  public final AppCompatImageView mIvHuangguan;

  @NonNull
  public final TextView mTvOriginalPrice;

  @NonNull
  public final TextView mTvPrice;

  @NonNull
  public final TextView mTvPriceEveryday;

  @NonNull
  public final TextView mTvTaskDes1;

  @NonNull
  public final TextView mTvTaskDes2;

  @NonNull
  public final ConstraintLayout mVipContent;

  @NonNull
  public final ConstraintLayout mVipTask1Content;

  @NonNull
  public final ConstraintLayout mVipTask2Content;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvWeekly;

  /**
   * Private, so instances come only from bind, which has already checked that every child argument
   * was found; the constructor only stores the references.
   */
  private ItemHomeDialogVipBinding(@NonNull RatioFrameLayout rootView,
      @NonNull ImageView ivTask1, @NonNull ImageView ivTask2, @NonNull AppCompatImageView mIvHuangguan,
      @NonNull TextView mTvOriginalPrice, @NonNull TextView mTvPrice,
      @NonNull TextView mTvPriceEveryday, @NonNull TextView mTvTaskDes1,
      @NonNull TextView mTvTaskDes2, @NonNull ConstraintLayout mVipContent,
      @NonNull ConstraintLayout mVipTask1Content, @NonNull ConstraintLayout mVipTask2Content,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvDiscount,
      @NonNull TextView tvWeekly) {
    this.rootView = rootView;
    this.ivTask1 = ivTask1;
    this.ivTask2 = ivTask2;
    this.mIvHuangguan = mIvHuangguan;
    this.mTvOriginalPrice = mTvOriginalPrice;
    this.mTvPrice = mTvPrice;
    this.mTvPriceEveryday = mTvPriceEveryday;
    this.mTvTaskDes1 = mTvTaskDes1;
    this.mTvTaskDes2 = mTvTaskDes2;
    this.mVipContent = mVipContent;
    this.mVipTask1Content = mVipTask1Content;
    this.mVipTask2Content = mVipTask2Content;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDiscount = tvDiscount;
    this.tvWeekly = tvWeekly;
  }

  /**
   * Returns the RatioFrameLayout type rather than plain View, so callers can use that type without
   * casting.
   */
  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML have no container to be
   * resolved against; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ItemHomeDialogVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDialogVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself and not the parent. The
    // parent only supplies layout params here, and attaching is done by hand below so bind still
    // receives the right view.
    View root = inflater.inflate(R.layout.item_home_dialog_vip, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDialogVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is overwritten before each lookup and the lookups run in a fixed order. For example, if
    // iv_task1 is found but iv_task2 is not, id holds R.id.iv_task2 at the break, the message
    // names it, and later ids are never checked.
    missingId: {
      id = R.id.iv_task1;
      ImageView ivTask1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTask1 == null) {
        break missingId;
      }

      id = R.id.iv_task2;
      ImageView ivTask2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTask2 == null) {
        break missingId;
      }

      id = R.id.mIvHuangguan;
      AppCompatImageView mIvHuangguan = ViewBindings.findChildViewById(rootView, id);
      if (mIvHuangguan == null) {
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

      id = R.id.mTvPriceEveryday;
      TextView mTvPriceEveryday = ViewBindings.findChildViewById(rootView, id);
      if (mTvPriceEveryday == null) {
        break missingId;
      }

      id = R.id.mTvTaskDes1;
      TextView mTvTaskDes1 = ViewBindings.findChildViewById(rootView, id);
      if (mTvTaskDes1 == null) {
        break missingId;
      }

      id = R.id.mTvTaskDes2;
      TextView mTvTaskDes2 = ViewBindings.findChildViewById(rootView, id);
      if (mTvTaskDes2 == null) {
        break missingId;
      }

      id = R.id.mVipContent;
      ConstraintLayout mVipContent = ViewBindings.findChildViewById(rootView, id);
      if (mVipContent == null) {
        break missingId;
      }

      id = R.id.mVipTask1Content;
      ConstraintLayout mVipTask1Content = ViewBindings.findChildViewById(rootView, id);
      if (mVipTask1Content == null) {
        break missingId;
      }

      id = R.id.mVipTask2Content;
      ConstraintLayout mVipTask2Content = ViewBindings.findChildViewById(rootView, id);
      if (mVipTask2Content == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_weekly;
      TextView tvWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekly == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a RatioFrameLayout fails
      // here with ClassCastException even when every child was found.
      return new ItemHomeDialogVipBinding((RatioFrameLayout) rootView, ivTask1, ivTask2,
          mIvHuangguan, mTvOriginalPrice, mTvPrice, mTvPriceEveryday, mTvTaskDes1, mTvTaskDes2,
          mVipContent, mVipTask1Content, mVipTask2Content, tv1, tv2, tvDiscount, tvWeekly);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
