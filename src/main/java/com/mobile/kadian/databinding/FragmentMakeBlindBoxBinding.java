/*
 * Binds the fragment_make_blind_box layout to typed view references. inflate builds the view tree
 * and passes its root to bind, which finds seven required descendants by id and hands them, with
 * the root, to the private constructor. Every field is final and set once. bind throws rather than
 * build a binding with any view absent, so callers can use the public fields and getRoot without
 * null checks.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mobile.kadian.R;

public final class FragmentMakeBlindBoxBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a root of any other type fails with
   * ClassCastException before this field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView mImgPic;

  @NonNull
  public final ImageView mIvBlind;

  @NonNull
  public final TextView mTvChangePic;

  @NonNull
  public final TextView mTvMake;

  @NonNull
  public final LottieAnimationView selectBindBox;

  private FragmentMakeBlindBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardImg, @NonNull LinearLayout llBottom, @NonNull ImageView mImgPic,
      @NonNull ImageView mIvBlind, @NonNull TextView mTvChangePic, @NonNull TextView mTvMake,
      @NonNull LottieAnimationView selectBindBox) {
    this.rootView = rootView;
    this.cardImg = cardImg;
    this.llBottom = llBottom;
    this.mImgPic = mImgPic;
    this.mIvBlind = mIvBlind;
    this.mTvChangePic = mTvChangePic;
    this.mTvMake = mTvMake;
    this.selectBindBox = selectBindBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeBlindBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeBlindBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent to build layout params and returns
    // the layout's own root. Attaching happens through addView below, so bind always gets that
    // root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_make_blind_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeBlindBoxBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still naming the missing view; the return at the end runs
    // only when all seven views were found.
    missingId: {
      id = R.id.cardImg;
      CardView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mImgPic;
      ImageView mImgPic = ViewBindings.findChildViewById(rootView, id);
      if (mImgPic == null) {
        break missingId;
      }

      id = R.id.mIvBlind;
      ImageView mIvBlind = ViewBindings.findChildViewById(rootView, id);
      if (mIvBlind == null) {
        break missingId;
      }

      id = R.id.mTvChangePic;
      TextView mTvChangePic = ViewBindings.findChildViewById(rootView, id);
      if (mTvChangePic == null) {
        break missingId;
      }

      id = R.id.mTvMake;
      TextView mTvMake = ViewBindings.findChildViewById(rootView, id);
      if (mTvMake == null) {
        break missingId;
      }

      id = R.id.selectBindBox;
      LottieAnimationView selectBindBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBindBox == null) {
        break missingId;
      }

      return new FragmentMakeBlindBoxBinding((ConstraintLayout) rootView, cardImg, llBottom,
          mImgPic, mIvBlind, mTvChangePic, mTvMake, selectBindBox);
    }
    // Turns the id into its resource name: if ll_bottom were absent, id would hold R.id.ll_bottom
    // and the message would end in id/ll_bottom. Only the first missing view in lookup order is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
