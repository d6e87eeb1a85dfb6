/*
 * Binds the activity_video_trimmer layout in the same way as the editor binding: it inflates the
 * layout or accepts an already inflated root, then resolves each required child by id. inflate
 * always ends in bind, and bind builds the object only after every lookup has returned a non-null
 * view. A missing view ends construction with a NullPointerException that names the absent id.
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

/**
 * Binding for activity_video_trimmer. It has the same four roles as the editor binding, but the
 * trimmer is the com.mobile.kadian.videotrimmer class and its id is trimmerView.
 */
public final class ActivityVideoTrimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VideoTrimmerView trimmerView;

  @NonNull
  public final TextView tvDone;

  /**
   * Only bind calls this constructor, after it has checked every view, so the non-null field
   * annotations hold for each instance.
   */
  private ActivityVideoTrimmerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull Toolbar toolbar, @NonNull VideoTrimmerView trimmerView, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.trimmerView = trimmerView;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater. The layout is always inflated
    // detached and then added by hand, which means a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_video_trimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTrimmerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The checks run as back, toolbar, trimmer, done. This differs from the editor binding's back,
    // toolbar, done, trimmer, so when both the trimmer and the done view are absent, each class
    // reports a different id.
    missingId: {
      // The back image is looked up as R.id.iv_back, not the R.id.ivBack name used by the editor
      // binding.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trimmerView;
      VideoTrimmerView trimmerView = ViewBindings.findChildViewById(rootView, id);
      if (trimmerView == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root that is not a LinearLayout
      // therefore fails here with ClassCastException, not with the missing-view error.
      return new ActivityVideoTrimmerBinding((LinearLayout) rootView, ivBack, toolbar, trimmerView,
          tvDone);
    }
    // This line is reached only through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
