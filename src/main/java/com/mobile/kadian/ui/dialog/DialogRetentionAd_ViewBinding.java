/*
 * Binds the close icon, ad image and go button of DialogRetentionAd as both fields and click
 * sources, and routes every tap to its onclick method. The card container is optional and may stay
 * null. unbind nulls the four fields and detaches all three listeners.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class DialogRetentionAd_ViewBinding implements Unbinder {
  private DialogRetentionAd target;

  private View viewClose;

  private View viewAdPlace;

  private View viewGo;

  @UiThread
  public DialogRetentionAd_ViewBinding(final DialogRetentionAd target, View source) {
    this.target = target;

    View view;
    // Required: this throws if iv_close is missing or castView finds it is not an
    // AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onclick'");
    target.close = Utils.castView(view, R.id.iv_close, "field 'close'", AppCompatImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Optional lookup, so dialogCard is null when the layout has no such view.
    target.dialogCard = Utils.findOptionalViewAsType(source, R.id.dialog_card, "field 'dialogCard'", MaterialCardView.class);
    // The ad image itself is clickable and shares onclick with close and go, so the target
    // branches on the id.
    view = Utils.findRequiredView(source, R.id.iv_ad_place, "method 'onclick'");
    target.mIvAdPlace = Utils.castView(view, R.id.iv_ad_place, "field 'mIvAdPlace'", AppCompatImageView.class);
    viewAdPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // btn_go must be an AppCompatTextView, or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onclick'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", AppCompatTextView.class);
    viewGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the target's fields be cleared after this.target is reset.
    DialogRetentionAd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.dialogCard = null;
    target.mIvAdPlace = null;
    target.btnGo = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewAdPlace.setOnClickListener(null);
    viewAdPlace = null;
    viewGo.setOnClickListener(null);
    viewGo = null;
  }
}
