/*
 * Binds the layout_background_art_font_task layout: a RelativeLayout root, an icon ImageView and a
 * text view. bind requires both children and returns a binding whose rlBtContainer is the root
 * itself. inflate(inflater) is the detached case with no parent.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class LayoutBackgroundArtFontTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBtIcon;

  @NonNull
  public final RelativeLayout rlBtContainer;

  @NonNull
  public final TextView tvBtContent;

  private LayoutBackgroundArtFontTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBtIcon, @NonNull RelativeLayout rlBtContainer,
      @NonNull TextView tvBtContent) {
    this.rootView = rootView;
    this.ivBtIcon = ivBtIcon;
    this.rlBtContainer = rlBtContainer;
    this.tvBtContent = tvBtContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackgroundArtFontTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackgroundArtFontTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_background_art_font_task, parent, false);
    if (attachToParent) {
      // Adding after inflation, rather than letting the inflater attach, keeps root the layout
      // root that bind expects. A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackgroundArtFontTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivBtIcon;
      ImageView ivBtIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBtIcon == null) {
        break missingId;
      }

      // No lookup for the container: findChildViewById searches only below rootView, so the root
      // is taken by cast and can't be reported missing.
      RelativeLayout rlBtContainer = (RelativeLayout) rootView;

      id = R.id.tvBtContent;
      TextView tvBtContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBtContent == null) {
        break missingId;
      }

      return new LayoutBackgroundArtFontTaskBinding((RelativeLayout) rootView, ivBtIcon,
          rlBtContainer, tvBtContent);
    }
    // Only reached through break. Resolving the name makes the message show, for example, the
    // ivBtIcon entry rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
