/*
 * Declares typed fields for four views of the station letter list layout, plus the bindable vm.
 * Both inflate and bind go through ViewDataBinding with the default component, and the concrete
 * subclass supplies setVm.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mobile.kadian.R;
import com.mobile.kadian.vm.LetterUIVm;

/**
 * Data-binding base for activity_station_letter_ui, with the variable vm. Instances come from
 * ViewDataBinding (the mapper makes ActivityStationLetterUiBindingImpl).
 */
public abstract class ActivityStationLetterUiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected LetterUIVm mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
   * already looked up.
   */
  protected ActivityStationLetterUiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, RecyclerView recycler,
      SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  public abstract void setVm(@Nullable LetterUIVm vm);

  @Nullable
  public LetterUIVm getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityStationLetterUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationLetterUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast is needed because inflateInternal returns the general ViewDataBinding type.
    return (ActivityStationLetterUiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_station_letter_ui, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityStationLetterUiBinding bind(@NonNull View view) {
    // Used for a view already inflated from this layout, binding it with the default component.
    return (ActivityStationLetterUiBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_station_letter_ui);
  }
}
