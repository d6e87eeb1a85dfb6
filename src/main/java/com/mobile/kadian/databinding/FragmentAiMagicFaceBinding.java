/*
 * Declares the data-binding base for fragment_ai_magic_face, holding seven child views as final
 * fields that a concrete subclass fills through the protected constructor. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout's ID, and both bind overloads go
 * through ViewDataBinding.bind. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() instead.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mobile.kadian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentAiMagicFaceBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator faceTab;

  @NonNull
  public final ImageView mIvChange;

  @NonNull
  public final ImageView mIvPic;

  @NonNull
  public final LinearLayout mLLBottom;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView selectImg;

  @NonNull
  public final ViewPager viewpager;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
   * subclass tracks; the views arrive in the order of this parameter list, which the subclass must
   * match when casting its bindings array.
   */
  protected FragmentAiMagicFaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator faceTab, ImageView mIvChange, ImageView mIvPic, LinearLayout mLLBottom,
      TextView saveTv, TextView selectImg, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceTab = faceTab;
    this.mIvChange = mIvChange;
    this.mIvPic = mIvPic;
    this.mLLBottom = mLLBottom;
    this.saveTv = saveTv;
    this.selectImg = selectImg;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentAiMagicFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAiMagicFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAiMagicFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root, so root must then be non-null.
    return ViewDataBinding.<FragmentAiMagicFaceBinding>inflateInternal(inflater, R.layout.fragment_ai_magic_face, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAiMagicFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAiMagicFaceBinding>inflateInternal(inflater, R.layout.fragment_ai_magic_face, null, false, component);
  }

  public static FragmentAiMagicFaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAiMagicFaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets the data-binding mapper pick the concrete class for this view; the cast
    // assumes the result is a FragmentAiMagicFaceBinding.
    return (FragmentAiMagicFaceBinding)bind(component, view, R.layout.fragment_ai_magic_face);
  }
}
