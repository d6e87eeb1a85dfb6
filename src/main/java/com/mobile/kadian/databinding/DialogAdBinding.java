/*
 * Binds a layout whose ConstraintLayout root holds a LinearLayout go button, a close image, a
 * MaterialCardView thumbnail container, a description text and a text view tvBtnGo. bind searches
 * for the five children by id in field order. The first one not found ends the search, and its
 * resource name becomes the message of a NullPointerException. When all five are present, the root
 * is cast and the binding is built, and getRoot returns that root.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class DialogAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dialogActivityBtnGo;

  @NonNull
  public final AppCompatImageView dialogActivityClose;

  @NonNull
  public final MaterialCardView dialogActivityThumbContainer;

  @NonNull
  public final TextView mTvDes;

  @NonNull
  public final AppCompatTextView tvBtnGo;

  private DialogAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dialogActivityBtnGo,
      @NonNull AppCompatImageView dialogActivityClose,
      @NonNull MaterialCardView dialogActivityThumbContainer, @NonNull TextView mTvDes,
      @NonNull AppCompatTextView tvBtnGo) {
    this.rootView = rootView;
    this.dialogActivityBtnGo = dialogActivityBtnGo;
    this.dialogActivityClose = dialogActivityClose;
    this.dialogActivityThumbContainer = dialogActivityThumbContainer;
    this.mTvDes = mTvDes;
    this.tvBtnGo = tvBtnGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only supplies layout parameters; attaching follows
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // These ids are shared with DialogActivityBinding but bound to other classes: there
      // dialog_activity_btnGo is an AppCompatTextView, here it is a LinearLayout. A root inflated
      // from dialog_activity therefore throws ClassCastException at this first lookup instead of
      // yielding a binding.
      id = R.id.dialog_activity_btnGo;
      LinearLayout dialogActivityBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityBtnGo == null) {
        break missingId;
      }

      id = R.id.dialog_activity_close;
      AppCompatImageView dialogActivityClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityClose == null) {
        break missingId;
      }

      id = R.id.dialog_activity_thumb_container;
      MaterialCardView dialogActivityThumbContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityThumbContainer == null) {
        break missingId;
      }

      id = R.id.mTvDes;
      TextView mTvDes = ViewBindings.findChildViewById(rootView, id);
      if (mTvDes == null) {
        break missingId;
      }

      id = R.id.tvBtnGo;
      AppCompatTextView tvBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnGo == null) {
        break missingId;
      }

      // The root cast is last, so any missing child is reported before a root that is not a
      // ConstraintLayout would throw.
      return new DialogAdBinding((ConstraintLayout) rootView, dialogActivityBtnGo,
          dialogActivityClose, dialogActivityThumbContainer, mTvDes, tvBtnGo);
    }
    // If mTvDes is absent, id holds R.id.mTvDes here, and tvBtnGo is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
