/*
 * Binds a RelativeLayout-rooted layout whose refresh layout, RecyclerView, back image, two title
 * texts and toolbar become typed fields. Callers can inflate through either inflate overload or
 * wrap an existing tree with bind. All three paths end in bind, which returns only when every
 * child is found.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActiviityColloectListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are final and set once by the private constructor, which only bind calls.
   */
  @NonNull
  public final SmartRefreshLayout faceTemplateRefresh;

  @NonNull
  public final RecyclerView rvCollectTemplate;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final TextView titleRightTv;

  @NonNull
  public final TextView titleTemplateNameTv;

  @NonNull
  public final Toolbar toolbar;

  private ActiviityColloectListBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout faceTemplateRefresh, @NonNull RecyclerView rvCollectTemplate,
      @NonNull ImageView titleBackIv, @NonNull TextView titleRightTv,
      @NonNull TextView titleTemplateNameTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.faceTemplateRefresh = faceTemplateRefresh;
    this.rvCollectTemplate = rvCollectTemplate;
    this.titleBackIv = titleBackIv;
    this.titleRightTv = titleRightTv;
    this.titleTemplateNameTv = titleTemplateNameTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiviityColloectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiviityColloectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activiity_colloect_list, parent, false);
    // Attaching by hand after inflating with attachToParent false lets bind receive the layout's
    // own root. parent must be non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiviityColloectListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each check overwrites id before its lookup, so at the break id names the failing view; for
    // example, it names titleRightTv when the first three views were found.
    missingId: {
      id = R.id.faceTemplateRefresh;
      SmartRefreshLayout faceTemplateRefresh = ViewBindings.findChildViewById(rootView, id);
      if (faceTemplateRefresh == null) {
        break missingId;
      }

      id = R.id.rvCollectTemplate;
      RecyclerView rvCollectTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvCollectTemplate == null) {
        break missingId;
      }

      id = R.id.titleBackIv;
      ImageView titleBackIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.titleRightTv;
      TextView titleRightTv = ViewBindings.findChildViewById(rootView, id);
      if (titleRightTv == null) {
        break missingId;
      }

      id = R.id.titleTemplateNameTv;
      TextView titleTemplateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplateNameTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties bind to this layout's root; a tree with another root class
      // throws ClassCastException.
      return new ActiviityColloectListBinding((RelativeLayout) rootView, faceTemplateRefresh,
          rvCollectTemplate, titleBackIv, titleRightTv, titleTemplateNameTv, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException, never as a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
