/*
 * Wraps the item_template_report layout, whose root is a single TextView. Because there are no
 * children to find, bind only null-checks and casts, and mTvReport and getRoot() are one object.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mobile.kadian.R;

public final class ItemTemplateReportBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView mTvReport;

  private ItemTemplateReportBinding(@NonNull TextView rootView, @NonNull TextView mTvReport) {
    this.rootView = rootView;
    this.mTvReport = mTvReport;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_template_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateReportBinding bind(@NonNull View rootView) {
    // With no id lookups to fail early, this check is the only guard. A null root fails here with
    // the message "rootView" instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mTvReport is the root itself. A root of any class other than TextView throws
    // ClassCastException here.
    TextView mTvReport = (TextView) rootView;

    return new ItemTemplateReportBinding((TextView) rootView, mTvReport);
  }
}
