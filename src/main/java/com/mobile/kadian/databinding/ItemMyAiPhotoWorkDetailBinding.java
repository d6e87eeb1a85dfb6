/*
 * Binds the item_my_ai_photo_work_detail layout: inflate builds the view tree and hands it to
 * bind, which checks that the cover image child is present and wraps the views in an immutable
 * holder. The root must itself be a MaterialCardView, and it is exposed twice, through getRoot and
 * through listItem.
 */
package com.mobile.kadian.databinding;

import com.mobile.kadian.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ItemMyAiPhotoWorkDetailBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, because bind casts the root view itself into this field instead of
   * looking it up by ID.
   */
  @NonNull
  public final MaterialCardView listItem;

  @NonNull
  public final AppCompatImageView templateCoverIv;

  private ItemMyAiPhotoWorkDetailBinding(@NonNull MaterialCardView rootView,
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
  public static ItemMyAiPhotoWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAiPhotoWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root that suit it,
    // while false keeps it from attaching; attaching happens below and only on request.
    View root = inflater.inflate(R.layout.item_my_ai_photo_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAiPhotoWorkDetailBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the layout's root is not a MaterialCardView, before any child
    // lookup runs.
    MaterialCardView listItem = (MaterialCardView) rootView;

    int id = R.id.templateCoverIv;
    AppCompatImageView templateCoverIv = ViewBindings.findChildViewById(rootView, id);
    // A missing cover image stops binding, and the exception message carries the resource name of
    // templateCoverIv.
    if (templateCoverIv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemMyAiPhotoWorkDetailBinding((MaterialCardView) rootView, listItem,
        templateCoverIv);
  }
}
