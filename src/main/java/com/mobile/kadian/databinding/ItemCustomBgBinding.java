/*
 * Holds the two ImageView children of the item_custom_bg layout, ivCustomBg and ivSelectFrame,
 * inside a FrameLayout root. A binding is created through inflate or directly through bind. bind
 * finds both children by id and fails with the name of the first one missing.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemCustomBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCustomBg;

  @NonNull
  public final ImageView ivSelectFrame;

  private ItemCustomBgBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCustomBg,
      @NonNull ImageView ivSelectFrame) {
    this.rootView = rootView;
    this.ivCustomBg = ivCustomBg;
    this.ivSelectFrame = ivSelectFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes layout params here; attaching waits for the check
    // below.
    View root = inflater.inflate(R.layout.item_custom_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomBgBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ivCustomBg;
      ImageView ivCustomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomBg == null) {
        break missingId;
      }

      // Reached only when ivCustomBg exists, so a failure from here on always names
      // R.id.ivSelectFrame.
      id = R.id.ivSelectFrame;
      ImageView ivSelectFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectFrame == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new ItemCustomBgBinding((FrameLayout) rootView, ivCustomBg, ivSelectFrame);
    }
    // Resolves the numeric id of the missing view into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
