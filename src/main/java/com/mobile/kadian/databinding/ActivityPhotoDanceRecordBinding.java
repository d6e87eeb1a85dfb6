/*
 * Gives typed access to the photo dance record layout. inflate builds the view tree, and bind
 * resolves the two included blocks and the delete button by id, wrapping each include in its own
 * binding. Any absent view aborts binding with an exception naming its resource id.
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

/**
 * Binding for R.layout.activity_photo_dance_record: title bar and refreshable list (both
 * includes) and the delete button.
 */
public final class ActivityPhotoDanceRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonSmartRefreshLayoutBinding refreshLayout;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvDelete;

  /**
   * Reachable only through bind, so every field is non-null once constructed.
   */
  private ActivityPhotoDanceRecordBinding(@NonNull LinearLayout rootView, @NonNull CommonSmartRefreshLayoutBinding refreshLayout, @NonNull CommonTitleBinding title, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDanceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the views are created detached and no parent layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDanceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here on purpose: bind needs the inflated root, and inflating with
    // attach would return the parent instead.
    View root = inflater.inflate(R.layout.activity_photo_dance_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDanceRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id on the missing view for the error
    // message.
    missingId: {
      id = R.id.refresh_layout;
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // refresh_layout is an include, so its root view is wrapped in
      // CommonSmartRefreshLayoutBinding instead of being kept as a plain View.
      CommonSmartRefreshLayoutBinding binding_refreshLayout = CommonSmartRefreshLayoutBinding.bind(refreshLayout);

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new ActivityPhotoDanceRecordBinding((LinearLayout) rootView, binding_refreshLayout, binding_title, tvDelete);
    }
    // getResourceName gives the full package:type/entry name; for a missing tv_delete, for
    // example, the message ends in id/tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
