/*
 * Binds the adapter_interest_func layout, a ConstraintLayout root with one AppCompatImageView and
 * two TextViews, to public fields. Each inflate overload inflates without attaching, optionally
 * adds the root to the given parent, then hands the root to bind. bind resolves the three ids in a
 * fixed order and throws as soon as one is missing, naming that id. A returned instance therefore
 * always has all three views set.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class AdapterInterestFuncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mIvThumb;

  @NonNull
  public final TextView mTvDes;

  @NonNull
  public final TextView mTvTitle;

  private AdapterInterestFuncBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mIvThumb, @NonNull TextView mTvDes, @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.mIvThumb = mIvThumb;
    this.mTvDes = mTvDes;
    this.mTvTitle = mTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInterestFuncBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout_* attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInterestFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params here; adding it happens on the next
    // lines so bind still receives the layout root.
    View root = inflater.inflate(R.layout.adapter_interest_func, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInterestFuncBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first, mIvThumb, is
      // reported.
      id = R.id.mIvThumb;
      AppCompatImageView mIvThumb = ViewBindings.findChildViewById(rootView, id);
      if (mIvThumb == null) {
        break missingId;
      }

      id = R.id.mTvDes;
      TextView mTvDes = ViewBindings.findChildViewById(rootView, id);
      if (mTvDes == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AdapterInterestFuncBinding((ConstraintLayout) rootView, mIvThumb, mTvDes,
          mTvTitle);
    }
    // getResourceName turns the numeric id left over from the failed step into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
