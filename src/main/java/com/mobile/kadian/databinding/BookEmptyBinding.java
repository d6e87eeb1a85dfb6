/*
 * Wraps the book_empty layout so callers reach its root LinearLayout and its two text views
 * through typed fields instead of repeated lookups. inflate builds the view tree and hands it to
 * bind, and bind resolves each child once. bind either returns an instance with every field set or
 * throws.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class BookEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView bookEmptyAction;

  @NonNull
  public final LinearLayout bookEmptyLl;

  @NonNull
  public final AppCompatTextView bookEmptyTip;

  private BookEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView bookEmptyAction, @NonNull LinearLayout bookEmptyLl,
      @NonNull AppCompatTextView bookEmptyTip) {
    this.rootView = rootView;
    this.bookEmptyAction = bookEmptyAction;
    this.bookEmptyLl = bookEmptyLl;
    this.bookEmptyTip = bookEmptyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done separately. A null parent therefore works when attachToParent is false,
    // while a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.book_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.book_empty_action;
      AppCompatTextView bookEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (bookEmptyAction == null) {
        break missingId;
      }

      // No lookup is done here: bookEmptyLl is the root itself, so it and getRoot() return the
      // same LinearLayout. A root of any other type fails with ClassCastException.
      LinearLayout bookEmptyLl = (LinearLayout) rootView;

      id = R.id.book_empty_tip;
      AppCompatTextView bookEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (bookEmptyTip == null) {
        break missingId;
      }

      return new BookEmptyBinding((LinearLayout) rootView, bookEmptyAction, bookEmptyLl,
          bookEmptyTip);
    }
    // id still holds the last id tried, so a missing book_empty_tip is reported by that name
    // rather than book_empty_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
