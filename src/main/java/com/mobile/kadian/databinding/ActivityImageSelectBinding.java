/*
 * Holds typed references to four child views of the activity_image_select layout, whose root is a
 * LinearLayout. Both inflate methods end in bind, and so does passing an existing root view. bind
 * finds each required child by id and builds the object through the private constructor. The
 * references are final, and getRoot returns the root that was bound.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.view.spinner.NiceSpinner;

public final class ActivityImageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RecyclerView imageSelectList;

  @NonNull
  public final NiceSpinner imageSelectSpinner;

  @NonNull
  public final Toolbar imageSelectToolbar;

  private ActivityImageSelectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull RecyclerView imageSelectList,
      @NonNull NiceSpinner imageSelectSpinner, @NonNull Toolbar imageSelectToolbar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.imageSelectList = imageSelectList;
    this.imageSelectSpinner = imageSelectSpinner;
    this.imageSelectToolbar = imageSelectToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be created. Attaching happens below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_image_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the null check. A break therefore leaves id holding the first
    // missing view, and that id is the one the exception names.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.image_select_list;
      RecyclerView imageSelectList = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectList == null) {
        break missingId;
      }

      id = R.id.image_select_spinner;
      NiceSpinner imageSelectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectSpinner == null) {
        break missingId;
      }

      id = R.id.image_select_toolbar;
      Toolbar imageSelectToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectToolbar == null) {
        break missingId;
      }

      // The cast means a root that is not a LinearLayout throws ClassCastException instead of the
      // missing-view error.
      return new ActivityImageSelectBinding((LinearLayout) rootView, adContainer, imageSelectList,
          imageSelectSpinner, imageSelectToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
