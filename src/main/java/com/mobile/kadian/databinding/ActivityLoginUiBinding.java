/*
 * Declares the abstract data-binding type for the activity_login_ui layout. It exposes twelve
 * final view references, which a subclass supplies through the protected constructor. The static
 * inflate and bind methods do not construct instances themselves. They pass the layout id and a
 * binding component to ViewDataBinding, which supplies the concrete instance. Overloads without a
 * component use DataBindingUtil's default component.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mobile.kadian.R;

public abstract class ActivityLoginUiBinding extends ViewDataBinding {
  @NonNull
  public final TextView faceBookLast;

  @NonNull
  public final AppCompatTextView faceBookTv;

  @NonNull
  public final TextView googleLast;

  @NonNull
  public final AppCompatTextView googleTv;

  @NonNull
  public final TextView lineLast;

  @NonNull
  public final AppCompatTextView lineTv;

  @NonNull
  public final CheckBox loginCk;

  @NonNull
  public final ImageView loginClose;

  @NonNull
  public final AppCompatTextView loginPrivacy;

  @NonNull
  public final TextView mTvTourist;

  @NonNull
  public final TextView visitorLast;

  @NonNull
  public final AppCompatTextView visitorTv;

  protected ActivityLoginUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView faceBookLast, AppCompatTextView faceBookTv, TextView googleLast,
      AppCompatTextView googleTv, TextView lineLast, AppCompatTextView lineTv, CheckBox loginCk,
      ImageView loginClose, AppCompatTextView loginPrivacy, TextView mTvTourist,
      TextView visitorLast, AppCompatTextView visitorTv) {
    // The superclass receives the binding component, the root and the count of observed local
    // fields before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.faceBookLast = faceBookLast;
    this.faceBookTv = faceBookTv;
    this.googleLast = googleLast;
    this.googleTv = googleTv;
    this.lineLast = lineLast;
    this.lineTv = lineTv;
    this.loginCk = loginCk;
    this.loginClose = loginClose;
    this.loginPrivacy = loginPrivacy;
    this.mTvTourist = mTvTourist;
    this.visitorLast = visitorLast;
    this.visitorTv = visitorTv;
  }

  @NonNull
  public static ActivityLoginUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the component-taking overload with the default component, keeping parent and
    // attach choice as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which always inflates with a null parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_login_ui and returns a binding for it, cast to
    // this type through the type argument.
    return ViewDataBinding.<ActivityLoginUiBinding>inflateInternal(inflater, R.layout.activity_login_ui, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes parent to null and attachToRoot to false; only the component varies.
    return ViewDataBinding.<ActivityLoginUiBinding>inflateInternal(inflater, R.layout.activity_login_ui, null, false, component);
  }

  public static ActivityLoginUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginUiBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's bind with this layout id. The result is cast, so the view must come
    // from activity_login_ui.
    return (ActivityLoginUiBinding)bind(component, view, R.layout.activity_login_ui);
  }
}
