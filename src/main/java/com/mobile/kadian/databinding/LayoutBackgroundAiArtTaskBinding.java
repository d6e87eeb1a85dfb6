/*
 * Gives typed access to the layout_background_ai_art_task views: a MaterialCardView root with a
 * background image, a close icon, a progress bar and a text view. inflate creates the view tree
 * and hands it to bind. bind fetches each child by id in field order and stops at the first absent
 * one. rlBtContainer is not looked up: it is the root itself, so getRoot() and rlBtContainer
 * return the same card.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class LayoutBackgroundAiArtTaskBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView mIvBg;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCardView rlBtContainer;

  @NonNull
  public final TextView tvBtContent;

  private LayoutBackgroundAiArtTaskBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView mIvBg, @NonNull ImageView mIvClose,
      @NonNull ProgressBar progressBar, @NonNull MaterialCardView rlBtContainer,
      @NonNull TextView tvBtContent) {
    this.rootView = rootView;
    this.mIvBg = mIvBg;
    this.mIvClose = mIvClose;
    this.progressBar = progressBar;
    this.rlBtContainer = rlBtContainer;
    this.tvBtContent = tvBtContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackgroundAiArtTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackgroundAiArtTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_background_ai_art_task, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackgroundAiArtTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mIvBg;
      AppCompatImageView mIvBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvBg == null) {
        break missingId;
      }

      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      // Lookup order fixes which id the error reports: if both progress_bar and tvBtContent are
      // absent, only progress_bar is named.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root's own id is not searched for, since findChildViewById only looks below rootView.
      // The cast throws ClassCastException if the layout root is not a MaterialCardView.
      MaterialCardView rlBtContainer = (MaterialCardView) rootView;

      id = R.id.tvBtContent;
      TextView tvBtContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBtContent == null) {
        break missingId;
      }

      return new LayoutBackgroundAiArtTaskBinding((MaterialCardView) rootView, mIvBg, mIvClose,
          progressBar, rlBtContainer, tvBtContent);
    }
    // getResourceName turns the int id into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
