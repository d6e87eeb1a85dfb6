/*
 * Binds the activity_ai_avatar_making layout, with no included layouts, to four final fields.
 * These are three text views and a CircularProgressBar. bind checks them in order and throws with
 * the first missing one's resource name. Both inflate overloads end in bind.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.view.CircularProgressBar;

public final class ActivityAiAvatarMakingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadMsg;

  @NonNull
  public final CircularProgressBar mCircleProgress;

  @NonNull
  public final TextView mTvLeave;

  @NonNull
  public final AppCompatTextView mTvProgress;

  private ActivityAiAvatarMakingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadMsg, @NonNull CircularProgressBar mCircleProgress,
      @NonNull TextView mTvLeave, @NonNull AppCompatTextView mTvProgress) {
    this.rootView = rootView;
    this.loadMsg = loadMsg;
    this.mCircleProgress = mCircleProgress;
    this.mTvLeave = mTvLeave;
    this.mTvProgress = mTvProgress;
  }

  @NonNull
  public static ActivityAiAvatarMakingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits with id set to the failed lookup. For example, a layout lacking
    // mTvLeave leaves id as R.id.mTvLeave, and mTvProgress is never checked.
    missingId: {
      id = R.id.load_msg;
      TextView loadMsg = ViewBindings.findChildViewById(rootView, id);
      if (loadMsg == null) {
        break missingId;
      }

      id = R.id.mCircleProgress;
      // The found view is assigned to the CircularProgressBar type, so a view of another class
      // under this id throws ClassCastException instead of being reported missing.
      CircularProgressBar mCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (mCircleProgress == null) {
        break missingId;
      }

      id = R.id.mTvLeave;
      TextView mTvLeave = ViewBindings.findChildViewById(rootView, id);
      if (mTvLeave == null) {
        break missingId;
      }

      id = R.id.mTvProgress;
      AppCompatTextView mTvProgress = ViewBindings.findChildViewById(rootView, id);
      if (mTvProgress == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups have succeeded.
      return new ActivityAiAvatarMakingBinding((RelativeLayout) rootView, loadMsg, mCircleProgress,
          mTvLeave, mTvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAiAvatarMakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAvatarMakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by the addView that follows,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_avatar_making, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
