/*
 * Binds the toast_avatar_complete layout, a LinearLayout root that is exposed again as mLLContent.
 * It holds a TextView found by the platform id android.R.id.message rather than an app id. inflate
 * builds the view and calls bind, which casts the root and looks up that one text view.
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

public final class ToastAvatarCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout mLLContent;

  @NonNull
  public final TextView message;

  private ToastAvatarCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mLLContent, @NonNull TextView message) {
    this.rootView = rootView;
    this.mLLContent = mLLContent;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastAvatarCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastAvatarCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_avatar_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastAvatarCompleteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // Comes from the root directly, so it cannot be missing; a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout mLLContent = (LinearLayout) rootView;

      // The layout must give this view the platform id, because an app-defined id named message
      // would not match. On failure the message reads android:id/message.
      id = android.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ToastAvatarCompleteBinding((LinearLayout) rootView, mLLContent, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
