/*
 * Binds fragment_ai_photo to typed fields, including one nested binding for an included refresh
 * layout. inflate creates the view tree, using the parent for layout params, optionally attaches
 * it, then calls bind. bind checks four required views in order and wraps the included one in its
 * own binding. It throws naming the first absent id, and the root must be a LinearLayout.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class FragmentAiPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPro;

  @NonNull
  public final LinearLayout llMyFiles;

  @NonNull
  public final CommonSmartStaggerRefreshLayoutBinding mRefresh;

  @NonNull
  public final Toolbar title;

  private FragmentAiPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPro, @NonNull LinearLayout llMyFiles,
      @NonNull CommonSmartStaggerRefreshLayoutBinding mRefresh, @NonNull Toolbar title) {
    this.rootView = rootView;
    this.ivPro = ivPro;
    this.llMyFiles = llMyFiles;
    this.mRefresh = mRefresh;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_ai_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records its id before the search, so a break leaves id pointing at the missing
      // view for the error message.
      id = R.id.iv_pro;
      AppCompatImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.llMyFiles;
      LinearLayout llMyFiles = ViewBindings.findChildViewById(rootView, id);
      if (llMyFiles == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      // Found as a plain View because it is the included layout's root; its typed fields come from
      // the nested bind below.
      View mRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mRefresh == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null view. Any
      // exception it throws propagates out of this bind uncaught.
      CommonSmartStaggerRefreshLayoutBinding binding_mRefresh = CommonSmartStaggerRefreshLayoutBinding.bind(mRefresh);

      id = R.id.title;
      Toolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentAiPhotoBinding((LinearLayout) rootView, ivPro, llMyFiles,
          binding_mRefresh, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
