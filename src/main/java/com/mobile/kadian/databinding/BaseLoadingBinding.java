/*
 * Binds the base_loading layout, whose FrameLayout root is itself the bg view. The binding
 * therefore looks up no children and exposes the root twice.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mobile.kadian.R;

public final class BaseLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bg;

  private BaseLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bg) {
    this.rootView = rootView;
    this.bg = bg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLoadingBinding bind(@NonNull View rootView) {
    // This is a runtime check, since @NonNull is only an annotation. A null view fails here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bg is the root itself, not a child, so bg and getRoot() return the same FrameLayout, and a
    // change made through one shows in the other.
    FrameLayout bg = (FrameLayout) rootView;

    return new BaseLoadingBinding((FrameLayout) rootView, bg);
  }
}
