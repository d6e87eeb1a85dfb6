/*
 * Holds direct references to the views of the AI dance edit layout, found once by id. inflate
 * creates the layout and delegates to bind, which looks up each required view, wraps the included
 * title bar in its own binding, and throws if any view is absent.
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
import com.mobile.kadian.view.SourceMaterialChangeBackView;

/**
 * Binding for R.layout.activity_ai_dance_edit: the common title bar (include title), the
 * source-material picker and the save button.
 */
public final class ActivityAiDanceEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SourceMaterialChangeBackView clSourceMaterial;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvSave;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityAiDanceEditBinding(@NonNull ConstraintLayout rootView, @NonNull SourceMaterialChangeBackView clSourceMaterial, @NonNull CommonTitleBinding title, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.clSourceMaterial = clSourceMaterial;
    this.title = title;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiDanceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiDanceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root itself; attaching is then
    // done by hand when requested.
    View root = inflater.inflate(R.layout.activity_ai_dance_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiDanceEditBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it names the first view that was missing, and the
    // throw below reports that one.
    missingId: {
      id = R.id.cl_source_material;
      SourceMaterialChangeBackView clSourceMaterial = ViewBindings.findChildViewById(rootView, id);
      if (clSourceMaterial == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // title is an include, so its root view is passed to CommonTitleBinding.bind rather than
      // kept as a plain view.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws.
      return new ActivityAiDanceEditBinding((ConstraintLayout) rootView, clSourceMaterial, binding_title, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
