/*
 * Gives typed access to the seven required children of the activity_ai_face_image_select layout
 * under its LinearLayout root. inflate builds the tree and hands it to bind. bind looks up each
 * child by ID in order and returns a holder only when all of them are present. Otherwise it
 * throws, naming the first absent ID.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ActivityAiFaceImageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainerLl;

  @NonNull
  public final TextView completedTv;

  @NonNull
  public final RecyclerView imageRv;

  @NonNull
  public final TextView maxHintTv;

  @NonNull
  public final RecyclerView selectedRv;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final TextView titleDirNameTv;

  /**
   * Private, so bind is the only producer, and each field is a view that was found under the same
   * root.
   */
  private ActivityAiFaceImageSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adContainerLl, @NonNull TextView completedTv,
      @NonNull RecyclerView imageRv, @NonNull TextView maxHintTv,
      @NonNull RecyclerView selectedRv, @NonNull ImageView titleBackIv,
      @NonNull TextView titleDirNameTv) {
    this.rootView = rootView;
    this.adContainerLl = adContainerLl;
    this.completedTv = completedTv;
    this.imageRv = imageRv;
    this.maxHintTv = maxHintTv;
    this.selectedRv = selectedRv;
    this.titleBackIv = titleBackIv;
    this.titleDirNameTv = titleDirNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiFaceImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiFaceImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so that the layout's own root comes back for binding. Attachment,
    // if requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_face_image_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiFaceImageSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id naming the view that was
    // not found. For example, if completedTv is missing, id keeps R.id.completedTv and imageRv is
    // never searched.
    missingId: {
      id = R.id.adContainerLl;
      LinearLayout adContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (adContainerLl == null) {
        break missingId;
      }

      id = R.id.completedTv;
      TextView completedTv = ViewBindings.findChildViewById(rootView, id);
      if (completedTv == null) {
        break missingId;
      }

      id = R.id.imageRv;
      RecyclerView imageRv = ViewBindings.findChildViewById(rootView, id);
      if (imageRv == null) {
        break missingId;
      }

      id = R.id.maxHintTv;
      TextView maxHintTv = ViewBindings.findChildViewById(rootView, id);
      if (maxHintTv == null) {
        break missingId;
      }

      id = R.id.selectedRv;
      RecyclerView selectedRv = ViewBindings.findChildViewById(rootView, id);
      if (selectedRv == null) {
        break missingId;
      }

      id = R.id.titleBackIv;
      ImageView titleBackIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.titleDirNameTv;
      TextView titleDirNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleDirNameTv == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException instead of the missing-view message.
      return new ActivityAiFaceImageSelectBinding((LinearLayout) rootView, adContainerLl,
          completedTv, imageRv, maxHintTv, selectedRv, titleBackIv, titleDirNameTv);
    }
    // Reached only by a break. The numeric ID is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
