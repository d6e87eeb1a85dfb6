/*
 * Gives typed access to the views of the item_dance_bg_material layout, whose root is a
 * MaterialCardView. Both inflate methods build the view tree and hand its root to bind. bind looks
 * up each child by id and stops at the first absent one, throwing with that id's name; otherwise
 * it creates the holder through the private constructor.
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

public final class ItemDanceBgMaterialBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivFirst;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final View viewBgSelect;

  private ItemDanceBgMaterialBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivFirst, @NonNull AppCompatImageView ivThumb,
      @NonNull View viewBgSelect) {
    this.rootView = rootView;
    this.card = card;
    this.ivDelete = ivDelete;
    this.ivFirst = ivFirst;
    this.ivThumb = ivThumb;
    this.viewBgSelect = viewBgSelect;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDanceBgMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDanceBgMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens in the addView below, which
    // throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_dance_bg_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDanceBgMaterialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card field is the root itself, so getRoot() and card return the same object, and a
      // root that is not a MaterialCardView fails this cast before any id is checked.
      MaterialCardView card = (MaterialCardView) rootView;

      // id is stored before each lookup so that a break leaves the failed id in place for the
      // message at the end.
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivFirst;
      AppCompatImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.view_bg_select;
      View viewBgSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewBgSelect == null) {
        break missingId;
      }

      return new ItemDanceBgMaterialBinding((MaterialCardView) rootView, card, ivDelete, ivFirst,
          ivThumb, viewBgSelect);
    }
    // Reached only by break. If ivFirst is absent, id still holds R.id.ivFirst, so the message
    // ends with its resource name, and ivThumb and viewBgSelect are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
