/*
 * Binds the station box layout, a LinearLayout holding two included layouts (a refresh layout and
 * a title bar), to nested bindings. inflate inflates detached, optionally attaches, then calls
 * bind. bind finds each include's container by id and wraps it in its own binding before moving
 * on. The refresh include is bound before the title id is even checked.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ActivityStationBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonSmartRefreshLayoutBinding mRefresh;

  @NonNull
  public final CommonTitleBinding title;

  private ActivityStationBoxBinding(@NonNull LinearLayout rootView,
      @NonNull CommonSmartRefreshLayoutBinding mRefresh, @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.mRefresh = mRefresh;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_station_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStationBoxBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.mRefresh;
      // Found as a plain View because it is only the container of an included layout.
      // CommonSmartRefreshLayoutBinding.bind then binds the views inside it.
      View mRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mRefresh == null) {
        break missingId;
      }
      CommonSmartRefreshLayoutBinding binding_mRefresh = CommonSmartRefreshLayoutBinding.bind(mRefresh);

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      return new ActivityStationBoxBinding((LinearLayout) rootView, binding_mRefresh, binding_title);
    }
    // id holds R.id.mRefresh or R.id.title, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
