/*
 * Binds the row_filter_view layout, a LinearLayout root with two image views and a text view that
 * are reached through public final fields after inflate or bind. The inflate overloads create the
 * view hierarchy and then delegate to bind. bind resolves each id in order and throws a
 * NullPointerException naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class RowFilterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFilterView;

  @NonNull
  public final ImageView ivFilterChoose;

  @NonNull
  public final TextView txtFilterName;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private RowFilterViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFilterView,
      @NonNull ImageView ivFilterChoose, @NonNull TextView txtFilterName) {
    this.rootView = rootView;
    this.imgFilterView = imgFilterView;
    this.ivFilterChoose = ivFilterChoose;
    this.txtFilterName = txtFilterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here lets parent supply layout parameters without attaching. The optional addView
    // below does the attaching, and a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.row_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFilterViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Lookups run in the order imgFilterView, iv_filter_choose, txtFilterName. If the first is
    // present and the second absent, id still holds iv_filter_choose when the block is exited, and
    // that name goes into the message.
    missingId: {
      id = R.id.imgFilterView;
      ImageView imgFilterView = ViewBindings.findChildViewById(rootView, id);
      if (imgFilterView == null) {
        break missingId;
      }

      id = R.id.iv_filter_choose;
      ImageView ivFilterChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterChoose == null) {
        break missingId;
      }

      id = R.id.txtFilterName;
      TextView txtFilterName = ViewBindings.findChildViewById(rootView, id);
      if (txtFilterName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new RowFilterViewBinding((LinearLayout) rootView, imgFilterView, ivFilterChoose,
          txtFilterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
