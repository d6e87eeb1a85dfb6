/*
 * Binds the adapter_video_trimmer layout, a LinearLayout root with one ImageView,
 * adapterVideoTrimmerIv. inflate creates the tree and bind looks the image up by ID, so an
 * instance always carries both references.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class AdapterVideoTrimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adapterVideoTrimmerIv;

  private AdapterVideoTrimmerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adapterVideoTrimmerIv) {
    this.rootView = rootView;
    this.adapterVideoTrimmerIv = adapterVideoTrimmerIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflate with no parent and no attaching. The caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_video_trimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVideoTrimmerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump straight to the shared error path below with id
    // still set.
    missingId: {
      id = R.id.adapter_video_trimmer_iv;
      ImageView adapterVideoTrimmerIv = ViewBindings.findChildViewById(rootView, id);
      if (adapterVideoTrimmerIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new AdapterVideoTrimmerBinding((LinearLayout) rootView, adapterVideoTrimmerIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
