/*
 * Maps the layout_background_ai_art_task_err views, a RelativeLayout root with a failure image and
 * a text view, onto final fields. Callers either inflate or pass an existing root to bind. bind
 * checks ivFail, then tvBtContent, and on the first miss throws NullPointerException naming that
 * id instead of returning a partial binding.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class LayoutBackgroundAiArtTaskErrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivFail;

  @NonNull
  public final RelativeLayout rlBtContainer;

  @NonNull
  public final TextView tvBtContent;

  private LayoutBackgroundAiArtTaskErrBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivFail, @NonNull RelativeLayout rlBtContainer,
      @NonNull TextView tvBtContent) {
    this.rootView = rootView;
    this.ivFail = ivFail;
    this.rlBtContainer = rlBtContainer;
    this.tvBtContent = tvBtContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackgroundAiArtTaskErrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackgroundAiArtTaskErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root rather than parent, and bind casts
    // that root to RelativeLayout.
    View root = inflater.inflate(R.layout.layout_background_ai_art_task_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackgroundAiArtTaskErrBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivFail;
      AppCompatImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      // rlBtContainer aliases the root, so it needs no lookup and cannot be missing; both fields
      // refer to one RelativeLayout.
      RelativeLayout rlBtContainer = (RelativeLayout) rootView;

      id = R.id.tvBtContent;
      TextView tvBtContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBtContent == null) {
        break missingId;
      }

      return new LayoutBackgroundAiArtTaskErrBinding((RelativeLayout) rootView, ivFail,
          rlBtContainer, tvBtContent);
    }
    // id holds whichever lookup failed. For example, it is R.id.tvBtContent if ivFail was found
    // but the text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
