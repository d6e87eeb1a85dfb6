/*
 * Binds the dialog_loading layout to typed fields: the Lottie animation, the groupad_bottom frame,
 * the message text and the ProgressWheel. Both inflate overloads build the layout and pass its
 * root to bind. bind looks up each required child in a fixed order, then either returns a binding
 * with every field set or throws naming the first id not found.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mobile.kadian.R;
import com.mobile.kadian.view.ProgressWheel;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout groupadBottom;

  @NonNull
  public final AppCompatTextView loadMsg;

  @NonNull
  public final ProgressWheel loadingProgress;

  private DialogLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull FrameLayout groupadBottom,
      @NonNull AppCompatTextView loadMsg, @NonNull ProgressWheel loadingProgress) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.groupadBottom = groupadBottom;
    this.loadMsg = loadMsg;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root from the
    // parent's layout params, while the view is added only in the branch below. An attachToParent
    // of true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null. If animation_view is found but groupad_bottom is not, id
    // stays R.id.groupad_bottom and only that name reaches the message.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.groupad_bottom;
      FrameLayout groupadBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupadBottom == null) {
        break missingId;
      }

      id = R.id.load_msg;
      AppCompatTextView loadMsg = ViewBindings.findChildViewById(rootView, id);
      if (loadMsg == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressWheel loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogLoadingBinding((RelativeLayout) rootView, animationView, groupadBottom,
          loadMsg, loadingProgress);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
