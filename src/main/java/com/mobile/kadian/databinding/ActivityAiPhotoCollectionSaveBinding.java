/*
 * Binds the activity_ai_photo_collection_save layout, which holds a refresh layout, a list, a
 * download label, a save-seven-days row with its label, and the shared title bar. inflate builds
 * the view tree, and bind checks each required child by id in the order the fields are declared.
 * bind hands the included title to CommonTitleBinding and constructs the instance only when
 * nothing is missing. The fields are final and non-null, so after bind returns they can be used
 * without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAiPhotoCollectionSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mLLSave7Days;

  @NonNull
  public final SmartRefreshLayout mRefresh;

  @NonNull
  public final RecyclerView mRvList;

  @NonNull
  public final TextView mTvDownload;

  @NonNull
  public final TextView mTvSave7Days;

  @NonNull
  public final CommonTitleBinding title;

  /**
   * This is private so that a half-found set of views can never become an instance; bind is the
   * only caller.
   */
  private ActivityAiPhotoCollectionSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mLLSave7Days, @NonNull SmartRefreshLayout mRefresh,
      @NonNull RecyclerView mRvList, @NonNull TextView mTvDownload, @NonNull TextView mTvSave7Days,
      @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.mLLSave7Days = mLLSave7Days;
    this.mRefresh = mRefresh;
    this.mRvList = mRvList;
    this.mTvDownload = mTvDownload;
    this.mTvSave7Days = mTvSave7Days;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPhotoCollectionSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attach, which suits getting a root that is then handed
    // to an activity.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPhotoCollectionSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView by hand keeps the return value as the layout
    // root; passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_photo_collection_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPhotoCollectionSaveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Example: if mLLSave7Days is found but mRefresh is not, the break leaves id set to
    // R.id.mRefresh, and mRvList and the later views are never searched.
    missingId: {
      id = R.id.mLLSave7Days;
      LinearLayout mLLSave7Days = ViewBindings.findChildViewById(rootView, id);
      if (mLLSave7Days == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SmartRefreshLayout mRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mRefresh == null) {
        break missingId;
      }

      id = R.id.mRvList;
      RecyclerView mRvList = ViewBindings.findChildViewById(rootView, id);
      if (mRvList == null) {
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

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The included title is bound as its own object, so callers reach its inner views through
      // title rather than through fields on this class.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      // The cast needs the layout's root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown here instead of the missing-view error.
      return new ActivityAiPhotoCollectionSaveBinding((ConstraintLayout) rootView, mLLSave7Days,
          mRefresh, mRvList, mTvDownload, mTvSave7Days, binding_title);
    }
    // getResourceName maps the first missing id to its resource name, which is added to the
    // message so the absent view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
