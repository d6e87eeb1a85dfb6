/*
 * Binds the item_ai_photo_work_sub layout, a MaterialCardView root holding a background view ivBg,
 * two AppCompatImageViews ivFail and ivPhoto, and a ProgressBar mProgress. inflate builds the tree
 * and hands it to bind. bind looks the four children up in order and builds the binding only when
 * all of them exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class ItemAiPhotoWorkSubBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as a plain View, so the layout may use any view class for ivBg without the lookup's
   * cast failing.
   */
  @NonNull
  public final View ivBg;

  @NonNull
  public final AppCompatImageView ivFail;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final ProgressBar mProgress;

  private ItemAiPhotoWorkSubBinding(@NonNull MaterialCardView rootView, @NonNull View ivBg,
      @NonNull AppCompatImageView ivFail, @NonNull AppCompatImageView ivPhoto,
      @NonNull ProgressBar mProgress) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivFail = ivFail;
    this.ivPhoto = ivPhoto;
    this.mProgress = mProgress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiPhotoWorkSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiPhotoWorkSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attachToParent true adds the view afterwards and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_ai_photo_work_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiPhotoWorkSubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run ivBg, ivFail, ivPhoto, mProgress and stop at the first null; for example, if
      // only mProgress is missing, the three earlier lookups succeed and the message names
      // mProgress.
      id = R.id.ivBg;
      View ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivFail;
      AppCompatImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.mProgress;
      // The result is cast to ProgressBar when it is assigned, so mProgress must be a ProgressBar
      // or a subclass of it.
      ProgressBar mProgress = ViewBindings.findChildViewById(rootView, id);
      if (mProgress == null) {
        break missingId;
      }

      // The card cast happens last; a root that is not a MaterialCardView throws
      // ClassCastException only after all children are found.
      return new ItemAiPhotoWorkSubBinding((MaterialCardView) rootView, ivBg, ivFail, ivPhoto,
          mProgress);
    }
    // Converts the id that failed into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
