/*
 * Binds the views of the dialog_custom_template_state layout to final fields: a ProgressBar and
 * four text views for a title, content and two buttons. inflate builds the tree, and bind checks
 * the five ids in a fixed order, throwing at the first one missing. After bind returns, all fields
 * are non-null, and getRoot gives the FrameLayout root.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogCustomTemplateStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar mProgress;

  @NonNull
  public final TextView mTvBtnBottom;

  @NonNull
  public final TextView mTvBtnTop;

  @NonNull
  public final TextView mTvContent;

  @NonNull
  public final TextView mTvTitle;

  /**
   * Private, so instances come only from bind, which finds every view first.
   */
  private DialogCustomTemplateStateBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar mProgress, @NonNull TextView mTvBtnBottom,
      @NonNull TextView mTvBtnTop, @NonNull TextView mTvContent, @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.mProgress = mProgress;
    this.mTvBtnBottom = mTvBtnBottom;
    this.mTvBtnTop = mTvBtnTop;
    this.mTvContent = mTvContent;
    this.mTvTitle = mTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomTemplateStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomTemplateStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent supplying only layout params. When attachToParent is true,
    // addView attaches the view, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_template_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomTemplateStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor call and reaches the throw, with id holding
    // the lookup that failed.
    missingId: {
      id = R.id.m_progress;
      ProgressBar mProgress = ViewBindings.findChildViewById(rootView, id);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.m_tv_btn_bottom;
      TextView mTvBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (mTvBtnBottom == null) {
        break missingId;
      }

      id = R.id.m_tv_btn_top;
      TextView mTvBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (mTvBtnTop == null) {
        break missingId;
      }

      id = R.id.m_tv_content;
      TextView mTvContent = ViewBindings.findChildViewById(rootView, id);
      if (mTvContent == null) {
        break missingId;
      }

      id = R.id.m_tv_title;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, or a ClassCastException is thrown here.
      return new DialogCustomTemplateStateBinding((FrameLayout) rootView, mProgress, mTvBtnBottom,
          mTvBtnTop, mTvContent, mTvTitle);
    }
    // For example, if only m_tv_btn_top is absent, the progress and bottom-button lookups pass. id
    // stays at R.id.m_tv_btn_top, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
