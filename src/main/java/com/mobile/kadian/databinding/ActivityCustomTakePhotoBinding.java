/*
 * Wraps the activity_custom_take_photo layout, whose root is a ConstraintLayout, with a camera
 * preview, three image buttons, a frame and an included title bar. inflate builds the tree
 * detached, attaches it to a parent only on request, then calls bind. bind resolves the ids in
 * declaration order. It wraps the included title in its own binding and throws a
 * NullPointerException naming the first id with no view.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ActivityCustomTakePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnGallery;

  @NonNull
  public final ImageButton btnSwitchCamera;

  @NonNull
  public final ImageButton btnTakePicture;

  @NonNull
  public final FrameLayout flTakePicture;

  @NonNull
  public final CommonTitleBinding title;

  /**
   * A CameraX PreviewView. This binding only exposes it; binding a camera preview to it is left to
   * the caller.
   */
  @NonNull
  public final PreviewView viewFinder;

  private ActivityCustomTakePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnGallery, @NonNull ImageButton btnSwitchCamera,
      @NonNull ImageButton btnTakePicture, @NonNull FrameLayout flTakePicture,
      @NonNull CommonTitleBinding title, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.btnGallery = btnGallery;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnTakePicture = btnTakePicture;
    this.flTakePicture = flTakePicture;
    this.title = title;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent with attachToParent false only
    // shapes layout params, while true adds the root below and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_custom_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTakePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_gallery;
      ImageButton btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      ImageButton btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.btn_take_picture;
      ImageButton btnTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePicture == null) {
        break missingId;
      }

      id = R.id.flTakePicture;
      FrameLayout flTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (flTakePicture == null) {
        break missingId;
      }

      // The title view is the root of an included layout. Its presence is checked here, and its
      // inner views are resolved by the CommonTitleBinding.bind call after it.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      // viewFinder is checked last. The exception can only name it once the five earlier ids were
      // all found.
      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after all lookups succeed, so a root of another class
      // fails at this point with a ClassCastException.
      return new ActivityCustomTakePhotoBinding((ConstraintLayout) rootView, btnGallery,
          btnSwitchCamera, btnTakePicture, flTakePicture, binding_title, viewFinder);
    }
    // id holds the id of the failed lookup, and its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
