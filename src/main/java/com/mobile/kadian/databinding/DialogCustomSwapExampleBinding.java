/*
 * Binds the views of the dialog_custom_swap_example layout to final, typed fields. These include a
 * ViewPager2, a RecyclerView, an IndicatorView and a RatioFrameLayout. inflate builds the tree,
 * and bind fills the fields by checking eight ids in a fixed order, throwing at the first one that
 * is missing. A successful bind means all eight fields are non-null. No adapters or listeners are
 * set here, so callers configure the views after binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mobile.kadian.R;
import com.zhpan.indicator.IndicatorView;

import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

public final class DialogCustomSwapExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioFrameLayout flContent;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final AppCompatImageView mIvClose;

  @NonNull
  public final RecyclerView mRvIndicator;

  @NonNull
  public final TextView mTvDes;

  @NonNull
  public final TextView mTvNext;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final ViewPager2 mVp;

  /**
   * Private, so bind is the only source of instances, and every argument has already passed a null
   * check.
   */
  private DialogCustomSwapExampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioFrameLayout flContent, @NonNull IndicatorView indicatorView,
      @NonNull AppCompatImageView mIvClose, @NonNull RecyclerView mRvIndicator,
      @NonNull TextView mTvDes, @NonNull TextView mTvNext, @NonNull TextView mTvTitle,
      @NonNull ViewPager2 mVp) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.indicatorView = indicatorView;
    this.mIvClose = mIvClose;
    this.mRvIndicator = mRvIndicator;
    this.mTvDes = mTvDes;
    this.mTvNext = mTvNext;
    this.mTvTitle = mTvTitle;
    this.mVp = mVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomSwapExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomSwapExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true, the root is added to parent by
    // addView afterward, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_custom_swap_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomSwapExampleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null check below breaks out of this labeled block. Control then reaches the throw with
    // id set to the view that was not found.
    missingId: {
      id = R.id.fl_content;
      RatioFrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // Unlike the snake_case ids around it, this id is written in camelCase, and the lookup uses
      // it exactly as declared.
      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.m_iv_close;
      AppCompatImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.m_rv_indicator;
      RecyclerView mRvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mRvIndicator == null) {
        break missingId;
      }

      id = R.id.m_tv_des;
      TextView mTvDes = ViewBindings.findChildViewById(rootView, id);
      if (mTvDes == null) {
        break missingId;
      }

      id = R.id.m_tv_next;
      TextView mTvNext = ViewBindings.findChildViewById(rootView, id);
      if (mTvNext == null) {
        break missingId;
      }

      id = R.id.m_tv_title;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.m_vp;
      // Last lookup. The constructor call below runs only if all eight ids were found.
      ViewPager2 mVp = ViewBindings.findChildViewById(rootView, id);
      if (mVp == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose root has another type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new DialogCustomSwapExampleBinding((ConstraintLayout) rootView, flContent,
          indicatorView, mIvClose, mRvIndicator, mTvDes, mTvNext, mTvTitle, mVp);
    }
    // For example, if m_rv_indicator is missing, fl_content, indicatorView and m_iv_close are
    // found first. id then holds R.id.m_rv_indicator, and its resource name ends the message. The
    // remaining four ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
