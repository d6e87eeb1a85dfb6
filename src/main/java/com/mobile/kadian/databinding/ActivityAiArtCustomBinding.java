/*
 * Binds the activity_ai_art_custom layout to one final field per required view, plus a nested
 * binding for the included title. bind takes an inflated root and looks up the children one by one
 * in a fixed order. It returns an instance only when every lookup succeeds and otherwise throws
 * with the missing child's resource name. The inflate overloads inflate the layout, optionally
 * attach it to a parent, and then delegate to bind.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ActivityAiArtCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText mEtKeywords;

  @NonNull
  public final AppCompatImageView mIvAddPic;

  @NonNull
  public final AppCompatImageView mIvDelPic;

  @NonNull
  public final AppCompatImageView mIvKeywordDelete;

  @NonNull
  public final AppCompatImageView mIvPic;

  @NonNull
  public final RecyclerView mRvKeywords;

  @NonNull
  public final RecyclerView mRvStyle;

  @NonNull
  public final AppCompatSeekBar mSeekBar;

  @NonNull
  public final TextView mTvProgress;

  @NonNull
  public final TextView mTvStart;

  /**
   * Binding of the included title layout, built from the view found under R.id.title; its own
   * children are reached through it.
   */
  @NonNull
  public final CommonTitleBinding title;

  private ActivityAiArtCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText mEtKeywords, @NonNull AppCompatImageView mIvAddPic,
      @NonNull AppCompatImageView mIvDelPic, @NonNull AppCompatImageView mIvKeywordDelete,
      @NonNull AppCompatImageView mIvPic, @NonNull RecyclerView mRvKeywords,
      @NonNull RecyclerView mRvStyle, @NonNull AppCompatSeekBar mSeekBar,
      @NonNull TextView mTvProgress, @NonNull TextView mTvStart,
      @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.mEtKeywords = mEtKeywords;
    this.mIvAddPic = mIvAddPic;
    this.mIvDelPic = mIvDelPic;
    this.mIvKeywordDelete = mIvKeywordDelete;
    this.mIvPic = mIvPic;
    this.mRvKeywords = mRvKeywords;
    this.mRvStyle = mRvStyle;
    this.mSeekBar = mSeekBar;
    this.mTvProgress = mTvProgress;
    this.mTvStart = mTvStart;
    this.title = title;
  }

  @NonNull
  public static ActivityAiArtCustomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing child. id is set before each
    // lookup, so the break leaves it naming that child. For example, a layout that lacks only
    // mSeekBar exits with id equal to R.id.mSeekBar, and the mTvProgress, mTvStart and title
    // checks never run.
    missingId: {
      id = R.id.mEtKeywords;
      AppCompatEditText mEtKeywords = ViewBindings.findChildViewById(rootView, id);
      if (mEtKeywords == null) {
        break missingId;
      }

      id = R.id.mIvAddPic;
      AppCompatImageView mIvAddPic = ViewBindings.findChildViewById(rootView, id);
      if (mIvAddPic == null) {
        break missingId;
      }

      id = R.id.mIvDelPic;
      AppCompatImageView mIvDelPic = ViewBindings.findChildViewById(rootView, id);
      if (mIvDelPic == null) {
        break missingId;
      }

      id = R.id.mIvKeywordDelete;
      AppCompatImageView mIvKeywordDelete = ViewBindings.findChildViewById(rootView, id);
      if (mIvKeywordDelete == null) {
        break missingId;
      }

      id = R.id.mIvPic;
      AppCompatImageView mIvPic = ViewBindings.findChildViewById(rootView, id);
      if (mIvPic == null) {
        break missingId;
      }

      id = R.id.mRvKeywords;
      RecyclerView mRvKeywords = ViewBindings.findChildViewById(rootView, id);
      if (mRvKeywords == null) {
        break missingId;
      }

      id = R.id.mRvStyle;
      RecyclerView mRvStyle = ViewBindings.findChildViewById(rootView, id);
      if (mRvStyle == null) {
        break missingId;
      }

      id = R.id.mSeekBar;
      AppCompatSeekBar mSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.mTvProgress;
      TextView mTvProgress = ViewBindings.findChildViewById(rootView, id);
      if (mTvProgress == null) {
        break missingId;
      }

      id = R.id.mTvStart;
      TextView mTvStart = ViewBindings.findChildViewById(rootView, id);
      if (mTvStart == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // This method only checks that the include's root view exists; the included layout's own
      // children are resolved by CommonTitleBinding.bind.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException at this point rather than the missing-id
      // message.
      return new ActivityAiArtCustomBinding((ConstraintLayout) rootView, mEtKeywords, mIvAddPic,
          mIvDelPic, mIvKeywordDelete, mIvPic, mRvKeywords, mRvStyle, mSeekBar, mTvProgress,
          mTvStart, binding_title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAiArtCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiArtCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params, but attaching is left to the next
    // step. That step calls parent.addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_art_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
