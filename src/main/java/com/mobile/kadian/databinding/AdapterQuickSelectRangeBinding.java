/*
 * Wraps the adapter_quick_select_range layout, whose LinearLayout root holds one required
 * AppCompatTextView, quickSelectRangeBtn. inflate builds the tree and bind looks the button up by
 * ID, so a binding exists only when the button was found.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class AdapterQuickSelectRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView quickSelectRangeBtn;

  private AdapterQuickSelectRangeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView quickSelectRangeBtn) {
    this.rootView = rootView;
    this.quickSelectRangeBtn = quickSelectRangeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQuickSelectRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflater creates no layout params for the root. The root's
    // layout_ attributes are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQuickSelectRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_quick_select_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQuickSelectRangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.quick_select_range_btn;
      AppCompatTextView quickSelectRangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (quickSelectRangeBtn == null) {
        break missingId;
      }

      return new AdapterQuickSelectRangeBinding((LinearLayout) rootView, quickSelectRangeBtn);
    }
    // This runs only after the break above. The message carries the resource name of the button's
    // ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
