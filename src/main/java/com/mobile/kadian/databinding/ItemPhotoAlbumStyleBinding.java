/*
 * Binds item_photo_album_style, a ConstraintLayout holding a check box, an image, a name label and
 * a RatioFrameLayout. inflate builds the view tree and forwards it to bind. bind finds the four
 * children by ID in a set order and wraps them with the root, or throws naming the first ID it
 * could not find. The root is not looked up, and no field other than rootView refers to it.
 */
package com.mobile.kadian.databinding;

import com.mobile.kadian.R;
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

import com.google.android.material.checkbox.MaterialCheckBox;

import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

public final class ItemPhotoAlbumStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox mCb;

  @NonNull
  public final AppCompatImageView mIvContent;

  @NonNull
  public final TextView mTvName;

  /**
   * The RatioFrameLayout child is found by ID below the root.
   */
  @NonNull
  public final RatioFrameLayout rfLayout;

  private ItemPhotoAlbumStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox mCb, @NonNull AppCompatImageView mIvContent,
      @NonNull TextView mTvName, @NonNull RatioFrameLayout rfLayout) {
    this.rootView = rootView;
    this.mCb = mCb;
    this.mIvContent = mIvContent;
    this.mTvName = mTvName;
    this.rfLayout = rfLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoAlbumStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoAlbumStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; the view is added to it below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_photo_album_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoAlbumStyleBinding bind(@NonNull View rootView) {
    // The ID of the view being looked up is kept for the error message.
    int id;
    // Each lookup overwrites id before searching, so a break leaves id pointing at the failed
    // view; if mTvName is missing, rfLayout is never searched and the message names mTvName.
    missingId: {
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

      id = R.id.mTvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      id = R.id.rfLayout;
      RatioFrameLayout rfLayout = ViewBindings.findChildViewById(rootView, id);
      if (rfLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ItemPhotoAlbumStyleBinding((ConstraintLayout) rootView, mCb, mIvContent, mTvName,
          rfLayout);
    }
    // The integer ID becomes a readable package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
