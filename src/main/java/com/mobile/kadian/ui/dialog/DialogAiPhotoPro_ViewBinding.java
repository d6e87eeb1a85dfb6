/*
 * Binds the AI photo dialog's views. The animation image, content text and progress bar are
 * optional and end up null when the layout lacks them. The top and bottom buttons are required and
 * send taps to onClick through debouncing listeners. unbind nulls every field, detaches both
 * listeners and may run only once.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public final class DialogAiPhotoPro_ViewBinding implements Unbinder {
  private DialogAiPhotoPro target;

  private View mTvBtnTopView;

  private View mTvBtnBottomView;

  @UiThread
  public DialogAiPhotoPro_ViewBinding(final DialogAiPhotoPro target, View source) {
    this.target = target;

    View view;
    // Optional lookup: if the layout has no such id, the field is null, so the dialog must check
    // lottieView, mTvContent and mProgress before use.
    target.lottieView = Utils.findOptionalViewAsType(source, R.id.lottie_view, "field 'lottieView'", AppCompatImageView.class);
    target.mTvContent = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The two buttons are required, so their absence fails during binding.
    view = Utils.findRequiredView(source, R.id.tv_btn_top, "method 'onClick'");
    target.mTvBtnTop = Utils.castView(view, R.id.tv_btn_top, "field 'mTvBtnTop'", TextView.class);
    mTvBtnTopView = view;
    // Both buttons share one onClick method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgress = Utils.findOptionalViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_bottom, "method 'onClick'");
    target.mTvBtnBottom = Utils.castView(view, R.id.tv_btn_bottom, "field 'mTvBtnBottom'", TextView.class);
    mTvBtnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogAiPhotoPro target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.lottieView = null;
    target.mTvContent = null;
    target.mTvBtnTop = null;
    target.mProgress = null;
    target.mTvBtnBottom = null;

    // Only the two buttons had listeners, so only they are detached here.
    mTvBtnTopView.setOnClickListener(null);
    mTvBtnTopView = null;
    mTvBtnBottomView.setOnClickListener(null);
    mTvBtnBottomView = null;
  }
}
