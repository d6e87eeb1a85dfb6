/*
 * Looks up the message text, progress wheel, Lottie view and bottom group of LoadingDialog and
 * stores them in its fields. unbind() nulls the four fields and the binding's own reference. No
 * listeners are set, so the dialog's own code drives all behaviour of these views.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.mobile.kadian.R;
import com.mobile.kadian.view.ProgressWheel;

public class LoadingDialog_ViewBinding implements Unbinder {

  private LoadingDialog target;

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or of another type, so dialog_loading
    // must contain all four views.
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msgTv'", AppCompatTextView.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.groupBottom = Utils.findRequiredViewAsType(source, R.id.group_bottom, "field 'groupBottom'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    LoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind() sees null above and throws.
    this.target = null;

    target.msgTv = null;
    target.progressWheel = null;
    target.animationView = null;
    target.groupBottom = null;
  }
}
