/*
 * Binds fragment_ai_face_template, whose root is a SwipeRefreshLayout holding one required
 * staggered-grid list, to typed fields. inflate builds the view tree and passes it to bind. bind
 * checks that the list exists before constructing the binding and throws naming its id otherwise.
 */
package com.mobile.kadian.databinding;

import com.mobile.kadian.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.view.rv.CustomStaggeredGridRecyclerView;

public final class FragmentAiFaceTemplateBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout faceTemplateRefreshL;

  @NonNull
  public final CustomStaggeredGridRecyclerView faceTemplateRv;

  private FragmentAiFaceTemplateBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout faceTemplateRefreshL,
      @NonNull CustomStaggeredGridRecyclerView faceTemplateRv) {
    this.rootView = rootView;
    this.faceTemplateRefreshL = faceTemplateRefreshL;
    this.faceTemplateRv = faceTemplateRv;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiFaceTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiFaceTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_face_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiFaceTemplateBinding bind(@NonNull View rootView) {
    // Taken from the root by cast rather than looked up by id, so it cannot be missing, but bind
    // throws ClassCastException if the root is not a SwipeRefreshLayout.
    SwipeRefreshLayout faceTemplateRefreshL = (SwipeRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.faceTemplateRv;
      CustomStaggeredGridRecyclerView faceTemplateRv = ViewBindings.findChildViewById(rootView, id);
      if (faceTemplateRv == null) {
        break missingId;
      }

      return new FragmentAiFaceTemplateBinding((SwipeRefreshLayout) rootView, faceTemplateRefreshL,
          faceTemplateRv);
    }
    // Only reached when the list lookup fails, so id still holds R.id.faceTemplateRv for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
