/*
 * Maps the layout_source_materia layout onto fields: a manager row, two RecyclerViews, title and
 * manager text, and an icon. inflate builds the tree and calls bind, which resolves six children
 * by id, uses the root for the seventh field, and throws on the first absent id. clSourceMaterial
 * and getRoot() return the same ConstraintLayout, so the layout's root must be one.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class LayoutSourceMateriaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clManager;

  @NonNull
  public final ConstraintLayout clSourceMaterial;

  @NonNull
  public final RecyclerView rvPersonStyle;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final ImageView tvManagerIc;

  @NonNull
  public final TextView tvTitle;

  private LayoutSourceMateriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clManager, @NonNull ConstraintLayout clSourceMaterial,
      @NonNull RecyclerView rvPersonStyle, @NonNull RecyclerView rvType,
      @NonNull TextView tvManager, @NonNull ImageView tvManagerIc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clManager = clManager;
    this.clSourceMaterial = clSourceMaterial;
    this.rvPersonStyle = rvPersonStyle;
    this.rvType = rvType;
    this.tvManager = tvManager;
    this.tvManagerIc = tvManagerIc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSourceMateriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSourceMateriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws a NullPointerException at addView; otherwise
    // the parent only decides the root's LayoutParams.
    View root = inflater.inflate(R.layout.layout_source_materia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSourceMateriaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the failing id is still held in it after a break.
      id = R.id.clManager;
      ConstraintLayout clManager = ViewBindings.findChildViewById(rootView, id);
      if (clManager == null) {
        break missingId;
      }

      // This field is the root itself, not a looked-up child, so it needs no id or null check. The
      // cast throws a ClassCastException if the root is not a ConstraintLayout, before
      // rvPersonStyle is looked up.
      ConstraintLayout clSourceMaterial = (ConstraintLayout) rootView;

      id = R.id.rvPersonStyle;
      RecyclerView rvPersonStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonStyle == null) {
        break missingId;
      }

      id = R.id.rvType;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.tvManager;
      TextView tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tvManagerIc;
      ImageView tvManagerIc = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerIc == null) {
        break missingId;
      }

      // The title id is the app's own tv_title from this layout
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so both fields end up pointing at the same
      // object.
      return new LayoutSourceMateriaBinding((ConstraintLayout) rootView, clManager,
          clSourceMaterial, rvPersonStyle, rvType, tvManager, tvManagerIc, tvTitle);
    }
    // Example: if clManager is present but rvType is absent, id is R.id.rvType and the message
    // names it. tvManager, tvManagerIc and the title are then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
