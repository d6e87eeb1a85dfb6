/*
 * Fills WebActivity's progress bar, WebView and toolbar fields from the inflated layout, and
 * clears them in unbind().
 */
package com.mobile.kadian.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

/**
 * Binds the web page screen's progress bar, WebView and toolbar. All three are required: the
 * screen loads its page and sets its action bar from them without checks.
 */
public class WebActivity_ViewBinding implements Unbinder {

  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or holds another view type, and the message names
    // the field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity lives on. No listeners
    // were set, so nothing else needs undoing.
    target.progressBar = null;
    target.webView = null;
    target.toolbar = null;
  }
}
