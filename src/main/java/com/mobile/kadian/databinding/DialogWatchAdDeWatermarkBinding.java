/*
 * Binds the dialog_watch_ad_de_watermark layout, a ConstraintLayout root with a text view, two
 * AppCompat image views and a RatioLinearLayout, to final fields. inflate produces the tree and
 * passes its root to bind, which finds the four children in order and throws naming the first
 * absent ID, so an instance exists only with all four set.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioLinearLayout;

public final class DialogWatchAdDeWatermarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogActivityBtnGo;

  @NonNull
  public final AppCompatImageView dialogActivityClose;

  /**
   * The dialog_activity_btn_go and dialog_activity_thumb_container IDs also appear in
   * DialogVipTemplateBinding, but each class binds against its own layout; here the container is a
   * RatioLinearLayout rather than a RatioRelativeLayout.
   */
  @NonNull
  public final RatioLinearLayout dialogActivityThumbContainer;

  @NonNull
  public final AppCompatImageView mIvAdPlace;

  private DialogWatchAdDeWatermarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogActivityBtnGo,
      @NonNull AppCompatImageView dialogActivityClose,
      @NonNull RatioLinearLayout dialogActivityThumbContainer,
      @NonNull AppCompatImageView mIvAdPlace) {
    this.rootView = rootView;
    this.dialogActivityBtnGo = dialogActivityBtnGo;
    this.dialogActivityClose = dialogActivityClose;
    this.dialogActivityThumbContainer = dialogActivityThumbContainer;
    this.mIvAdPlace = mIvAdPlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatchAdDeWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchAdDeWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.dialog_watch_ad_de_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatchAdDeWatermarkBinding bind(@NonNull View rootView) {
    // id ends up as dialog_activity_btn_go if the first lookup fails, or as mIvAdPlace if only the
    // last one does; the error message reports exactly that one.
    int id;
    missingId: {
      id = R.id.dialog_activity_btn_go;
      AppCompatTextView dialogActivityBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityBtnGo == null) {
        break missingId;
      }

      id = R.id.dialog_activity_close;
      AppCompatImageView dialogActivityClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityClose == null) {
        break missingId;
      }

      id = R.id.dialog_activity_thumb_container;
      RatioLinearLayout dialogActivityThumbContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityThumbContainer == null) {
        break missingId;
      }

      id = R.id.mIvAdPlace;
      AppCompatImageView mIvAdPlace = ViewBindings.findChildViewById(rootView, id);
      if (mIvAdPlace == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, matching getRoot's return type.
      return new DialogWatchAdDeWatermarkBinding((ConstraintLayout) rootView, dialogActivityBtnGo,
          dialogActivityClose, dialogActivityThumbContainer, mIvAdPlace);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
