/*
 * Binds fragment_local_photo_media, whose FrameLayout root contains a single RecyclerView found by
 * id. inflate creates and optionally attaches the tree, then bind checks that one id.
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

public final class FragmentLocalPhotoMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the only child reference, so a binding exists only if a RecyclerView with id mDataRv
   * sits below the root.
   */
  @NonNull
  public final RecyclerView mDataRv;

  private FragmentLocalPhotoMediaBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mDataRv) {
    this.rootView = rootView;
    this.mDataRv = mDataRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalPhotoMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalPhotoMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_local_photo_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalPhotoMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // With one lookup, a break can only happen here, leaving id as R.id.mDataRv for the error
      // message.
      id = R.id.mDataRv;
      RecyclerView mDataRv = ViewBindings.findChildViewById(rootView, id);
      if (mDataRv == null) {
        break missingId;
      }

      // The FrameLayout cast requires the bound root to be a FrameLayout; otherwise it throws
      // ClassCastException after the lookup has succeeded.
      return new FragmentLocalPhotoMediaBinding((FrameLayout) rootView, mDataRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
