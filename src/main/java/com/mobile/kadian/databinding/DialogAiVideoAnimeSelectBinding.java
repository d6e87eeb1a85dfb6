/*
 * View binding for the AI video anime selection dialog. inflate creates the view tree and hands
 * the root to bind, which resolves five children in a fixed order. bind returns a binding only
 * when all five are present. A missing child ends the lookup at once with a NullPointerException
 * naming that id, so callers never see a binding with null fields.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

/**
 * Binding for R.layout.dialog_ai_video_anime_select: close button, style list, invalid-purchase
 * note, title and progress bar.
 */
public final class DialogAiVideoAnimeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final RecyclerView mRvList;

  @NonNull
  public final TextView mTvInvalidPurchase;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final ProgressBar progressBar;

  private DialogAiVideoAnimeSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mIvClose, @NonNull RecyclerView mRvList, @NonNull TextView mTvInvalidPurchase, @NonNull TextView mTvTitle, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.mIvClose = mIvClose;
    this.mRvList = mRvList;
    this.mTvInvalidPurchase = mTvInvalidPurchase;
    this.mTvTitle = mTvTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiVideoAnimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiVideoAnimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so layout params come from it without attaching
    // twice; when attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_ai_video_anime_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiVideoAnimeSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup; a break therefore leaves the id of the view that was not
    // found, which the code after this block turns into the error text.
    missingId: {
      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mRvList;
      RecyclerView mRvList = ViewBindings.findChildViewById(rootView, id);
      if (mRvList == null) {
        break missingId;
      }

      id = R.id.mTvInvalidPurchase;
      TextView mTvInvalidPurchase = ViewBindings.findChildViewById(rootView, id);
      if (mTvInvalidPurchase == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      // This id is snake_case while the field is camelCase, so renaming the layout id means
      // editing this line and not the field.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast requires a ConstraintLayout root.
      return new DialogAiVideoAnimeSelectBinding((ConstraintLayout) rootView, mIvClose, mRvList, mTvInvalidPurchase, mTvTitle, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
