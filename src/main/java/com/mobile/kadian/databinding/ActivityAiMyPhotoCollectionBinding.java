/*
 * Holds typed references to the views of the activity_ai_my_photo_collection layout, whose root is
 * a LinearLayout. inflate builds the tree and passes it to bind, which looks up five descendants
 * by id and throws a NullPointerException naming the first one missing. One of the five, title, is
 * not stored as a view: it is wrapped by CommonTitleBinding.bind, and that nested binding is kept
 * instead.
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

public final class ActivityAiMyPhotoCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mLLSave7Days;

  @NonNull
  public final SwipeRefreshLayout mRefresh;

  @NonNull
  public final RecyclerView mRvList;

  @NonNull
  public final TextView mTvSave7Days;

  /**
   * Holds a nested binding rather than a view, so its inner views are reached through this object.
   */
  @NonNull
  public final CommonTitleBinding title;

  /**
   * Only bind calls this, once every lookup has succeeded and the nested title binding has been
   * built.
   */
  private ActivityAiMyPhotoCollectionBinding(@NonNull LinearLayout rootView,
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
  public static ActivityAiMyPhotoCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMyPhotoCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the new root is returned, and attaching is done separately when
    // requested.
    View root = inflater.inflate(R.layout.activity_ai_my_photo_collection, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMyPhotoCollectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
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
      // Looked up as a plain View because only CommonTitleBinding.bind needs its concrete type.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs after the null check, so CommonTitleBinding.bind always receives a found view.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      return new ActivityAiMyPhotoCollectionBinding((LinearLayout) rootView, mLLSave7Days, mRefresh,
          mRvList, mTvSave7Days, binding_title);
    }
    // A missing include is reported by its XML id, giving a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
