/*
 * Connects the camera, album and cancel views in the dialog layout to
 * DialogImageChooseBottom.onClick through debouncing click listeners. The view references are kept
 * so that unbind can remove those listeners again.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public class DialogImageChooseBottom_ViewBinding implements Unbinder {
  private DialogImageChooseBottom target;

  private View viewCamera;

  private View viewAlbum;

  private View viewCancel;

  @UiThread
  public DialogImageChooseBottom_ViewBinding(final DialogImageChooseBottom target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so all three ids must exist.
    view = Utils.findRequiredView(source, R.id.tv_camera, "method 'onClick'");
    viewCamera = view;
    // All three listeners call the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'onClick'");
    viewAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewAlbum.setOnClickListener(null);
    viewAlbum = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
