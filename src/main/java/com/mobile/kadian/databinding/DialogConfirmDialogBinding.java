/*
 * Binds the dialog_confirm_dialog layout: a ConstraintLayout root with a close image, a
 * LinearLayout and three text views. inflate produces the tree, and bind fetches the five children
 * by id. bind returns a binding of non-null references or throws with the name of the first absent
 * id.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.close_iv, the same id the coin dialog binding uses. Lookups run only inside this
   * root, so the two trees do not mix.
   */
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout mLLUpload;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpload;

  /**
   * Private. bind passes views in field order, and tvDelete, tvTitle and tvUpload share the
   * TextView type, so swapping them in the call would compile but bind the wrong views.
   */
  private DialogConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull LinearLayout mLLUpload, @NonNull TextView tvDelete,
      @NonNull TextView tvTitle, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.mLLUpload = mLLUpload;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so bind gets the root, not the parent; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.mLLUpload;
      LinearLayout mLLUpload = ViewBindings.findChildViewById(rootView, id);
      if (mLLUpload == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so a missing child is reported before a wrongly
      // typed root.
      return new DialogConfirmDialogBinding((ConstraintLayout) rootView, closeIv, mLLUpload,
          tvDelete, tvTitle, tvUpload);
    }
    // Example: if tv_title is absent, id holds R.id.tv_title here and tv_upload is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
