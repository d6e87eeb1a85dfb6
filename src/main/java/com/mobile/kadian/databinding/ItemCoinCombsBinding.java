/*
 * Holds typed references to the item_coin_combs layout, whose LinearLayout root contains an image
 * view and three text views. inflate creates the tree from the layout and hands it to bind. bind
 * finds each child by id and throws on the first one absent, naming that id.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemCoinCombsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCoin;

  /**
   * This is the same view as the root, not a separate child, so both fields point at one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCoinAdd;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvPrice;

  private ItemCoinCombsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCoin, @NonNull LinearLayout llContent,
      @NonNull TextView tvCoinAdd, @NonNull TextView tvCoinNum, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.llContent = llContent;
    this.tvCoinAdd = tvCoinAdd;
    this.tvCoinNum = tvCoinNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinCombsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinCombsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coin_combs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinCombsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ivCoin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      // llContent is the root itself, so it needs no lookup and cannot be missing. id is not
      // updated and still names ivCoin, which does no harm because id is read only after a break.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tvCoinAdd;
      TextView tvCoinAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAdd == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCoinCombsBinding((LinearLayout) rootView, ivCoin, llContent, tvCoinAdd,
          tvCoinNum, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so a caller that wants to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
