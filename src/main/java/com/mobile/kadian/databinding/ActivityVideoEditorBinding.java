/*
 * Binds the activity_video_editor layout to typed fields: a back image, a toolbar, a done text and
 * a VideoTrimmerView. Both inflate overloads inflate the layout and then call bind, and bind can
 * also be called on a root that was inflated elsewhere. bind looks up every required view before
 * it builds the object, so a binding that is returned never holds a null view. If any view is
 * absent, it throws instead of returning a partial binding.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.videotrimmer.VideoTrimmerView;

public final class ActivityVideoEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final VideoTrimmerView videoEditorTrimmerview;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityVideoEditorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull Toolbar toolbar, @NonNull TextView tvDone,
      @NonNull VideoTrimmerView videoEditorTrimmerview) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvDone = tvDone;
    this.videoEditorTrimmerview = videoEditorTrimmerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attaching is left to
    // the next step. A true attachToParent needs a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_video_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoEditorBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The lookups run in this order and the first null leaves the block. When several views are
    // missing, only the earliest id in this sequence is reported.
    missingId: {
      // This reads R.id.ivBack, while the trimmer binding reads R.id.iv_back. A layout must use
      // this exact id name for the lookup to succeed.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.trimmerView;
      VideoTrimmerView videoEditorTrimmerview = ViewBindings.findChildViewById(rootView, id);
      if (videoEditorTrimmerview == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new ActivityVideoEditorBinding((LinearLayout) rootView, ivBack, toolbar, tvDone,
          videoEditorTrimmerview);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
