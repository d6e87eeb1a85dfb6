/*
 * Binds the dialog_save_unlock layout to three typed child views, a close image, a TextView and a
 * StyledPlayerView, alongside its ConstraintLayout root. Callers either call an inflate overload
 * or pass an already inflated root to bind, and bind is the only caller of the private
 * constructor. bind checks the ids in order and throws a NullPointerException naming the first
 * missing one, so the returned binding has no null fields.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;

public final class DialogSaveUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final TextView mTvContinue;

  @NonNull
  public final StyledPlayerView playerView;

  private DialogSaveUnlockBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mIvClose,
      @NonNull TextView mTvContinue, @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.mIvClose = mIvClose;
    this.mTvContinue = mTvContinue;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView only when asked, keeps the parent's layout
    // params applied in both cases.
    View root = inflater.inflate(R.layout.dialog_save_unlock, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveUnlockBinding bind(@NonNull View rootView) {
    int id;
    // For example, if mIvClose is found but mTvContinue is missing, id still holds mTvContinue
    // when the break happens, and playerView is never looked up.
    missingId: {
      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mTvContinue;
      TextView mTvContinue = ViewBindings.findChildViewById(rootView, id);
      if (mTvContinue == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups.
      return new DialogSaveUnlockBinding((ConstraintLayout) rootView, mIvClose, mTvContinue,
          playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
