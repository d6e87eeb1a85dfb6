/*
 * View binding for the guide screen. bind looks up seven required views under the root in a fixed
 * order, and the private constructor stores them with the ConstraintLayout root. The inflate
 * overloads inflate activity_guide and then go through bind, so a missing view fails in one place.
 * The views are IndicatorView and ViewPager2 from libraries, plus a Toolbar and text views.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mobile.kadian.R;

import com.zhpan.indicator.IndicatorView;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView mTvAction;

  @NonNull
  public final TextView mTvSkip;

  @NonNull
  public final Toolbar title;

  @NonNull
  public final AppCompatTextView tvFunction;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final ViewPager2 vpGuide;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull TextView mTvAction, @NonNull TextView mTvSkip,
      @NonNull Toolbar title, @NonNull AppCompatTextView tvFunction, @NonNull TextView tvSubTitle,
      @NonNull ViewPager2 vpGuide) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.mTvAction = mTvAction;
    this.mTvSkip = mTvSkip;
    this.title = title;
    this.tvFunction = tvFunction;
    this.tvSubTitle = tvSubTitle;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params. Adding the view is done separately below,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it holds the id that failed.
      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // If indicatorView is missing, this lookup is never reached.
      id = R.id.mTvAction;
      TextView mTvAction = ViewBindings.findChildViewById(rootView, id);
      if (mTvAction == null) {
        break missingId;
      }

      id = R.id.mTvSkip;
      TextView mTvSkip = ViewBindings.findChildViewById(rootView, id);
      if (mTvSkip == null) {
        break missingId;
      }

      id = R.id.title;
      Toolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Worked case: if tv_function is absent, the first four lookups succeed, id is
      // R.id.tv_function, and the exception message ends with that id's resource name.
      id = R.id.tv_function;
      AppCompatTextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.vpGuide;
      // vpGuide is the last check. Only when all seven lookups succeed is the holder built.
      ViewPager2 vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // The cast requires the root of the view passed in to be a ConstraintLayout.
      return new ActivityGuideBinding((ConstraintLayout) rootView, indicatorView, mTvAction,
          mTvSkip, title, tvFunction, tvSubTitle, vpGuide);
    }
    // getResourceName turns the failing int id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
