/*
 * Binds the adapter_search_temp_hot layout, a ConstraintLayout root with one TextView, mTvWords.
 * inflate creates the tree and bind fetches mTvWords by ID, throwing if it is absent.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

/**
 * 热门搜索
 */
public final class AdapterSearchTempHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mTvWords;

  private AdapterSearchTempHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mTvWords) {
    this.rootView = rootView;
    this.mTvWords = mTvWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchTempHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchTempHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_search_temp_hot, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly. The
    // inflater itself is never asked to attach, so the returned root is always the item view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchTempHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mTvWords;
      TextView mTvWords = ViewBindings.findChildViewById(rootView, id);
      if (mTvWords == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new AdapterSearchTempHotBinding((ConstraintLayout) rootView, mTvWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
