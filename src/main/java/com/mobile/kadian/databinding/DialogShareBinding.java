/*
 * Binds the seven child views of the dialog_share layout to public final fields: a horizontal
 * scroll container, a close image and five share images. Both inflate overloads funnel into bind,
 * which looks each child up in a fixed order and builds the binding only if all seven exist. The
 * fields are final, so an instance always refers to the views it was built with.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView llBottom;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final ImageView mIvShareFacebook;

  @NonNull
  public final ImageView mIvShareIns;

  @NonNull
  public final ImageView mIvShareMore;

  @NonNull
  public final ImageView mIvShareTiktok;

  @NonNull
  public final ImageView mIvShareWhatsapp;

  private DialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView llBottom, @NonNull ImageView mIvClose,
      @NonNull ImageView mIvShareFacebook, @NonNull ImageView mIvShareIns,
      @NonNull ImageView mIvShareMore, @NonNull ImageView mIvShareTiktok,
      @NonNull ImageView mIvShareWhatsapp) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.mIvClose = mIvClose;
    this.mIvShareFacebook = mIvShareFacebook;
    this.mIvShareIns = mIvShareIns;
    this.mIvShareMore = mIvShareMore;
    this.mIvShareTiktok = mIvShareTiktok;
    this.mIvShareWhatsapp = mIvShareWhatsapp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Each lookup below follows the same pattern: set id, search under rootView, and leave the
    // labeled block on the first null. Only the first missing view is reported, because later ones
    // are never searched. For example, if mIvShareIns and mIvShareMore are both absent, id stops
    // at R.id.mIvShareIns and the message ends in the package:id/mIvShareIns name.
    int id;
    missingId: {
      id = R.id.llBottom;
      HorizontalScrollView llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mIvShareFacebook;
      ImageView mIvShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (mIvShareFacebook == null) {
        break missingId;
      }

      id = R.id.mIvShareIns;
      ImageView mIvShareIns = ViewBindings.findChildViewById(rootView, id);
      if (mIvShareIns == null) {
        break missingId;
      }

      id = R.id.mIvShareMore;
      ImageView mIvShareMore = ViewBindings.findChildViewById(rootView, id);
      if (mIvShareMore == null) {
        break missingId;
      }

      id = R.id.mIvShareTiktok;
      ImageView mIvShareTiktok = ViewBindings.findChildViewById(rootView, id);
      if (mIvShareTiktok == null) {
        break missingId;
      }

      id = R.id.mIvShareWhatsapp;
      ImageView mIvShareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (mIvShareWhatsapp == null) {
        break missingId;
      }

      return new DialogShareBinding((ConstraintLayout) rootView, llBottom, mIvClose,
          mIvShareFacebook, mIvShareIns, mIvShareMore, mIvShareTiktok, mIvShareWhatsapp);
    }
    // getResourceName turns the integer ID back into its package:type/entry name so the message is
    // readable. The label and this local can both be called missingId because Java keeps labels in
    // a separate namespace from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout_ attributes against one, and
    // the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      // attachToParent is honored only by this explicit addView. parent must be non-null when it
      // is true, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
