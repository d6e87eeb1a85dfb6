/*
 * Binds the audio_trimmer_view layout to eight typed children under a LinearLayout root, including
 * the RangeSeekBarView and ObserveRecycler. inflate builds the tree and hands it to bind, which
 * resolves each child by ID in a fixed order and stops at the first absent one. Every reference is
 * kept in a final field. Callers read the fields directly and use getRoot() to place the tree.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.videotrimmer.RangeSeekBarView;
import com.mobile.kadian.view.ObserveRecycler;

public final class AudioTrimmerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioEditorPositionIcon;

  @NonNull
  public final RangeSeekBarView audioEditorRangebar;

  @NonNull
  public final RelativeLayout audioFramesLayout;

  @NonNull
  public final ObserveRecycler audioFramesRecyclerView;

  @NonNull
  public final AppCompatTextView audioTrimmerDuration;

  @NonNull
  public final ImageView audioTrimmerNode;

  @NonNull
  public final AppCompatImageView audioTrimmerState;

  @NonNull
  public final AppCompatImageView audioTrimmerThumb;

  /**
   * Argument order here must match the call at the end of bind. Several parameters share a type:
   * two ImageViews and two AppCompatImageViews could be swapped without a compile error.
   */
  private AudioTrimmerViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioEditorPositionIcon, @NonNull RangeSeekBarView audioEditorRangebar,
      @NonNull RelativeLayout audioFramesLayout,
      @NonNull ObserveRecycler audioFramesRecyclerView,
      @NonNull AppCompatTextView audioTrimmerDuration, @NonNull ImageView audioTrimmerNode,
      @NonNull AppCompatImageView audioTrimmerState, @NonNull AppCompatImageView audioTrimmerThumb) {
    this.rootView = rootView;
    this.audioEditorPositionIcon = audioEditorPositionIcon;
    this.audioEditorRangebar = audioEditorRangebar;
    this.audioFramesLayout = audioFramesLayout;
    this.audioFramesRecyclerView = audioFramesRecyclerView;
    this.audioTrimmerDuration = audioTrimmerDuration;
    this.audioTrimmerNode = audioTrimmerNode;
    this.audioTrimmerState = audioTrimmerState;
    this.audioTrimmerThumb = audioTrimmerThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioTrimmerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioTrimmerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build matching layout params for the root. Passing
    // false keeps it from attaching, so bind receives the LinearLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.audio_trimmer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioTrimmerViewBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so on failure it holds the ID that returned null.
    int id;
    missingId: {
      id = R.id.audio_editor_position_icon;
      ImageView audioEditorPositionIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioEditorPositionIcon == null) {
        break missingId;
      }

      id = R.id.audio_editor_rangebar;
      // findChildViewById's result takes the variable's type, so the view with this ID must be a
      // RangeSeekBarView or the assignment throws ClassCastException.
      RangeSeekBarView audioEditorRangebar = ViewBindings.findChildViewById(rootView, id);
      if (audioEditorRangebar == null) {
        break missingId;
      }

      id = R.id.audio_frames_layout;
      RelativeLayout audioFramesLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioFramesLayout == null) {
        break missingId;
      }

      id = R.id.audio_frames_recycler_view;
      ObserveRecycler audioFramesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioFramesRecyclerView == null) {
        break missingId;
      }

      id = R.id.audio_trimmer_duration;
      AppCompatTextView audioTrimmerDuration = ViewBindings.findChildViewById(rootView, id);
      if (audioTrimmerDuration == null) {
        break missingId;
      }

      id = R.id.audio_trimmer_node;
      ImageView audioTrimmerNode = ViewBindings.findChildViewById(rootView, id);
      if (audioTrimmerNode == null) {
        break missingId;
      }

      id = R.id.audio_trimmer_state;
      AppCompatImageView audioTrimmerState = ViewBindings.findChildViewById(rootView, id);
      if (audioTrimmerState == null) {
        break missingId;
      }

      // This is the last check. If only this view were missing, the seven earlier lookups would
      // pass and the exception would name R.id.audio_trimmer_thumb.
      id = R.id.audio_trimmer_thumb;
      AppCompatImageView audioTrimmerThumb = ViewBindings.findChildViewById(rootView, id);
      if (audioTrimmerThumb == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's order, and the cast requires the layout root to
      // be a LinearLayout.
      return new AudioTrimmerViewBinding((LinearLayout) rootView, audioEditorPositionIcon,
          audioEditorRangebar, audioFramesLayout, audioFramesRecyclerView, audioTrimmerDuration,
          audioTrimmerNode, audioTrimmerState, audioTrimmerThumb);
    }
    // This is the shared failure path for all eight lookups. It reads the name from the root's
    // Resources and throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
