/*
 * Binds the adapter_video_template_material layout: a ConstraintLayout root holding durationTv,
 * mCoverIv and tvImportFlag. inflate creates the tree and bind resolves the three children by ID,
 * in that order, before building the immutable binding.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

/**
 * 视频模版素材
 */
public final class AdapterVideoTemplateMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView durationTv;

  @NonNull
  public final ImageView mCoverIv;

  @NonNull
  public final TextView tvImportFlag;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * argument.
   */
  private AdapterVideoTemplateMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView durationTv, @NonNull ImageView mCoverIv,
      @NonNull TextView tvImportFlag) {
    this.rootView = rootView;
    this.durationTv = durationTv;
    this.mCoverIv = mCoverIv;
    this.tvImportFlag = tvImportFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVideoTemplateMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVideoTemplateMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the root take layout params matching
    // that parent without being added to it. The add happens on the next line, and only when
    // asked.
    View root = inflater.inflate(R.layout.adapter_video_template_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVideoTemplateMaterialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If durationTv and tvImportFlag were both missing, the block breaks here with id equal to
      // R.id.durationTv. Only that name reaches the exception.
      id = R.id.durationTv;
      AppCompatTextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.mCoverIv;
      ImageView mCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (mCoverIv == null) {
        break missingId;
      }

      id = R.id.tvImportFlag;
      TextView tvImportFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvImportFlag == null) {
        break missingId;
      }

      return new AdapterVideoTemplateMaterialBinding((ConstraintLayout) rootView, durationTv,
          mCoverIv, tvImportFlag);
    }
    // getResourceName gives the full name of the failed ID, which keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
