/*
 * Gives typed access to the fifteen child views of the dialog_photo_sing_notice layout plus its
 * ConstraintLayout root. Both inflate overloads delegate to bind, which looks each child up by id
 * one after another and passes the results to the private constructor only when all were found.
 * Fields are final and assigned once, so one binding always belongs to one inflated tree. The
 * first absent view aborts bind with an exception naming its id.
 */
package com.mobile.kadian.databinding;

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

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class DialogPhotoSingNoticeBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot() as the ViewBinding contract demands.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardCorrect;

  @NonNull
  public final ConstraintLayout error1;

  @NonNull
  public final ConstraintLayout error2;

  @NonNull
  public final ConstraintLayout error3;

  @NonNull
  public final ConstraintLayout error4;

  @NonNull
  public final ConstraintLayout errorLayout;

  /**
   * ivCorrectEx and ivErr1 to ivErr4 are five image views, each looked up on its own in bind and
   * each required.
   */
  @NonNull
  public final AppCompatImageView ivCorrectEx;

  @NonNull
  public final AppCompatImageView ivErr1;

  @NonNull
  public final AppCompatImageView ivErr2;

  @NonNull
  public final AppCompatImageView ivErr3;

  @NonNull
  public final AppCompatImageView ivErr4;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, after every view has been found non-null.
   */
  private DialogPhotoSingNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardCorrect, @NonNull ConstraintLayout error1,
      @NonNull ConstraintLayout error2, @NonNull ConstraintLayout error3,
      @NonNull ConstraintLayout error4, @NonNull ConstraintLayout errorLayout,
      @NonNull AppCompatImageView ivCorrectEx, @NonNull AppCompatImageView ivErr1,
      @NonNull AppCompatImageView ivErr2, @NonNull AppCompatImageView ivErr3,
      @NonNull AppCompatImageView ivErr4, @NonNull TextView tvConfirm, @NonNull TextView tvCorrect,
      @NonNull TextView tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardCorrect = cardCorrect;
    this.error1 = error1;
    this.error2 = error2;
    this.error3 = error3;
    this.error4 = error4;
    this.errorLayout = errorLayout;
    this.ivCorrectEx = ivCorrectEx;
    this.ivErr1 = ivErr1;
    this.ivErr2 = ivErr2;
    this.ivErr3 = ivErr3;
    this.ivErr4 = ivErr4;
    this.tvConfirm = tvConfirm;
    this.tvCorrect = tvCorrect;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The no-parent form: the inflated root is neither attached nor given params from a parent, so
   * adding getRoot() somewhere is left to the caller.
   */
  @NonNull
  public static DialogPhotoSingNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoSingNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the parent, if any, is used just to generate the root's
    // layout params. The optional attach happens next, and the method still returns the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_photo_sing_notice, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoSingNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this block early and lands on the exception below, while id keeps the
    // failing value.
    missingId: {
      id = R.id.card_correct;
      MaterialCardView cardCorrect = ViewBindings.findChildViewById(rootView, id);
      if (cardCorrect == null) {
        break missingId;
      }

      id = R.id.error1;
      ConstraintLayout error1 = ViewBindings.findChildViewById(rootView, id);
      if (error1 == null) {
        break missingId;
      }

      id = R.id.error2;
      ConstraintLayout error2 = ViewBindings.findChildViewById(rootView, id);
      if (error2 == null) {
        break missingId;
      }

      id = R.id.error3;
      ConstraintLayout error3 = ViewBindings.findChildViewById(rootView, id);
      if (error3 == null) {
        break missingId;
      }

      id = R.id.error4;
      ConstraintLayout error4 = ViewBindings.findChildViewById(rootView, id);
      if (error4 == null) {
        break missingId;
      }

      id = R.id.error_layout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.iv_correct_ex;
      AppCompatImageView ivCorrectEx = ViewBindings.findChildViewById(rootView, id);
      if (ivCorrectEx == null) {
        break missingId;
      }

      id = R.id.iv_err1;
      AppCompatImageView ivErr1 = ViewBindings.findChildViewById(rootView, id);
      if (ivErr1 == null) {
        break missingId;
      }

      id = R.id.iv_err2;
      AppCompatImageView ivErr2 = ViewBindings.findChildViewById(rootView, id);
      if (ivErr2 == null) {
        break missingId;
      }

      id = R.id.iv_err3;
      AppCompatImageView ivErr3 = ViewBindings.findChildViewById(rootView, id);
      if (ivErr3 == null) {
        break missingId;
      }

      id = R.id.iv_err4;
      AppCompatImageView ivErr4 = ViewBindings.findChildViewById(rootView, id);
      if (ivErr4 == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_correct;
      TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires the root element to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here, not the missing-view exception.
      return new DialogPhotoSingNoticeBinding((ConstraintLayout) rootView, cardCorrect, error1,
          error2, error3, error4, errorLayout, ivCorrectEx, ivErr1, ivErr2, ivErr3, ivErr4,
          tvConfirm, tvCorrect, tvError, tvTitle);
    }
    // Converts the numeric id to its package:type/entry name, so a missing title gives a message
    // ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
