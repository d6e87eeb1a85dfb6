/*
 * Binds a grid item layout to typed fields: a SquareRelativeLayout root holding an image, a delete
 * icon, two loading views and a noFaceFrame image. inflate builds the tree, and bind checks each
 * child in turn and throws on the first one that is absent. An instance therefore exists only when
 * all five children were found.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.widget.SquareRelativeLayout;
import com.mobile.kadian.R;

public final class GvFilterImageBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView fiv;

  @NonNull
  public final ImageView ivDel;

  /**
   * loading and loadingBg are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final View loadingBg;

  @NonNull
  public final ImageView noFaceFrame;

  private GvFilterImageBinding(@NonNull SquareRelativeLayout rootView, @NonNull ImageView fiv,
      @NonNull ImageView ivDel, @NonNull View loading, @NonNull View loadingBg,
      @NonNull ImageView noFaceFrame) {
    this.rootView = rootView;
    this.fiv = fiv;
    this.ivDel = ivDel;
    this.loading = loading;
    this.loadingBg = loadingBg;
    this.noFaceFrame = noFaceFrame;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GvFilterImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent without attaching lets the inflater give the root layout params suited to that
   * parent. attachToParent true then adds the root with addView, which requires parent to be
   * non-null.
   */
  @NonNull
  public static GvFilterImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gv_filter_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GvFilterImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fiv;
      ImageView fiv = ViewBindings.findChildViewById(rootView, id);
      if (fiv == null) {
        break missingId;
      }

      // The layout IDs iv_del and loading_bg map to the camel-case fields ivDel and loadingBg.
      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_bg;
      View loadingBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.noFaceFrame;
      ImageView noFaceFrame = ViewBindings.findChildViewById(rootView, id);
      if (noFaceFrame == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a SquareRelativeLayout.
      return new GvFilterImageBinding((SquareRelativeLayout) rootView, fiv, ivDel, loading,
          loadingBg, noFaceFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
