/*
 * Binds the empty-state layout for AI photo work and exposes its two text views and one image view
 * as fields. inflate creates the layout and passes its root to bind. bind looks up the three
 * children in order and either returns the binding or throws, naming the first one that is absent.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class EmptyAiPhotoWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final TextView tvMake;

  private EmptyAiPhotoWorkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull AppCompatImageView ivEmpty, @NonNull TextView tvMake) {
    this.rootView = rootView;
    this.content = content;
    this.ivEmpty = ivEmpty;
    this.tvMake = tvMake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyAiPhotoWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and does no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyAiPhotoWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_ai_photo_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyAiPhotoWorkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The content id is taken from another module's R class rather than this app's, but the
      // lookup still searches only beneath rootView.
      id = com.appsflyer.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_make;
      TextView tvMake = ViewBindings.findChildViewById(rootView, id);
      if (tvMake == null) {
        break missingId;
      }

      // Every field is non-null once this line runs, because each lookup above broke out on null.
      // The cast needs a ConstraintLayout root.
      return new EmptyAiPhotoWorkBinding((ConstraintLayout) rootView, content, ivEmpty, tvMake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
