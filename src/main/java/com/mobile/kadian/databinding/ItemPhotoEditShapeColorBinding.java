/*
 * Binds item_photo_edit_shape_color: a FrameLayout root, also exposed as flColorContainer, holding
 * two image views. Both inflate overloads produce the root view and defer to bind. Bind verifies
 * that img and img_2 exist before building the instance. A missing one ends in a
 * NullPointerException that names its resource.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemPhotoEditShapeColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout as rootView; bind assigns both from the single root.
   */
  @NonNull
  public final FrameLayout flColorContainer;

  @NonNull
  public final ImageView img;

  /**
   * Maps to the resource id img_2, not to an id spelled img2.
   */
  @NonNull
  public final ImageView img2;

  private ItemPhotoEditShapeColorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flColorContainer, @NonNull ImageView img, @NonNull ImageView img2) {
    this.rootView = rootView;
    this.flColorContainer = flColorContainer;
    this.img = img;
    this.img2 = img2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoEditShapeColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoEditShapeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo_edit_shape_color, parent, false);
    // Adding to the parent happens after inflation, so a null parent with attachToParent true
    // throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to FrameLayout before either lookup, so a root of another type fails with
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static ItemPhotoEditShapeColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    FrameLayout flColorContainer = (FrameLayout) rootView;

    int id;
    // Img is searched before img_2. If both are absent, id still holds R.id.img when the break
    // fires, so only img is reported.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      return new ItemPhotoEditShapeColorBinding((FrameLayout) rootView, flColorContainer, img,
          img2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
