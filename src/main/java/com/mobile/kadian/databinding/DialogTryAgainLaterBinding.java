/*
 * Binds the dialog_try_again_later layout, a LinearLayout root with two text views, to final
 * fields; inflate builds the view tree, and bind checks that both children exist before creating
 * the instance.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogTryAgainLaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mTvCheck;

  @NonNull
  public final TextView mTvLater;

  private DialogTryAgainLaterBinding(@NonNull LinearLayout rootView, @NonNull TextView mTvCheck,
      @NonNull TextView mTvLater) {
    this.rootView = rootView;
    this.mTvCheck = mTvCheck;
    this.mTvLater = mTvLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTryAgainLaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller must add getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTryAgainLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching is done
    // separately, so attachToParent alone decides it.
    View root = inflater.inflate(R.layout.dialog_try_again_later, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTryAgainLaterBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups must succeed. If mTvCheck is missing, the search for mTvLater never runs and
    // the error names mTvCheck.
    missingId: {
      id = R.id.mTvCheck;
      TextView mTvCheck = ViewBindings.findChildViewById(rootView, id);
      if (mTvCheck == null) {
        break missingId;
      }

      id = R.id.mTvLater;
      TextView mTvLater = ViewBindings.findChildViewById(rootView, id);
      if (mTvLater == null) {
        break missingId;
      }

      // rootView must be the LinearLayout root of this layout, or this cast fails.
      return new DialogTryAgainLaterBinding((LinearLayout) rootView, mTvCheck, mTvLater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
