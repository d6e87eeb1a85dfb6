/*
 * Binds the activity_change_age layout: five views typed directly, plus the included title layout
 * wrapped as a CommonTitleBinding. inflate turns the layout into a root without attaching it,
 * optionally adds it to the parent, then calls bind. bind resolves the ids in order and either
 * builds the binding or throws, naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ActivityChangeAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mIvSample;

  @NonNull
  public final LinearLayout mLLBottom;

  /**
   * An androidx RecyclerView; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView mRvAge;

  @NonNull
  public final TextView mTvChoose;

  @NonNull
  public final TextView mTvCreate;

  /**
   * Holds the binding of the included layout rather than its root view.
   */
  @NonNull
  public final CommonTitleBinding title;

  private ActivityChangeAgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mIvSample, @NonNull LinearLayout mLLBottom,
      @NonNull RecyclerView mRvAge, @NonNull TextView mTvChoose, @NonNull TextView mTvCreate,
      @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.mIvSample = mIvSample;
    this.mLLBottom = mLLBottom;
    this.mRvAge = mRvAge;
    this.mTvChoose = mTvChoose;
    this.mTvCreate = mTvCreate;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches; a true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_change_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeAgeBinding bind(@NonNull View rootView) {
    int id;
    // Every break exits this block with id naming the lookup that failed.
    missingId: {
      id = R.id.mIvSample;
      ImageView mIvSample = ViewBindings.findChildViewById(rootView, id);
      if (mIvSample == null) {
        break missingId;
      }

      id = R.id.mLLBottom;
      LinearLayout mLLBottom = ViewBindings.findChildViewById(rootView, id);
      if (mLLBottom == null) {
        break missingId;
      }

      id = R.id.mRvAge;
      RecyclerView mRvAge = ViewBindings.findChildViewById(rootView, id);
      if (mRvAge == null) {
        break missingId;
      }

      id = R.id.mTvChoose;
      TextView mTvChoose = ViewBindings.findChildViewById(rootView, id);
      if (mTvChoose == null) {
        break missingId;
      }

      id = R.id.mTvCreate;
      TextView mTvCreate = ViewBindings.findChildViewById(rootView, id);
      if (mTvCreate == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a View because only its binding is kept; the null check runs before
      // CommonTitleBinding.bind is called.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Any lookups the nested bind makes run only after all five direct views have been found.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      return new ActivityChangeAgeBinding((ConstraintLayout) rootView, mIvSample, mLLBottom,
          mRvAge, mTvChoose, mTvCreate, binding_title);
    }
    // For example, if mRvAge is missing, mIvSample and mLLBottom were found, the block breaks with
    // id equal to R.id.mRvAge, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
