/*
 * Binds the album media item layout, a ConstraintLayout root holding one shaped image, and exposes
 * that image as mediaPic. Instances come only from bind, which is called directly or through
 * either inflate overload. bind rejects a root that lacks the media_pic child.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mobile.kadian.R;

public final class ItemAlbumMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView mediaPic;

  private ItemAlbumMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView mediaPic) {
    this.rootView = rootView;
    this.mediaPic = mediaPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so parent must be
    // non-null whenever it is true.
    View root = inflater.inflate(R.layout.item_album_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumMediaBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.media_pic;
      ShapeableImageView mediaPic = ViewBindings.findChildViewById(rootView, id);
      if (mediaPic == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even though the child was found.
      return new ItemAlbumMediaBinding((ConstraintLayout) rootView, mediaPic);
    }
    // There is only one lookup, so a failure here always names media_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
