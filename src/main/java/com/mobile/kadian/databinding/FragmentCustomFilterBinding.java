/*
 * Binds fragment_custom_filter, a RelativeLayout root with one required ImageView and one
 * RecyclerView, to typed fields. inflate inflates the layout and optionally attaches it, then
 * passes the root to bind. bind looks up both views and throws naming the first missing id.
 */
package com.mobile.kadian.databinding;

import com.mobile.kadian.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCustomFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFilterCancel;

  @NonNull
  public final RecyclerView rvFilter;

  private FragmentCustomFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFilterCancel, @NonNull RecyclerView rvFilter) {
    this.rootView = rootView;
    this.ivFilterCancel = ivFilterCancel;
    this.rvFilter = rvFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no parent layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_custom_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before rvFilter, so if both views are absent the error names ivFilterCancel.
      id = R.id.ivFilterCancel;
      ImageView ivFilterCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterCancel == null) {
        break missingId;
      }

      id = R.id.rvFilter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentCustomFilterBinding((RelativeLayout) rootView, ivFilterCancel, rvFilter);
    }
    // id holds whichever lookup failed, and getResourceName turns it into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
