/*
 * Wraps the activity_ai_photo_record layout, with a LinearLayout root, in a holder with one typed
 * field per view. inflate builds the tree and calls bind. bind finds four children by id and wraps
 * two of them, refresh_layout and title, in their own nested bindings. The first absent id aborts
 * with a NullPointerException naming it.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ActivityAiPhotoRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mLLSave7Days;

  @NonNull
  public final TextView mTvSave7Days;

  /**
   * Nested binding built from the refresh_layout child, reached through this object instead of the
   * raw view.
   */
  @NonNull
  public final CommonSmartRefreshLayoutBinding refreshLayout;

  @NonNull
  public final CommonTitleBinding title;

  /**
   * Private; bind is the only caller and supplies only non-null views.
   */
  private ActivityAiPhotoRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mLLSave7Days, @NonNull TextView mTvSave7Days,
      @NonNull CommonSmartRefreshLayoutBinding refreshLayout, @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.mLLSave7Days = mLLSave7Days;
    this.mTvSave7Days = mTvSave7Days;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPhotoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPhotoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; addView below does it, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_photo_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPhotoRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is recorded before each lookup, so a break leaves it naming the first missing view;
    // for example, if only title is missing, the refresh binding has already been built and is
    // discarded, and the message names title.
    missingId: {
      id = R.id.mLL_save_7days;
      LinearLayout mLLSave7Days = ViewBindings.findChildViewById(rootView, id);
      if (mLLSave7Days == null) {
        break missingId;
      }

      id = R.id.mTv_save_7days;
      TextView mTvSave7Days = ViewBindings.findChildViewById(rootView, id);
      if (mTvSave7Days == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // The child is first found as a plain View, then wrapped by
      // CommonSmartRefreshLayoutBinding.bind.
      CommonSmartRefreshLayoutBinding binding_refreshLayout = CommonSmartRefreshLayoutBinding.bind(refreshLayout);

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityAiPhotoRecordBinding((LinearLayout) rootView, mLLSave7Days, mTvSave7Days,
          binding_refreshLayout, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
