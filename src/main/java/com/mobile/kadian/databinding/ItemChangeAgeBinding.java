/*
 * Holds typed references to the children of the item_change_age layout: a ConstraintLayout root
 * with two image views and a text view. Both inflate overloads end in bind, and bind builds the
 * holder only after every child has been found, so no field of a constructed binding is null.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemChangeAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mIvContent;

  @NonNull
  public final AppCompatImageView mIvSelect;

  @NonNull
  public final TextView mTvName;

  private ItemChangeAgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mIvContent, @NonNull AppCompatImageView mIvSelect,
      @NonNull TextView mTvName) {
    this.rootView = rootView;
    this.mIvContent = mIvContent;
    this.mIvSelect = mIvSelect;
    this.mTvName = mTvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a parent supply layout params without adding the
    // view. A true flag with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.item_change_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeAgeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Lookups run in a fixed order and the first miss wins. If mIvContent is found but mIvSelect
    // is absent, id still holds R.id.mIvSelect when the block ends, so that name is reported.
    missingId: {
      id = R.id.mIvContent;
      AppCompatImageView mIvContent = ViewBindings.findChildViewById(rootView, id);
      if (mIvContent == null) {
        break missingId;
      }

      id = R.id.mIvSelect;
      AppCompatImageView mIvSelect = ViewBindings.findChildViewById(rootView, id);
      if (mIvSelect == null) {
        break missingId;
      }

      id = R.id.mTvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemChangeAgeBinding((ConstraintLayout) rootView, mIvContent, mIvSelect, mTvName);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
