/*
 * Holds typed references to the views of the activity_video_anime_record layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and pass the root to bind. bind finds
 * four views and then the title view in a fixed order, wraps title in a CommonTitleBinding, and
 * returns a binding only when all of them were found. The first missing id stops the lookups and
 * is reported by name in a NullPointerException.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ActivityVideoAnimeRecordBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so this binding fits only a layout whose top
   * element is a LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mLLSave7Days;

  /**
   * This is the AndroidX SwipeRefreshLayout, so refresh handling goes through its
   * setOnRefreshListener and setRefreshing on this field.
   */
  @NonNull
  public final SwipeRefreshLayout mRefresh;

  @NonNull
  public final RecyclerView mRvList;

  @NonNull
  public final TextView mTvSave7Days;

  @NonNull
  public final CommonTitleBinding title;

  private ActivityVideoAnimeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mLLSave7Days, @NonNull SwipeRefreshLayout mRefresh,
      @NonNull RecyclerView mRvList, @NonNull TextView mTvSave7Days,
      @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.mLLSave7Days = mLLSave7Days;
    this.mRefresh = mRefresh;
    this.mRvList = mRvList;
    this.mTvSave7Days = mTvSave7Days;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoAnimeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAnimeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not parent; the root is then
    // added by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_anime_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAnimeRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mLLSave7Days;
      LinearLayout mLLSave7Days = ViewBindings.findChildViewById(rootView, id);
      if (mLLSave7Days == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SwipeRefreshLayout mRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mRefresh == null) {
        break missingId;
      }

      id = R.id.mRvList;
      RecyclerView mRvList = ViewBindings.findChildViewById(rootView, id);
      if (mRvList == null) {
        break missingId;
      }

      id = R.id.mTvSave7Days;
      TextView mTvSave7Days = ViewBindings.findChildViewById(rootView, id);
      if (mTvSave7Days == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Called only after title passed the null check; an exception thrown inside
      // CommonTitleBinding.bind leaves this method without a binding.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      return new ActivityVideoAnimeRecordBinding((LinearLayout) rootView, mLLSave7Days, mRefresh,
          mRvList, mTvSave7Days, binding_title);
    }
    // id still holds the failed lookup, for example R.id.mRvList when the first two views exist
    // but the list does not, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
