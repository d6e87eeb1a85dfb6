/*
 * Binds the activity's views to its fields and routes clicks on four of them to onViewClicked. The
 * constructor finds each view by id in the source view, which is the window's decor view by
 * default, casts it to the field type and fails if the view is missing. It keeps each clickable
 * view so that unbind can remove its listener. unbind clears every field and listener, and throws
 * if it is called a second time.
 */
package com.mobile.kadian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.mobile.kadian.R;

public class AIFaceSwappingResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value there marks the bindings as already cleared.
   */
  private AIFaceSwappingResultActivity target;

  private View backIvView;

  private View saveTvView;

  private View playerPvView;

  private View playStateIvView;

  public AIFaceSwappingResultActivity_ViewBinding(AIFaceSwappingResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AIFaceSwappingResultActivity_ViewBinding(final AIFaceSwappingResultActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mBackIv'", ImageView.class);
    backIvView = view;
    // Debouncing listeners ignore a click that comes right after another one, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_save_tv, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(view, R.id.title_save_tv, "field 'mSaveTv'", TextView.class);
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swapping_result_pv, "field 'mPlayerView' and method 'onViewClicked'");
    target.mPlayerView = Utils.castView(view, R.id.swapping_result_pv, "field 'mPlayerView'", PlayerView.class);
    playerPvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swapping_result_play_state_iv, "field 'mPlayStateIv' and method 'onViewClicked'");
    target.mPlayStateIv = Utils.castView(view, R.id.swapping_result_play_state_iv, "field 'mPlayStateIv'", AppCompatImageView.class);
    playStateIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The watermark view gets no click listener, so no reference to it is kept for unbind.
    target.mWatermarkIv = Utils.findRequiredViewAsType(source, R.id.swapping_watermark_iv, "field 'mWatermarkIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    AIFaceSwappingResultActivity target = this.target;
    // A second call to unbind throws IllegalStateException, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mSaveTv = null;
    target.mPlayerView = null;
    target.mPlayStateIv = null;
    target.mWatermarkIv = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
    playerPvView.setOnClickListener(null);
    playerPvView = null;
    playStateIvView.setOnClickListener(null);
    playStateIvView = null;
  }
}
