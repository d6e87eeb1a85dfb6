/*
 * Binds the AI photo child layout, whose one child is an included refresh layout exposed as its
 * own nested binding. bind finds that included view by id and builds a
 * CommonSmartStaggerRefreshLayoutBinding from it, so the nested views are reached through
 * mRefresh.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class FrAiPhotoChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding rather than a view; the included layout's children are read through it.
   */
  @NonNull
  public final CommonSmartStaggerRefreshLayoutBinding mRefresh;

  private FrAiPhotoChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonSmartStaggerRefreshLayoutBinding mRefresh) {
    this.rootView = rootView;
    this.mRefresh = mRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrAiPhotoChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrAiPhotoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is handled by addView below.
    View root = inflater.inflate(R.layout.fr_ai_photo_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrAiPhotoChildBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mRefresh;
      // Found as a plain View because only the included layout's root is needed here; its children
      // are resolved by the nested bind call below.
      View mRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mRefresh == null) {
        break missingId;
      }
      CommonSmartStaggerRefreshLayoutBinding binding_mRefresh = CommonSmartStaggerRefreshLayoutBinding.bind(mRefresh);

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new FrAiPhotoChildBinding((ConstraintLayout) rootView, binding_mRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
