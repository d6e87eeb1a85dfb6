/*
 * Wraps the dialog_profile_account_bind layout in typed fields: a FrameLayout container, two
 * LinearLayouts (mFacebookBind, mGmailBind), a close image and two text views. Both inflate
 * overloads end in bind, which finds the six children by id one after another. bind then passes
 * them, with the ConstraintLayout root, to the private constructor. If any lookup fails,
 * construction stops and the exception names that id, so no field is ever null.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogProfileAccountBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout mFacebookBind;

  @NonNull
  public final LinearLayout mGmailBind;

  @NonNull
  public final AppCompatImageView mIvClose;

  @NonNull
  public final TextView mTvContent;

  @NonNull
  public final TextView mTvTitle;

  /**
   * Only bind calls this, and only after all six lookups have succeeded.
   */
  private DialogProfileAccountBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull LinearLayout mFacebookBind,
      @NonNull LinearLayout mGmailBind, @NonNull AppCompatImageView mIvClose,
      @NonNull TextView mTvContent, @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.mFacebookBind = mFacebookBind;
    this.mGmailBind = mGmailBind;
    this.mIvClose = mIvClose;
    this.mTvContent = mTvContent;
    this.mTvTitle = mTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileAccountBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes have no parent to resolve against, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileAccountBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only provides layout params, and the attach step below
    // is separate.
    View root = inflater.inflate(R.layout.dialog_profile_account_bind, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileAccountBindBinding bind(@NonNull View rootView) {
    int id;
    // The first id not found breaks out of this block; later ids are not checked, and id keeps the
    // failing value for the message below.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.mFacebookBind;
      LinearLayout mFacebookBind = ViewBindings.findChildViewById(rootView, id);
      if (mFacebookBind == null) {
        break missingId;
      }

      id = R.id.mGmailBind;
      LinearLayout mGmailBind = ViewBindings.findChildViewById(rootView, id);
      if (mGmailBind == null) {
        break missingId;
      }

      id = R.id.mIvClose;
      AppCompatImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mTvContent;
      TextView mTvContent = ViewBindings.findChildViewById(rootView, id);
      if (mTvContent == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      // The passed view itself is cast, so handing bind a child view instead of the layout root,
      // or any non-ConstraintLayout, throws ClassCastException.
      return new DialogProfileAccountBindBinding((ConstraintLayout) rootView, container,
          mFacebookBind, mGmailBind, mIvClose, mTvContent, mTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
