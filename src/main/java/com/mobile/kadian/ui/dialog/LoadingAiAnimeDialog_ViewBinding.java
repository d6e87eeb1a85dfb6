/*
 * Looks up the message text, percentage text and circular progress bar of LoadingAiAnimeDialog and
 * stores them in its fields. unbind() nulls them and may run only once. No click handlers are
 * attached, so unbinding only clears fields.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.kadian.R;
import com.mobile.kadian.view.CircularProgressBar;

public class LoadingAiAnimeDialog_ViewBinding implements Unbinder {

  private LoadingAiAnimeDialog target;

  @UiThread
  public LoadingAiAnimeDialog_ViewBinding(LoadingAiAnimeDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class.
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msgTv'", AppCompatTextView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", AppCompatTextView.class);
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.cir_progress, "field 'mCircleProgress'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    LoadingAiAnimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind() throws instead of running twice.
    this.target = null;

    target.msgTv = null;
    target.mTvProgress = null;
    target.mCircleProgress = null;
  }
}
