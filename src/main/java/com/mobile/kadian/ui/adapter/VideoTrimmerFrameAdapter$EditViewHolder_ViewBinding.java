/*
 * Connects the trimmer frame holder's img field to the R.id.img view in its item view. unbind
 * nulls the field, and a second unbind throws.
 */
package com.mobile.kadian.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public final class VideoTrimmerFrameAdapter$EditViewHolder_ViewBinding implements Unbinder {
  private VideoTrimmerFrameAdapter.EditViewHolder target;

  @UiThread
  public VideoTrimmerFrameAdapter$EditViewHolder_ViewBinding(VideoTrimmerFrameAdapter.EditViewHolder target,
      View source) {
    this.target = target;

    // The view is required, so a missing view or one that is not an ImageView fails here instead
    // of leaving the field null.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoTrimmerFrameAdapter.EditViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the exception above.
    this.target = null;

    target.img = null;
  }
}
