/*
 * Binds item_photo_album_save, a MaterialCardView item holding a check box, an image, a progress
 * bar and a text view. inflate creates the tree and passes it to bind. bind treats the card root
 * itself as container, then resolves the four children by ID. It returns the holder only when all
 * exist, and otherwise throws with the name of the first missing ID.
 */
package com.mobile.kadian.databinding;

import com.mobile.kadian.R;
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
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemPhotoAlbumSaveBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same view as rootView: bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final MaterialCheckBox mCb;

  @NonNull
  public final AppCompatImageView mIvContent;

  @NonNull
  public final ProgressBar mProgress;

  @NonNull
  public final TextView mTvReCreate;

  private ItemPhotoAlbumSaveBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView container, @NonNull MaterialCheckBox mCb,
      @NonNull AppCompatImageView mIvContent, @NonNull ProgressBar mProgress,
      @NonNull TextView mTvReCreate) {
    this.rootView = rootView;
    this.container = container;
    this.mCb = mCb;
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
  public static ItemPhotoAlbumSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoAlbumSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params that suit it; attaching is left to the addView
    // below, which runs when attachToParent is true.
    View root = inflater.inflate(R.layout.item_photo_album_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoAlbumSaveBinding bind(@NonNull View rootView) {
    // The ID of the view being looked up is kept for the error message.
    int id;
    // If mIvContent is absent, the break skips the remaining lookups, so the message names
    // mIvContent even when mProgress is missing too.
    missingId: {
      // The root is cast before any lookup, so a wrong root type fails with ClassCastException
      // rather than the missing-ID exception, and no ID check covers it.
      MaterialCardView container = (MaterialCardView) rootView;

      id = R.id.mCb;
      MaterialCheckBox mCb = ViewBindings.findChildViewById(rootView, id);
      if (mCb == null) {
        break missingId;
      }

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

      return new ItemPhotoAlbumSaveBinding((MaterialCardView) rootView, container, mCb, mIvContent,
          mProgress, mTvReCreate);
    }
    // The message uses the resource name of whichever ID was set last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
