/*
 * Binds the dialog's close icon, ad placeholder image and go button to fields on the target
 * dialog. A click on any of the three goes to the same target.onclick(View), so that method must
 * tell them apart by view id. The constructor does the lookup and wiring once per inflated view.
 * unbind() reverses it and may run only once, because a second call finds target already cleared
 * and throws.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public final class DialogWatchAdDeWatermark_ViewBinding implements Unbinder {

  private DialogWatchAdDeWatermark target;
  /**
   * Kept so unbind() can remove the click listeners; view, view2 and view3 hold close, iv_ad_place
   * and btn_go respectively.
   */
  private View view;
  private View view2;
  private View view3;

  @UiThread
  public DialogWatchAdDeWatermark_ViewBinding(DialogWatchAdDeWatermark target, View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks this id, so all three ids must exist in the
    // inflated layout.
    View view = Utils.findRequiredView(source, R.id.close, "method 'onclick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", AppCompatImageView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view2 = Utils.findRequiredView(source, R.id.iv_ad_place, "method 'onclick'");
    target.mIvAdPlace = Utils.castView(view2, R.id.iv_ad_place, "field 'mIvAdPlace'", AppCompatImageView.class);
    this.view2 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view3 = Utils.findRequiredView(source, R.id.btn_go, "method 'onclick'");
    target.btnGo = Utils.castView(view3, R.id.btn_go, "field 'btnGo'", AppCompatTextView.class);
    this.view3 = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogWatchAdDeWatermark target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind() hits the check above.
    this.target = null;

    target.close = null;
    target.mIvAdPlace = null;
    target.btnGo = null;

    // Listeners are detached so the views stop holding the anonymous listeners, which reference
    // the dialog.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
