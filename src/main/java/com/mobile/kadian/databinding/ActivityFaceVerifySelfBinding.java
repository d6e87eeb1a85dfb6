/*
 * Abstract data-binding type for the face verification layout. It holds fifteen final view
 * references, which a subclass constructor sets once, and it offers static factories. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_face_verify_self, and bind resolves the binding for an existing view of that
 * layout. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated forms.
 */
package com.mobile.kadian.databinding;

import com.mobile.kadian.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mobile.kadian.view.CircleImageView;
import com.mobile.kadian.view.CircleSurfaceView;
import com.mobile.kadian.view.CircularProgressView;

public abstract class ActivityFaceVerifySelfBinding extends ViewDataBinding {
  /**
   * The views arrive in alphabetical field order, not layout order. The subclass fills each
   * argument from its bindings array, so the argument order here and the casts there must agree.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityFaceVerifySelfBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleSurfaceView circleView, ImageView ivFaceSwapBack,
      CircularProgressView mCircleProgress, CircleImageView mFaceImage, FrameLayout mFlContainer,
      ImageView mIvFace, ImageView mIvMoveLine, LinearLayout mLLBottom, TextView mTipsFace,
      TextView mTvPrivacy, TextView mTvRePic, TextView mTvReVerify, TextView mTvStartVerify,
      RelativeLayout title, PreviewView viewFinder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleView = circleView;
    this.ivFaceSwapBack = ivFaceSwapBack;
    this.mCircleProgress = mCircleProgress;
    this.mFaceImage = mFaceImage;
    this.mFlContainer = mFlContainer;
    this.mIvFace = mIvFace;
    this.mIvMoveLine = mIvMoveLine;
    this.mLLBottom = mLLBottom;
    this.mTipsFace = mTipsFace;
    this.mTvPrivacy = mTvPrivacy;
    this.mTvRePic = mTvRePic;
    this.mTvReVerify = mTvReVerify;
    this.mTvStartVerify = mTvStartVerify;
    this.title = title;
    this.viewFinder = viewFinder;
  }

  @NonNull
  public final CircleSurfaceView circleView;

  @NonNull
  public final ImageView ivFaceSwapBack;

  @NonNull
  public final CircularProgressView mCircleProgress;

  @NonNull
  public final CircleImageView mFaceImage;

  @NonNull
  public final FrameLayout mFlContainer;

  @NonNull
  public final ImageView mIvFace;

  @NonNull
  public final ImageView mIvMoveLine;

  @NonNull
  public final LinearLayout mLLBottom;

  @NonNull
  public final TextView mTipsFace;

  @NonNull
  public final TextView mTvPrivacy;

  @NonNull
  public final TextView mTvRePic;

  @NonNull
  public final TextView mTvReVerify;

  @NonNull
  public final TextView mTvStartVerify;

  @NonNull
  public final RelativeLayout title;

  /**
   * This is the CameraX preview surface that the camera frames are drawn into.
   */
  @NonNull
  public final PreviewView viewFinder;

  @NonNull
  public static ActivityFaceVerifySelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This overload only supplies the default component and forwards to the four-argument form.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFaceVerifySelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it. parent and
    // attachToParent are passed through unchanged, so the root joins parent only when
    // attachToParent is true.
    return ViewDataBinding.<ActivityFaceVerifySelfBinding>inflateInternal(inflater, R.layout.activity_face_verify_self, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityFaceVerifySelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFaceVerifySelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root is returned detached and gets no layout
    // params from any container.
    return ViewDataBinding.<ActivityFaceVerifySelfBinding>inflateInternal(inflater, R.layout.activity_face_verify_self, null, false, component);
  }

  public static ActivityFaceVerifySelfBinding bind(@NonNull View view) {
    // This overload uses the default component, like the argument-less inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaceVerifySelfBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind is given this layout id and returns a generic binding,
    // which is cast back to this type.
    return (ActivityFaceVerifySelfBinding)bind(component, view, R.layout.activity_face_verify_self);
  }
}
