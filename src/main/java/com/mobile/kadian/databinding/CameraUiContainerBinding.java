/*
 * Binds the camera_ui_container layout: a ConstraintLayout root holding gallery, switch-camera and
 * take-picture buttons, a frame around the capture button and a face-frame image. inflate builds
 * the view tree and passes it to bind. bind resolves the five child views in order and either
 * returns an instance with every field set or throws, naming the absent id. The private
 * constructor makes inflate and bind the only entry points.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class CameraUiContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnGallery;

  @NonNull
  public final ImageButton btnSwitchCamera;

  @NonNull
  public final ImageButton btnTakePicture;

  @NonNull
  public final ConstraintLayout cameraUiContainer;

  @NonNull
  public final FrameLayout flTakePicture;

  @NonNull
  public final AppCompatImageView imgFaceFrame;

  private CameraUiContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnGallery, @NonNull ImageButton btnSwitchCamera,
      @NonNull ImageButton btnTakePicture, @NonNull ConstraintLayout cameraUiContainer,
      @NonNull FrameLayout flTakePicture, @NonNull AppCompatImageView imgFaceFrame) {
    this.rootView = rootView;
    this.btnGallery = btnGallery;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnTakePicture = btnTakePicture;
    this.cameraUiContainer = cameraUiContainer;
    this.flTakePicture = flTakePicture;
    this.imgFaceFrame = imgFaceFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, and attaching happens
    // separately. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.camera_ui_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraUiContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set just before each lookup, so after a break it holds the view that was not found.
      // Each lookup searches only below rootView.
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

      // cameraUiContainer is the root itself, not a looked-up child, so it and getRoot() return
      // the same ConstraintLayout. The cast throws ClassCastException for another root type before
      // the last two lookups run.
      ConstraintLayout cameraUiContainer = (ConstraintLayout) rootView;

      id = R.id.fl_take_picture;
      FrameLayout flTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (flTakePicture == null) {
        break missingId;
      }

      id = R.id.img_face_frame;
      AppCompatImageView imgFaceFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgFaceFrame == null) {
        break missingId;
      }

      return new CameraUiContainerBinding((ConstraintLayout) rootView, btnGallery, btnSwitchCamera,
          btnTakePicture, cameraUiContainer, flTakePicture, imgFaceFrame);
    }
    // Because id is reassigned before each lookup, a layout lacking only img_face_frame is
    // reported under img_face_frame, even though the three buttons and fl_take_picture were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
