/*
 * Binds the dialog_picture_dir layout, a FrameLayout root holding one RecyclerView. inflate builds
 * the tree and passes it to bind, which looks up that RecyclerView by id and throws if it is
 * absent, so a returned binding always carries both views.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogPictureDirBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mDirRlv;

  private DialogPictureDirBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView mDirRlv) {
    this.rootView = rootView;
    this.mDirRlv = mDirRlv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPictureDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPictureDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens next, and only when requested.
    View root = inflater.inflate(R.layout.dialog_picture_dir, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPictureDirBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mDirRlv;
      RecyclerView mDirRlv = ViewBindings.findChildViewById(rootView, id);
      if (mDirRlv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogPictureDirBinding((FrameLayout) rootView, mDirRlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
