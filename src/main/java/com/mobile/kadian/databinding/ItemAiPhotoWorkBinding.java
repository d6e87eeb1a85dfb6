/*
 * Binds the item_ai_photo_work layout, a ConstraintLayout root holding a RecyclerView rvPhoto and
 * three TextViews: tvFail, tvName and tvStatus. inflate builds the tree and passes it to bind.
 * bind looks the four children up in a fixed order and constructs the binding only when every one
 * is present. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemAiPhotoWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested list inside this item; the binding only exposes it, and setting an adapter or layout
   * manager is left to the caller.
   */
  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private ItemAiPhotoWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPhoto, @NonNull TextView tvFail, @NonNull TextView tvName,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.rvPhoto = rvPhoto;
    this.tvFail = tvFail;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiPhotoWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiPhotoWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true; a null parent in
    // that case throws NullPointerException.
    View root = inflater.inflate(R.layout.item_ai_photo_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiPhotoWorkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run rvPhoto, tvFail, tvName, tvStatus and stop at the first null; for example, if
      // tvName and tvStatus are both missing, the message names tvName, since id holds its value
      // at the break.
      id = R.id.rvPhoto;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tvFail;
      TextView tvFail = ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so missing children are reported before a
      // wrong root class.
      return new ItemAiPhotoWorkBinding((ConstraintLayout) rootView, rvPhoto, tvFail, tvName,
          tvStatus);
    }
    // id holds the last id assigned before the break, which is resolved to a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
