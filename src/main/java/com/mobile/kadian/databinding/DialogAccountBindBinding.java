/*
 * Binds a layout with a ConstraintLayout root holding a RatioLinearLayout container, two
 * LinearLayout rows named for Facebook and Gmail, a close image and a tip text. Either inflate
 * overload creates the tree and calls bind, which resolves the five children by id in field order.
 * The first child not found ends the search, and its resource name is reported in a
 * NullPointerException. Otherwise the root is cast and all six views are stored.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioLinearLayout;

public final class DialogAccountBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioLinearLayout container;

  @NonNull
  public final LinearLayout mFacebookBind;

  @NonNull
  public final LinearLayout mGmailBind;

  @NonNull
  public final AppCompatImageView mIvClose;

  @NonNull
  public final TextView mTvBindTip;

  private DialogAccountBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioLinearLayout container, @NonNull LinearLayout mFacebookBind,
      @NonNull LinearLayout mGmailBind, @NonNull AppCompatImageView mIvClose,
      @NonNull TextView mTvBindTip) {
    this.rootView = rootView;
    this.container = container;
    this.mFacebookBind = mFacebookBind;
    this.mGmailBind = mGmailBind;
    this.mIvClose = mIvClose;
    this.mTvBindTip = mTvBindTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters; the optional addView that follows
    // requires it to be non-null.
    View root = inflater.inflate(R.layout.dialog_account_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountBindBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This id comes from the Material Components R class rather than the app's own R, so the
      // lookup matches whichever view carries that library id value.
      id = com.google.android.material.R.id.container;
      RatioLinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.mFacebookBind;
      // Each result is assigned to the declared field type, so a view found under this id but of
      // another class throws ClassCastException instead of the missing-id error.
      LinearLayout mFacebookBind = ViewBindings.findChildViewById(rootView, id);
      if (mFacebookBind == null) {
        break missingId;
      }

      id = R.id.mGmailBind;
      LinearLayout mGmailBind = ViewBindings.findChildViewById(rootView, id);
      if (mGmailBind == null) {
        break missingId;
      }

      id = R.id.mIvClose;
      AppCompatImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mTvBindTip;
      TextView mTvBindTip = ViewBindings.findChildViewById(rootView, id);
      if (mTvBindTip == null) {
        break missingId;
      }

      return new DialogAccountBindBinding((ConstraintLayout) rootView, container, mFacebookBind,
          mGmailBind, mIvClose, mTvBindTip);
    }
    // For example, if container and mFacebookBind are found but mGmailBind is not, id still holds
    // R.id.mGmailBind here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
