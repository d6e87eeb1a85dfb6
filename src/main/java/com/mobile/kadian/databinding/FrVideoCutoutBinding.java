/*
 * View binding for fr_video_cutout: bind resolves the NvsLiveWindow and the TransformView under a
 * FrameLayout root, in that order, and throws naming the first one missing; inflate builds the
 * tree and calls bind.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meicam.sdk.NvsLiveWindow;
import com.mobile.kadian.R;
import com.mobile.ms.view.TransformView;

/**
 * Binding for R.layout.fr_video_cutout: the video live window and the transform view over it.
 */
public final class FrVideoCutoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NvsLiveWindow liveWindow;

  @NonNull
  public final TransformView transformView;

  private FrVideoCutoutBinding(@NonNull FrameLayout rootView, @NonNull NvsLiveWindow liveWindow, @NonNull TransformView transformView) {
    this.rootView = rootView;
    this.liveWindow = liveWindow;
    this.transformView = transformView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrVideoCutoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrVideoCutoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only lends layout params; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fr_video_cutout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrVideoCutoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a missing live_window is reported before transform_view is
    // ever looked up.
    missingId: {
      id = R.id.live_window;
      NvsLiveWindow liveWindow = ViewBindings.findChildViewById(rootView, id);
      if (liveWindow == null) {
        break missingId;
      }

      id = R.id.transform_view;
      // The generic lookup result is assigned straight to TransformView; a view of another type
      // under this id would fail here with ClassCastException.
      TransformView transformView = ViewBindings.findChildViewById(rootView, id);
      if (transformView == null) {
        break missingId;
      }

      return new FrVideoCutoutBinding((FrameLayout) rootView, liveWindow, transformView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
