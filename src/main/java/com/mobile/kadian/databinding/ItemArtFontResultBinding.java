/*
 * Binds the art font result item, whose root is a MaterialCardView holding mIvContent, mProgress
 * and mTvReCreate. bind uses the root itself as the container field and looks up the other three
 * children by id, throwing if any is absent. As a result, getRoot and container return the same
 * object.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class ItemArtFontResultBinding implements ViewBinding {
  /**
   * Same object as container; both are set from the one rootView passed to bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final AppCompatImageView mIvContent;

  @NonNull
  public final ProgressBar mProgress;

  @NonNull
  public final TextView mTvReCreate;

  private ItemArtFontResultBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView container, @NonNull AppCompatImageView mIvContent,
      @NonNull ProgressBar mProgress, @NonNull TextView mTvReCreate) {
    this.rootView = rootView;
    this.container = container;
    this.mIvContent = mIvContent;
    this.mProgress = mProgress;
    this.mTvReCreate = mTvReCreate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtFontResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtFontResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the root is added below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_art_font_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtFontResultBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // container is the root cast to MaterialCardView rather than a child lookup, so it cannot
      // trigger the missing-view exception. A root of another type throws ClassCastException here
      // instead.
      MaterialCardView container = (MaterialCardView) rootView;

      id = R.id.mIvContent;
      AppCompatImageView mIvContent = ViewBindings.findChildViewById(rootView, id);
      if (mIvContent == null) {
        break missingId;
      }

      id = R.id.mProgress;
      ProgressBar mProgress = ViewBindings.findChildViewById(rootView, id);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.mTvReCreate;
      TextView mTvReCreate = ViewBindings.findChildViewById(rootView, id);
      if (mTvReCreate == null) {
        break missingId;
      }

      return new ItemArtFontResultBinding((MaterialCardView) rootView, container, mIvContent,
          mProgress, mTvReCreate);
    }
    // id is always set here, because each break follows an assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
