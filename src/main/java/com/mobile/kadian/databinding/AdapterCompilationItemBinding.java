/*
 * Binds the adapter_compilation_item layout: a cover image and a title text inside a
 * MaterialCardView root. inflate creates the card and passes it to bind. bind resolves both
 * children by id and returns the binding only if both are present, and otherwise it throws a
 * NullPointerException that names the absent id.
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

public final class AdapterCompilationItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView coverIv;

  @NonNull
  public final TextView titleTv;

  /**
   * This private constructor is reached only from bind, so neither child reference can be null.
   */
  private AdapterCompilationItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView coverIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCompilationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCompilationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to by the inflater. The manual addView
    // below handles attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_compilation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCompilationItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The cover is looked up before the title, so it is the one reported when both are absent.
    missingId: {
      id = R.id.cover_iv;
      AppCompatImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Unlike AdapterAiFaceTemplateBinding, this class exposes the card only through getRoot and
      // keeps no separate field for it. The cast here fails with ClassCastException for a non-card
      // root.
      return new AdapterCompilationItemBinding((MaterialCardView) rootView, coverIv, titleTv);
    }
    // The failing id is converted to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
