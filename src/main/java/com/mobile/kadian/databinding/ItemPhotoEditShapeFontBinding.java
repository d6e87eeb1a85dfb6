/*
 * Binds item_photo_edit_shape_font: a LinearLayout root with a ProgressBar and an ImageView.
 * Inflate creates the tree, optionally adds it to a parent, and passes the item root to bind. Bind
 * must find font_progress and img before the private constructor can run.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemPhotoEditShapeFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar fontProgress;

  @NonNull
  public final ImageView img;

  private ItemPhotoEditShapeFontBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar fontProgress, @NonNull ImageView img) {
    this.rootView = rootView;
    this.fontProgress = fontProgress;
    this.img = img;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller decides where the returned root
   * goes.
   */
  @NonNull
  public static ItemPhotoEditShapeFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoEditShapeFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root instead of parent, which attachToRoot false guarantees, lets
    // bind search the item's own tree.
    View root = inflater.inflate(R.layout.item_photo_edit_shape_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds both ids. The LinearLayout cast is applied only at
   * construction, after both lookups succeed.
   */
  @NonNull
  public static ItemPhotoEditShapeFontBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Font_progress is checked first, so when both views are missing the exception names
    // font_progress, not img.
    missingId: {
      id = R.id.font_progress;
      ProgressBar fontProgress = ViewBindings.findChildViewById(rootView, id);
      if (fontProgress == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      return new ItemPhotoEditShapeFontBinding((LinearLayout) rootView, fontProgress, img);
    }
    // GetResourceName turns the int id into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
