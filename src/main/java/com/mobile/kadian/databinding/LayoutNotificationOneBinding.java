/*
 * Binds the layout_notification_one resource: a RelativeLayout root with a head image, a title
 * text view and a content text view. inflate creates the tree and hands the root to bind, which
 * looks up the three children by ID and takes notifyLayout as the root itself. It returns a holder
 * whose fields never change. The first child not found ends binding with a NullPointerException
 * naming that child's resource.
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

public final class LayoutNotificationOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mIvHead;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final RelativeLayout notifyLayout;

  private LayoutNotificationOneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mIvHead, @NonNull TextView notificationContent,
      @NonNull TextView notificationTitle, @NonNull RelativeLayout notifyLayout) {
    this.rootView = rootView;
    this.mIvHead = mIvHead;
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
  public static LayoutNotificationOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later still lets the inflater apply parent-based layout
    // params to root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notification_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationOneBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      // Order is mIvHead, notification_content, notification_title, and id holds the last one
      // tried. So if the image exists and both text views are missing, the message names
      // notification_content.
      id = R.id.mIvHead;
      ImageView mIvHead = ViewBindings.findChildViewById(rootView, id);
      if (mIvHead == null) {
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

      // The root cast comes after all lookups, so missing children are reported before a root that
      // is not a RelativeLayout would throw ClassCastException.
      RelativeLayout notifyLayout = (RelativeLayout) rootView;

      return new LayoutNotificationOneBinding((RelativeLayout) rootView, mIvHead,
          notificationContent, notificationTitle, notifyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
