/*
 * Binds item_more_ai_face_img, whose ConstraintLayout root is also exposed as the container field.
 * inflate creates the tree and passes its root to bind. bind first takes container from the root
 * by cast, then looks up five required children in order, and builds a holder whose fields are all
 * final. A missing child stops bind with a NullPointerException naming that child's resource.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemMoreAiFaceImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root that getRoot returns; bind fills it from the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout mFlLocalFace;

  @NonNull
  public final ImageView mIvAdd;

  @NonNull
  public final ImageView mIvAiFace;

  @NonNull
  public final ImageView mIvAiFaceLocal;

  @NonNull
  public final ImageView mViewSelect;

  private ItemMoreAiFaceImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout mFlLocalFace,
      @NonNull ImageView mIvAdd, @NonNull ImageView mIvAiFace, @NonNull ImageView mIvAiFaceLocal,
      @NonNull ImageView mViewSelect) {
    this.rootView = rootView;
    this.container = container;
    this.mFlLocalFace = mFlLocalFace;
    this.mIvAdd = mIvAdd;
    this.mIvAiFace = mIvAiFace;
    this.mIvAiFaceLocal = mIvAiFaceLocal;
    this.mViewSelect = mViewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreAiFaceImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreAiFaceImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind; attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_more_ai_face_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreAiFaceImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // container is cast before the labeled block, so a root that is not a ConstraintLayout throws
    // ClassCastException before any child is checked. From here on, id tracks each lookup, as in
    // the other bindings.
    int id;
    missingId: {
      id = R.id.mFlLocalFace;
      FrameLayout mFlLocalFace = ViewBindings.findChildViewById(rootView, id);
      if (mFlLocalFace == null) {
        break missingId;
      }

      id = R.id.mIvAdd;
      ImageView mIvAdd = ViewBindings.findChildViewById(rootView, id);
      if (mIvAdd == null) {
        break missingId;
      }

      id = R.id.mIvAiFace;
      ImageView mIvAiFace = ViewBindings.findChildViewById(rootView, id);
      if (mIvAiFace == null) {
        break missingId;
      }

      id = R.id.mIvAiFaceLocal;
      ImageView mIvAiFaceLocal = ViewBindings.findChildViewById(rootView, id);
      if (mIvAiFaceLocal == null) {
        break missingId;
      }

      id = R.id.mViewSelect;
      ImageView mViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (mViewSelect == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, so both fields hold the
      // same object.
      return new ItemMoreAiFaceImgBinding((ConstraintLayout) rootView, container, mFlLocalFace,
          mIvAdd, mIvAiFace, mIvAiFaceLocal, mViewSelect);
    }
    // For example, if mIvAdd and mIvAiFace are both missing, the message names mIvAdd because it
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
