/*
 * Binds the item_ai_photo_result layout, a MaterialCardView root that holds a cover image with id
 * templateCoverIv. inflate produces the view and passes it to bind. bind casts the root, finds the
 * cover image and returns a binding in which listItem and getRoot refer to the same card. A
 * missing cover image produces a NullPointerException that names its id.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class ItemAiPhotoResultBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same card object as rootView, taken from the root passed to bind.
   */
  @NonNull
  public final MaterialCardView listItem;

  @NonNull
  public final AppCompatImageView templateCoverIv;

  private ItemAiPhotoResultBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView listItem, @NonNull AppCompatImageView templateCoverIv) {
    this.rootView = rootView;
    this.listItem = listItem;
    this.templateCoverIv = templateCoverIv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiPhotoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiPhotoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches afterwards only if asked; parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.item_ai_photo_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiPhotoResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookup, so a root that is not a MaterialCardView throws
      // ClassCastException even when templateCoverIv exists.
      MaterialCardView listItem = (MaterialCardView) rootView;

      // The lookup result is cast to AppCompatImageView when assigned, so that id must belong to a
      // view of that class.
      id = R.id.templateCoverIv;
      AppCompatImageView templateCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (templateCoverIv == null) {
        break missingId;
      }

      return new ItemAiPhotoResultBinding((MaterialCardView) rootView, listItem, templateCoverIv);
    }
    // Reached only through the break, with id still holding templateCoverIv's id, which is turned
    // into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
