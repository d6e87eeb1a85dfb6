/*
 * Binds fragment_banner_face_template, a SmartRefreshLayout root holding one required
 * RecyclerView, to typed fields. Both inflate overloads inflate the layout and pass its root to
 * bind. bind confirms the list exists and throws naming its id otherwise.
 */
package com.mobile.kadian.databinding;

import com.mobile.kadian.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBannerFaceTemplateBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout faceTemplateRefreshL;

  @NonNull
  public final RecyclerView faceTemplateRv;

  private FragmentBannerFaceTemplateBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout faceTemplateRefreshL, @NonNull RecyclerView faceTemplateRv) {
    this.rootView = rootView;
    this.faceTemplateRefreshL = faceTemplateRefreshL;
    this.faceTemplateRv = faceTemplateRv;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerFaceTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerFaceTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout root. When attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_banner_face_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerFaceTemplateBinding bind(@NonNull View rootView) {
    // Obtained by cast, not by id lookup, so a root of any other type makes bind throw
    // ClassCastException before any id check.
    SmartRefreshLayout faceTemplateRefreshL = (SmartRefreshLayout) rootView;

    int id;
    missingId: {
      id = R.id.faceTemplateRv;
      RecyclerView faceTemplateRv = ViewBindings.findChildViewById(rootView, id);
      if (faceTemplateRv == null) {
        break missingId;
      }

      return new FragmentBannerFaceTemplateBinding((SmartRefreshLayout) rootView,
          faceTemplateRefreshL, faceTemplateRv);
    }
    // Reached only when faceTemplateRv is absent, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
