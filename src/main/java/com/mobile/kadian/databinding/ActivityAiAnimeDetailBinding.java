/*
 * Binds a ConstraintLayout-rooted layout with an image, a save text and an included title section
 * to typed fields. bind finds the two plain views, then finds the include's root and wraps it with
 * CommonTitleBinding before building the binding.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ActivityAiAnimeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mIvContent;

  @NonNull
  public final TextView mTvSave;

  /**
   * Nested binding for the included title layout, rather than a raw view.
   */
  @NonNull
  public final CommonTitleBinding tilte;

  private ActivityAiAnimeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mIvContent, @NonNull TextView mTvSave,
      @NonNull CommonTitleBinding tilte) {
    this.rootView = rootView;
    this.mIvContent = mIvContent;
    this.mTvSave = mTvSave;
    this.tilte = tilte;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAnimeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAnimeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, then added by hand when requested; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_ai_anime_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAnimeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mIvContent;
      AppCompatImageView mIvContent = ViewBindings.findChildViewById(rootView, id);
      if (mIvContent == null) {
        break missingId;
      }

      id = R.id.mTvSave;
      TextView mTvSave = ViewBindings.findChildViewById(rootView, id);
      if (mTvSave == null) {
        break missingId;
      }

      id = R.id.tilte;
      // Looked up as a plain View first, so a missing include is reported with this id before the
      // nested bind runs.
      View tilte = ViewBindings.findChildViewById(rootView, id);
      if (tilte == null) {
        break missingId;
      }
      // The include's root is passed to CommonTitleBinding.bind, so tilte exposes that layout's
      // views through a binding rather than as one View.
      CommonTitleBinding binding_tilte = CommonTitleBinding.bind(tilte);

      return new ActivityAiAnimeDetailBinding((ConstraintLayout) rootView, mIvContent, mTvSave,
          binding_tilte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
