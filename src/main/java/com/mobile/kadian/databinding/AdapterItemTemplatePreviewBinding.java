/*
 * Binds the adapter_item_template_preview layout to ten public view fields under a
 * ConstraintLayout root, among them an ExoPlayer StyledPlayerView, a ProgressBar, several image
 * views and two AppCompatTextViews. Callers get an instance either from an inflate overload, which
 * inflates the layout and may add it to a parent, or from bind on an existing root. bind looks up
 * all ten ids in the order the fields are declared, keeping the current id in a local so a failure
 * can report it. Only when every lookup succeeds is the private constructor called, so each field
 * of a returned instance is non-null. Nothing here configures the views; it only locates them.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;

public final class AdapterItemTemplatePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mIvBlur;

  @NonNull
  public final FrameLayout mTopView;

  @NonNull
  public final TextView mTvLayer;

  /**
   * A StyledPlayerView found like any other child; bind attaches no player to it and sets no
   * media.
   */
  @NonNull
  public final StyledPlayerView playerView;

  /**
   * Has the same type as rootView but is a separate view, found by its own id below the root.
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
   * Private so that instances come only from bind, which passes views it has already checked for
   * null.
   */
  private AdapterItemTemplatePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mIvBlur, @NonNull FrameLayout mTopView, @NonNull TextView mTvLayer,
      @NonNull StyledPlayerView playerView, @NonNull ConstraintLayout squreAdapterErrorLl,
      @NonNull AppCompatTextView squreAdapterErrorReload,
      @NonNull AppCompatTextView squreAdapterErrorTopper,
      @NonNull AppCompatImageView squreAdapterPlaystate, @NonNull ProgressBar squreAdapterProgress,
      @NonNull ImageView squreCover) {
    this.rootView = rootView;
    this.mIvBlur = mIvBlur;
    this.mTopView = mTopView;
    this.mTvLayer = mTvLayer;
    this.playerView = playerView;
    this.squreAdapterErrorLl = squreAdapterErrorLl;
    this.squreAdapterErrorReload = squreAdapterErrorReload;
    this.squreAdapterErrorTopper = squreAdapterErrorTopper;
    this.squreAdapterPlaystate = squreAdapterPlaystate;
    this.squreAdapterProgress = squreAdapterProgress;
    this.squreCover = squreCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root; if the inflater attached,
    // it would return the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.adapter_item_template_preview, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTemplatePreviewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each step sets id before the lookup, so a break always leaves id naming the view that was
    // just not found.
    missingId: {
      id = R.id.mIvBlur;
      ImageView mIvBlur = ViewBindings.findChildViewById(rootView, id);
      if (mIvBlur == null) {
        break missingId;
      }

      id = R.id.mTopView;
      FrameLayout mTopView = ViewBindings.findChildViewById(rootView, id);
      if (mTopView == null) {
        break missingId;
      }

      id = R.id.mTvLayer;
      TextView mTvLayer = ViewBindings.findChildViewById(rootView, id);
      if (mTvLayer == null) {
        break missingId;
      }

      // The lookup returns the view typed as StyledPlayerView; a view under this id of an
      // unrelated class would fail with ClassCastException at this assignment.
      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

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

      // The root must be a ConstraintLayout for this cast; all ten children have been found by
      // this point.
      return new AdapterItemTemplatePreviewBinding((ConstraintLayout) rootView, mIvBlur, mTopView,
          mTvLayer, playerView, squreAdapterErrorLl, squreAdapterErrorReload,
          squreAdapterErrorTopper, squreAdapterPlaystate, squreAdapterProgress, squreCover);
    }
    // If, say, mIvBlur through playerView are present but squre_adapter_error_ll is missing, id is
    // R.id.squre_adapter_error_ll and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
