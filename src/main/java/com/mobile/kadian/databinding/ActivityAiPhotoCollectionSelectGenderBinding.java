/*
 * Binds the activity_ai_photo_collection_select_gender layout to fourteen typed fields. Among them
 * are a male row and a female row, each with its own style list, a gender picker row with icon and
 * label, a next button label, a container for the lists, four numbered text views and the shared
 * title bar. inflate creates the tree and passes it to bind. bind checks every required child in
 * declaration order and stops at the first one absent. Only when all fourteen are found does bind
 * call the private constructor, so every public field refers to a live view from that one inflated
 * tree.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ActivityAiPhotoCollectionSelectGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * mIvGender and mLLGender also appear in the style-selection binding under the same ids, but
   * each binding holds its own instances from its own layout.
   */
  @NonNull
  public final AppCompatImageView mIvGender;

  @NonNull
  public final LinearLayout mLLFeMale;

  @NonNull
  public final LinearLayout mLLGender;

  @NonNull
  public final LinearLayout mLLMale;

  /**
   * The male and female style lists are separate RecyclerView fields with distinct ids, so both
   * must exist in the layout even when only one is shown.
   */
  @NonNull
  public final RecyclerView mRvStyleFeMale;

  @NonNull
  public final RecyclerView mRvStyleMale;

  @NonNull
  public final AppCompatTextView mTvGender;

  @NonNull
  public final TextView mTvNext;

  /**
   * This is a RelativeLayout found by the id rv_container; it holds no binding of its own, unlike
   * title.
   */
  @NonNull
  public final RelativeLayout rvContainer;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  /**
   * The constructor is private and is reached only from bind, after every lookup has returned
   * non-null.
   */
  private ActivityAiPhotoCollectionSelectGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mIvGender, @NonNull LinearLayout mLLFeMale,
      @NonNull LinearLayout mLLGender, @NonNull LinearLayout mLLMale,
      @NonNull RecyclerView mRvStyleFeMale, @NonNull RecyclerView mRvStyleMale,
      @NonNull AppCompatTextView mTvGender, @NonNull TextView mTvNext,
      @NonNull RelativeLayout rvContainer, @NonNull CommonTitleBinding title, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.mIvGender = mIvGender;
    this.mLLFeMale = mLLFeMale;
    this.mLLGender = mLLGender;
    this.mLLMale = mLLMale;
    this.mRvStyleFeMale = mRvStyleFeMale;
    this.mRvStyleMale = mRvStyleMale;
    this.mTvGender = mTvGender;
    this.mTvNext = mTvNext;
    this.rvContainer = rvContainer;
    this.title = title;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPhotoCollectionSelectGenderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPhotoCollectionSelectGenderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below by addView rather than passed to the inflater, so bind
    // receives the layout root and not the parent. With true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_ai_photo_collection_select_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPhotoCollectionSelectGenderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every step overwrites id before searching, so on a break id names the view that failed. With
    // fourteen checks in a row, the one reported is the earliest missing one in this order, not
    // necessarily the only one.
    missingId: {
      id = R.id.mIvGender;
      AppCompatImageView mIvGender = ViewBindings.findChildViewById(rootView, id);
      if (mIvGender == null) {
        break missingId;
      }

      // The ids mLLFeMale and mLLMale differ only in the prefix, so a layout that swaps or renames
      // one fails here with that id named.
      id = R.id.mLLFeMale;
      LinearLayout mLLFeMale = ViewBindings.findChildViewById(rootView, id);
      if (mLLFeMale == null) {
        break missingId;
      }

      id = R.id.mLLGender;
      LinearLayout mLLGender = ViewBindings.findChildViewById(rootView, id);
      if (mLLGender == null) {
        break missingId;
      }

      id = R.id.mLLMale;
      LinearLayout mLLMale = ViewBindings.findChildViewById(rootView, id);
      if (mLLMale == null) {
        break missingId;
      }

      id = R.id.mRvStyleFeMale;
      RecyclerView mRvStyleFeMale = ViewBindings.findChildViewById(rootView, id);
      if (mRvStyleFeMale == null) {
        break missingId;
      }

      id = R.id.mRvStyleMale;
      RecyclerView mRvStyleMale = ViewBindings.findChildViewById(rootView, id);
      if (mRvStyleMale == null) {
        break missingId;
      }

      id = R.id.mTvGender;
      AppCompatTextView mTvGender = ViewBindings.findChildViewById(rootView, id);
      if (mTvGender == null) {
        break missingId;
      }

      id = R.id.mTvNext;
      TextView mTvNext = ViewBindings.findChildViewById(rootView, id);
      if (mTvNext == null) {
        break missingId;
      }

      id = R.id.rv_container;
      RelativeLayout rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title include is bound immediately, so a failure inside CommonTitleBinding.bind stops
      // binding before tv_1 through tv_4 are searched.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; another root type raises
      // ClassCastException rather than the missing-view error.
      return new ActivityAiPhotoCollectionSelectGenderBinding((ConstraintLayout) rootView, mIvGender,
          mLLFeMale, mLLGender, mLLMale, mRvStyleFeMale, mRvStyleMale, mTvGender, mTvNext,
          rvContainer, binding_title, tv1, tv2, tv3, tv4);
    }
    // Reached only through break, and id holds the first unresolved id; getResourceName turns it
    // into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
