/*
 * Binds the item_photo_dance_select layout: a MaterialCardView root holding two image views, a
 * text view and a plain View. Inflate builds the view tree and hands the root to bind. Bind looks
 * up the four children in a fixed order and only then calls the private constructor. As a result,
 * every public field is non-null once an instance exists.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class ItemPhotoDanceSelectBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewBgSelect;

  /**
   * Only stores references, with no checks of its own. Bind is the only caller and has already
   * confirmed every view is present.
   */
  private ItemPhotoDanceSelectBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivThumb,
      @NonNull TextView tvName, @NonNull View viewBgSelect) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivThumb = ivThumb;
    this.tvName = tvName;
    this.viewBgSelect = viewBgSelect;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoDanceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoDanceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item root itself rather than parent, so
    // bind searches the right tree even when the item is attached afterwards.
    View root = inflater.inflate(R.layout.item_photo_dance_select, parent, false);
    // Attaching requires a non-null parent; a null one makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoDanceSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order iv_delete, iv_thumb, tv_name, view_bgSelect, and the first null
    // breaks out. For example, if iv_thumb is absent the message names iv_thumb, and tv_name and
    // view_bgSelect are never searched.
    missingId: {
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_bgSelect;
      View viewBgSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewBgSelect == null) {
        break missingId;
      }

      // The MaterialCardView cast comes after all four lookups. A root of another type therefore
      // passes the searches and then fails here with ClassCastException.
      return new ItemPhotoDanceSelectBinding((MaterialCardView) rootView, ivDelete, ivThumb, tvName,
          viewBgSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
