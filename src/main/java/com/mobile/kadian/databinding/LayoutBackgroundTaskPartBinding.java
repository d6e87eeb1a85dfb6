/*
 * Wraps the layout_background_task_part views, a RelativeLayout root with an ImageView icon and a
 * TextView, in a typed binding. inflate builds the tree and calls bind. bind finds ivBtIcon, takes
 * the root as rlBtContainer, finds tvBtContent, and throws NullPointerException naming the first
 * id it cannot find.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class LayoutBackgroundTaskPartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBtIcon;

  @NonNull
  public final RelativeLayout rlBtContainer;

  @NonNull
  public final TextView tvBtContent;

  private LayoutBackgroundTaskPartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBtIcon, @NonNull RelativeLayout rlBtContainer,
      @NonNull TextView tvBtContent) {
    this.rootView = rootView;
    this.ivBtIcon = ivBtIcon;
    this.rlBtContainer = rlBtContainer;
    this.tvBtContent = tvBtContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackgroundTaskPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackgroundTaskPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root; parent, if non-null, still
    // provides layout params for it.
    View root = inflater.inflate(R.layout.layout_background_task_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackgroundTaskPartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBtIcon;
      ImageView ivBtIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBtIcon == null) {
        break missingId;
      }

      // rlBtContainer and getRoot() return one object. A root that is not a RelativeLayout fails
      // this cast with ClassCastException.
      RelativeLayout rlBtContainer = (RelativeLayout) rootView;

      id = R.id.tvBtContent;
      TextView tvBtContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBtContent == null) {
        break missingId;
      }

      return new LayoutBackgroundTaskPartBinding((RelativeLayout) rootView, ivBtIcon,
          rlBtContainer, tvBtContent);
    }
    // For example, a layout lacking tvBtContent passes the icon lookup, breaks with id =
    // R.id.tvBtContent, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
