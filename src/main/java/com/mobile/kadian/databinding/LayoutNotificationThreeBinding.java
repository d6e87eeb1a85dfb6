/*
 * Binds the layout_notification_three resource, which uses the same text view IDs as
 * layout_notification_one but has a content image, mIvContent, in place of a head image. inflate
 * builds the tree and calls bind. bind resolves the image, content text and title text by ID in
 * that order, casts the root for notifyLayout, and stores everything in final fields. A missing
 * child ends binding with a NullPointerException naming its resource.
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

public final class LayoutNotificationThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mIvContent;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final RelativeLayout notifyLayout;

  private LayoutNotificationThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mIvContent, @NonNull TextView notificationContent,
      @NonNull TextView notificationTitle, @NonNull RelativeLayout notifyLayout) {
    this.rootView = rootView;
    this.mIvContent = mIvContent;
    this.notificationContent = notificationContent;
    this.notificationTitle = notificationTitle;
    this.notifyLayout = notifyLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds root to parent after inflating, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_notification_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationThreeBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      // id is overwritten before each lookup so that a break leaves it naming the view just
      // searched for; with mIvContent missing, the later IDs are never checked.
      id = R.id.mIvContent;
      ImageView mIvContent = ViewBindings.findChildViewById(rootView, id);
      if (mIvContent == null) {
        break missingId;
      }

      id = R.id.notification_content;
      TextView notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // notifyLayout and getRoot() are the same RelativeLayout; this cast runs only once all three
      // children have been found.
      RelativeLayout notifyLayout = (RelativeLayout) rootView;

      return new LayoutNotificationThreeBinding((RelativeLayout) rootView, mIvContent,
          notificationContent, notificationTitle, notifyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
