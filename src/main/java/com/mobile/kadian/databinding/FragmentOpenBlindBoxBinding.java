/*
 * Binds the fragment_open_blind_box layout to six required views, including a Lottie animation
 * view under R.id.img_loop. inflate creates the tree and calls bind, which locates each view by id
 * among the root's descendants and builds the binding through the private constructor. bind can
 * also be called directly on a root that was inflated elsewhere. No field is ever null, since a
 * failed lookup ends in an exception instead of an instance.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mobile.kadian.R;

public final class FragmentOpenBlindBoxBinding implements ViewBinding {
  /**
   * Holds the given root after bind casts it to ConstraintLayout; getRoot returns this same
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final LottieAnimationView imgLoop;

  @NonNull
  public final TextView imgTop;

  @NonNull
  public final TextView mTvSelectPic;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvMakeNum;

  private FragmentOpenBlindBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCircle, @NonNull LottieAnimationView imgLoop, @NonNull TextView imgTop,
      @NonNull TextView mTvSelectPic, @NonNull TextView tvDes, @NonNull TextView tvMakeNum) {
    this.rootView = rootView;
    this.imgCircle = imgCircle;
    this.imgLoop = imgLoop;
    this.imgTop = imgTop;
    this.mTvSelectPic = mTvSelectPic;
    this.tvDes = tvDes;
    this.tvMakeNum = tvMakeNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenBlindBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenBlindBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; it only derives layout params from parent. Adding happens
    // below, so the returned binding wraps the layout root whether or not it was attached.
    View root = inflater.inflate(R.layout.fragment_open_blind_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenBlindBoxBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order img_circle, img_loop, imgTop, mTvSelectPic, tvDes, tvMakeNum, and
    // the first null breaks out, skipping the rest.
    missingId: {
      id = R.id.img_circle;
      ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.img_loop;
      LottieAnimationView imgLoop = ViewBindings.findChildViewById(rootView, id);
      if (imgLoop == null) {
        break missingId;
      }

      id = R.id.imgTop;
      TextView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.mTvSelectPic;
      TextView mTvSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (mTvSelectPic == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvMakeNum;
      TextView tvMakeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeNum == null) {
        break missingId;
      }

      return new FragmentOpenBlindBoxBinding((ConstraintLayout) rootView, imgCircle, imgLoop,
          imgTop, mTvSelectPic, tvDes, tvMakeNum);
    }
    // id still holds the failed lookup's id: if tvDes were missing, the message would name
    // id/tvDes even when tvMakeNum is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
