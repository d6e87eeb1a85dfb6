/*
 * Declares the data-binding class for the letter detail layout, which holds a toolbar, a back
 * image, question and reply rows, and their text and time views. Unlike the view bindings above,
 * it is abstract and checks no ids itself. ViewDataBinding.bind and inflateInternal take the
 * layout id, build the concrete binding, and this class casts the result. The non-deprecated
 * overloads fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that
 * take an explicit component.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mobile.kadian.R;

public abstract class ActivityStationLetterDetailUiBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout askLl;

  @NonNull
  public final TextView askTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout replayLl;

  @NonNull
  public final TextView replayTv;

  @NonNull
  public final TextView timeAskTv;

  @NonNull
  public final TextView timeReplyTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called by the concrete subclass. _bindingComponent, _root and _localFieldCount go straight to
   * ViewDataBinding, and the views are stored as given.
   */
  protected ActivityStationLetterDetailUiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout askLl, TextView askTv, ImageView backIv,
      LinearLayout replayLl, TextView replayTv, TextView timeAskTv, TextView timeReplyTv,
      TextView titleTv, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.askLl = askLl;
    this.askTv = askTv;
    this.backIv = backIv;
    this.replayLl = replayLl;
    this.replayTv = replayTv;
    this.timeAskTv = timeAskTv;
    this.timeReplyTv = timeReplyTv;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  public static ActivityStationLetterDetailUiBinding bind(@NonNull View view) {
    // Uses the default binding component, which stays null unless one was set through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStationLetterDetailUiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view. The cast assumes view
    // was inflated from this layout.
    return (ActivityStationLetterDetailUiBinding)ViewDataBinding.bind(component, view, R.layout.activity_station_letter_detail_ui);
  }

  @NonNull
  public static ActivityStationLetterDetailUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStationLetterDetailUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStationLetterDetailUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step. parent and attachToParent mean
    // the same as for LayoutInflater.inflate.
    return (ActivityStationLetterDetailUiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_station_letter_detail_ui, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityStationLetterDetailUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attachment.
    return (ActivityStationLetterDetailUiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_station_letter_detail_ui, null, false, component);
  }
}
