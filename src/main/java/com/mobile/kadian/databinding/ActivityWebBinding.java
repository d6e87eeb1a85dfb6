/*
 * Binds the activity_web layout: a progress bar, a toolbar and a WebView under a LinearLayout
 * root. inflate creates the views and delegates to bind, which resolves the three children by id
 * in a fixed order. It constructs the binding only when all three are found. Otherwise it reports
 * the first missing id through a NullPointerException.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final Toolbar webToolbar;

  @NonNull
  public final WebView webView;

  /**
   * The constructor is private so that the only way in is through bind, which guarantees that none
   * of the three views is null.
   */
  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar webProgress,
      @NonNull Toolbar webToolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webProgress = webProgress;
    this.webToolbar = webToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without being attached. When attachToParent is
    // true, the root is added afterwards, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The progress bar is checked first, then the toolbar, then the WebView. If none of them
    // exists, the message names web_progress.
    missingId: {
      id = R.id.web_progress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.web_toolbar;
      Toolbar webToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webToolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens last. A root of another type passes the child
      // lookups and then throws ClassCastException here.
      return new ActivityWebBinding((LinearLayout) rootView, webProgress, webToolbar, webView);
    }
    // getResourceName formats the failing id as a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
