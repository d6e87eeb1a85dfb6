/*
 * Binds the item_ai_photo_title layout, a LinearLayout root that holds a TextView with id
 * mTvTitle. inflate creates the tree and forwards it to bind. bind finds the title view, casts the
 * root and stores both. If the title is absent, bind throws NullPointerException with that id's
 * resource name.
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

public final class ItemAiPhotoTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a TextView or a subclass of it, since the lookup result is cast when it is assigned.
   */
  @NonNull
  public final TextView mTvTitle;

  private ItemAiPhotoTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.mTvTitle = mTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiPhotoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiPhotoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; addView runs only for attachToParent true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_photo_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiPhotoTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recording id before the lookup lets the shared error path name this view after the break.
      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root throws ClassCastException after the lookup
      // has succeeded.
      return new ItemAiPhotoTitleBinding((LinearLayout) rootView, mTvTitle);
    }
    // Turns the failing id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
