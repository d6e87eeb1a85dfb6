/*
 * Wraps the album folder item layout and gives typed, non-null access to folderCount, folderName
 * and folderPic. Both inflate overloads end in bind. bind resolves every child by id before the
 * constructor runs, so an instance exists only when all three views were found.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mobile.kadian.R;

public final class ItemAlbumFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView folderCount;

  @NonNull
  public final AppCompatTextView folderName;

  @NonNull
  public final ShapeableImageView folderPic;

  private ItemAlbumFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView folderCount, @NonNull AppCompatTextView folderName,
      @NonNull ShapeableImageView folderPic) {
    this.rootView = rootView;
    this.folderCount = folderCount;
    this.folderName = folderName;
    this.folderPic = folderPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes do not become LayoutParams, so the caller
    // supplies them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only yields LayoutParams. Attaching happens below,
    // so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_album_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumFolderBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Checks run in this order, so when several views are absent the error names the earliest of
      // them.
      id = R.id.folder_count;
      AppCompatTextView folderCount = ViewBindings.findChildViewById(rootView, id);
      if (folderCount == null) {
        break missingId;
      }

      id = R.id.folder_name;
      AppCompatTextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.folder_pic;
      ShapeableImageView folderPic = ViewBindings.findChildViewById(rootView, id);
      if (folderPic == null) {
        break missingId;
      }

      return new ItemAlbumFolderBinding((ConstraintLayout) rootView, folderCount, folderName,
          folderPic);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
