/*
 * Wires DialogSetWallpaper's optional player and two clickable views, and undoes the wiring in
 * unbind(), which may run only once.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;

/**
 * Binds the player and the set-wallpaper and close views of DialogSetWallpaper; both views send
 * their clicks to click().
 */
public final class DialogSetWallpaper_ViewBinding implements Unbinder {
  private DialogSetWallpaper target;

  private View viewSetWallpaper;

  private View viewClose;

  @UiThread
  public DialogSetWallpaper_ViewBinding(final DialogSetWallpaper target, View source) {
    this.target = target;

    View view;
    // playerView may be absent from the layout; the field is then null rather than an error.
    target.playerView = Utils.findOptionalViewAsType(source, R.id.playerView, "field 'playerView'", StyledPlayerView.class);
    // The description names both the field and the method, so a missing view's exception says what
    // needed it.
    view = Utils.findRequiredView(source, R.id.mTvSetWallpaper, "field 'mTvSetWallpaper' and method 'click'");
    // castView throws if the view found for mTvSetWallpaper is not a TextView.
    target.mTvSetWallpaper = Utils.castView(view, R.id.mTvSetWallpaper, "field 'mTvSetWallpaper'", TextView.class);
    viewSetWallpaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'click'");
    // The close view only gets a listener; no field of the dialog holds it.
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogSetWallpaper target = this.target;
    // target is null only after a first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.mTvSetWallpaper = null;

    // Both listeners capture target, so clearing them drops the views' references to the dialog.
    viewSetWallpaper.setOnClickListener(null);
    viewSetWallpaper = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
