/*
 * Gives typed, non-null access to the two child views of the adapter_face_material layout, whose
 * root is a RelativeLayout. Both inflate overloads end in bind, and bind can also be called
 * directly on a root inflated elsewhere. bind looks each id up in turn and builds the object only
 * when every view is found, so a returned instance never holds a null field.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class AdapterFaceMaterialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView faceMaterialIv;

  @NonNull
  public final AppCompatCheckBox faceMaterialSelectV;

  private AdapterFaceMaterialBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView faceMaterialIv, @NonNull AppCompatCheckBox faceMaterialSelectV) {
    this.rootView = rootView;
    this.faceMaterialIv = faceMaterialIv;
    this.faceMaterialSelectV = faceMaterialSelectV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFaceMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFaceMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here: with attach set it would return the parent,
    // not the layout root that bind needs.
    View root = inflater.inflate(R.layout.adapter_face_material, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFaceMaterialBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.face_material_iv;
      ImageView faceMaterialIv = ViewBindings.findChildViewById(rootView, id);
      if (faceMaterialIv == null) {
        break missingId;
      }

      id = R.id.face_material_select_v;
      AppCompatCheckBox faceMaterialSelectV = ViewBindings.findChildViewById(rootView, id);
      if (faceMaterialSelectV == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new AdapterFaceMaterialBinding((RelativeLayout) rootView, faceMaterialIv,
          faceMaterialSelectV);
    }
    // Reached only by a break, with id holding the first id not found; if the image is present but
    // the checkbox is absent, the message ends with the resource name of
    // R.id.face_material_select_v.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
