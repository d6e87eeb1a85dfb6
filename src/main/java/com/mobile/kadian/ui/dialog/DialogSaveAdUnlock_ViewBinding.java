/*
 * Binds the player and ad image of DialogSaveAdUnlock as optional fields, and binds the save-ad
 * text and get-pro row as required fields that are also clickable. Cancel is click-only. All three
 * taps go to target.click, which must distinguish them by view id, and unbind reverses every
 * assignment.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;

public final class DialogSaveAdUnlock_ViewBinding implements Unbinder {
  private DialogSaveAdUnlock target;

  private View viewSaveAd;

  private View viewGetPro;

  private View viewCancel;

  @UiThread
  public DialogSaveAdUnlock_ViewBinding(final DialogSaveAdUnlock target, View source) {
    this.target = target;

    View view;
    // The ExoPlayer StyledPlayerView is optional, so playerView is null when the layout has no
    // player.
    target.playerView = Utils.findOptionalViewAsType(source, R.id.player_view, "field 'playerView'", StyledPlayerView.class);
    // Required: throws if tv_save_ad is missing or is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_save_ad, "method 'click'");
    target.mTvSaveAd = Utils.castView(view, R.id.tv_save_ad, "field 'mTvSaveAd'", TextView.class);
    viewSaveAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // ll_get_pro must be a LinearLayout in the layout, or castView throws.
    view = Utils.findRequiredView(source, R.id.ll_get_pro, "method 'click'");
    target.mLLGetPro = Utils.castView(view, R.id.ll_get_pro, "field 'mLLGetPro'", LinearLayout.class);
    viewGetPro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Optional image field; null when view_gg is absent.
    target.mViewGg = Utils.findOptionalViewAsType(source, R.id.view_gg, "field 'mViewGg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here because this.target was already set to null.
    DialogSaveAdUnlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.mTvSaveAd = null;
    target.mLLGetPro = null;
    target.mViewGg = null;

    viewSaveAd.setOnClickListener(null);
    viewSaveAd = null;
    viewGetPro.setOnClickListener(null);
    viewGetPro = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
