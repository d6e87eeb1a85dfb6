/*
 * Wires DialogSaveUnlock's optional player view, its continue text and its close button. Both
 * buttons pass the clicked view to click(), and unbind() clears the fields and the listeners.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;

/**
 * Binds DialogSaveUnlock's player and its continue and close buttons; unbind() undoes this and may
 * run only once.
 */
public final class DialogSaveUnlock_ViewBinding implements Unbinder {
  private DialogSaveUnlock target;

  private View viewContinue;

  private View viewClose;

  public DialogSaveUnlock_ViewBinding(final DialogSaveUnlock target, View source) {
    this.target = target;

    View view;
    // The player is optional: a layout without playerView leaves the field null instead of
    // throwing, so code that uses it has to allow null.
    target.playerView = Utils.findOptionalViewAsType(source, R.id.playerView, "field 'playerView'", StyledPlayerView.class);
    // The continue view is looked up once and serves both as the mTvContinue field, cast to
    // TextView, and as a click source.
    view = Utils.findRequiredView(source, R.id.mTvContinue, "method 'click'");
    target.mTvContinue = Utils.castView(view, R.id.mTvContinue, "field 'mTvContinue'", TextView.class);
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The close view only gets a listener; no field of the dialog holds it.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'click'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogSaveUnlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.mTvContinue = null;

    // Both listeners capture target, so clearing them lets the dialog be collected even while the
    // views live on.
    viewContinue.setOnClickListener(null);
    viewContinue = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
