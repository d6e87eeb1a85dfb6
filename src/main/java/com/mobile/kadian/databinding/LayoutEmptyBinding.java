/*
 * Gives typed access to the views of the layout_empty resource. inflate builds the view tree and
 * hands its root to bind, which finds the single text view by ID and stores it with the root in
 * final fields. The emptyLayout field is not looked up; it is the root itself cast to
 * LinearLayout. So the layout's top element must be a LinearLayout, or bind throws
 * ClassCastException.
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

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final AppCompatTextView emptyTv;

  private LayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLayout,
      @NonNull AppCompatTextView emptyTv) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater compute layout params for the root even though it is
    // not attached here; attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    LinearLayout emptyLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.empty_tv;
      AppCompatTextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      return new LayoutEmptyBinding((LinearLayout) rootView, emptyLayout, emptyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
