/*
 * Holds typed references to the twelve children of the item_combos_layout layout under its
 * ConstraintLayout root. These include a nested ConstraintLayout named container, two
 * LinearLayouts, and text views of the project's NumberScrollTextView and
 * CustomDrawablePaddingTextView types. inflate creates the tree, and bind resolves every child by
 * id in a fixed order, throwing on the first miss with the id's resource name. Because the holder
 * is built only when all twelve are found, code using it can read any field without a null check.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.view.NumberScrollTextView;
import com.mobile.kadian.view.text.CustomDrawablePaddingTextView;

public final class ItemCombosLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by the id container, distinct from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout mLLCountdown;

  @NonNull
  public final CustomDrawablePaddingTextView mTvCoin;

  @NonNull
  public final TextView mTvHour;

  @NonNull
  public final TextView mTvMinute;

  @NonNull
  public final TextView mTvNewUserTag;

  @NonNull
  public final TextView mTvOriginalPrice;

  @NonNull
  public final NumberScrollTextView mTvPrice;

  @NonNull
  public final TextView mTvPriceDay;

  @NonNull
  public final TextView mTvSecond;

  @NonNull
  public final TextView mTvTitle;

  /**
   * Private, so that only bind, after its checks, can supply the thirteen views.
   */
  private ItemCombosLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout llName,
      @NonNull LinearLayout mLLCountdown, @NonNull CustomDrawablePaddingTextView mTvCoin,
      @NonNull TextView mTvHour, @NonNull TextView mTvMinute, @NonNull TextView mTvNewUserTag,
      @NonNull TextView mTvOriginalPrice, @NonNull NumberScrollTextView mTvPrice,
      @NonNull TextView mTvPriceDay, @NonNull TextView mTvSecond, @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.llName = llName;
    this.mLLCountdown = mLLCountdown;
    this.mTvCoin = mTvCoin;
    this.mTvHour = mTvHour;
    this.mTvMinute = mTvMinute;
    this.mTvNewUserTag = mTvNewUserTag;
    this.mTvOriginalPrice = mTvOriginalPrice;
    this.mTvPrice = mTvPrice;
    this.mTvPriceDay = mTvPriceDay;
    this.mTvSecond = mTvSecond;
    this.mTvTitle = mTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCombosLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCombosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; whether to attach is decided separately below.
    View root = inflater.inflate(R.layout.item_combos_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCombosLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Twelve lookups follow. Each sets id before its search, so a break always leaves the missing
    // view's id in place.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.mLLCountdown;
      LinearLayout mLLCountdown = ViewBindings.findChildViewById(rootView, id);
      if (mLLCountdown == null) {
        break missingId;
      }

      id = R.id.mTvCoin;
      // The lookup result is assigned straight to the declared type. If the view with this id is
      // some other class, a ClassCastException is thrown here instead of the missing-view error.
      CustomDrawablePaddingTextView mTvCoin = ViewBindings.findChildViewById(rootView, id);
      if (mTvCoin == null) {
        break missingId;
      }

      id = R.id.mTvHour;
      TextView mTvHour = ViewBindings.findChildViewById(rootView, id);
      if (mTvHour == null) {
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
      // Same typed lookup for the project view class. A null result here means no view with
      // R.id.mTvPrice exists under the root.
      NumberScrollTextView mTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTvPrice == null) {
        break missingId;
      }

      id = R.id.mTvPriceDay;
      TextView mTvPriceDay = ViewBindings.findChildViewById(rootView, id);
      if (mTvPriceDay == null) {
        break missingId;
      }

      id = R.id.mTvSecond;
      TextView mTvSecond = ViewBindings.findChildViewById(rootView, id);
      if (mTvSecond == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      // Final lookup. If mTvTitle is the only missing view, all eleven earlier lookups succeed and
      // the error names R.id.mTvTitle.
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemCombosLayoutBinding((ConstraintLayout) rootView, container, llName,
          mLLCountdown, mTvCoin, mTvHour, mTvMinute, mTvNewUserTag, mTvOriginalPrice, mTvPrice,
          mTvPriceDay, mTvSecond, mTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
