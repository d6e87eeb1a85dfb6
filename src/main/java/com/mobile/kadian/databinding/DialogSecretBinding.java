/*
 * Binds the dialog_secret layout to four AppCompatTextViews plus contentll, and contentll is the
 * root view itself rather than a child. getRoot and contentll therefore return the same object.
 * Both inflate overloads delegate to bind after inflating. bind is the only caller of the private
 * constructor, and it throws a NullPointerException naming the first of the four ids it cannot
 * find.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogSecretBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView, so a change made through either reference, such as a new
   * background or padding, affects both.
   */
  @NonNull
  public final ConstraintLayout contentll;

  @NonNull
  public final AppCompatTextView secretContent;

  @NonNull
  public final AppCompatTextView secretNo;

  @NonNull
  public final AppCompatTextView secretTitle;

  @NonNull
  public final AppCompatTextView secretYes;

  /**
   * rootView and contentll receive the same object from bind. The constructor does not check that
   * they match.
   */
  private DialogSecretBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentll, @NonNull AppCompatTextView secretContent,
      @NonNull AppCompatTextView secretNo, @NonNull AppCompatTextView secretTitle,
      @NonNull AppCompatTextView secretYes) {
    this.rootView = rootView;
    this.contentll = contentll;
    this.secretContent = secretContent;
    this.secretNo = secretNo;
    this.secretTitle = secretTitle;
    this.secretYes = secretYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecretBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_secret, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecretBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the content container.
      ConstraintLayout contentll = (ConstraintLayout) rootView;

      // The four lookups run in order: content, no, title, yes. If secret_no is the first absent
      // id, the message names it and secret_title and secret_yes are never checked.
      id = R.id.secret_content;
      AppCompatTextView secretContent = ViewBindings.findChildViewById(rootView, id);
      if (secretContent == null) {
        break missingId;
      }

      id = R.id.secret_no;
      AppCompatTextView secretNo = ViewBindings.findChildViewById(rootView, id);
      if (secretNo == null) {
        break missingId;
      }

      id = R.id.secret_title;
      AppCompatTextView secretTitle = ViewBindings.findChildViewById(rootView, id);
      if (secretTitle == null) {
        break missingId;
      }

      id = R.id.secret_yes;
      AppCompatTextView secretYes = ViewBindings.findChildViewById(rootView, id);
      if (secretYes == null) {
        break missingId;
      }

      // This repeats the cast already done for contentll, so it cannot fail once that earlier cast
      // has succeeded.
      return new DialogSecretBinding((ConstraintLayout) rootView, contentll, secretContent,
          secretNo, secretTitle, secretYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
