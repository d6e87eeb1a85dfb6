/*
 * Connects VideoEditorActivity's view fields and its back-button listener to views in the inflated
 * layout, and detaches them again in unbind().
 */
package com.mobile.kadian.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;
import com.mobile.kadian.videotrimmer.VideoTrimmerView;

/** Binds the trim screen's trimmer view and toolbar, and its back button to onClick. */
public class VideoEditorActivity_ViewBinding implements Unbinder {
  private VideoEditorActivity target;

  private View ivBackView;

  @UiThread
  public VideoEditorActivity_ViewBinding(final VideoEditorActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so a layout
    // without these views fails here rather than later.
    target.trimmerView = Utils.findRequiredViewAsType(source, R.id.trimmerView, "field 'trimmerView'", VideoTrimmerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener ignores clicks that follow each other too closely, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trimmerView = null;
    target.toolbar = null;

    // The listener captures target, so removing it drops the button's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
