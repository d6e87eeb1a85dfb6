/*
 * Wraps the notification layout so callers reach its header image, action row, action text, title
 * and content text through typed fields instead of repeated lookups. Either inflate overload
 * builds the views and hands the root to bind. bind finds each required child in turn, builds the
 * binding once, and throws if any child is absent. All fields are final and set only in the
 * private constructor, so a binding keeps pointing at one fixed view tree.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class LayoutNotificationTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mIvHead;

  @NonNull
  public final LinearLayout mLLAction;

  @NonNull
  public final TextView mTvAction;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final TextView notificationTitle;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup, so the outer
   * RelativeLayout serves as both.
   */
  @NonNull
  public final RelativeLayout notifyLayout;

  private LayoutNotificationTwoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mIvHead,
      @NonNull LinearLayout mLLAction, @NonNull TextView mTvAction,
      @NonNull TextView notificationContent, @NonNull TextView notificationTitle,
      @NonNull RelativeLayout notifyLayout) {
    this.rootView = rootView;
    this.mIvHead = mIvHead;
    this.mLLAction = mLLAction;
    this.mTvAction = mTvAction;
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
  public static LayoutNotificationTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets the parent supply layout params, and attaching is done by
    // hand below; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_notification_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationTwoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id held in `id`.
    int id;
    missingId: {
      id = R.id.mIvHead;
      ImageView mIvHead = ViewBindings.findChildViewById(rootView, id);
      if (mIvHead == null) {
        break missingId;
      }

      id = R.id.mLLAction;
      LinearLayout mLLAction = ViewBindings.findChildViewById(rootView, id);
      if (mLLAction == null) {
        break missingId;
      }

      id = R.id.mTvAction;
      TextView mTvAction = ViewBindings.findChildViewById(rootView, id);
      if (mTvAction == null) {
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

      // Reached only after all five lookups succeed; if the root is not a RelativeLayout, this
      // cast throws ClassCastException instead of the missing-view error.
      RelativeLayout notifyLayout = (RelativeLayout) rootView;

      return new LayoutNotificationTwoBinding((RelativeLayout) rootView, mIvHead, mLLAction,
          mTvAction, notificationContent, notificationTitle, notifyLayout);
    }
    // Turns the id of the first missing view into its resource name for the message; if mTvAction
    // is absent, the checks stop there and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
