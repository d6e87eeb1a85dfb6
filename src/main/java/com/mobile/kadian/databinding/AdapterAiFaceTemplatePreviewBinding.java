/*
 * Binds the adapter_ai_face_template_preview layout, whose root is a ConstraintLayout. It holds an
 * error panel with reload and topper texts, a play-state image, a progress bar, a cover image and
 * a StyledPlayerView. inflate creates the layout and hands the root to bind. bind resolves all
 * seven children in order and builds the object only when none is null. If one is absent, the
 * first missing id in the lookup order is reported through a NullPointerException.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;

public final class AdapterAiFaceTemplatePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed ConstraintLayout, so the view with this id must be one. A view of another class
   * causes a ClassCastException in bind instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout squreAdapterErrorLl;

  @NonNull
  public final AppCompatTextView squreAdapterErrorReload;

  @NonNull
  public final AppCompatTextView squreAdapterErrorTopper;

  @NonNull
  public final AppCompatImageView squreAdapterPlaystate;

  @NonNull
  public final ProgressBar squreAdapterProgress;

  @NonNull
  public final ImageView squreCover;

  /**
   * This holds the ExoPlayer StyledPlayerView found under R.id.videoview. Because it is required,
   * this layout cannot bind without a player view present.
   */
  @NonNull
  public final StyledPlayerView videoview;

  /**
   * The constructor is private and is fed only by bind, after all seven lookups have returned
   * non-null views.
   */
  private AdapterAiFaceTemplatePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout squreAdapterErrorLl,
      @NonNull AppCompatTextView squreAdapterErrorReload,
      @NonNull AppCompatTextView squreAdapterErrorTopper,
      @NonNull AppCompatImageView squreAdapterPlaystate,
      @NonNull ProgressBar squreAdapterProgress, @NonNull ImageView squreCover,
      @NonNull StyledPlayerView videoview) {
    this.rootView = rootView;
    this.squreAdapterErrorLl = squreAdapterErrorLl;
    this.squreAdapterErrorReload = squreAdapterErrorReload;
    this.squreAdapterErrorTopper = squreAdapterErrorTopper;
    this.squreAdapterPlaystate = squreAdapterPlaystate;
    this.squreAdapterProgress = squreAdapterProgress;
    this.squreCover = squreCover;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAiFaceTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAiFaceTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The preview layout is inflated with the parent so its layout params fit, but without
    // attaching it. The manual addView below runs only when the flag is true and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_ai_face_template_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAiFaceTemplatePreviewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The lookups go error panel, reload, topper, play state, progress, cover, player. For
    // example, if both the progress bar and the player are absent, the message names
    // squre_adapter_progress, because its lookup fails first.
    missingId: {
      id = R.id.squre_adapter_error_ll;
      ConstraintLayout squreAdapterErrorLl = ViewBindings.findChildViewById(rootView, id);
      if (squreAdapterErrorLl == null) {
        break missingId;
      }

      id = R.id.squre_adapter_error_reload;
      AppCompatTextView squreAdapterErrorReload = ViewBindings.findChildViewById(rootView, id);
      if (squreAdapterErrorReload == null) {
        break missingId;
      }

      id = R.id.squre_adapter_error_topper;
      AppCompatTextView squreAdapterErrorTopper = ViewBindings.findChildViewById(rootView, id);
      if (squreAdapterErrorTopper == null) {
        break missingId;
      }

      id = R.id.squre_adapter_playstate;
      AppCompatImageView squreAdapterPlaystate = ViewBindings.findChildViewById(rootView, id);
      if (squreAdapterPlaystate == null) {
        break missingId;
      }

      id = R.id.squre_adapter_progress;
      ProgressBar squreAdapterProgress = ViewBindings.findChildViewById(rootView, id);
      if (squreAdapterProgress == null) {
        break missingId;
      }

      id = R.id.squre_cover;
      ImageView squreCover = ViewBindings.findChildViewById(rootView, id);
      if (squreCover == null) {
        break missingId;
      }

      id = R.id.videoview;
      // The player view is checked last, so a layout that lacks both it and an earlier view
      // reports the earlier one instead.
      StyledPlayerView videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found. A root of another
      // type throws ClassCastException here.
      return new AdapterAiFaceTemplatePreviewBinding((ConstraintLayout) rootView, squreAdapterErrorLl,
          squreAdapterErrorReload, squreAdapterErrorTopper, squreAdapterPlaystate,
          squreAdapterProgress, squreCover, videoview);
    }
    // This line runs only after a break out of the labelled block, so id is the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
