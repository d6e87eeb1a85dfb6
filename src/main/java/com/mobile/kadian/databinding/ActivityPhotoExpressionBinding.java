/*
 * Binds the photo expression layout, which has only two included blocks and no plain views of its
 * own. bind looks each one up by id, wraps it in the include's binding, and throws naming the
 * first missing id. inflate always binds the freshly inflated root.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

/**
 * Binding for R.layout.activity_photo_expression: title bar and refreshable list, both includes.
 */
public final class ActivityPhotoExpressionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonSmartRefreshLayoutBinding refreshLayout;

  @NonNull
  public final CommonTitleBinding title;

  /**
   * Private; bind is the only caller.
   */
  private ActivityPhotoExpressionBinding(@NonNull LinearLayout rootView, @NonNull CommonSmartRefreshLayoutBinding refreshLayout, @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoExpressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, because inflating with attach would return the parent rather than this
    // layout's root.
    View root = inflater.inflate(R.layout.activity_photo_expression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoExpressionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path, where id holds the
    // missing view's id.
    missingId: {
      id = R.id.refresh_layout;
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      CommonSmartRefreshLayoutBinding binding_refreshLayout = CommonSmartRefreshLayoutBinding.bind(refreshLayout);

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      // The cast requires a LinearLayout root.
      return new ActivityPhotoExpressionBinding((LinearLayout) rootView, binding_refreshLayout, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the resource name, for example one ending in
    // id/title when the title include is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
