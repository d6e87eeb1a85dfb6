/*
 * Binds the dialog_new_user_discount layout, rooted in a ConstraintLayout, to eleven typed views.
 * These are the mIvClose image, the mLLPro and mLLTime rows, and text views for hours, minutes,
 * seconds, mTvNewUserTag, mTvOff, mTvPrice, mTvSubscribe and tv_limited. Callers create it through
 * inflate, which builds the layout and passes its root to bind, or call bind directly on a root
 * that is already inflated. bind checks each id in turn, then returns a fully populated binding or
 * throws naming the first id not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

/**
 * Instances exist only through bind, since the constructor is private. Each holds the root plus
 * eleven final view references that are never reassigned.
 */
public final class DialogNewUserDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final LinearLayout mLLPro;

  @NonNull
  public final LinearLayout mLLTime;

  @NonNull
  public final TextView mTvHour;

  @NonNull
  public final TextView mTvMinute;

  @NonNull
  public final TextView mTvNewUserTag;

  @NonNull
  public final TextView mTvOff;

  @NonNull
  public final TextView mTvPrice;

  @NonNull
  public final TextView mTvSecond;

  @NonNull
  public final TextView mTvSubscribe;

  @NonNull
  public final TextView tvLimited;

  private DialogNewUserDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mIvClose, @NonNull LinearLayout mLLPro, @NonNull LinearLayout mLLTime,
      @NonNull TextView mTvHour, @NonNull TextView mTvMinute, @NonNull TextView mTvNewUserTag,
      @NonNull TextView mTvOff, @NonNull TextView mTvPrice, @NonNull TextView mTvSecond,
      @NonNull TextView mTvSubscribe, @NonNull TextView tvLimited) {
    this.rootView = rootView;
    this.mIvClose = mIvClose;
    this.mLLPro = mLLPro;
    this.mLLTime = mLLTime;
    this.mTvHour = mTvHour;
    this.mTvMinute = mTvMinute;
    this.mTvNewUserTag = mTvNewUserTag;
    this.mTvOff = mTvOff;
    this.mTvPrice = mTvPrice;
    this.mTvSecond = mTvSecond;
    this.mTvSubscribe = mTvSubscribe;
    this.tvLimited = tvLimited;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind. That is the view inflate produced, and the one attached to
    // a parent when attachToParent is true.
    return rootView;
  }

  @NonNull
  public static DialogNewUserDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout attributes resolve against it. Attach is false, so
    // the view is added only by the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_user_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserDiscountBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Eleven lookups run in the declared order. With mIvClose, mLLPro and mLLTime found but
    // mTvHour absent, the block exits with id equal to R.id.mTvHour, and no later view is checked.
    missingId: {
      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mLLPro;
      LinearLayout mLLPro = ViewBindings.findChildViewById(rootView, id);
      if (mLLPro == null) {
        break missingId;
      }

      id = R.id.mLLTime;
      LinearLayout mLLTime = ViewBindings.findChildViewById(rootView, id);
      if (mLLTime == null) {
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

      id = R.id.mTvOff;
      TextView mTvOff = ViewBindings.findChildViewById(rootView, id);
      if (mTvOff == null) {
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

      id = R.id.mTvSubscribe;
      TextView mTvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (mTvSubscribe == null) {
        break missingId;
      }

      // tv_limited is looked up last, so it is named in the exception only when all ten earlier
      // views were found.
      id = R.id.tv_limited;
      TextView tvLimited = ViewBindings.findChildViewById(rootView, id);
      if (tvLimited == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout root to be that type; otherwise
      // ClassCastException is thrown.
      return new DialogNewUserDiscountBinding((ConstraintLayout) rootView, mIvClose, mLLPro,
          mLLTime, mTvHour, mTvMinute, mTvNewUserTag, mTvOff, mTvPrice, mTvSecond, mTvSubscribe,
          tvLimited);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
