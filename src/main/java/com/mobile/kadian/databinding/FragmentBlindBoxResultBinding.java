/*
 * Binds fragment_blind_box_result to typed fields for nine required child views: a Lottie
 * animation view, an ImageView, a LinearLayout and six TextViews. Callers go through inflate,
 * which inflates and optionally attaches the root, or call bind on an existing root. bind looks
 * the nine views up in declaration order and constructs the binding only when every one is found.
 * The first missing id ends the search and is reported in a NullPointerException, and the root
 * must be a ConstraintLayout.
 */
package com.mobile.kadian.databinding;

import com.mobile.kadian.R;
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

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentBlindBoxResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imgBox;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final TextView imgCountdownTime;

  @NonNull
  public final LinearLayout mLLTime;

  @NonNull
  public final TextView mTvHour;

  @NonNull
  public final TextView mTvMakeResult;

  @NonNull
  public final TextView mTvMinute;

  @NonNull
  public final TextView mTvNumChange;

  @NonNull
  public final TextView mTvSecond;

  private FragmentBlindBoxResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imgBox, @NonNull ImageView imgCircle,
      @NonNull TextView imgCountdownTime, @NonNull LinearLayout mLLTime, @NonNull TextView mTvHour,
      @NonNull TextView mTvMakeResult, @NonNull TextView mTvMinute, @NonNull TextView mTvNumChange,
      @NonNull TextView mTvSecond) {
    this.rootView = rootView;
    this.imgBox = imgBox;
    this.imgCircle = imgCircle;
    this.imgCountdownTime = imgCountdownTime;
    this.mLLTime = mLLTime;
    this.mTvHour = mTvHour;
    this.mTvMakeResult = mTvMakeResult;
    this.mTvMinute = mTvMinute;
    this.mTvNumChange = mTvNumChange;
    this.mTvSecond = mTvSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlindBoxResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent layout params are applied and no attach occurs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlindBoxResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned root as
    // the layout's own view. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_blind_box_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlindBoxResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code. id is updated
    // before every search, so at each break it names the view that was not found.
    missingId: {
      id = R.id.img_box;
      // findChildViewById is generic and its type comes from the assignment, so a view of a
      // different class under this id fails with ClassCastException rather than being reported as
      // missing.
      LottieAnimationView imgBox = ViewBindings.findChildViewById(rootView, id);
      if (imgBox == null) {
        break missingId;
      }

      id = R.id.img_circle;
      ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.img_countdown_time;
      TextView imgCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (imgCountdownTime == null) {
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

      id = R.id.mTvMakeResult;
      TextView mTvMakeResult = ViewBindings.findChildViewById(rootView, id);
      if (mTvMakeResult == null) {
        break missingId;
      }

      id = R.id.mTvMinute;
      TextView mTvMinute = ViewBindings.findChildViewById(rootView, id);
      if (mTvMinute == null) {
        break missingId;
      }

      id = R.id.mTvNumChange;
      TextView mTvNumChange = ViewBindings.findChildViewById(rootView, id);
      if (mTvNumChange == null) {
        break missingId;
      }

      id = R.id.mTvSecond;
      TextView mTvSecond = ViewBindings.findChildViewById(rootView, id);
      if (mTvSecond == null) {
        break missingId;
      }

      // Reached only after all nine checks pass; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentBlindBoxResultBinding((ConstraintLayout) rootView, imgBox, imgCircle,
          imgCountdownTime, mLLTime, mTvHour, mTvMakeResult, mTvMinute, mTvNumChange, mTvSecond);
    }
    // For example, if mTvMinute is absent, the six earlier lookups succeed, id holds
    // R.id.mTvMinute, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
