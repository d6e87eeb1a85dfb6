/*
 * Binds the activity_art_font_result layout: three plain views plus two included layouts,
 * refreshLayout and title, each wrapped in its own binding. Both inflate overloads end in bind,
 * which fails with a NullPointerException naming the first required id it cannot find.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ActivityArtFontResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mLLSave7Days;

  @NonNull
  public final TextView mTvDownload;

  @NonNull
  public final TextView mTvSave7Days;

  /**
   * A nested binding, not a view; it wraps the included layout found under the id refreshLayout.
   */
  @NonNull
  public final CommonSmartRefreshLayoutBinding refreshLayout;

  @NonNull
  public final CommonTitleBinding title;

  private ActivityArtFontResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mLLSave7Days, @NonNull TextView mTvDownload,
      @NonNull TextView mTvSave7Days, @NonNull CommonSmartRefreshLayoutBinding refreshLayout,
      @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.mLLSave7Days = mLLSave7Days;
    this.mTvDownload = mTvDownload;
    this.mTvSave7Days = mTvSave7Days;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtFontResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtFontResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching happens in the next step when requested,
    // and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_art_font_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtFontResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mLLSave7Days;
      LinearLayout mLLSave7Days = ViewBindings.findChildViewById(rootView, id);
      if (mLLSave7Days == null) {
        break missingId;
      }

      id = R.id.mTvDownload;
      TextView mTvDownload = ViewBindings.findChildViewById(rootView, id);
      if (mTvDownload == null) {
        break missingId;
      }

      id = R.id.mTvSave7Days;
      TextView mTvSave7Days = ViewBindings.findChildViewById(rootView, id);
      if (mTvSave7Days == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Kept as a plain View because only the wrapper from CommonSmartRefreshLayoutBinding.bind is
      // stored.
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check and before title is looked up, so any
      // lookups it makes happen at this point in the order.
      CommonSmartRefreshLayoutBinding binding_refreshLayout = CommonSmartRefreshLayoutBinding.bind(refreshLayout);

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Same pattern for title: find the included root, then hand it to CommonTitleBinding.bind;
      // the stored field is that binding, not the view.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      return new ActivityArtFontResultBinding((ConstraintLayout) rootView, mLLSave7Days, mTvDownload,
          mTvSave7Days, binding_refreshLayout, binding_title);
    }
    // id still holds the last value assigned before the break, for example R.id.mTvSave7Days when
    // only that view is absent, because mLLSave7Days and mTvDownload were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
