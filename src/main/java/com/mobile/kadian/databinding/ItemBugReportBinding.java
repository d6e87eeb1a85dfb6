/*
 * Binds the bug report item layout: a ConstraintLayout root holding imgDel and imgIv. The inflate
 * overloads inflate detached and pass the root to bind. bind looks up imgDel and then imgIv, and
 * builds the holder only if both exist.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemBugReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgDel;

  @NonNull
  public final ImageView imgIv;

  private ItemBugReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgDel, @NonNull ImageView imgIv) {
    this.rootView = rootView;
    this.imgDel = imgDel;
    this.imgIv = imgIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBugReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root comes back detached and without LayoutParams from its
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBugReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below, where a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_bug_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBugReportBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // imgDel is checked first, so if both views are absent the message names img_del.
      id = R.id.img_del;
      AppCompatImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ItemBugReportBinding((ConstraintLayout) rootView, imgDel, imgIv);
    }
    // id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
