/*
 * Declares typed references to the views of the activity_face_take_photo layout, including a
 * CameraX PreviewView, on top of the data binding ViewDataBinding base. Every inflate and bind
 * overload ends in a static ViewDataBinding helper given this layout's id. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(). Because the class is abstract,
 * callers receive instances from these helpers rather than by construction.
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
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mobile.kadian.R;

public abstract class ActivityFaceTakePhotoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flFaceSwapBottom;

  @NonNull
  public final ImageView ivFaceSwapBack;

  @NonNull
  public final ImageView ivFaceSwapOutline;

  @NonNull
  public final ImageView ivFaceSwapPreview;

  @NonNull
  public final ImageView ivFaceSwapTakePhoto;

  @NonNull
  public final TextView tvFaceSwapNext;

  @NonNull
  public final TextView tvFaceSwapRephotograph;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Hands the binding component, root and local field count to ViewDataBinding unchanged, then
   * keeps each view reference as given.
   */
  protected ActivityFaceTakePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flFaceSwapBottom, ImageView ivFaceSwapBack, ImageView ivFaceSwapOutline,
      ImageView ivFaceSwapPreview, ImageView ivFaceSwapTakePhoto, TextView tvFaceSwapNext,
      TextView tvFaceSwapRephotograph, PreviewView viewFinder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFaceSwapBottom = flFaceSwapBottom;
    this.ivFaceSwapBack = ivFaceSwapBack;
    this.ivFaceSwapOutline = ivFaceSwapOutline;
    this.ivFaceSwapPreview = ivFaceSwapPreview;
    this.ivFaceSwapTakePhoto = ivFaceSwapTakePhoto;
    this.tvFaceSwapNext = tvFaceSwapNext;
    this.tvFaceSwapRephotograph = tvFaceSwapRephotograph;
    this.viewFinder = viewFinder;
  }

  @NonNull
  public static ActivityFaceTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and delegates to the deprecated two-argument overload, which
    // inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFaceTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFaceTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is forwarded to inflateInternal, so attaching is handled there instead of by
    // a separate addView call.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_face_take_photo, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFaceTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with a null parent and false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_face_take_photo, null, false, component);
  }

  public static ActivityFaceTakePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaceTakePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id, and the cast narrows it to
    // this type.
    return (ActivityFaceTakePhotoBinding)bind(component, view, R.layout.activity_face_take_photo);
  }
}
