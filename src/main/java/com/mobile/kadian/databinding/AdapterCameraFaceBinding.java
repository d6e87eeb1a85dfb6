/*
 * Binds the adapter_camera_face layout: an image plus a second view under a FrameLayout root.
 * inflate always routes through bind. bind finds both children by id and returns a binding only
 * when both exist, and otherwise it throws with the missing id.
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

public final class AdapterCameraFaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cameraFaceIv;

  /**
   * This field is typed as plain View, so any view class under this id satisfies bind. Callers get
   * no narrower type without casting.
   */
  @NonNull
  public final View cameraFaceSelectV;

  /**
   * Only bind calls this private constructor, once both children have been found.
   */
  private AdapterCameraFaceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cameraFaceIv, @NonNull View cameraFaceSelectV) {
    this.rootView = rootView;
    this.cameraFaceIv = cameraFaceIv;
    this.cameraFaceSelectV = cameraFaceSelectV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCameraFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCameraFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but left detached, and it is added only when
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_camera_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCameraFaceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The image is checked before the select view. When both are missing, camera_face_iv is the
    // one named.
    missingId: {
      id = R.id.camera_face_iv;
      ImageView cameraFaceIv = ViewBindings.findChildViewById(rootView, id);
      if (cameraFaceIv == null) {
        break missingId;
      }

      id = R.id.camera_face_select_v;
      View cameraFaceSelectV = ViewBindings.findChildViewById(rootView, id);
      if (cameraFaceSelectV == null) {
        break missingId;
      }

      // The FrameLayout cast applies to the root itself and throws ClassCastException if the root
      // is of another type.
      return new AdapterCameraFaceBinding((FrameLayout) rootView, cameraFaceIv, cameraFaceSelectV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
