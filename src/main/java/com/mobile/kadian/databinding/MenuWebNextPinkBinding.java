/*
 * Binds a menu layout with two text items, menu_next_pink_tv and menu_next_share, inside a
 * LinearLayout root. inflate creates the tree and delegates to bind, which requires both text
 * views and returns a binding whose final fields point at them.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class MenuWebNextPinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuNextPinkTv;

  @NonNull
  public final TextView menuNextShare;

  private MenuWebNextPinkBinding(@NonNull LinearLayout rootView, @NonNull TextView menuNextPinkTv,
      @NonNull TextView menuNextShare) {
    this.rootView = rootView;
    this.menuNextPinkTv = menuNextPinkTv;
    this.menuNextShare = menuNextShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuWebNextPinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuWebNextPinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params without attaching; the manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.menu_web_next_pink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuWebNextPinkBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id held in `id`.
    int id;
    missingId: {
      id = R.id.menu_next_pink_tv;
      // A null result means no view with this id was found under the root, and it ends the checks
      // through the break below.
      TextView menuNextPinkTv = ViewBindings.findChildViewById(rootView, id);
      if (menuNextPinkTv == null) {
        break missingId;
      }

      id = R.id.menu_next_share;
      TextView menuNextShare = ViewBindings.findChildViewById(rootView, id);
      if (menuNextShare == null) {
        break missingId;
      }

      return new MenuWebNextPinkBinding((LinearLayout) rootView, menuNextPinkTv, menuNextShare);
    }
    // If only menu_next_share is missing, id still holds its value from the last assignment, so
    // the message names menu_next_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
