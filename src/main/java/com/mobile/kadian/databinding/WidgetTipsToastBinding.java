/*
 * Binds the widget_tips_toast layout, a FrameLayout root holding a single text view exposed as
 * tipToastTxt. Inflation and binding follow one path: inflate, optionally attach, then bind finds
 * the one required child or throws.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class WidgetTipsToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tipToastTxt;

  private WidgetTipsToastBinding(@NonNull FrameLayout rootView, @NonNull TextView tipToastTxt) {
    this.rootView = rootView;
    this.tipToastTxt = tipToastTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTipsToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTipsToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root even when a parent is given, so addView
    // below is the only place it gets attached.
    View root = inflater.inflate(R.layout.widget_tips_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTipsToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tipToastTxt;
      TextView tipToastTxt = ViewBindings.findChildViewById(rootView, id);
      if (tipToastTxt == null) {
        break missingId;
      }

      // The root view must be a FrameLayout, matching the layout's root, or the cast throws
      // ClassCastException.
      return new WidgetTipsToastBinding((FrameLayout) rootView, tipToastTxt);
    }
    // Reached only when tipToastTxt was not found; the exception text ends with that ID's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
