/*
 * Binds the adapter_pop_combo layout to typed references. inflate builds the view tree and hands
 * it to bind, which looks up six child views by ID and stores them, with the RelativeLayout root,
 * in final fields. Callers fill the item through the public fields, and the object keeps no other
 * state.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class AdapterPopComboBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout contentCon;

  @NonNull
  public final ImageView mIvCornerImg;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView priceTag;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleTv;

  private AdapterPopComboBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout contentCon, @NonNull ImageView mIvCornerImg,
      @NonNull AppCompatTextView price, @NonNull AppCompatTextView priceTag,
      @NonNull TextView subtitle, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentCon = contentCon;
    this.mIvCornerImg = mIvCornerImg;
    this.price = price;
    this.priceTag = priceTag;
    this.subtitle = subtitle;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPopComboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPopComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds layout params that fit it. Attaching is
    // done separately, so bind always receives the inflated root and never the parent. If
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.adapter_pop_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPopComboBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break the exception below names
    // exactly the view that was not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If both price and subtitle were
      // absent, id would still be R.id.price when the block exits, and only that name is reported.
      id = R.id.content_con;
      ConstraintLayout contentCon = ViewBindings.findChildViewById(rootView, id);
      if (contentCon == null) {
        break missingId;
      }

      id = R.id.mIvCornerImg;
      ImageView mIvCornerImg = ViewBindings.findChildViewById(rootView, id);
      if (mIvCornerImg == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_tag;
      AppCompatTextView priceTag = ViewBindings.findChildViewById(rootView, id);
      if (priceTag == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This line is reached only when all six views were found. The cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new AdapterPopComboBinding((RelativeLayout) rootView, contentCon, mIvCornerImg, price,
          priceTag, subtitle, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
